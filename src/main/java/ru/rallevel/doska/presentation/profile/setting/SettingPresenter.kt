/*
 * Drives the profile settings screen. On attach, it fills the view from the stored session and
 * setting values, or sends a user who is not signed in to the auth flow. User actions on the
 * screen update session flags, report analytics events or move the router to other screens. Logout
 * chains three asynchronous steps: fetch the push token, remove it on the server, then clear the
 * session. Each step reports a failure with the same error message. Every subscription is passed
 * to connect from BasePresenter, and all view calls go through viewState, so they follow the
 * strategies declared on SettingView.
 */
package ru.rallevel.doska.presentation.profile.setting

import android.content.Context
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import ru.rallevel.doska.model.interactor.profile.SettingInteractor
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import timber.log.Timber

@InjectViewState
class SettingPresenter @Inject constructor(
    private val settingInteractor: SettingInteractor,
    private val appInteractor: AppInteractor,
    private val authInteractor: AuthInteractor,
    private val videofeedInteractor: VideoFeedInteractor,
    private val router: Router,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider,
    private val analyticsManager: AnalyticsManager,
    private val resourceManager: ResourceManager,
    private val appReviewInteractor: AppReviewInteractor,
    private val globalTabController: GlobalTabController
) : BasePresenter<SettingView>() {

    override fun attachView(view: SettingView) {
        super.attachView(view)

        // A null token means there is no signed-in session. In that case newRootScreen replaces
        // the whole back stack with the auth flow and no user data is shown.
        if (authHolder.token != null) {
            // The stored phone is shown with a +7 prefix and a space in front. Bonus and cash come
            // from the setting interactor, not from the session holder.
            viewState.showUserData(
                authHolder.username,
                "+7 ${authHolder.phone}",
                authHolder.isWhatsApp,
                authHolder.isVideoFeed,
                settingInteractor.getVideoFeedToggle(),
                settingInteractor.getBonus(),
                settingInteractor.getCash()
            )
        } else {
            router.newRootScreen(Screens.AuthFlow)
        }
    }

    /**
     * Only the session flag changes here; nothing is sent to the server or reported to analytics.
     */
    fun onWhatsappClicked(whatsapp: Boolean) {
        authHolder.isWhatsApp = whatsapp
    }

    fun onVideoFeedClicked(videoFeed: Boolean) {
        // The parameter is the inverse of the new state, so switching the feed off reports
        // video_offed = true.
        reportEvent("videofeed_on_off", hashMapOf("video_offed" to !videoFeed))
        authHolder.isVideoFeed = videoFeed
        // The rating survey opens only when the feed was just switched off, the feed tooltip no
        // longer needs showing and the interactor says the survey is due. Switching the feed on
        // never navigates.
        if (!videoFeed && !videofeedInteractor.showTooltip() && videofeedInteractor.showSurvey()) {
            router.navigateTo(Screens.RateReviewScreen("TAB_PROFILE"))
        }
    }

    fun onPushSettingClicked() {
        router.navigateTo(Screens.PushScreen)
    }

    fun onBonusClicked() {
        router.navigateTo(
            Screens.WebViewerScreen(
                title = "Как получить бонусы",
                link = "https://classifieds.example/bonus"
            )
        )
    }

    // The push token is removed on the server first; only then the local session is cleared
    fun onLogoutClicked(context: Context) {
        analyticsManager.reportEvent("clickLogout")

        val disposable = authInteractor.getFirebaseToken(context)
            .subscribe({
                val subscribe =
                    authInteractor.removeFirebaseToken(it)
                        .observeOn(schedulers.ui())
                        .subscribe(
                            {
                                // Any result other than the exact string success counts as a
                                // failure and leaves the local session untouched.
                                if (it.result == "success") {
                                    // Progress is shown on subscribe and hidden after either
                                    // success or error, so the spinner does not stay on after the
                                    // call ends.
                                    val disposable = settingInteractor.logout()
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.ui())
                                        .doOnSubscribe { viewState.showProgress(true) }
                                        .doAfterTerminate { viewState.showProgress(false) }
                                        .subscribe({
                                            // After logout the auth flow becomes the new root, so
                                            // the back button cannot return to settings.
                                            router.newRootScreen(Screens.AuthFlow)
                                        }, { e ->
                                            viewState.showMessage(resourceManager.getString(R.string.error_not_logout))
                                            Timber.e(e)
                                        })
                                    connect(disposable)
                                } else {
                                    viewState.showMessage(resourceManager.getString(R.string.error_not_logout))
                                }
                            },
                            { e ->
                                viewState.showMessage(resourceManager.getString(R.string.error_not_logout))
                                Timber.e(e)
                            })

                connect(subscribe)
            }, { e ->
                viewState.showMessage(resourceManager.getString(R.string.error_not_logout))
                Timber.e(e)
            })
        connect(disposable)
    }

    fun onUrlClicked(title: String, url: String) {
        router.navigateTo(Screens.WebViewerScreen(title, url))
    }

    //region Navigation
    fun onBackPressed() {
        router.exit()
    }
    //endregion

    fun onAppVersionClicked() {
        // There are three cases: an update is available and its notification flag is set, an
        // update is available without the flag, or there is no update. Only the event parameter
        // differs between them, and navigation follows in every case.
        if (appInteractor.getUpdateAvailability() && appInteractor.getUpdateNotification()) {
            analyticsManager.reportEvent(
                "click_appversion",
                hashMapOf("appversion_check_type" to "newversion_tag")
            )
        } else if (appInteractor.getUpdateAvailability()) {
            analyticsManager.reportEvent(
                "click_appversion",
                hashMapOf("appversion_check_type" to "no_tag ")
            )
        } else {
            analyticsManager.reportEvent(
                "click_appversion",
                hashMapOf("appversion_check_type" to "no_update")
            )
        }
        router.navigateTo(Screens.AppVersionScreen)
    }

    fun checkUpdateNotification() {
        // The button's visibility follows the notification flag alone, not update availability.
        viewState.showUpdateButton(appInteractor.getUpdateNotification())
    }

    /**
     * Passes the event unchanged to the analytics manager; onVideoFeedClicked also reports through
     * it.
     */
    fun reportEvent(eventName: String, params: Map<String, Any>) {
        analyticsManager.reportEvent(eventName, params)
    }
}
