/*
 * Gives Moxy a new PhoneVerifyView$$State on each call, used as the view state behind
 * PhoneVerifyPresenter.
 */
package ru.rallevel.doska.presentation.phone_verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PhoneVerifyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneVerifyView$$State`()
    }
}
