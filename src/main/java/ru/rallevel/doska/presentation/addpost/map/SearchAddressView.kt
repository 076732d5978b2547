/*
 * Declares the search screen's view commands; each keeps only its latest call for replay, except
 * showMessage, which Moxy delivers once and then forgets.
 */
package ru.rallevel.doska.presentation.addpost.map

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.dgis.DoubleGisItem

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SearchAddressView : MvpView {
    fun showData(data: List<DoubleGisItem>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showProgress(show: Boolean)
    fun showQuery(query: String)
}
