package ru.rallevel.doska.presentation.main.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by name
class `MapSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the generated view state for MapSearchView.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MapSearchView$$State`()

}
