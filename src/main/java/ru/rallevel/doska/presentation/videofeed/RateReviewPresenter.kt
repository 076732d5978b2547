/*
 * Runs the video feed rating survey: the view reports star ratings and tag taps, the presenter
 * tracks whether both a rating and at least one tag are present, and it enables the send button
 * only when both are. Submitting sends an analytics event with the stars, chosen tag texts and
 * comment, then closes the screen.
 */
package ru.rallevel.doska.presentation.videofeed

import javax.inject.Inject

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.entity.videofeed.ReviewTag
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter

class RateReviewPresenter @Inject constructor(
        private val router: Router,
        private val videofeedInteractor: VideoFeedInteractor,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<RateReviewView>() {

    /**
     * Both flags start false, so the send button stays disabled until both rateBarClicked and
     * reviewTagsClicked set them.
     */
    private var reviewRated = false
    private var reviewTagsChoosed = false
    /**
     * Seven fixed tags with ids 0 to 6; their activated flags are read whenever the chosen tags
     * are needed.
     */
    private val reviewTags = mutableListOf(
            ReviewTag(0, "Интересно"),
            ReviewTag(1, "Добавлю свое видео"),
            ReviewTag(2, "Помогло продать/приобрести"),
            ReviewTag(3, "Понравились видеообзоры"),
            ReviewTag(4, "Не буду использовать"),
            ReviewTag(5, "Как попасть в ленту?"),
            ReviewTag(6, "Непонятно")
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // On the first attach the survey is marked as not to be shown again.
        videofeedInteractor.setShowSurvey(false)
    }

    fun onBackPressed() {
        analyticsManager.reportEvent("cancel_survey")
        router.exit()
    }

    fun onSubmitClicked(rate: Float, description: String) {
        viewState.hideKeyboard()

        // The two flags are checked again here; if either is false, the view receives both so it
        // can point out what is missing.
        if (reviewRated && reviewTagsChoosed) {
            analyticsManager.reportEvent("send_survey", hashMapOf(
                    "stars" to rate,
                    "chosen_tags" to reviewTags.filter { it.activated }.map { it.text },
                    "user_comment" to description
            ))

            router.exit()
        } else {
            viewState.showTooltips(reviewRated, reviewTagsChoosed)
        }
    }

    fun reportEvent(eventName: String, params: Map<String, Any?>?) = analyticsManager.reportEvent(eventName, params)

    fun showReviewTags() = viewState.showReviewTags(reviewTags)

    fun rateBarClicked(rate: Float) {
        // A rating of 0.0 counts as unrated; for example 3.5 sets the flag true.
        reviewRated = rate > 0.0
        isSendingEnabled()
    }

    fun reviewTagsClicked() {
        // This reads the activated flags, so it must run after a tag's activated state changes.
        reviewTagsChoosed = reviewTags.filter { it.activated }.isNotEmpty()
        isSendingEnabled()
    }

    private fun isSendingEnabled() {
        if (reviewTagsChoosed && reviewRated) {
            viewState.enableSendButton(true)
        } else {
            viewState.enableSendButton(false)
        }
    }
}
