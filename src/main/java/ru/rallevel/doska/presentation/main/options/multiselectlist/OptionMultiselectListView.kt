/*
 * Contract the multiselect option screen implements; the interface-level strategy keeps only the
 * latest invocation of each call for replay.
 */
package ru.rallevel.doska.presentation.main.options.multiselectlist

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface OptionMultiselectListView : MvpView {
    fun showTitle(title: String)
    fun showValues(values: List<ListItem.OptionValueItem>)
}
