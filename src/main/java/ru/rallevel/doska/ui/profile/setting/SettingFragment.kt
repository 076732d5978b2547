/*
 * Runs the profile settings screen: it forwards user actions to SettingPresenter and draws the
 * user data, progress, messages and update badge the presenter sends back through SettingView. The
 * presenter comes from the Toothpick "server_scope" through createPresenter, which the Moxy binder
 * calls, and it is injected into the lateinit field. onViewCreated must resolve serverPath before
 * any link is tapped, because every document link is built from it. Logout is confirmed in two
 * steps: the button only opens a ConfirmDialog, and the presenter is called only when that dialog
 * reports back through dialogConfirm with the matching tag.
 */
package ru.rallevel.doska.ui.profile.setting

import android.content.Context
import android.os.Bundle
import android.view.View

import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentSettingBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.setting.SettingPresenter
import ru.rallevel.doska.presentation.profile.setting.SettingView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog

import toothpick.Toothpick

class SettingFragment : BaseFragment(), ConfirmDialog.OnClickListener, SettingView {

    override val layoutRes: Int = R.layout.fragment_setting

    /**
     * The binding is tied to the fragment's view, so it can only be used between view creation and
     * view destruction.
     */
    private val binding: FragmentSettingBinding by ViewBindingDelegate(this, FragmentSettingBinding::class)

    private var isVideoFeedToggle: Boolean = false
    /**
     * The base URL that is put into each link format string. It stays null until onViewCreated
     * sets it.
     */
    private var serverPath: String? = null

    @ProvidePresenter
    fun createPresenter(): SettingPresenter {
        // Moxy calls this through the presenters binder instead of building the presenter itself,
        // so the instance comes from the "server_scope" Toothpick scope.
        return Toothpick.openScope("server_scope").getInstance(SettingPresenter::class.java)
    }

    @InjectPresenter
    lateinit var presenter: SettingPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }

        // A debug base URL overrides the default server when it is set
        serverPath =  if(requireContext().getSharedPreferences("debug_data",
                Context.MODE_PRIVATE).getString("dd_base_url", null).isNullOrEmpty())
                "https://api-doska.rallevel.ru/"
            else{
                // isNullOrEmpty treats a missing key and an empty stored value alike, so only a
                // non-empty debug URL gets here. The preference is read a second time here rather
                // than reused from the check.
                requireContext().getSharedPreferences("debug_data",
                Context.MODE_PRIVATE).getString("dd_base_url", null)}


        // A tap on the checkbox has already flipped it, so its new state is sent as it is.
        binding.whatsappCheckBox.setOnClickListener {
            presenter.onWhatsappClicked(binding.whatsappCheckBox.isChecked)
        }
        // Setting isChecked in code fires no click listener, so the row flips the box itself and
        // then reports, just as a direct tap would.
        binding.whatsAppLayout.setOnClickListener {
            binding.whatsappCheckBox.isChecked = !binding.whatsappCheckBox.isChecked
            presenter.onWhatsappClicked(binding.whatsappCheckBox.isChecked)
        }

        binding.videoFeedCheckBox.setOnClickListener {
            presenter.onVideoFeedClicked(binding.videoFeedCheckBox.isChecked)
        }
        // Works like the WhatsApp row: it flips the box by hand, then reports the new state.
        binding.videoFeedTextView.setOnClickListener {
            binding.videoFeedCheckBox.isChecked = !binding.videoFeedCheckBox.isChecked
            presenter.onVideoFeedClicked(binding.videoFeedCheckBox.isChecked)
        }


        binding.pushSettingButton.setOnClickListener {
            presenter.onPushSettingClicked()
        }
        // Each link button sends a title and a URL made by formatting serverPath into a string
        // resource, so a debug base URL moves every document link to that server.
        binding.userDocButton.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_user_agreement_title),
                    getString(R.string.link_user_agreement, serverPath))
        }
        binding.postButton.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_rules_title),
                    getString(R.string.link_rules, serverPath))
        }
        binding.offerButton.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_offer_title),
                    getString(R.string.link_offer, serverPath))
        }
        binding.bonusTextView.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_bonus_title),
                    getString(R.string.link_bonus, serverPath))
        }
        binding.ratesButton.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_rates_title),
                    getString(R.string.link_rates, serverPath))
        }
        binding.helpButton.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_help_title), getString(R.string.link_help, serverPath))
        }
        binding.contactsButton.setOnClickListener {
            presenter.onUrlClicked(getString(R.string.link_contacts_title),
                    getString(R.string.link_contacts, serverPath))
        }

        // The answer comes back later through showUpdateButton, which shows or hides the badge.
        presenter.checkUpdateNotification()
        binding.appVersionButton.setOnClickListener {
            presenter.onAppVersionClicked()
        }
        binding.logoutButton.setOnClickListener {
            // The same tag is passed to the dialog and used as the fragment tag, and dialogConfirm
            // matches on it.
            val confirmDialog = ConfirmDialog.newInstance(message = getString(R.string.logout_question), tag = CONFIRM_LOGOUT_TAG)
            confirmDialog.show(childFragmentManager, CONFIRM_LOGOUT_TAG)
        }

        binding.appVersionTextView.text = "Версия 4.9.1"

    }

    override fun showUserData(username: String, phone: String, whatsapp: Boolean, videoFeed: Boolean, videoFeedToggle: Boolean, bonus: Int, cash: Int) {
        binding.userNameTextView.text = username
        binding.phoneTextView.text = phone

        binding.whatsappCheckBox.isChecked = whatsapp

        // When the feature is off, the row is hidden and the checkbox state is left as it was.
        if (videoFeedToggle) {
            binding.videoFeedLayout.visible(true)
            binding.videoFeedCheckBox.isChecked = videoFeed
        } else {
            binding.videoFeedLayout.visible(false)
        }

        // The count picks the plural form and is then formatted into it.
        binding.bonusTextView.text = resources.getQuantityString(R.plurals.bonus, bonus, bonus) + " на счету"
        // A cash value of 0 hides the divider and the text, though the text is still set below. A
        // value of 150 shows "150 руб. на счету".
        binding.cashDivider.visible(cash != 0)
        binding.cashTextView.visible(cash != 0)
        binding.cashTextView.text = "$cash руб. на счету"
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun dialogConfirm(tag: String) {
        // Only the logout tag triggers anything, and any other confirmed tag is ignored.
        when (tag) {
            CONFIRM_LOGOUT_TAG -> {
                presenter.onLogoutClicked(requireContext())
            }
        }
    }

    override fun showUpdateButton(show: Boolean) {
        binding.doskaBadgeSetting.visible(show)
    }

    companion object {
        private const val CONFIRM_LOGOUT_TAG = "confirm_logout_tag"
    }
}
