/*
 * Moxy view state for the custom feed. Every view call is wrapped in a command, offered to the
 * command queue under that command's strategy, and then forwarded to each attached view. With no
 * view attached, the call returns right after beforeApply, so the queue alone decides whether the
 * command replays on the next attach.
 */
package ru.rallevel.doska.presentation.customfeed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `CustomFeedView$$State` : MvpViewState<CustomFeedView>(), CustomFeedView {

    //region share
    override fun share(text: String, url: String?) {
        val currentShareCommand: ViewCommand<CustomFeedView> =
            ShareCommand(text, url)
        viewCommands.beforeApply(currentShareCommand)
        // Returning here skips afterApply. Under SkipStrategy nothing was queued, so a share sent
        // with no view attached is lost.
        if (hasNotView()) return
        for (controller in views) {
            controller.share(text, url)
        }
        viewCommands.afterApply(currentShareCommand)
    }

    inner class ShareCommand(
        val text: String,
        val url: String?
    ) : ViewCommand<CustomFeedView>("share", SkipStrategy::class.java) {
        override fun apply(mvpView: CustomFeedView) {
            mvpView.share(text, url)
        }
    }
    //endregion

    //region showData
    override fun showData(data: List<Any>) {
        val currentShowDataCommand: ViewCommand<CustomFeedView> =
            ShowDataCommand(data)
        viewCommands.beforeApply(currentShowDataCommand)
        if (hasNotView()) return
        for (controller in views) {
            controller.showData(data)
        }
        viewCommands.afterApply(currentShowDataCommand)
    }

    /**
     * Holds the list so it can be re-applied to a recreated view. Under AddToEndSingleStrategy
     * only the newest showData stays queued, so header and page lists replace each other on
     * replay.
     */
    inner class ShowDataCommand(
        val data: List<Any>
    ) : ViewCommand<CustomFeedView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CustomFeedView) {
            mvpView.showData(data)
        }
    }
    //endregion

    //region showMessage
    override fun showMessage(message: String) {
        val currentShowMessageCommand: ViewCommand<CustomFeedView> =
            ShowMessageCommand(message)
        // OneExecutionStateStrategy keeps the message queued until afterApply removes it, so a
        // message sent with no view is shown once on the next attach.
        viewCommands.beforeApply(currentShowMessageCommand)
        if (hasNotView()) return
        for (controller in views) {
            controller.showMessage(message)
        }
        viewCommands.afterApply(currentShowMessageCommand)
    }

    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<CustomFeedView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CustomFeedView) {
            mvpView.showMessage(message)
        }
    }
    //endregion

    //region showPageProgress
    override fun showPageProgress(show: Boolean) {
        val currentShowPageProgressCommand: ViewCommand<CustomFeedView> =
            ShowPageProgressCommand(show)
        viewCommands.beforeApply(currentShowPageProgressCommand)
        // Progress replays only its last value. For example, true then false leaves just false to
        // apply.
        if (hasNotView()) return
        for (controller in views) {
            controller.showPageProgress(show)
        }
        viewCommands.afterApply(currentShowPageProgressCommand)
    }

    inner class ShowPageProgressCommand(
        val show: Boolean
    ) : ViewCommand<CustomFeedView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CustomFeedView) {
            mvpView.showPageProgress(show)
        }
    }
    //endregion
}
