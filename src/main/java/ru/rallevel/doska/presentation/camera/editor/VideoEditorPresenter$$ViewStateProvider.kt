/*
 * Gives Moxy the view state for VideoEditorPresenter by returning a new VideoEditorView$$State on
 * each call.
 */
package ru.rallevel.doska.presentation.camera.editor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VideoEditorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoEditorView$$State`()
    }
}
