/*
 * Moxy view state that records each OptionMultiselectListView call as a command and forwards it to
 * attached views. Both commands use AddToEndSingleStrategy, so the queue keeps only the latest
 * title and the latest value list, which are replayed to a view that attaches later.
 */
package ru.rallevel.doska.presentation.main.options.multiselectlist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.rallevel.doska.ui.global.list.ListItem

class `OptionMultiselectListView$$State` :
    MvpViewState<OptionMultiselectListView>(),
    OptionMultiselectListView {
    inner class ShowTitleCommand(val title: String) :
        ViewCommand<OptionMultiselectListView>("showTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OptionMultiselectListView) {
            mvpView.showTitle(title)
        }
    }

    override fun showTitle(title: String) {
        val command = ShowTitleCommand(title)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays queued by beforeApply and is replayed on the
        // next attach instead of being delivered now.
        if (hasNotView()) return
        views.forEach { it.showTitle(title) }
        viewCommands.afterApply(command)
    }

    inner class ShowValuesCommand(val values: List<ListItem.OptionValueItem>) :
        ViewCommand<OptionMultiselectListView>("showValues", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OptionMultiselectListView) {
            mvpView.showValues(values)
        }
    }

    override fun showValues(values: List<ListItem.OptionValueItem>) {
        val command = ShowValuesCommand(values)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showValues(values) }
        viewCommands.afterApply(command)
    }
}
