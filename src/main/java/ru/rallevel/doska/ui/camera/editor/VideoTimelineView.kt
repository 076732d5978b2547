/*
 * Draws a trimming range over a video timeline and lets the user drag its left handle, its right
 * handle or the whole range by touch. Both ends are kept as fractions (0..1) of the inner track,
 * which is the view width minus one handle width on each side. onTouchEvent changes these
 * fractions and reports them to the listener, and onDraw turns them back into pixels.
 * setVideoDuration resets the range and derives the minimum and maximum span from a duration in
 * milliseconds. Frame extraction uses a metadata retriever, a bitmap list and a subject that
 * receives frame indexes; destroy releases the retriever, recycles the bitmaps and disposes the
 * subscription.
 */
package ru.rallevel.doska.ui.camera.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.io.IOException

import ru.rallevel.doska.R
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.drawable

import timber.log.Timber

class VideoTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * frameWidth is a tenth of the inner track width and frameTimeOffset a tenth of the duration
     * in ms; reloadFrame sets both, and only when it is asked for frame 0.
     */
    private var frameWidth: Float = 0f
    private var frameTimeOffset: Long = 0
    private var videoDuration: Long = 0

    /**
     * The distance from the touch point to the grabbed anchor, recorded on ACTION_DOWN. Each move
     * subtracts it so the range does not jump to the finger.
     */
    private var pressDx: Float = 0f
    /**
     * Span limits as fractions of the track; for example, a 31000 ms video gives a maximum of 0.5
     * and a minimum of about 0.035.
     */
    private var minProgressDiff: Float = 0f
    private var progressLeft: Float = 0f
    private var progressRight: Float = 1f
    private var maxProgressDiff: Float = 1f
    private var mediaMetadataRetriever: MediaMetadataRetriever? = null
    private val frames = mutableListOf<Bitmap>()
    private val subject = PublishSubject.create<Int>()
    private var disposable: Disposable? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawableWidth: Int
    private val drawableLeft: Drawable
    private val drawableRight: Drawable
    /**
     * ACTION_DOWN sets at most one of these flags, and ACTION_UP or ACTION_CANCEL clears it again.
     */
    private var pressedLeft = false
    private var pressedRight = false
    private var pressedCropper = false
    private var videoTimelineListener: OnVideoTimelineListener? = null

    init {
        paint.color = context.color(R.color.yellow)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.video_trimmer_size)
            .toFloat()
        paint2.color = context.color(R.color.shadow_color)
        paint2.style = Paint.Style.FILL
        paint2.strokeWidth = 1f
        drawableWidth = context.resources.getDimensionPixelSize(R.dimen.space_larger)
        drawableLeft = checkNotNull(context.drawable(R.drawable.ic_crop_left))
        drawableRight = checkNotNull(context.drawable(R.drawable.ic_crop_right))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        // The inner track width; a progress value p maps to x = drawableWidth + p * w.
        val w = width - drawableWidth * 2
        val ww = w.toFloat()
        val startX = drawableWidth + progressLeft * ww
        val endX = drawableWidth + ww * progressRight
        val offsetX = endX - startX
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The left handle's touch zone lies just left of startX and the right handle's
                // just right of endX, which is where onDraw places the drawables. A press between
                // them grabs the whole range.
                if (x >= startX - drawableWidth && x <= startX) {
                    pressedLeft = true
                    pressDx = (x - startX)
                    invalidate()
                    return true
                } else if (x >= endX && x <= endX + drawableWidth) {
                    pressedRight = true
                    pressDx = (x - endX)
                    invalidate()
                    return true
                } else if (x > startX && x < endX) {
                    pressedCropper = true
                    // For the whole range, pressDx is measured from the range's center instead of
                    // from an edge.
                    pressDx = (x - (startX + offsetX / 2))
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressedLeft) {
                    var newX = x - pressDx
                    // It snaps to the track start only if the span from the start to endX still
                    // fits the maximum. For example, with ww 1000, drawableWidth 50, max 0.5 and
                    // endX 650, dragging to newX 20 skips the snap because 600 is not below 500.
                    // It also passes the minimum check, and the maximum check pulls newX to 150,
                    // so progressLeft becomes 0.1.
                    if (newX <= drawableWidth.toFloat() &&
                            endX - drawableWidth < ww * maxProgressDiff) {
                        newX = drawableWidth.toFloat()
                    } else if (newX >= endX - ww * minProgressDiff) {
                        newX = endX - ww * minProgressDiff
                    } else if (endX - newX >= ww * maxProgressDiff) {
                        newX = endX - ww * maxProgressDiff
                    }
                    progressLeft = (newX - drawableWidth) / w
                    videoTimelineListener?.onLeftProgressChanged(progressLeft)
                    invalidate()
                    return true
                } else if (pressedRight) {
                    var newX = x - pressDx
                    // This mirrors the left handle: it snaps to the track end only if the span
                    // would fit the maximum, and otherwise keeps the span between the minimum and
                    // the maximum.
                    if (newX >= drawableWidth + ww &&
                            drawableWidth + ww - startX < ww * maxProgressDiff) {
                        newX = drawableWidth + ww
                    } else if (newX <= startX + ww * minProgressDiff) {
                        newX = startX + ww * minProgressDiff
                    } else if (newX - startX >= ww * maxProgressDiff) {
                        newX = startX + ww * maxProgressDiff
                    }
                    progressRight = (newX - drawableWidth) / w
                    videoTimelineListener?.onRightProgressChanged(progressRight)
                    invalidate()
                    return true
                } else if (pressedCropper) {
                    // Moves the whole selection, keeping it inside the timeline
                    val newX = x - pressDx
                    // offsetX, the range width in pixels, stays fixed while the range moves. If
                    // either edge is hit, that end is pinned and the other end is rebuilt from
                    // offsetX.
                    var newXstart = newX - offsetX / 2
                    var newXend = newX + offsetX / 2
                    if (newXstart <= drawableWidth) {
                        Timber.i("0")
                        newXstart = drawableWidth.toFloat()
                        newXend = newXstart + offsetX
                    } else if (newXend >= drawableWidth + w) {
                        Timber.i("1")
                        newXend = drawableWidth + ww
                        newXstart = newXend - offsetX
                    }
                    progressLeft = (newXstart - drawableWidth) / w
                    progressRight = (newXend - drawableWidth) / w
                    videoTimelineListener?.onLeftProgressChanged(progressLeft)
                    videoTimelineListener?.onRightProgressChanged(progressRight)
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (pressedLeft) {
                    pressedLeft = false
                    return true
                } else if (pressedRight) {
                    pressedRight = false
                    return true
                } else if (pressedCropper) {
                    pressedCropper = false
                    return true
                }
            }
        }
        // Returning false for an ACTION_DOWN outside all three zones means Android delivers no
        // further events of that gesture to this view.
        return false
    }

    override fun onDraw(canvas: Canvas) {
        val w = width - drawableWidth * 2
        val ww = w.toFloat()
        // The edges are truncated to whole pixels here, while onTouchEvent works with floats.
        val startX = (progressLeft * ww).toInt() + drawableWidth
        val endX = (ww * progressRight).toInt() + drawableWidth
        // Shades the parts of the track outside the range, on both sides.
        canvas.drawRect(
            drawableWidth.toFloat(), 0f, startX.toFloat(), height.toFloat(), paint2
        )
        canvas.drawRect(
            endX.toFloat(), 0f, (drawableWidth + w).toFloat(), height.toFloat(), paint2
        )
        // Each handle is drawableWidth wide and sits just outside the range, matching the touch
        // zones.
        drawableLeft.setBounds(startX - drawableWidth, 0, startX, height)
        drawableLeft.draw(canvas)
        drawableRight.setBounds(endX, 0, endX + drawableWidth, height)
        drawableRight.draw(canvas)
        // The outline is drawn last so it lies on top of the shading; its stroke is centered on
        // the range edges.
        canvas.drawRect(startX.toFloat(), 0f, endX.toFloat(), height.toFloat(), paint)
    }

    fun setVideoDuration(duration: Long) {
        videoDuration = duration

        // Selection spans at most 15.5 s and at least 1.1 s of the video
        progressLeft = 0f
        // This resets the range to start at 0 and replaces any earlier setMinProgressDiff or
        // setMaxProgressDiff values. For example, 10000 ms gives a maximum of 1 with the right end
        // at the track end, and a minimum of 0.11.
        if (videoDuration >= 15500) {
            maxProgressDiff = 15500f / videoDuration
            progressRight = maxProgressDiff
        } else {
            maxProgressDiff = 1f
            progressRight = maxProgressDiff
        }
        minProgressDiff = 1100f / videoDuration
        Timber.i("duration $videoDuration, min $minProgressDiff, max $maxProgressDiff")
        videoTimelineListener?.onLeftProgressChanged(progressLeft)
        videoTimelineListener?.onRightProgressChanged(progressRight)
        invalidate()
    }

    private fun getFrame(frameNum: Int): Bitmap? {
        // frameTimeOffset is in ms, and multiplying by 1000 gives the microseconds that
        // getFrameAtTime takes. CLOSEST_SYNC returns the nearest key frame. The retriever must be
        // set before this is called.
        return mediaMetadataRetriever!!.getFrameAtTime(
            frameTimeOffset * frameNum * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        )
    }

    private fun reloadFrame(frameNum: Int) {
        if (mediaMetadataRetriever == null) return
        // The spacing is computed only for frame 0, so frame 0 must be requested first for later
        // indexes to use the current size and duration.
        if (frameNum == 0) {
            val width = width - drawableWidth * 2
            frameWidth = width.toFloat() / 10
            frameTimeOffset = videoDuration / 10
        }
        // Only the index is published; the frame is fetched by whichever subscriber the subject
        // has.
        subject.onNext(frameNum)
    }

    @Throws(IOException::class)
    private fun destroy() {
        if (mediaMetadataRetriever != null) {
            mediaMetadataRetriever?.release()
        }
        // Recycled bitmaps can no longer be drawn, which is why the list is cleared afterwards.
        if (frames.isNotEmpty()) {
            for (i in frames) {
                i.recycle()
            }
        }
        frames.clear()
        disposable?.dispose()
    }

    /**
     * These setters only store the value; a later setVideoDuration overwrites both, so call them
     * after it.
     */
    fun setMinProgressDiff(minProgressDiff: Float) {
        this.minProgressDiff = minProgressDiff
    }

    fun setMaxProgressDiff(maxProgressDiff: Float) {
        this.maxProgressDiff = maxProgressDiff
    }

    fun setOnVideoTimelineListener(videoTimelineListener: OnVideoTimelineListener) {
        this.videoTimelineListener = videoTimelineListener
    }

    /**
     * Both callbacks receive fractions of the track. They fire on every drag move and on
     * setVideoDuration.
     */
    interface OnVideoTimelineListener {
        fun onLeftProgressChanged(progress: Float)
        fun onRightProgressChanged(progress: Float)
    }
}
