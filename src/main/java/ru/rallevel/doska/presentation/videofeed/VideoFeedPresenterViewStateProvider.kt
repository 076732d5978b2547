/*
 * Supplies a new VideoFeedView view state whenever Moxy asks for this presenter's view state.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VideoFeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoFeedView$$State`()
    }
}
