package ru.rallevel.doska.presentation.favorite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by its name
class `FavoriteContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives each presenter a fresh state object that records FavoriteContainerView commands and
     * replays them.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FavoriteContainerView$$State`()
    }
}
