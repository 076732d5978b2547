/*
 * Carries out every AppUpdateView call as a Moxy command: the command is queued by its strategy,
 * sent to each attached view, then passed to the queue again once it has run. A view that attaches
 * later receives the commands still in the queue, so the screen is rebuilt without the presenter
 * calling again.
 */
package ru.rallevel.doska.presentation.profile.updateapp

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AppUpdateView$$State` : MvpViewState<AppUpdateView>(), AppUpdateView {

    /**
     * Under AddToEndSingleStrategy, a new showUpdateCard command replaces any earlier one, so only
     * the last value is replayed.
     */
    inner class ShowUpdateCardCommand(val show: Boolean) : ViewCommand<AppUpdateView>("showUpdateCard", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AppUpdateView) = mvpView.showUpdateCard(show)

    }

    override fun showUpdateCard(show: Boolean) {
        val command = ShowUpdateCardCommand(show)
        // The queue records the command before the view check, so a call made while no view is
        // attached is still kept.
        viewCommands.beforeApply(command)

        // With no view attached, the command waits in the queue until a view attaches.
        if (hasNotView()) return

        views.forEach { it.showUpdateCard(show) }

        // afterApply lets the strategy act after delivery; for the one-execution store command
        // this removes it from the queue.
        viewCommands.afterApply(command)
    }

    /**
     * Like showUpdateCard, only the latest setUpdateStatus value survives in the queue.
     */
    inner class SetUpdateStatusCommand(val show: Boolean) : ViewCommand<AppUpdateView>("setUpdateStatus", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AppUpdateView) = mvpView.setUpdateStatus(show)

    }

    override fun setUpdateStatus(show: Boolean) {
        val command = SetUpdateStatusCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setUpdateStatus(show) }

        viewCommands.afterApply(command)
    }

    /**
     * This command is applied once and then dropped, so a view that attaches again does not
     * repeat the store request.
     */
    inner class TryToOpenStoreCommand : ViewCommand<AppUpdateView>("tryToOpenStore", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AppUpdateView) = mvpView.tryToOpenStore()

    }

    override fun tryToOpenStore() {
        val command = TryToOpenStoreCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.tryToOpenStore() }

        viewCommands.afterApply(command)
    }

}
