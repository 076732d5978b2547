package ru.rallevel.doska.presentation.webviewer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name, so it keeps the generated "$$" form
class `WebViewerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `WebViewerView$$State`()
}
