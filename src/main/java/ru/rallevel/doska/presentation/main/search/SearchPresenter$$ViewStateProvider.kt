/*
 * Gives Moxy the SearchView$$State that SearchPresenter's viewState calls, such as showData and
 * showProgress, pass through.
 */
package ru.rallevel.doska.presentation.main.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SearchView$$State`()
    }
}
