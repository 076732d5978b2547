/*
 * Moxy view state that sits between UserMeetPresenter and any attached UserMeetView. Each method
 * wraps its call in a command and lets the command queue record it with beforeApply. It then
 * forwards the call to every attached view and calls afterApply. showName is kept as the latest
 * value and replayed to views that attach later. showMessage is dropped once a view has received
 * it.
 */
package ru.rallevel.doska.presentation.auth.welcome

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `UserMeetView$$State` : MvpViewState<UserMeetView>(), UserMeetView {

    inner class ShowNameCommand(val name: String) : ViewCommand<UserMeetView>("showName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UserMeetView) {
            mvpView.showName(name)
        }
    }

    override fun showName(name: String) {
        val command = ShowNameCommand(name)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in the queue and is applied when a view
        // attaches; afterApply is skipped.
        if (hasNotView())
            return

        views.forEach { it.showName(name) }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<UserMeetView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: UserMeetView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

}
