package ru.rallevel.doska.presentation.customfeed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by its name
class `CustomFeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives each presenter a fresh state object that records CustomFeedView commands and replays
     * them.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CustomFeedView$$State`()
    }
}
