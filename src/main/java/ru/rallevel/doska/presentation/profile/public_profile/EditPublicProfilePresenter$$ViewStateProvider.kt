/*
 * Supplies the presenter's view state: each getViewState call builds a new
 * EditPublicProfileView$$State object for the presenter to drive.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditPublicProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditPublicProfileView$$State`()
    }
}
