/*
 * A capture button that turns a press-and-hold into start and stop events for a listener, and
 * shows recording progress. The isRecord flag makes sure each press ends only once: through
 * release, cancel, or the finger leaving the view. Pressing grows the outer ring, and ending the
 * press shrinks it back and shrinks the progress ring.
 */
package ru.rallevel.doska.ui.camera

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ViewCaptureBinding
import ru.rallevel.doska.extension.visible

class CaptureView : FrameLayout {
    /**
     * Lazy, so binding happens on first use, after the constructor has inflated the layout into
     * this view.
     */
    private val binding: ViewCaptureBinding by lazy { bind(ViewCaptureBinding::class, this) }

    private var listener: OnCaptureActionListener? = null
    private var isRecord = false

    constructor(context: Context) : this (context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_capture, this, true)

        // Returning true for every event keeps the view receiving the rest of the gesture after
        // ACTION_DOWN.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startAnim()
                    isRecord = true
                    listener?.onActionDown()
                }
                // If the press already ended by leaving the view, isRecord is false and the
                // release is ignored.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isRecord) {
                    stopAnim()
                    isRecord = false
                    listener?.onActionUp()
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.y
                    val x = event.x
                    // Coordinates are relative to this view, so a finger at x = -5 or at x = width
                    // + 1 counts as outside.
                    if (x < 0 || x > width || y < 0 || y > height) {
                        if (isRecord) {
                            stopAnim()
                            isRecord = false
                            listener?.onActionMove()
                        }
                    }
                }
                else -> { }
            }
            true
        }
    }

    fun setOnCaptureActionListener(listener: OnCaptureActionListener) {
        this.listener = listener
    }

    fun setProgress(visible: Boolean, progress: Float) {
        binding.videoProgressView.visible(visible)
        binding.videoProgressView.setProgress(progress)
    }

    private fun startAnim(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(binding.captureOutView, "scaleX", 1.0f, 1.6f)
        val animator1 = ObjectAnimator.ofFloat(binding.captureOutView, "scaleY", 1.0f, 1.6f)
        // Both values are 1.0, so after a release shrinks the progress ring to 0.6, the next press
        // snaps it straight back to full size.
        val animator2 = ObjectAnimator.ofFloat(binding.videoProgressView, "scaleX", 1.0f, 1.0f)
        val animator3 = ObjectAnimator.ofFloat(binding.videoProgressView, "scaleY", 1.0f, 1.0f)
        animatorSet.playTogether(animator, animator1, animator2, animator3)
        // Each set runs 250 ms.
        animatorSet.duration = 250
        animatorSet.start()
        return animatorSet
    }

    private fun stopAnim(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(binding.captureOutView, "scaleX", 1.6f, 1.0f)
        val animator1 = ObjectAnimator.ofFloat(binding.captureOutView, "scaleY", 1.6f, 1.0f)
        val animator2 = ObjectAnimator.ofFloat(binding.videoProgressView, "scaleX", 1.0f, 0.6f)
        val animator3 = ObjectAnimator.ofFloat(binding.videoProgressView, "scaleY", 1.0f, 0.6f)
        animatorSet.playTogether(animator, animator1, animator2, animator3)
        animatorSet.duration = 250
        animatorSet.start()
        return animatorSet
    }

    interface OnCaptureActionListener {
        fun onActionDown()
        fun onActionUp()
        fun onActionMove()
    }
}
