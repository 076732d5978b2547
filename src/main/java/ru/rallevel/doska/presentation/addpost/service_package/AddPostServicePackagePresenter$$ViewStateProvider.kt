/*
 * Gives Moxy a new AddPostServicePackageView$$State each time this presenter's view state is
 * requested.
 */
package ru.rallevel.doska.presentation.addpost.service_package

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddPostServicePackagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddPostServicePackageView$$State`()
    }
}
