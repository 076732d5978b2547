/*
 * Shows a video upload slot that switches between empty, uploading, uploaded and error looks.
 * setState records the new state in currentState and then shows or hides the child views to match.
 * Thumbnails load through Glide, with black used as both the placeholder and the error image. The
 * owner sets the click handlers. Taps on the action label call their own callback, while taps on
 * the whole layout report currentState, so the caller decides what the tap means.
 */
package ru.rallevel.doska.ui.global.views

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ViewUploadVideoBinding
import ru.rallevel.doska.extension.visible
import timber.log.Timber

class UploadVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    enum class State {
        EMPTY, PROGRESS, UPLOADED, ERROR
    }

    /**
     * bind attaches to children that are already in this view rather than inflating new ones. This
     * means the binding may only be read after the inflate call in init.
     */
    private val binding: ViewUploadVideoBinding by lazy {
        ViewUploadVideoBinding::class.bind(this)
    }

    var currentState: State = State.EMPTY
        private set
        get() {
            return field
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_upload_video, this, true)
        // Applies the starting EMPTY look right after the layout is inflated.
        setState(currentState)//обновляем состояние
    }

    fun setVideoThumb(url: String) {
        Glide.with(context)
            .load(url)
            .error(R.color.black)
            .placeholder(R.color.black)
            .into(binding.uploadVideoPreviewImageView)
    }

    fun setVideoThumb(uri: Uri) {
        Glide.with(context)
            .load(uri)
            .error(R.color.black)
            .placeholder(R.color.black)
            .into(binding.uploadVideoPreviewImageView)
    }
    fun setState(stateParam: State) {
        Timber.i(stateParam.toString())
        currentState = stateParam
        when (stateParam) {
            State.EMPTY -> {
                binding.uploadVideoPreviewLayout.visible(false)
                binding.uploadVideoEmptyLayout.visible(true)
                binding.uploadVideoActionTextView.visible(false)
            }
            State.PROGRESS -> {
                binding.uploadVideoPreviewLayout.visible(true)
                binding.uploadVideoProgressView.visible(true)
                binding.uploadVideoPlayImageView.visible(false)
                binding.uploadVideoPreviewImageView.setBackgroundColor(Color.BLACK)
                binding.uploadVideoActionTextView.visible(true)
                binding.uploadVideoActionTextView.text = "Остановить загрузку"
                binding.uploadVideoEmptyLayout.visible(false)
                // Clears any earlier thumbnail so that a new upload starts on plain black.
                binding.uploadVideoPreviewImageView.setImageResource(R.color.black)
            }
            State.UPLOADED -> {
                binding.uploadVideoActionTextView.visible(true)
                binding.uploadVideoActionTextView.text = "Удалить видео"
                binding.uploadVideoPreviewImageView.setBackgroundColor(Color.BLACK)
                binding.uploadVideoPreviewLayout.visible(true)
                binding.uploadVideoProgressView.visible(false)
                binding.uploadVideoPlayImageView.visible(true)
                binding.uploadVideoEmptyLayout.visible(false)
            }
            // Only the progress indicator and the label text change here. The rest keeps whatever
            // visibility the previous state left; coming from PROGRESS, for example, the preview
            // and the action label stay shown.
            State.ERROR -> {
                binding.uploadVideoProgressView.visible(false)
                binding.uploadVideoActionTextView.text = "Ошибка. Повторить"
            }
        }
    }

    /**
     * Replaces any earlier label listener. The callback runs whatever the current state is, so the
     * same tap serves as stop, delete or retry.
     */
    fun setOnDeleteClickListener(clickListener: () -> Unit){
        binding.uploadVideoActionTextView.setOnClickListener {
            clickListener()
        }
    }

    /**
     * currentState is read when the tap happens, not when the listener is set. After
     * setState(UPLOADED), for example, a tap passes UPLOADED.
     */
    fun setOnClickListener(clickListener: (state: State) -> Unit){
        binding.uploadVideoLayout.setOnClickListener {
            clickListener(currentState)
        }
    }
}
