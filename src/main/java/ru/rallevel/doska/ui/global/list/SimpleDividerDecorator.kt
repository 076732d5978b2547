/*
 * getItemOffsets reserves height pixels below each item, and onDraw paints that gap in the given
 * colour. onDraw runs before the items are drawn, so the items paint over anything outside the
 * gap.
 */
package ru.rallevel.doska.ui.global.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.rallevel.doska.R

/**
 * Space of the given height and colour under every item. The context form draws a 1 px gray line.
 */
class SimpleDividerDecorator(private val height: Int, color: Int) : RecyclerView.ItemDecoration() {

    constructor(context: Context) : this(1, ContextCompat.getColor(context, R.color.gray_border))

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Starts below the child's bottom margin, where the reserved offset begins. For
            // example, a bottom of 200, a margin of 8 and a height of 1 fill the pixel row from
            // 208 to 209.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(child.left.toFloat(), top.toFloat(), child.right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
