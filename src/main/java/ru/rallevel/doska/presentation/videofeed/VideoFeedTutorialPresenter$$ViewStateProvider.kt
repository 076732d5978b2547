/*
 * Gives Moxy a new, empty VideoFeedTutorialView$$State each time it asks for a view state.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VideoFeedTutorialPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `VideoFeedTutorialView$$State`()
}
