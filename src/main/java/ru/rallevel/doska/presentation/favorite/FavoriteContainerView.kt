/*
 * Commands the favorites container sends to its screen. Progress and bottom-bar state replay on
 * reattach, while messages are shown once.
 */
package ru.rallevel.doska.presentation.favorite

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FavoriteContainerView : MvpView {

    fun showScreenProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * Ban text is shown once and never replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBannedMessage(message: String)

    fun showVideoFeedBottomBar(videoFeed: Boolean)
}
