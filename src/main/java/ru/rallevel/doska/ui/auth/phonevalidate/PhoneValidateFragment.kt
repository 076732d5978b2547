/*
 * Screen where the user enters the SMS code sent to a phone number. The fragment builds its
 * presenter in a child Toothpick scope seeded with the phone and timeout from its arguments. It
 * streams code-field edits and push codes to that presenter and renders what comes back through
 * the PhoneValidateView methods. Taps on resend, the phone number and the support number trigger a
 * resend, a change-phone confirmation and a WhatsApp chat.
 */
package ru.rallevel.doska.ui.auth.phonevalidate

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import io.reactivex.Observable
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPhoneValidateBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.PhoneNumber
import ru.rallevel.doska.di.qualifier.SmsTimeout
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.isPackageInstalled
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.showKeyboard
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.presentation.auth.phonevalidate.PhoneValidatePresenter
import ru.rallevel.doska.presentation.auth.phonevalidate.PhoneValidateView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module

class PhoneValidateFragment : BaseFragment(), PhoneValidateView, ConfirmDialog.OnClickListener {

    @InjectPresenter
    lateinit var presenter: PhoneValidatePresenter

    override val layoutRes: Int = R.layout.fragment_phone_validate

    private val binding by ViewBindingDelegate(this, FragmentPhoneValidateBinding::class)

    /**
     * Set by showSupportPhone; until then, tapping the support number opens nothing.
     */
    private var supportPhone: String? = null

    @ProvidePresenter
    internal fun createPresenter(): PhoneValidatePresenter {
        // The hash code makes the scope name distinct per fragment instance, so two instances do
        // not share bindings.
        val scopeName = "PhoneValidateScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                // Both values come from the newInstance arguments; if arguments are absent, the
                // phone is null and the wrapper gets a null timeout.
                bind(String::class.java).withName(PhoneNumber::class.java)
                    .toInstance(arguments?.getString(ARG_PHONE))
                bind(PrimitiveWrapper::class.java).withName(SmsTimeout::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_TIMEOUT)))
            }
        })
        val presenter = scope.getInstance(PhoneValidatePresenter::class.java)
        // The scope is closed as soon as the presenter is built; the presenter keeps the
        // dependencies already injected into it.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onActivityCreated")
        showKeyboard(binding.codeEditText)
        // The presenter receives the code field's text-change events as an observable, together
        // with a context.
        presenter.listenCodeField(RxTextView.textChangeEvents(binding.codeEditText), requireContext())
        binding.resendTextView.setOnClickListener {
            presenter.sendSms(requireContext())
        }
        binding.phoneTextView.setOnClickListener {
            ConfirmDialog.newInstance(
                message = getString(R.string.change_phone_question),
                tag = CONFIRM_PHONE_CHANGE_TAG
            ).show(childFragmentManager, CONFIRM_PHONE_CHANGE_TAG)
        }
        binding.supportPhoneTextView.setOnClickListener {
            val packageWhatsapp = getString(R.string.whatsapp_package_name)
            val packageWhatsappBusiness = getString(R.string.whatsapp_business_package_name)
            // Either the regular or the business WhatsApp app is accepted; the link is built from
            // the support phone and an empty second argument.
            if (isPackageInstalled(packageWhatsapp) || isPackageInstalled(packageWhatsappBusiness)) {
                supportPhone?.let {
                    tryOpenLink(getString(R.string.action_write_whatsapp, it, ""))
                }
            } else {
                showSnackMessage(message = getString(R.string.error_whatsapp_not_installed))
            }
        }
    }

    override fun subscribeToPushes(pushCodeListener: Observable<String>) {
        presenter.listenPushCode(pushCodeListener, requireContext())
    }

    override fun showPhone(phone: String) {
        binding.phoneTextView.text = phone
    }

    override fun showSupportPhone(phone: String) {
        this@PhoneValidateFragment.supportPhone = phone
        // The number is underlined through HTML markup and prefixed with a label.
        val supportNumber = "Поддержка: <u>$phone</u>"
        binding.supportPhoneTextView.text = supportNumber.parseAsHtml()
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun setTextButton(text: String) {
        binding.resendTextView.text = text
    }

    override fun enabledButton(enabled: Boolean) {
        // Colour and enabled state change together, so a disabled resend button both looks grey
        // and ignores taps.
        binding.resendTextView.setTextColor(requireContext().color(if (enabled) R.color.colorPrimary else R.color.gray_text))
        binding.resendTextView.isEnabled = enabled
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun dialogConfirm(tag: String) {
        // Only the phone-change tag is acted on; confirmations with any other tag are ignored.
        when (tag) {
            CONFIRM_PHONE_CHANGE_TAG -> {
                presenter.onChangePhoneClicked()
            }
        }
    }

    companion object {
        private const val CONFIRM_PHONE_CHANGE_TAG = "confirm_phone_change_tag"

        private const val ARG_PHONE = "phf_phone"
        private const val ARG_TIMEOUT = "phf_timeout"

        /**
         * createPresenter reads the phone and timeout back under these same keys.
         */
        fun newInstance(phone: String, timeout: Int) = PhoneValidateFragment().apply {
            arguments = Bundle().also {
                it.putString(ARG_PHONE, phone)
                it.putInt(ARG_TIMEOUT, timeout)
            }
        }
    }
}
