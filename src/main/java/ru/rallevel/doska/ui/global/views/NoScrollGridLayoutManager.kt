package ru.rallevel.doska.ui.global.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid that never scrolls itself, for grids laid out in full inside a scrolling parent.
 */
class NoScrollGridLayoutManager(
    context: Context?,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
