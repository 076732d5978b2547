/*
 * Supplies a new PublicProfileView$$State as the Moxy view state for PublicProfilePresenter.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PublicProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PublicProfileView$$State`()
    }
}
