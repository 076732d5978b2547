/*
 * Implements BottomBarView as a Moxy view state. Each call wraps its arguments in a command,
 * records it in viewCommands, forwards the call to every attached view, then reports it as
 * applied. Both commands use AddToEndSingleStrategy, so only the newest command of each kind is
 * kept and replayed to a view that attaches later.
 */
package ru.rallevel.doska.presentation.global.bottombar

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BottomBarView$$State` : MvpViewState<BottomBarView>(), BottomBarView {
    override fun showNotification(notification: Int, animate: Boolean) {
        val command = ShowNotificationCommand(notification, animate)
        // beforeApply runs before the no-view check, so the command is stored even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showNotification(notification, animate)
        }
        // Reached only when at least one view received the call.
        viewCommands.afterApply(command)
    }

    override fun showUpdateNotification(show: Boolean) {
        val command = ShowUpdateNotificationCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showUpdateNotification(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag matches the method name. apply re-sends the stored arguments to a view being
     * restored.
     */
    inner class ShowNotificationCommand(val notification: Int, val animate: Boolean) : ViewCommand<BottomBarView>("showNotification", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BottomBarView) {
            mvpView.showNotification(notification, animate)
        }
    }

    inner class ShowUpdateNotificationCommand(val show: Boolean) : ViewCommand<BottomBarView>("showUpdateNotification", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BottomBarView) {
            mvpView.showUpdateNotification(show)
        }
    }
}
