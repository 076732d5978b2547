/*
 * Queues SearchAddressView commands in Moxy's view state and passes each one to every attached
 * view, so a recreated screen gets back its progress, query and result list. Every method follows
 * the same order: create the command, let the queue apply its strategy, stop if no view is
 * attached, call the views, then let the queue finish the command. Only showMessage uses a
 * one-time strategy; the other three keep just their latest call.
 */
package ru.rallevel.doska.presentation.addpost.map

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.entity.dgis.DoubleGisItem

class `SearchAddressView$$State` : MvpViewState<SearchAddressView>(), SearchAddressView {
    override fun showProgress(show: Boolean) {
        lateinit var command: ShowProgressCommand
        command = ShowProgressCommand(show)

        viewCommands.beforeApply(command)

        // The command stays queued for the next view to attach, so results that arrive while the
        // screen is away are still shown.
        if (hasNotView()) return

        views.forEach { it.showProgress(show) }

        // A delivered message is dropped from the queue here, so it is not shown twice.
        viewCommands.afterApply(command)
    }

    override fun showQuery(query: String) {
        lateinit var command: ShowQueryCommand
        command = ShowQueryCommand(query)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showQuery(query) }

        viewCommands.afterApply(command)
    }

    override fun showData(data: List<DoubleGisItem>) {
        lateinit var command: ShowDataCommand
        command = ShowDataCommand(data)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showData(data) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        lateinit var command: ShowMessageCommand
        command = ShowMessageCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<SearchAddressView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchAddressView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowQueryCommand(val query: String) : ViewCommand<SearchAddressView>("showQuery", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchAddressView) {
            mvpView.showQuery(query)
        }
    }

    /**
     * Only the latest list is kept for replay, not each earlier one.
     */
    inner class ShowDataCommand(val data: List<DoubleGisItem>) : ViewCommand<SearchAddressView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchAddressView) {
            mvpView.showData(data)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<SearchAddressView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SearchAddressView) {
            mvpView.showMessage(message)
        }
    }
}
