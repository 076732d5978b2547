/*
 * Fills in and shows a shared empty-state layout inside the given view group, either with fixed
 * error texts and a retry button or with caller-supplied title, text, image and optional button.
 * Each show call binds the layout to the view again and replaces the button's click listener.
 * hide() only hides the view group and leaves its contents in place.
 */
package ru.rallevel.doska.ui.global

import android.content.res.Resources
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.LayoutZeroBinding
import ru.rallevel.doska.extension.visible

class ZeroViewHolder(
    private val view: ViewGroup
) {

    private val res: Resources = view.resources

    fun showEmptyError(clickListener: (() -> Unit)) {
        LayoutZeroBinding::class.bind(view).apply {
            zeroTitleTextView.text = res.getString(R.string.empty_error)
            zeroDescriptionTextView.text = res.getString(R.string.empty_error_description)
            zeroImageView.setImageResource(R.drawable.ic_zero_socket_150dp)
            zeroButton.text = res.getString(R.string.empty_error_button)
            zeroButton.setOnClickListener { clickListener()}
            // The error state always shows its button, unlike showEmptyData.
            zeroButton.visible(true)
            visible(true)
        }
    }

    fun showEmptyData(
        title: String,
        msg: String = "",
        @DrawableRes imageResId: Int,
        buttonText: String = "",
        clickListener: (() -> Unit) = {}) {
        LayoutZeroBinding::class.bind(view).apply {
            zeroTitleTextView.text = title
            zeroDescriptionTextView.text = msg
            zeroImageView.setImageResource(imageResId)
            zeroButton.text = buttonText
            zeroButton.setOnClickListener { clickListener() }
            // The button is visible only for non-empty text, so with the default buttonText of ""
            // it stays hidden and the default listener is never reached.
            zeroButton.visible(buttonText.isNotEmpty())
            visible(true)
        }
    }

    fun hide() {
        view.visible(false)
    }
}
