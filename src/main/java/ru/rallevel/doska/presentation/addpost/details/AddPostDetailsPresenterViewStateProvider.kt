/*
 * Supplies Moxy with the view state for AddPostDetailsPresenter by creating a new
 * AddPostDetailsView$$State on every request.
 */
package ru.rallevel.doska.presentation.addpost.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddPostDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddPostDetailsView$$State`()
    }
}
