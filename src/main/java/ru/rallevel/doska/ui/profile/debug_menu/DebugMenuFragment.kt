/*
 * Debug settings screen: each checkbox and its surrounding row turn taps into presenter calls, and
 * the presenter pushes stored flag values back through the show* view methods, which tick the
 * boxes. Test-post tools (create, archive, delete, delete all) appear only when the base URL,
 * either saved in debug preferences or the default, is a staging one. The three bulk actions first
 * open a ConfirmDialog whose tag comes back through dialogConfirm and is mapped to an archivePosts
 * type constant. While the presenter works, the progress methods swap the scrollable settings for
 * a progress panel.
 */
package ru.rallevel.doska.ui.profile.debug_menu

import android.content.Context
import android.os.Bundle
import android.view.View
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentDebugMenuBinding
import ru.rallevel.doska.extension.showToastMessage
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.debug_menu.DebugMenuPresenter
import ru.rallevel.doska.presentation.profile.debug_menu.DebugMenuView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.dialogs.ConfirmDialog
import toothpick.Toothpick

class DebugMenuFragment : BaseFragment(), DebugMenuView, ConfirmDialog.OnClickListener {

    /**
     * Each tag serves both as the dialog's own tag and as its fragment-manager tag, so
     * dialogConfirm can tell which action was confirmed.
     */
    companion object {
        private const val CONFIRM_DIALOG_ARCHIVE_POSTS_TAG =
            "apdf_confirm_dialog_archive_posts_tag"
        private const val CONFIRM_DIALOG_DELETE_POSTS_TAG =
            "apdf_confirm_dialog_delete_posts_tag"
        private const val CONFIRM_DIALOG_DELETE_ALL_POSTS_TAG =
            "apdf_confirm_dialog_delete_all_posts_tag"
    }

    /**
     * Assigned by the presenter binder's bind call; because it is lateinit, reading it before that
     * assignment throws.
     */
    @InjectPresenter
    lateinit var presenter: DebugMenuPresenter

    /**
     * Reached through the binder's providePresenter whenever Moxy needs a new presenter; the
     * instance is taken from the Toothpick scope named server_scope, so its dependencies are
     * whatever that scope provides.
     */
    @ProvidePresenter
    fun createPresenter(): DebugMenuPresenter {
        return Toothpick.openScope("server_scope").getInstance(DebugMenuPresenter::class.java)
    }

    override val layoutRes: Int = R.layout.fragment_debug_menu

    private val binding: FragmentDebugMenuBinding by ViewBindingDelegate(this, FragmentDebugMenuBinding::class)

    /**
     * Back handling is left to the presenter, the same as the toolbar navigation arrow wired in
     * onViewCreated.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

        // A base URL saved in the debug preferences overrides the default one
        val dataUrl = if (requireContext().getSharedPreferences("debug_data", Context.MODE_PRIVATE)
                .getString("dd_base_url", null)
                ?.isNotEmpty() == true
        ) {
            // The preference is read a second time here, after the check above ensured it is
            // non-empty; a missing key or an empty saved string falls back to the default URL
            // instead.
            requireContext().getSharedPreferences("debug_data", Context.MODE_PRIVATE).getString("dd_base_url", null)
        } else {
            "https://api.board.example/"
        }
        // Test post tools are only available against the staging server
        if (dataUrl?.contains("doska-stage") == true) {
            // Profile data is requested only on staging; with the default URL neither this request
            // nor the test-post panel below happens. dataUrl is nullable, so these checks use ==
            // true and a null value counts as not staging.
            presenter.getProfileData()
        }
        binding.debugPostLayout.visible(dataUrl?.contains("doska-stage") == true)
        // Creating a test post runs at once, while the three bulk actions below must pass through
        // a confirmation dialog first.
        binding.debugPostCreatePostLayout.setOnClickListener { presenter.addPost() }
        binding.debugPostArchivePostsLayout.setOnClickListener {
            showConfirmDialogArchivePosts()
        }
        binding.debugPostDeletePostsLayout.setOnClickListener {
            showConfirmDialogDeletePosts()
        }
        binding.debugPostDeleteAllPostsLayout.setOnClickListener {
            showConfirmDialogDeleteAllPosts()
        }

        // Each flag has two listeners that report the same thing: the checkbox listener reads
        // isChecked after the tap has already flipped it, while the row listener flips the box
        // itself and then sends the new value, so either tap reports the state now shown.
        binding.myPostInfoBannerCheckBox.setOnClickListener {
            presenter.onInfoBannerToggleClicked(binding.myPostInfoBannerCheckBox.isChecked)
        }

        binding.myPostInfoBannerLayout.setOnClickListener {
            // Setting isChecked in code does not fire the checkbox's click listener, so one row
            // tap produces exactly one presenter call.
            binding.myPostInfoBannerCheckBox.isChecked = !binding.myPostInfoBannerCheckBox.isChecked
            presenter.onInfoBannerToggleClicked(binding.myPostInfoBannerCheckBox.isChecked)
        }

        binding.appBrandingCheckBox.setOnClickListener {
            presenter.onBrandingToggleClicked(binding.appBrandingCheckBox.isChecked)
        }

        binding.appBrandingLayout.setOnClickListener {
            binding.appBrandingCheckBox.isChecked = !binding.appBrandingCheckBox.isChecked
            presenter.onBrandingToggleClicked(binding.appBrandingCheckBox.isChecked)
        }

        // This box and the three above are filled together by showToggles.
        binding.updateMessageCheckBox.setOnClickListener {
            presenter.onUpdateNotificationToggleClicked(binding.updateMessageCheckBox.isChecked)
        }

        binding.updateMessageLayout.setOnClickListener {
            binding.updateMessageCheckBox.isChecked = !binding.updateMessageCheckBox.isChecked
            presenter.onUpdateNotificationToggleClicked(binding.updateMessageCheckBox.isChecked)
        }

        binding.videofeedToggleCheckbox.setOnClickListener {
            presenter.onVideoFeedToggleClicked(binding.videofeedToggleCheckbox.isChecked)
        }

        binding.videofeedToggleLayout.setOnClickListener {
            binding.videofeedToggleCheckbox.isChecked = !binding.videofeedToggleCheckbox.isChecked
            presenter.onVideoFeedToggleClicked(binding.videofeedToggleCheckbox.isChecked)
        }

        // These four video-feed sub-flags are filled by showVideoFeedAttributes, while the main
        // video-feed box above comes from showToggles.
        binding.videofeedTooltipCheckbox.setOnClickListener {
            presenter.onVideoFeedTooltipClicked(binding.videofeedTooltipCheckbox.isChecked)
        }

        binding.videofeedTooltipLayout.setOnClickListener {
            binding.videofeedTooltipCheckbox.isChecked = !binding.videofeedTooltipCheckbox.isChecked
            presenter.onVideoFeedTooltipClicked(binding.videofeedTooltipCheckbox.isChecked)
        }

        binding.videofeedSurveyCheckbox.setOnClickListener {
            presenter.onVideoFeedSurveyClicked(binding.videofeedSurveyCheckbox.isChecked)
        }

        binding.videofeedSurveyLayout.setOnClickListener {
            binding.videofeedSurveyCheckbox.isChecked = !binding.videofeedSurveyCheckbox.isChecked
            presenter.onVideoFeedSurveyClicked(binding.videofeedSurveyCheckbox.isChecked)
        }

        binding.videofeedSwitchCategoriesCheckbox.setOnClickListener {
            presenter.onVideoFeedSwitchCategoriesClicked(binding.videofeedSwitchCategoriesCheckbox.isChecked)
        }

        binding.videofeedSwitchCategoriesLayout.setOnClickListener {
            binding.videofeedSwitchCategoriesCheckbox.isChecked = !binding.videofeedSwitchCategoriesCheckbox.isChecked
            presenter.onVideoFeedSwitchCategoriesClicked(binding.videofeedSwitchCategoriesCheckbox.isChecked)
        }

        binding.videofeedThreeSwipeCheckbox.setOnClickListener {
            presenter.onVideoFeedThreeSwipeClicked(binding.videofeedThreeSwipeCheckbox.isChecked)
        }

        binding.videofeedThreeSwipeLayout.setOnClickListener {
            binding.videofeedThreeSwipeCheckbox.isChecked = !binding.videofeedThreeSwipeCheckbox.isChecked
            presenter.onVideoFeedThreeSwipeClicked(binding.videofeedThreeSwipeCheckbox.isChecked)
        }

        // This flag and the four that follow (tutorial, update notification, admin, moderator) are
        // filled by showAppDataAttributes.
        binding.featureVideoCheckbox.setOnClickListener {
            presenter.onFeatureVideoClicked(binding.featureVideoCheckbox.isChecked)
        }

        binding.featureVideoLayout.setOnClickListener {
            binding.featureVideoCheckbox.isChecked = !binding.featureVideoCheckbox.isChecked
            presenter.onFeatureVideoClicked(binding.featureVideoCheckbox.isChecked)
        }

        binding.tutorialCheckbox.setOnClickListener {
            presenter.onShowTutorialClicked(binding.tutorialCheckbox.isChecked)
        }

        binding.tutorialLayout.setOnClickListener {
            binding.tutorialCheckbox.isChecked = !binding.tutorialCheckbox.isChecked
            presenter.onShowTutorialClicked(binding.tutorialCheckbox.isChecked)
        }

        binding.updateNotificationCheckbox.setOnClickListener {
            presenter.onUpdateNotificationClicked(binding.updateNotificationCheckbox.isChecked)
        }

        binding.updateNotificationLayout.setOnClickListener {
            binding.updateNotificationCheckbox.isChecked =
                !binding.updateNotificationCheckbox.isChecked
            presenter.onUpdateNotificationClicked(binding.updateNotificationCheckbox.isChecked)
        }

        binding.isAdminCheckbox.setOnClickListener {
            presenter.onIsAdminClicked(binding.isAdminCheckbox.isChecked)
        }

        binding.isAdminLayout.setOnClickListener {
            binding.isAdminCheckbox.isChecked = !binding.isAdminCheckbox.isChecked
            presenter.onIsAdminClicked(binding.isAdminCheckbox.isChecked)
        }

        binding.isModeratorCheckbox.setOnClickListener {
            presenter.onIsModerClicked(binding.isModeratorCheckbox.isChecked)
        }

        binding.isModeratorLayout.setOnClickListener {
            binding.isModeratorCheckbox.isChecked = !binding.isModeratorCheckbox.isChecked
            presenter.onIsModerClicked(binding.isModeratorCheckbox.isChecked)
        }

        // The three popup flags from here down are filled by showBusinessProfileAttributes.
        binding.showPopupAlertBusinessProfileCheckbox.setOnClickListener {
            presenter.onShowPopupAlertBusinessProfileClicked(binding.showPopupAlertBusinessProfileCheckbox.isChecked)
        }

        binding.showPopupAlertBusinessProfileLayout.setOnClickListener {
            binding.showPopupAlertBusinessProfileCheckbox.isChecked = !binding.showPopupAlertBusinessProfileCheckbox.isChecked
            presenter.onShowPopupAlertBusinessProfileClicked(binding.showPopupAlertBusinessProfileCheckbox.isChecked)
        }

        binding.showPopupEditBtnBusinessProfileCheckbox.setOnClickListener {
            presenter.onShowPopupEditBtnBusinessProfileClicked(binding.showPopupEditBtnBusinessProfileCheckbox.isChecked)
        }

        binding.showPopupEditBtnBusinessProfileLayout.setOnClickListener {
            binding.showPopupEditBtnBusinessProfileCheckbox.isChecked = !binding.showPopupEditBtnBusinessProfileCheckbox.isChecked
            presenter.onShowPopupEditBtnBusinessProfileClicked(binding.showPopupEditBtnBusinessProfileCheckbox.isChecked)
        }

        binding.showPopupPostInfoPublicProfileCheckbox.setOnClickListener {
            presenter.onShowPopupPublicProfileClicked(binding.showPopupPostInfoPublicProfileCheckbox.isChecked)
        }

        binding.showPopupPostInfoPublicProfileLayout.setOnClickListener {
            binding.showPopupPostInfoPublicProfileCheckbox.isChecked = !binding.showPopupPostInfoPublicProfileCheckbox.isChecked
            presenter.onShowPopupPublicProfileClicked(binding.showPopupPostInfoPublicProfileCheckbox.isChecked)
        }
    }

    /**
     * The three dialog helpers differ only in message and tag; confirming any of them reaches
     * dialogConfirm with the tag passed here.
     */
    private fun showConfirmDialogArchivePosts() {
        ConfirmDialog.newInstance(
            message = "Архивировать тестовые объявления?",
            tag = CONFIRM_DIALOG_ARCHIVE_POSTS_TAG
        ).show(childFragmentManager, CONFIRM_DIALOG_ARCHIVE_POSTS_TAG)
    }

    private fun showConfirmDialogDeletePosts() {
        ConfirmDialog.newInstance(
            message = "Удалить тестовые объявления?",
            tag = CONFIRM_DIALOG_DELETE_POSTS_TAG
        ).show(childFragmentManager, CONFIRM_DIALOG_DELETE_POSTS_TAG)
    }

    private fun showConfirmDialogDeleteAllPosts() {
        ConfirmDialog.newInstance(
            message = "Удалить ВСЕ объявления?",
            tag = CONFIRM_DIALOG_DELETE_ALL_POSTS_TAG
        ).show(childFragmentManager, CONFIRM_DIALOG_DELETE_ALL_POSTS_TAG)
    }


    /**
     * Maps the confirmed dialog's tag to a presenter type constant, and all three actions go
     * through archivePosts. For example, confirming the delete-all dialog passes TYPE_ALL_DELETE.
     * A tag not listed matches no branch and does nothing.
     */
    override fun dialogConfirm(tag: String) {
        when (tag) {
            CONFIRM_DIALOG_DELETE_POSTS_TAG -> {
                presenter.archivePosts(presenter.TYPE_DELETE)
            }
            CONFIRM_DIALOG_ARCHIVE_POSTS_TAG -> {
                presenter.archivePosts(presenter.TYPE_ARCHIVE)
            }
            CONFIRM_DIALOG_DELETE_ALL_POSTS_TAG -> {
                presenter.archivePosts(presenter.TYPE_ALL_DELETE)
            }
        }
    }


    /**
     * While show is true the progress panel replaces the scroll view, so no toggle can be tapped.
     * The text is cleared on every call, so progressText has to come after showProgress(true) for
     * its message to stay visible.
     */
    override fun showProgress(show: Boolean) {
        binding.progressLayout.visible(show)
        binding.scrollView.visible(!show)
        binding.progressText.text = ""
    }

    override fun progressText(text: String) {
        // Changes only the label; which panel is visible is left to showProgress.
        binding.progressText.text = text
        binding.progressText.invalidate()
    }

    /**
     * Applies values coming from the presenter. Because setting isChecked does not trigger the
     * click listeners, these values are not echoed back to the presenter. The first parameter goes
     * to the update-message box, not to the update-notification box further down.
     */
    override fun showToggles(
        notificationToggle: Boolean,
        bannerToggle: Boolean,
        brandingToggle: Boolean,
        videoFeedToggle: Boolean
    ) {
        binding.updateMessageCheckBox.isChecked = notificationToggle
        binding.myPostInfoBannerCheckBox.isChecked = bannerToggle
        binding.appBrandingCheckBox.isChecked = brandingToggle
        binding.videofeedToggleCheckbox.isChecked = videoFeedToggle
    }

    override fun showAppDataAttributes(
        featureVideo: Boolean,
        tutorial: Boolean,
        updateNotification: Boolean,
        isAdmin: Boolean,
        isModer: Boolean
    ) {
        // Same one-way update as showToggles: the boxes change, but no presenter call follows.
        binding.featureVideoCheckbox.isChecked = featureVideo
        binding.tutorialCheckbox.isChecked = tutorial
        binding.updateNotificationCheckbox.isChecked = updateNotification
        binding.isAdminCheckbox.isChecked = isAdmin
        binding.isModeratorCheckbox.isChecked = isModer
    }

    override fun showMessage(message: String) {
        // Every message from the presenter is shown as a toast.
        showToastMessage(message, true)
    }

    override fun showVideoFeedAttributes(
        tooltip: Boolean,
        survey: Boolean,
        switch_categories: Boolean,
        three_swipe: Boolean
    ) {
        // The parameters map in order to the tooltip, survey, switch-categories and three-swipe
        // boxes.
        binding.videofeedTooltipCheckbox.isChecked = tooltip
        binding.videofeedSurveyCheckbox.isChecked = survey
        binding.videofeedSwitchCategoriesCheckbox.isChecked = switch_categories
        binding.videofeedThreeSwipeCheckbox.isChecked = three_swipe
    }

    override fun showBusinessProfileAttributes(
        showPopupAlert: Boolean,
        showPopupEdit: Boolean,
        showPopupPostInfo: Boolean
    ) {
        binding.showPopupAlertBusinessProfileCheckbox.isChecked = showPopupAlert
        binding.showPopupEditBtnBusinessProfileCheckbox.isChecked = showPopupEdit
        // This box sits under the public-profile row, while the two boxes above belong to the
        // business-profile rows.
        binding.showPopupPostInfoPublicProfileCheckbox.isChecked = showPopupPostInfo
    }
}
