/*
 * Gives Moxy a new BusinessProfilePromoView state object for BusinessProfilePromoPresenter.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BusinessProfilePromoPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BusinessProfilePromoView$$State`()
}
