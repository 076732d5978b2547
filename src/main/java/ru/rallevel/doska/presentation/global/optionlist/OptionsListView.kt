/*
 * Declares what the option list screen shows: a title, and the values with an optional selected
 * id. Its view state keeps only the latest call of each method.
 */
package ru.rallevel.doska.presentation.global.optionlist

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.category.OptionValue

@StateStrategyType(AddToEndSingleStrategy::class)
interface OptionsListView : MvpView {

    fun showTitle(title: String)

    fun showValues(values: List<OptionValue>, selectedOptionId: Int?)

}
