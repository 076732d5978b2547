/*
 * Gives Moxy a new ProfileView$$State, so ProfilePresenter's view commands are queued and replayed
 * to its views.
 */
package ru.rallevel.doska.presentation.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfilePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileView$$State`()
    }

}
