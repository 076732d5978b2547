/*
 * newInstance packs the texts and the tag into the fragment arguments, and the getters read them
 * back each time the dialog is built, so they come back when the framework recreates the fragment.
 * onAttach picks the listener, onCreateDialog wires it to the positive button, and onDetach drops
 * it, so a confirmation reaches a host only while the dialog is attached to it.
 */
package ru.rallevel.doska.ui.global.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.rallevel.doska.R

/**
 * Yes/no question. The positive button reports the tag from newInstance to the parent fragment
 * or the activity, whichever implements OnClickListener; the negative button only closes.
 */
class ConfirmDialog : DialogFragment() {

    private val title: String? get() = arguments?.getString(TITLE)
    private val message: String? get() = arguments?.getString(MESSAGE)
    /**
     * Null button texts fall back to the app's OK and cancel strings. getString needs an attached
     * context, so these getters are read only while the dialog is being built.
     */
    private val positiveText: String get() = arguments?.getString(POSITIVE_TEXT) ?: getString(R.string.button_ok)
    private val negativeText: String get() = arguments?.getString(NEGATIVE_TEXT) ?: getString(R.string.cancel)
    /**
     * A tag missing from the arguments reaches the listener as an empty string.
     */
    private val dialogTag: String get() = arguments?.getString(TAG) ?: ""

    private var clickListener: OnClickListener? = null

    companion object {

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE_TEXT = "positive_text"
        private const val NEGATIVE_TEXT = "negative_text"
        private const val TAG = "tag"

        /**
         * Nulls are stored as given. Only the button getters replace them with defaults; title and
         * message pass null on to the builder.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            positiveText: String? = null,
            negativeText: String? = null,
            tag: String
        ): ConfirmDialog {

            val fragment = ConfirmDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            bundle.putString(POSITIVE_TEXT, positiveText)
            bundle.putString(NEGATIVE_TEXT, negativeText)
            bundle.putString(TAG, tag)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The positive lambda reads clickListener when it is clicked, not when the dialog is built, so
     * it uses the listener onAttach set last. With no listener, the button only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> clickListener?.dialogConfirm(dialogTag) }
            .setNegativeButton(negativeText, null)
            .create()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity.
        clickListener = when {
            parentFragment is OnClickListener -> parentFragment as OnClickListener
            activity is OnClickListener -> activity as OnClickListener
            else -> null
        }
    }

    /**
     * The listener is cleared before super, so the dialog keeps no reference to its host once
     * detached.
     */
    override fun onDetach() {
        clickListener = null
        super.onDetach()
    }

    interface OnClickListener {
        fun dialogConfirm(tag: String)
    }
}
