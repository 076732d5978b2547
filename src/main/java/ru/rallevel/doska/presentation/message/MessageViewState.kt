/*
 * Stands between a presenter and its MessageView instances. Each interface call is wrapped in a
 * command object, recorded in the command queue according to its strategy, forwarded to every
 * attached view, and then handed back to the queue after delivery. Commands left in the queue are
 * what a view sees when it attaches later. AddToEndSingle commands replace an earlier command of
 * the same type, so two showMenu calls leave only the last one, while OneExecution commands are
 * removed once they have run.
 */
package ru.rallevel.doska.presentation.message

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.model.data.database.entity.Message

/**
 * Implements MessageView itself so the presenter can call it like a view; views and viewCommands
 * come from MvpViewState.
 */
class `MessageView$$State` : MvpViewState<MessageView>(), MessageView {

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        // Recording happens before the no-view check, so a call made while no view is attached is
        // not lost but kept for replay on attach.
        viewCommands.beforeApply(command)

        // With no attached view the method stops here, and the command waits in the queue.
        if (hasNotView()) return

        // Every attached view gets the same call; the case of zero views was already handled
        // above.
        views.forEach {
            it.showEmptyProgress(show)
        }

        // After delivery the strategy may drop the command; under AddToEndSingle it stays, so the
        // state survives re-creation of the view.
        viewCommands.afterApply(command)
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showRefreshProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command holds the list it was given, without copying it here, and replays that same list
     * to views that attach later.
     */
    override fun showMessages(show: Boolean, messages: List<Message>) {
        val command = ShowMessagesCommand(show, messages)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessages(show, messages)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEmptyError(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showMenu(show: Boolean) {
        val command = ShowMenuCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMenu(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showVideoFeedBottomBar(videoFeed: Boolean) {
        val command = ShowVideoFeedBottomBarCommand(videoFeed)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showVideoFeedBottomBar(videoFeed)
        }

        viewCommands.afterApply(command)
    }

    override fun showBannedMessage(message: String) {
        val command = ShowBannedMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showBannedMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Has no arguments, so the command carries no state; under OneExecution it runs once on the
     * next available view and is then removed.
     */
    override fun scrollToFirstMessage() {
        val command = ScrollToFirstMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.scrollToFirstMessage()
        }

        viewCommands.afterApply(command)
    }

    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showScreenProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command stores the arguments of one call and repeats that call on a given view in
     * apply. The first constructor argument is the method name, and the second is the strategy
     * class that decides how the command sits in the queue.
     */
    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<MessageView>(
        "showEmptyProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) : ViewCommand<MessageView>(
        "showRefreshProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showRefreshProgress(show)
        }
    }

    inner class ShowMessagesCommand(val show: Boolean, val messages: List<Message>) : ViewCommand<MessageView>(
        "showMessages", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showMessages(show, messages)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) : ViewCommand<MessageView>(
        "showEmptyView", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showEmptyView(show)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) : ViewCommand<MessageView>(
        "showEmptyError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showEmptyError(show)
        }
    }

    inner class ShowMenuCommand(val show: Boolean) : ViewCommand<MessageView>(
        "showMenu", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showMenu(show)
        }
    }

    inner class ShowVideoFeedBottomBarCommand(val videoFeed: Boolean) : ViewCommand<MessageView>(
        "showVideoFeedBottomBar", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showVideoFeedBottomBar(videoFeed)
        }
    }

    /**
     * A OneExecution command: if no view is attached it is held until one attaches, shown there
     * once, and then removed. The ban notice is therefore not shown again after the view is
     * re-created.
     */
    inner class ShowBannedMessageCommand(val message: String) : ViewCommand<MessageView>(
        "showBannedMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showBannedMessage(message)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<MessageView>(
        "showMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showMessage(message)
        }
    }

    inner class ScrollToFirstMessageCommand : ViewCommand<MessageView>(
        "scrollToFirstMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.scrollToFirstMessage()
        }
    }

    /**
     * Follows the same pattern as the other progress flags; only the last show value is kept for
     * replay.
     */
    inner class ShowScreenProgressCommand(val show: Boolean) : ViewCommand<MessageView>(
        "showScreenProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MessageView) {
            mvpView.showScreenProgress(show)
        }
    }
}
