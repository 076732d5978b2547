/*
 * Draws a circular progress ring. It starts at the top of the view and sweeps clockwise in
 * proportion to the fraction given to setProgress.
 */
package ru.rallevel.doska.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import ru.rallevel.doska.R
import ru.rallevel.doska.extension.color

class VideoProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var progress = 0f

    private var rect: RectF? = null
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressWidth = resources.getDimension(R.dimen.space_small)

    init {
        with(progressPaint) {
            strokeWidth = this@VideoProgressView.progressWidth
            style = Paint.Style.STROKE
            color = context.color(R.color.colorPrimary)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The arc bounds are built on the first draw from the view's size at that moment, then
        // reused. They are inset by the stroke width so the stroke stays inside the view.
        if (rect == null) {
            rect = RectF(
                progressWidth,
                progressWidth,
                width - progressWidth,
                height - progressWidth
            )
        }

        // -90 degrees is the top of the circle, so a progress of 0.25 sweeps 90 degrees, ending at
        // the right side.
        rect?.let { canvas.drawArc(it, -90f, progress * 360f, false, progressPaint) }
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // Requests a redraw so onDraw picks up the new sweep.
        invalidate()
    }
}
