/*
 * Collects a phone number and hands it, trimmed, to SendCodePresenter to request an SMS code,
 * either from the keyboard's Done action or from the next button. The presenter is resolved from
 * the shared server scope and injected by Moxy through the binder, so it is set before
 * onViewCreated wires the listeners. The phone passed to newInstance is read back from the
 * arguments into the edit field. The user-agreement link is built from a base URL saved in debug
 * preferences when there is one. The presenter drives the screen back through showProgress and
 * showMessage.
 */
package ru.rallevel.doska.ui.auth.phonevalidate

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentSendCodeBinding
import ru.rallevel.doska.extension.hideKeyboard
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.auth.sendsms.SendCodePresenter
import ru.rallevel.doska.presentation.auth.sendsms.SendCodeView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class SendCodeFragment : BaseFragment(), SendCodeView {

    companion object {

        private const val ARG_PHONE = "scf_phone"

        /**
         * Stores the phone under ARG_PHONE in the fragment arguments, so it is still there when
         * the fragment is recreated and onViewCreated reads it back.
         */
        fun newInstance(phone: String): SendCodeFragment {
            val fragment = SendCodeFragment()
            val args = Bundle()
            args.putString(ARG_PHONE, phone)
            fragment.arguments = args
            return fragment
        }

    }

    // Initialization
    override val layoutRes = R.layout.fragment_send_code
    private val binding: FragmentSendCodeBinding by ViewBindingDelegate(this, FragmentSendCodeBinding::class)

    // Dependencies
    @InjectPresenter
    lateinit var presenter: SendCodePresenter

    @ProvidePresenter
    internal fun createPresenter(): SendCodePresenter {
        val scope = Toothpick.openScope("server_scope")
        return scope.getInstance(SendCodePresenter::class.java)
    }

    // Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.phoneEditText)

        binding.phoneEditText.setText(arguments?.getString(ARG_PHONE))
        // Moves the cursor after the prefilled number; with no phone argument the text is empty
        // and the cursor lands at position 0.
        binding.phoneEditText.setSelection(binding.phoneEditText.text.length)

        // Returns true for every action, so the event is consumed even when it is not Done and
        // nothing is sent.
        binding.phoneEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                presenter.sendSmsCode(
                    binding.phoneEditText.text.toString().trim(),
                    requireContext()
                )

            true
        }

        binding.nextButton
            .setOnClickListener {
                presenter.sendSmsCode(binding.phoneEditText.text.toString().trim(), requireContext())
            }

        binding.useragreementTextView
            .setText("Нажимая кнопку «Далее», вы подтверждаете своё согласие <u>с условиями пользовательского соглашения</u>".parseAsHtml())

        // A base URL saved in the debug preferences overrides the default server
        val savedUrl = requireContext().getSharedPreferences(
            "debug_data",
            Context.MODE_PRIVATE
        ).getString("dd_base_url", null)
        // An empty saved string falls back to the default in the same way as a missing one.
        val url = if (!savedUrl.isNullOrEmpty()) savedUrl else "https://api.classifieds.example/"
        binding.useragreementTextView.setOnClickListener {
            presenter.onUrlClicked(
                getString(R.string.link_user_agreement_title),
                getString(R.string.link_user_agreement, url)
            )
        }

        // The server picker and the fast-auth button are hidden every time the view is created.
        binding.serverSpinner.visible(false)
        binding.debugFastAuthButton.visible(false)
    }

    private fun debugSendClicked(view: View) {
        hideKeyboard()
        presenter.debugSendSmsCode(requireContext())
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    // Implementation

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
