/*
 * Supplies Moxy with the generated view state that queues and replays ServicePackageView commands
 * for this presenter.
 */
package ru.rallevel.doska.presentation.post.servicepackage

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServicePackagePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ServicePackageView$$State`()
}
