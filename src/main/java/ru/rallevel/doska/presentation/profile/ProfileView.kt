/*
 * Declares the commands ProfilePresenter sends to the profile screen: list progress, page data and
 * error states, a screen-wide progress indicator, and messages. Most commands replay only their
 * latest call to a reattached view, while the two messages are shown once.
 */
package ru.rallevel.doska.presentation.profile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ProfileView: MvpView {

    fun showEmptyProgress(show: Boolean)

    fun showRefreshProgress(show: Boolean)

    fun showPageProgress(show: Boolean)

    fun showPosts(show: Boolean, posts: List<Any>)

    fun showEmptyError(show: Boolean)

    /**
     * Overrides the interface-wide strategy so that a ban notice is not shown again when the view
     * is recreated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showBannedMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showScreenProgress(show: Boolean)

}
