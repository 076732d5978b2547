/*
 * Declares the commands a message screen receives, where each show flag toggles one piece of UI.
 * Under the class-level strategy, only the latest call of each method is kept for replay to a view
 * that attaches later.
 */
package ru.rallevel.doska.presentation.message

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.model.data.database.entity.Message

@StateStrategyType(AddToEndSingleStrategy::class)
interface MessageView: MvpView {
    fun showEmptyProgress(show: Boolean)
    fun showRefreshProgress(show: Boolean)
    fun showMessages(show: Boolean, messages: List<Message>)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean)
    fun showMenu(show: Boolean)
    fun showVideoFeedBottomBar(videoFeed: Boolean)
    /**
     * Transient events are delivered to a view once and then dropped, so a view that is re-created
     * does not repeat them.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBannedMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToFirstMessage()
    fun showScreenProgress(show: Boolean)
}
