/*
 * Supplies Moxy with a fresh MapViewerView$$State, which holds and replays the commands that
 * MapViewerPresenter sends to its view.
 */
package ru.rallevel.doska.presentation.post.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MapViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `MapViewerView$$State`()
}
