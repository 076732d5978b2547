/*
 * A full-screen dialog fragment that shows an optional title, message and image above one confirm
 * button. newInstance packs all settings into the arguments Bundle, and getters read them back
 * whenever they are used. onAttach picks a host that implements OnClickListener. The confirm
 * button passes the dialog's tag to that host and then dismisses. A tap on the background only
 * dismisses.
 */
package ru.rallevel.doska.ui.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.DialogWebBinding
import ru.rallevel.doska.extension.showTextOrHide
import ru.rallevel.doska.extension.visible
import android.content.Context

class WebDialog : DialogFragment() {

    /**
     * Each getter reads the arguments Bundle on every access, so the values come back when the
     * framework restores the fragment's arguments after recreation.
     */
    private val title: String? get() = arguments?.getString(TITLE)
    private val msg: String? get() = arguments?.getString(MSG)
    /**
     * When newInstance gets a null positive text it stores null, so the label falls back to the
     * understood string resource.
     */
    private val positive: String get() = arguments?.getString(POSITIVE_TEXT) ?: getString(R.string.understood)
    /**
     * Zero means no image. newInstance stores 0 for a null id, and onViewCreated skips the image
     * when it sees 0.
     */
    private val imageResId: Int get() = arguments?.getInt(IMAGE_RES_ID) ?: 0
    private val dialogTag: String get() = arguments?.getString(TAG) ?: "WebDialog tag"

    /**
     * Set in onAttach and cleared in onDetach. It stays null while detached or when no host
     * implements OnClickListener.
     */
    private var clickListener: OnClickListener? = null

    companion object {

        private const val TITLE = "title"
        private const val MSG = "msg"
        private const val POSITIVE_TEXT = "positive_text"
        private const val IMAGE_RES_ID = "image_res_id"
        private const val TAG = "tag"

        /**
         * Only tag is required. It is handed back to the listener, so one host can tell several of
         * these dialogs apart.
         */
        fun newInstance(
            title: String? = null,
            msg: String? = null,
            positive: String? = null,
            imageResId: Int? = null,
            tag: String
        ): WebDialog {

            val fragment = WebDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MSG, msg)
            bundle.putString(POSITIVE_TEXT, positive)
            bundle.putInt(IMAGE_RES_ID, imageResId ?: 0)
            bundle.putString(TAG, tag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the view that onCreateView already inflated instead of inflating through the
        // binding class.
        val binding: DialogWebBinding = view.bind()

        binding.titleTextView.showTextOrHide(title)
        binding.messageTextView.showTextOrHide(msg)
        binding.positiveButton.text = positive

        // This branch only makes the image view visible. With imageResId 0, the view keeps
        // whatever visibility the layout declares.
        if (imageResId != 0) {
            binding.picImageView.setImageResource(imageResId)
            binding.picImageView.visible(true)
        }

        // Tapping the background closes the dialog without notifying the listener
        binding.dialogWebLayout.setOnClickListener {
            dismiss()
        }
        binding.positiveButton.setOnClickListener {
            // The listener runs before dismiss. If no host implements OnClickListener, the call is
            // skipped without any notice.
            clickListener?.dialogWeb(dialogTag)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to fill the screen, so the layout's background covers it and
        // can catch the closing tap.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the activity when both implement the interface.
        clickListener = when {
            parentFragment is OnClickListener -> parentFragment as OnClickListener
            activity is OnClickListener -> activity as OnClickListener
            else -> null
        }
    }

    override fun onDetach() {
        clickListener = null
        super.onDetach()
    }

    interface OnClickListener {
        fun dialogWeb(tag: String)
    }

}
