/*
 * Screen contract for the payment web view; every method keeps only its latest call for replay,
 * except the two message methods, which run once.
 */
package ru.rallevel.doska.presentation.post.payment

import android.content.Intent

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentPostView : MvpView {

    fun loadUrl(url: String)
    fun openApp(intent: Intent)
    fun showProgress(show: Boolean)
    fun showEmptyError(show: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLocalToastMessage(message: String, html: Boolean)
}
