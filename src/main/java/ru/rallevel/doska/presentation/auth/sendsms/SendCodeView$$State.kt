/*
 * Stands in for attached SendCodeView instances, queueing each call as a command before passing it
 * to any attached views. Progress keeps only its latest value, so it replays to a view that
 * attaches later. Messages run once and are then dropped from the queue. A call made with no view
 * attached stays queued until one attaches.
 */
package ru.rallevel.doska.presentation.auth.sendsms

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SendCodeView$$State` : MvpViewState<SendCodeView>(), SendCodeView {
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        // Returning here leaves the command queued, and afterApply is skipped.
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A new progress call replaces any queued one, so only the latest state replays.
     */
    inner class ShowProgressCommand constructor(val show: Boolean) :
        ViewCommand<SendCodeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SendCodeView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * Removed after it reaches the views, so a reattached view does not show it again.
     */
    inner class ShowMessageCommand constructor(val message: String) :
        ViewCommand<SendCodeView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SendCodeView) {
            mvpView.showMessage(message)
        }
    }
}
