/*
 * Declares the debug menu screen's commands. By default each one keeps only its latest call for
 * replay to a reattached view, while showMessage is delivered once.
 */
package ru.rallevel.doska.presentation.profile.debug_menu

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DebugMenuView: MvpView {
    fun showProgress(show: Boolean)
    fun progressText(text: String)
    fun showToggles(
        notificationToggle: Boolean,
        bannerToggle: Boolean,
        brandingToggle: Boolean,
        videoFeedToggle: Boolean
    )
    fun showAppDataAttributes(
        featureVideo: Boolean,
        tutorial: Boolean,
        updateNotification: Boolean,
        isAdmin: Boolean,
        isModer: Boolean
    )
    /**
     * Overrides the interface-wide strategy so a message appears once. It is not restored when the
     * view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    fun showVideoFeedAttributes(
            tooltip: Boolean,
            survey: Boolean,
            switch_categories: Boolean,
            three_swipe: Boolean
    )
    fun showBusinessProfileAttributes(
        showPopupAlert: Boolean,
        showPopupEdit: Boolean,
        showPopupPostInfo: Boolean
    )
}
