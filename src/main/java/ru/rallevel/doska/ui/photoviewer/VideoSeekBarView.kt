/*
 * Draws a playback bar: the view's background is the timeline color, and a white rectangle filled
 * from the left edge covers the played part. setProgress stores a fraction of the width and forces
 * a redraw, and onDraw turns that fraction into pixels.
 */
package ru.rallevel.doska.ui.photoviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import ru.rallevel.doska.R
import ru.rallevel.doska.extension.color

class VideoSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint()
    private var progress: Float = 0f

    init {
        setBackgroundColor(context.color(R.color.timeline_color))
        paint.apply {
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = context.color(R.color.white)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The fraction is not clamped; with progress 0.25 and a width of 400 px, the fill ends at
        // x = 100.
        canvas.drawRect(0f, 0f, progress * width.toFloat(), height.toFloat(), paint)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
