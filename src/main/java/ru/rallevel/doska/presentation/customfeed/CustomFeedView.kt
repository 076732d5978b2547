/*
 * Declares the commands the custom feed presenter sends to its screen. By default, only the latest
 * call of each command is kept and replayed.
 */
package ru.rallevel.doska.presentation.customfeed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CustomFeedView : MvpView {

    fun showPageProgress(show: Boolean)

    fun showData(data: List<Any>)

    /**
     * Share is never queued, so it does not replay on a recreated view.
     */
    @StateStrategyType(SkipStrategy::class)
    fun share(text: String, url: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
