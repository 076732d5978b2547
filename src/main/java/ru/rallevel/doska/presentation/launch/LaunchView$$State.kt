/*
 * Implements LaunchView as a Moxy view state whose three commands all use
 * OneExecutionStateStrategy. Each method builds a command, passes it to viewCommands.beforeApply,
 * forwards the call to every attached view and then calls afterApply. A command that reaches a
 * view is dropped once applied. A command issued with no view attached stays queued and runs once
 * when a view attaches, so a screen switch or dialog is not repeated on reattach.
 */
package ru.rallevel.doska.presentation.launch

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `LaunchView$$State` : MvpViewState<LaunchView>(), LaunchView {

    inner class InitMainScreenCommand : ViewCommand<LaunchView>("initMainScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: LaunchView) {
            mvpView.initMainScreen()
        }

    }

    override fun initMainScreen() {
        val command = InitMainScreenCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initMainScreen()
        }
        viewCommands.afterApply(command)
    }

    /**
     * screenKey is stored so that a queued command can switch to the same tab once a view
     * attaches.
     */
    inner class ShowTabCommand(val screenKey: String) : ViewCommand<LaunchView>("showTab", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: LaunchView) {
            mvpView.showTab(screenKey)
        }

    }

    override fun showTab(screenKey: String) {
        val command = ShowTabCommand(screenKey)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showTab(screenKey)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Every dialog field is nullable and is passed through unchanged, both for direct delivery and
     * for delayed delivery from the queue.
     */
    inner class ShowWebDialogCommand(val title: String?, val msg: String?,
                                     val positive: String?, val imageResId: Int?,
                                     val dialogTag: String?) : ViewCommand<LaunchView>("showWebDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: LaunchView) {
            mvpView.showWebDialog(title, msg, positive, imageResId, dialogTag)
        }

    }

    override fun showWebDialog(title: String?, msg: String?, positive: String?, imageResId: Int?, dialogTag: String?) {
        val command = ShowWebDialogCommand(title, msg, positive, imageResId, dialogTag)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showWebDialog(title, msg, positive, imageResId, dialogTag)
        }
        viewCommands.afterApply(command)
    }
}
