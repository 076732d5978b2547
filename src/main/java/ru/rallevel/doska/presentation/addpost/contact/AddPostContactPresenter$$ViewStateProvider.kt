package ru.rallevel.doska.presentation.addpost.contact

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `AddPostContactPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call creates a new state object for the presenter.
        return `AddPostContactView$$State`()
    }
}
