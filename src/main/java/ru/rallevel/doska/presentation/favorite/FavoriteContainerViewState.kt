/*
 * Moxy view state for the favorites container. Each call becomes a command that the queue handles
 * by its strategy, then the call is forwarded to every attached view, and afterApply lets the
 * strategy finish. Commands store their arguments so the queue can re-apply them to a view that
 * attaches later.
 */
package ru.rallevel.doska.presentation.favorite

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `FavoriteContainerView$$State` : MvpViewState<FavoriteContainerView>(), FavoriteContainerView {

    //region showBannedMessage
    override fun showBannedMessage(message: String) {
        val currentShowBannedMessageCommand: ViewCommand<FavoriteContainerView> =
            ShowBannedMessageCommand(
                message
            )
        // A ban message sent while no view is attached stays queued and is shown once on attach,
        // because the early return below skips afterApply.
        viewCommands.beforeApply(currentShowBannedMessageCommand)
        if (hasNotView()) return
        for (controller in views) {
            controller.showBannedMessage(message)
        }
        viewCommands.afterApply(currentShowBannedMessageCommand)
    }

    inner class ShowBannedMessageCommand(
        val message: String
    ) : ViewCommand<FavoriteContainerView>("showBannedMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FavoriteContainerView) {
            mvpView.showBannedMessage(message)
        }
    }
    //endregion

    //region showVideoFeedBottomBar
    override fun showVideoFeedBottomBar(videoFeed: Boolean) {
        val currentShowVideoFeedBottomBarCommand: ViewCommand<FavoriteContainerView> =
            ShowVideoFeedBottomBarCommand(
                videoFeed
            )
        viewCommands.beforeApply(currentShowVideoFeedBottomBarCommand)
        // With no view, the bar state waits in the queue, keeping only the newest value.
        if (hasNotView()) return
        for (controller in views) {
            controller.showVideoFeedBottomBar(videoFeed)
        }
        viewCommands.afterApply(currentShowVideoFeedBottomBarCommand)
    }

    /**
     * Holds the flag for replay. Under AddToEndSingleStrategy, an older bar command is dropped
     * when a new one is queued.
     */
    inner class ShowVideoFeedBottomBarCommand(
        val videoFeed: Boolean
    ) : ViewCommand<FavoriteContainerView>("showVideoFeedBottomBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteContainerView) {
            mvpView.showVideoFeedBottomBar(videoFeed)
        }
    }
    //endregion

    //region showMessage
    override fun showMessage(message: String) {
        val currentShowMessageCommand: ViewCommand<FavoriteContainerView> =
            ShowMessageCommand(
                message
            )
        // Same one-shot handling as the ban message: the command is queued before delivery and
        // removed once a view has shown it.
        viewCommands.beforeApply(currentShowMessageCommand)
        if (hasNotView()) return
        for (controller in views) {
            controller.showMessage(message)
        }
        viewCommands.afterApply(currentShowMessageCommand)
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<FavoriteContainerView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FavoriteContainerView) {
            mvpView.showMessage(message)
        }
    }
    //endregion

    //region showScreenProgress
    override fun showScreenProgress(show: Boolean) {
        // Each call creates a new command even when the flag is unchanged, and the queue keeps
        // only the latest.
        val currentShowScreenProgressCommand: ViewCommand<FavoriteContainerView> =
            ShowScreenProgressCommand(
                show
            )
        viewCommands.beforeApply(currentShowScreenProgressCommand)
        if (hasNotView()) return
        for (controller in views) {
            controller.showScreenProgress(show)
        }
        // Runs only when a view was present. Under this strategy the queued command stays for
        // views that attach later.
        viewCommands.afterApply(currentShowScreenProgressCommand)
    }

    inner class ShowScreenProgressCommand(
        val show: Boolean
    ) : ViewCommand<FavoriteContainerView>("showScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FavoriteContainerView) {
            mvpView.showScreenProgress(show)
        }
    }
    //endregion
}
