/*
 * Supplies SendCodePresenter with a fresh SendCodeView$$State as its view state.
 */
package ru.rallevel.doska.presentation.auth.sendsms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SendCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SendCodeView$$State`()
    }
}
