/*
 * Shows video thumbnails side by side in a horizontal row, giving each one an equal share of the
 * width.
 */
package ru.rallevel.doska.ui.camera.editor

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class VideoFramesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun setThumbnails(thumbnails: List<Drawable>) {
        // An empty list leaves the current children unchanged.
        if (thumbnails.isEmpty()) {
            return
        }

        // Each call appends to any thumbnails already added, without removing them.
        thumbnails.forEach { addView(createImageView(it)) }
    }

    private fun createImageView(drawable: Drawable): ImageView {
        return ImageView(context).apply {
            setImageDrawable(drawable)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A width of 0 with weight 1 splits the row evenly. For example, 10 thumbnails in 500
            // px get 50 px each.
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        }
    }
}
