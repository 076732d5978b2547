/*
 * Contract for the name screen: showName is kept as the latest value and replayed on reattach,
 * while showMessage is delivered once and not repeated.
 */
package ru.rallevel.doska.presentation.auth.welcome

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface UserMeetView : MvpView {

    fun showName(name: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}
