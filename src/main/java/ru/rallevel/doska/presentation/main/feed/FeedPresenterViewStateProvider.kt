/*
 * Supplies Moxy with a new FeedView$$State as the view state behind FeedPresenter.
 */
package ru.rallevel.doska.presentation.main.feed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `FeedView$$State`()

}
