/*
 * Supplies the Moxy view state for OptionsListPresenter by returning a new OptionsListView$$State
 * on each call.
 */
package ru.rallevel.doska.presentation.global.optionlist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OptionsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OptionsListView$$State`()
    }

}
