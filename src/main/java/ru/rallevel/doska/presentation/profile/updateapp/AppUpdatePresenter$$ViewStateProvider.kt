package ru.rallevel.doska.presentation.profile.updateapp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `AppUpdatePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new state, so no two presenters share queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AppUpdateView$$State`()

}
