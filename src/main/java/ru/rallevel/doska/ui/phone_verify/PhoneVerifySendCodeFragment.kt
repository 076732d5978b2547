/*
 * Shows a phone number field, prefilled from the fragment arguments, and passes the trimmed entry
 * to the presenter to request an SMS code, either from the keyboard's Done action or from the next
 * button. The presenter is obtained from a per-instance Toothpick scope that binds the phone as a
 * qualified String. The user agreement link is built from a server base path, which comes from a
 * stored preference when one is set. Progress, messages and back presses are routed between the
 * view and the presenter.
 */
package ru.rallevel.doska.ui.phone_verify

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPhoneVerifySendCodeBinding
import ru.rallevel.doska.di.qualifier.PhoneNumber
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.presentation.phone_verify.PhoneVerifySendCodePresenter
import ru.rallevel.doska.presentation.phone_verify.PhoneVerifySendCodeView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick
import toothpick.config.Module

class PhoneVerifySendCodeFragment : BaseFragment(), PhoneVerifySendCodeView {

    companion object {
        /**
         * Stores the phone under ARG_PHONE so the phone getter can read it back, including after
         * the fragment is recreated from its arguments.
         */
        fun newInstance(phone: String) = PhoneVerifySendCodeFragment().apply {
            arguments = Bundle().apply { putString(ARG_PHONE, phone) }
        }

        private const val ARG_PHONE = "arg_phone"
    }

    @InjectPresenter
    lateinit var presenter: PhoneVerifySendCodePresenter

    override val layoutRes = R.layout.fragment_phone_verify_send_code
    private val binding by ViewBindingDelegate(this, FragmentPhoneVerifySendCodeBinding::class)
    private var serverPath: String? = null

    /**
     * Yields an empty string when there are no arguments or the phone was not set.
     */
    private val phone
        get() = arguments?.getString(ARG_PHONE) ?: ""

    @ProvidePresenter
    internal fun createPresenter(): PhoneVerifySendCodePresenter {
        // Appending hashCode gives each fragment instance its own child scope under
        // "server_scope", so two instances never share a PhoneNumber binding.
        val scopeName = "PhoneVerifySendCodeScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                // Binding the String under the PhoneNumber qualifier is how the presenter's
                // injected phone gets this fragment's value.
                bind(String::class.java).withName(PhoneNumber::class.java).toInstance(phone)
            }
        })
        val presenter = scope.getInstance(PhoneVerifySendCodePresenter::class.java)
        // Only the child scope is closed once the presenter is built; the parent "server_scope"
        // stays open and the presenter keeps whatever it was given.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A debug base URL stored in preferences overrides the default server
        val path =
            context?.getSharedPreferences("debug_data", Context.MODE_PRIVATE)?.getString(
                "dd_base_url",
                null
            )
        // Uses the stored "dd_base_url" when it is non-empty and the built-in default base URL
        // otherwise; the result later fills the agreement link format.
        serverPath =
            if (path.isNullOrEmpty()) "https://api.classifieds.example/" else context?.getSharedPreferences(
                "debug_data",
                Context.MODE_PRIVATE
            )?.getString("dd_base_url", null)

        with(binding) {
            phoneEditText.setText(phone)
            // Puts the cursor after the prefilled number.
            phoneEditText.setSelection(phone.length)
            phoneEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // Both this action and the next button send the current field text, so any
                        // edit the user made replaces the phone from the arguments.
                        presenter.sendSmsCode(phoneEditText.text.toString().trim())
                    }
                }
                // Returning true consumes every editor action, not only Done.
                true
            }
            nextButton.setOnClickListener {
                presenter.sendSmsCode(phoneEditText.text.toString().trim())
            }
            // parseAsHtml renders the u tag, so the phrase about the agreement appears underlined
            // while the whole text view takes the click.
            useragreementTextView.text =
                "Нажимая кнопку «Далее», вы подтверждаете своё согласие <u>с условиями пользовательского соглашения</u>".parseAsHtml()
            useragreementTextView.setOnClickListener {
                val title = getString(R.string.link_user_agreement_title)
                // serverPath is passed as the format argument of the link string resource, so the
                // agreement URL follows the chosen server.
                val link = getString(R.string.link_user_agreement, serverPath)
                presenter.onUrlClicked(title, link)
            }
        }
    }


    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back navigation is left to the presenter instead of the default fragment behaviour.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
