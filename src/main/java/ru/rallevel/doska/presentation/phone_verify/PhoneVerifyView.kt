/*
 * Declares the view contract for the phone verification screen. By default each call keeps only
 * its latest value for replay to a re-attached view, while showMessage is delivered once and not
 * replayed.
 */
package ru.rallevel.doska.presentation.phone_verify

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PhoneVerifyView : MvpView {

    fun showPhone(phone: String)
    fun showSupportPhone(phone: String)
    fun showProgress(show: Boolean)
    fun setTextButton(text: String)
    fun enabledButton(enabled: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}
