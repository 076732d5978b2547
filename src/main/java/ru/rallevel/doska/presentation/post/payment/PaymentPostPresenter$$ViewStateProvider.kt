/*
 * Hands Moxy a fresh PaymentPostView$$State to queue and replay PaymentPostPresenter's view
 * commands.
 */
package ru.rallevel.doska.presentation.post.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentPostPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `PaymentPostView$$State`()
}
