/*
 * Gives Moxy the view state for CustomFeedContainerPresenter by returning a new
 * CustomFeedContainerView$$State.
 */
package ru.rallevel.doska.presentation.customfeed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CustomFeedContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CustomFeedContainerView$$State`()
    }
}
