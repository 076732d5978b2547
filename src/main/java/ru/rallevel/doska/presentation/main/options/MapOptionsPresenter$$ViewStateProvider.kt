/*
 * Gives Moxy a new `MapOptionsView$$State` object to act as the view state for
 * MapOptionsPresenter.
 */
package ru.rallevel.doska.presentation.main.options

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MapOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MapOptionsView$$State`()
    }
}
