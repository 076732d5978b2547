/*
 * Supplies the video presenter's view state by returning a new VideoViewerView state object on
 * each request.
 */
package ru.rallevel.doska.presentation.photoviewer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VideoViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoViewerView$$State`()
    }
}
