/*
 * Declares what the phone-validation screen can show, and how the view state replays each call to
 * a view that attaches later.
 */
package ru.rallevel.doska.presentation.auth.phonevalidate

import io.reactivex.Observable

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PhoneValidateView : MvpView {
    fun showPhone(phone: String)
    fun showSupportPhone(phone: String)
    fun showProgress(show: Boolean)
    fun setTextButton(text: String)
    fun enabledButton(enabled: Boolean)
    fun subscribeToPushes(pushCodeListener: Observable<String>)

    /**
     * Overrides the interface default so a message is shown once rather than replayed after
     * reattachment.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
