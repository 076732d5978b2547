/*
 * Presenter for the video feed tutorial: it saves whether the tooltip should be shown through the
 * interactor and sends analytics events through the analytics manager. Turning the tooltip off
 * first reports an onboarding_complete event with empty parameters and then saves the setting.
 * onDestroy runs the base cleanup before disposing any held subscription.
 */
package ru.rallevel.doska.presentation.videofeed

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class VideoFeedTutorialPresenter @Inject constructor(

    private val interactor: VideoFeedInteractor,
    private val analyticsManager: AnalyticsManager


) : BasePresenter<VideoFeedTutorialView>() {

    private var disposable: Disposable? = null

    override fun attachView(view: VideoFeedTutorialView) {
        super.attachView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun setShowTooltip(show: Boolean) {
        if (!show) {
            reportEvent("onboarding_complete", HashMap())
        }
        interactor.setShowTooltip(show)
    }

    /**
     * Hands params to the analytics manager as given, including null.
     */
    fun reportEvent(eventName: String, params: Map<String, Any>?) {
        analyticsManager.reportEvent(eventName, params)
    }

    fun onBackPressed() {

    }
}
