/*
 * Declares the screen contract for entering a phone, a WhatsApp flag and a code, with progress,
 * button and error updates. The interface-level strategy keeps only the latest call of each method
 * for replay, while the three separately annotated methods are delivered once and not replayed.
 */
package ru.rallevel.doska.presentation.addpost.contact

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface AddPostContactView : MvpView {
    fun showPhone(phone: String)
    fun showWhatsApp(whatsApp: Boolean)
    fun showProgress(show: Boolean)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    fun setTextButton(text: String)
    fun enabledResendButton(enabled: Boolean)
    fun enabledAddPostButton(enabled: Boolean)
    fun showCodeLayout(show: Boolean)
    fun cleanCodeEdit()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPhoneError(message: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCodeError(message: String)
}
