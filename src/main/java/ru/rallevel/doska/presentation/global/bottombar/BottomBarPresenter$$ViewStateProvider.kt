/*
 * Supplies the Moxy view state for BottomBarPresenter by returning a new BottomBarView$$State on
 * each call.
 */
package ru.rallevel.doska.presentation.global.bottombar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BottomBarPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BottomBarView$$State`()
    }

}
