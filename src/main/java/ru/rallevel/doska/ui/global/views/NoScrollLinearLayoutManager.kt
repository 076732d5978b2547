package ru.rallevel.doska.ui.global.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list that never scrolls itself, for lists laid out in full inside a scrolling parent.
 */
class NoScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
