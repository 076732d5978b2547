/*
 * Presents the app-update screen: it forwards the update availability reported by AppInteractor to
 * the view, records an analytics event before asking the view to open the store, and clears the
 * saved update notification flag when the user leaves.
 */
package ru.rallevel.doska.presentation.profile.updateapp

import javax.inject.Inject

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter

class AppUpdatePresenter @Inject constructor(
        private val appInteractor: AppInteractor,
        private val router: Router,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<AppUpdateView>() {

    /**
     * The interactor is queried once for each of the two view commands, and both are kept for
     * replay.
     */
    fun setUpdateStatus() {
        viewState.setUpdateStatus(appInteractor.getUpdateAvailability())
        viewState.showUpdateCard(appInteractor.getUpdateAvailability())
    }

    fun updateAppClicked() {
        analyticsManager.reportEvent("click_download_nv")
        viewState.tryToOpenStore()
    }

    /**
     * The flag is saved as false before leaving, so the update notice is turned off.
     */
    fun onBackPressed() {
        appInteractor.saveUpdateNotification(false)
        router.exit()
    }

}
