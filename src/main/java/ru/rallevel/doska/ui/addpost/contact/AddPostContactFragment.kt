/*
 * Shows the contact step of adding a post: the phone number, a WhatsApp checkbox and an SMS code
 * field used when changing the phone. Button clicks and Rx text-change streams of the phone and
 * code fields go to the presenter, which answers through the view methods to show the phone,
 * errors, progress, the code layout and the button states. The presenter is built in its own
 * Toothpick scope under "post_add_scope" from the arguments that newInstance writes, so the post
 * and both flags reach it only when the fragment is created that way.
 */
package ru.rallevel.doska.ui.addpost.contact

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentAddPostContactBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.extension.showToastMessage
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.addpost.contact.AddPostContactPresenter
import ru.rallevel.doska.presentation.addpost.contact.AddPostContactView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick
import toothpick.config.Module

class AddPostContactFragment : BaseFragment(),
    AddPostContactView {

    companion object {
        private const val ARG_POST = "apcf_post"
        private const val ARG_PHONE_VERIFY = "apcf_phone_verify"
        private const val ARG_IS_PUBLIC_PROFILE = "apcf_is_public_profile"

        /**
         * Stores the post and the two flags under the ARG_ keys that isPhoneVerify and
         * createPresenter read back later.
         */
        fun newInstance(
            post: PostRequest,
            phoneVerify: Boolean,
            isPublicProfile: Boolean
        ): AddPostContactFragment {
            val fragment = AddPostContactFragment()

            val args = Bundle()
            args.putParcelable(ARG_POST, post)
            args.putBoolean(ARG_PHONE_VERIFY, phoneVerify)
            args.putBoolean(ARG_IS_PUBLIC_PROFILE, isPublicProfile)

            fragment.arguments = args

            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: AddPostContactPresenter

    override val layoutRes = R.layout.fragment_add_post_contact

    private val binding by ViewBindingDelegate(this, FragmentAddPostContactBinding::class)

    /**
     * Re-read from the arguments on each access, and false when there are no arguments.
     */
    private val isPhoneVerify: Boolean
        get() = arguments?.getBoolean(ARG_PHONE_VERIFY) ?: false

    @ProvidePresenter
    fun createPresenter(): AddPostContactPresenter {
        // The hashCode suffix gives each fragment instance its own child scope under
        // "post_add_scope".
        val scopeName = "AddPostContactScope_${this.hashCode()}"
        val scope = Toothpick.openScopes("post_add_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                // Both flags are bound as PrimitiveWrapper, so the public-profile one is told
                // apart only by the IsPublicProfile name.
                bind(PostRequest::class.java).toInstance(arguments?.getParcelable(ARG_POST))
                bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(isPhoneVerify))
                bind(PrimitiveWrapper::class.java)
                    .withName(IsPublicProfile::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getBoolean(ARG_IS_PUBLIC_PROFILE)))
            }
        })

        val presenter = scope.getInstance(AddPostContactPresenter::class.java)
        // Only the child scope is closed once the presenter exists; "post_add_scope" stays open,
        // and the presenter already holds what was injected into it.
        Toothpick.closeScope(scopeName)

        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

            // Tapping anywhere on the row flips the checkbox.
            whatsAppLayout.setOnClickListener { whatsappCheckBox.isChecked = !whatsappCheckBox.isChecked }

            addPostButton.setOnClickListener {
                // Sends the phone shown in phoneTextView, not the text typed into phoneEditText.
                presenter.onAddPostClicked(whatsappCheckBox.isChecked, phoneTextView.text.toString())
            }

            // The presenter subscribes to these streams and checks the input as it changes, using
            // the verify flag and a context.
            presenter.listenPhoneField(
                RxTextView.textChangeEvents(phoneEditText),
                isPhoneVerify,
                requireContext()
            )

            presenter.listenCodeField(
                RxTextView.textChangeEvents(codeEditText),
                requireContext()
            )

            // Edit mode turns off the add-post button; only presenter calls or cancel turn it back
            // on.
            phoneChangeTextView.setOnClickListener {
                showPhoneEditText(true)
                enabledAddPostButton(false)
                phoneEditText.requestFocus()
                showKeyboard(phoneEditText)
            }

            // Cancel returns to display mode, clears the typed number and its error, turns the
            // add-post button back on and stops the presenter's timer.
            phoneCancelChangeTextView.setOnClickListener {
                showPhoneEditText(false)
                phoneEditText.setText("")
                phoneEditText.error = null
                enabledAddPostButton(true)
                presenter.stopTimer()
            }

            // The code field is cleared first, then a new SMS is requested for the trimmed number
            // in the edit field.
            addPostResendTextView.setOnClickListener {
                cleanCodeEdit()
                val code = phoneEditText.text.toString().trim()
                presenter.sendSms(code, true, requireContext())
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts; a
     * RESULT_OK result with data passes its "phone" extra to the presenter.
     */
    val changePhone = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                presenter.changePhone(data.extras?.getString("phone")!!)
            }
        }
    }

    /**
     * Also leaves edit mode, which hides the code layout and turns off resend.
     */
    override fun showPhone(phone: String) {
        binding.apply {
            phoneTextView.setText(phone)
            phoneTextView.setText(phone)
            showPhoneEditText(false)
        }
    }

    /**
     * true swaps in the edit field and the cancel link; false swaps them back and also hides the
     * code layout and turns off resend.
     */
    private fun showPhoneEditText(show: Boolean) {
        binding.apply {
            phoneChangeTextView.visible(!show)
            phoneCancelChangeTextView.visible(show)
            phoneTextView.visible(!show)
            phoneEditText.visible(show)
            if (!show) {
                showCodeLayout(show)
                enabledResendButton(show)
            }
        }
    }

    override fun showWhatsApp(whatsApp: Boolean) {
        binding.whatsappCheckBox.isChecked = whatsApp
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showToastMessage(message, true)
    }

    override fun setTextButton(text: String) {
        binding.addPostResendTextView.text = text
    }

    override fun enabledResendButton(enabled: Boolean) {
        binding.apply {
            // Enabled resend is drawn in the primary colour, disabled in gray.
            addPostResendTextView.setTextColor(requireContext().color(if (enabled) R.color.colorPrimary else R.color.gray_text))
            addPostResendTextView.isEnabled = enabled
        }
    }

    override fun enabledAddPostButton(enabled: Boolean) {
        binding.addPostButton.isEnabled = enabled
    }

    /**
     * While the code layout is shown the phone field is locked; every toggle also clears the code
     * field.
     */
    override fun showCodeLayout(show: Boolean) {
        binding.codeLayout.visible(show)
        binding.phoneEditText.isEnabled = !show
        cleanCodeEdit()
    }

    override fun cleanCodeEdit() {
        binding.codeEditText.setText("")
    }

    override fun showPhoneError(message: String) {
        binding.phoneEditText.error = message
    }

    override fun showCodeError(message: String) {
        binding.codeEditText.error = message
    }

    /**
     * System back goes to the presenter, just like the toolbar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
