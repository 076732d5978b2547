/*
 * Screen contract for search: progress, query and results keep their latest call each for replay,
 * while showMessage is delivered only once.
 */
package ru.rallevel.doska.presentation.main.search

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchView : MvpView {
    fun showProgress(show: Boolean)
    fun showQuery(query: String)
    fun showData(data: List<Any>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
