/*
 * Gives Moxy a new MapAddressView$$State each time a MapAddressPresenter needs a view state.
 */
package ru.rallevel.doska.presentation.addpost.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MapAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MapAddressView$$State`()
}
