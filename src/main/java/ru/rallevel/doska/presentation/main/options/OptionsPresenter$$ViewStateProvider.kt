package ru.rallevel.doska.presentation.main.options

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated class name
class `OptionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new view state for each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OptionsView$$State`()
    }

}
