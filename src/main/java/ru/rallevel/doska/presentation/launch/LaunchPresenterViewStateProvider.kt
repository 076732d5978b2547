/*
 * Gives Moxy a fresh LaunchView$$State whenever it asks LaunchPresenter for its view state.
 */
package ru.rallevel.doska.presentation.launch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `LaunchView$$State`()
    }
}
