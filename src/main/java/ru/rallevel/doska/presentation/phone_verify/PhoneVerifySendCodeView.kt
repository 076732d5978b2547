/*
 * Progress calls use AddToEndSingle, so the last state is restored on reattach. showMessage uses
 * OneExecution, so each message appears only once.
 */
package ru.rallevel.doska.presentation.phone_verify

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PhoneVerifySendCodeView : MvpView {


    fun showProgress(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}
