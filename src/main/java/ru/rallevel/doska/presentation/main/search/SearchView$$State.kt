/*
 * Moxy view state for SearchView that turns each view call into a command, queues it by its
 * strategy, and forwards it at once to any attached views. Progress, query and data keep only
 * their latest call for replay to a view that attaches later, while messages go through
 * OneExecutionStateStrategy.
 */
package ru.rallevel.doska.presentation.main.search

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {
    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<SearchView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showProgress(show)
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        // Returning here leaves the command queued by beforeApply, so it reaches the view when one
        // attaches.
        if (hasNotView()) return
        views.forEach { it.showProgress(show) }
        // afterApply runs only after delivery, which is where the strategy can drop one-shot
        // commands such as showMessage.
        viewCommands.afterApply(command)
    }

    inner class ShowQueryCommand(val query: String) :
        ViewCommand<SearchView>("showQuery", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showQuery(query)
        }
    }

    override fun showQuery(query: String) {
        val command = ShowQueryCommand(query)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showQuery(query) }
        viewCommands.afterApply(command)
    }

    inner class ShowDataCommand(val data: List<Any>) :
        ViewCommand<SearchView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showData(data)
        }
    }

    override fun showData(data: List<Any>) {
        val command = ShowDataCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showData(data) }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the other commands, a message is removed from the queue once applied, so it is shown
     * once and not repeated when a view reattaches.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<SearchView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SearchView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }
}
