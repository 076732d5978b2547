/*
 * Returns a new SearchPublicProfileView$$State each time Moxy asks for this presenter's view
 * state.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchPublicProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SearchPublicProfileView$$State`()
    }
}
