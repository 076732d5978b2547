/*
 * Declares what the phone-entry screen shows. Progress replays to a view that attaches later, and
 * messages are shown once.
 */
package ru.rallevel.doska.presentation.auth.sendsms

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SendCodeView : MvpView {
    fun showProgress(show: Boolean)

    /**
     * This one-time strategy overrides the interface default, so a message does not reappear after
     * the screen is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
