/*
 * Shows the code-entry screen and acts as the Moxy view for PhoneVerifyPresenter, which is built
 * in createPresenter with the phone argument injected. User actions go to the presenter: code text
 * changes, resend clicks, confirmed phone changes and back presses. The presenter calls back
 * through the view methods to show phones, progress, messages and the resend button state.
 * supportPhone is written by showSupportPhone and read by the support click handler.
 */
package ru.rallevel.doska.ui.phone_verify

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPhoneVerifyBinding
import ru.rallevel.doska.di.qualifier.PhoneNumber
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.isPackageInstalled
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.presentation.phone_verify.PhoneVerifyPresenter
import ru.rallevel.doska.presentation.phone_verify.PhoneVerifyView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import toothpick.Toothpick
import toothpick.config.Module

class PhoneVerifyFragment : BaseFragment(), PhoneVerifyView, ConfirmDialog.OnClickListener {
    companion object {
        private const val ARG_PHONE = "arg_phone"
        private const val CONFIRM_PHONE_CHANGE_TAG = "confirm_phone_change_tag"
        fun newInstance(phone: String) = PhoneVerifyFragment().also {
            it.arguments = Bundle().apply {
                putString(ARG_PHONE, phone)
            }
        }
    }

    override val layoutRes = R.layout.fragment_phone_verify

    private val binding: FragmentPhoneVerifyBinding by ViewBindingDelegate(this, FragmentPhoneVerifyBinding::class)

    /**
     * Stays null until the presenter calls showSupportPhone, and until then tapping the support
     * text opens nothing.
     */
    private var supportPhone: String? = null

    @InjectPresenter
    lateinit var presenter: PhoneVerifyPresenter

    @ProvidePresenter
    internal fun createPresenter(): PhoneVerifyPresenter {
        // Adding hashCode gives each fragment instance its own child scope under server_scope.
        val scopeName = "PhoneVerifyScope_${hashCode()}"
        val presenterScope = Toothpick.openScopes("server_scope", scopeName).apply {
            // Binds the fragment's phone argument as a String qualified by PhoneNumber. If there
            // are no arguments, the bound value is null.
            installModules(object : Module() {
                init {
                    bind(String::class.java)
                        .withName(PhoneNumber::class.java)
                        .toInstance(arguments?.getString(ARG_PHONE))
                }
            })
        }
        // The child scope is closed as soon as the presenter is built, so every call opens a fresh
        // scope.
        return presenterScope.getInstance(PhoneVerifyPresenter::class.java).also {
            Toothpick.closeScope(scopeName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The presenter receives the whole stream of text change events from the code field rather
        // than single values.
        presenter.listenCodeField(RxTextView.textChangeEvents(binding.codeEditText))
        binding.resendTextView.setOnClickListener {
            presenter.sendSms()
        }
        binding.phoneTextView.setOnClickListener {
            // The same tag names the dialog and is handed back to dialogConfirm to pick the
            // action.
            ConfirmDialog.newInstance(message = getString(R.string.change_phone_question), tag = CONFIRM_PHONE_CHANGE_TAG)
                .show(childFragmentManager, CONFIRM_PHONE_CHANGE_TAG)
        }
        binding.supportPhoneTextView.setOnClickListener {
            val whatsappPack = getString(R.string.whatsapp_package_name)
            val whatsappPackBusiness = getString(R.string.whatsapp_business_package_name)
            // Either WhatsApp variant is enough. The link is formatted with the support phone and
            // an empty message.
            if(isPackageInstalled(whatsappPack) || isPackageInstalled(whatsappPackBusiness)) {
                supportPhone?.let {
                    tryOpenLink(getString(R.string.action_write_whatsapp, it, ""))
                }
            } else {
                showSnackMessage(getString(R.string.error_whatsapp_not_installed))
            }
        }
    }

    override fun showPhone(phone: String) {
        binding.phoneTextView.text = phone
    }

    override fun showSupportPhone(phone: String) {
        supportPhone = phone
        // The phone is inserted into HTML as is so that it shows underlined.
        binding.supportPhoneTextView.text = "Поддержка: <u>$phone</u>".parseAsHtml()
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun setTextButton(text: String) {
        binding.resendTextView.text = text
    }

    override fun enabledButton(enabled: Boolean) {
        with(binding.resendTextView) {
            // The colour and the enabled state change together, so a disabled button also looks
            // grey.
            setTextColor(requireContext().color(if(enabled) R.color.colorPrimary else R.color.gray_text))
            this.isEnabled = enabled
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun dialogConfirm(tag: String) {
        // Tags other than the phone-change confirmation are ignored.
        when(tag) {
            CONFIRM_PHONE_CHANGE_TAG -> {
                presenter.onChangePhoneClicked()
            }
        }
    }
}
