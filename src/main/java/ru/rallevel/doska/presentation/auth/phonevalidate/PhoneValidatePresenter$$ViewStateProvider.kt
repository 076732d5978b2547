/*
 * Gives Moxy a new PhoneValidateView$$State object, through which PhoneValidatePresenter's
 * viewState calls reach its view.
 */
package ru.rallevel.doska.presentation.auth.phonevalidate

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PhoneValidatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneValidateView$$State`()
    }
}
