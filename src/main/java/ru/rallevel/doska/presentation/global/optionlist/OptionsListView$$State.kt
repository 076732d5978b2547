/*
 * Implements OptionsListView as a Moxy view state. Each call becomes a command that is recorded in
 * viewCommands, forwarded to every attached view, then reported as applied. Both commands use
 * AddToEndSingleStrategy, so a view that attaches or reattaches later gets only the newest title
 * and the newest value list.
 */
package ru.rallevel.doska.presentation.global.optionlist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.rallevel.doska.entity.category.OptionValue

class `OptionsListView$$State` : MvpViewState<OptionsListView>(), OptionsListView {
    override fun showTitle(title: String) {
        val command = ShowTitleCommand(title)
        // The command is recorded before the no-view check, so a title set while detached is still
        // replayed on attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showTitle(title)
        }
        viewCommands.afterApply(command)
    }

    override fun showValues(values: List<OptionValue>, selectedOptionId: Int?) {
        val command = ShowValuesCommand(values, selectedOptionId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showValues(values, selectedOptionId)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowTitleCommand(val title: String) : ViewCommand<OptionsListView>("showTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OptionsListView) {
            mvpView.showTitle(title)
        }
    }

    /**
     * selectedOptionId may be null and is stored unchanged, so a replay shows the same selection
     * state.
     */
    inner class ShowValuesCommand(val values: List<OptionValue>, val selectedOptionId: Int?) : ViewCommand<OptionsListView>("showValues", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OptionsListView) {
            mvpView.showValues(values, selectedOptionId)
        }
    }
}
