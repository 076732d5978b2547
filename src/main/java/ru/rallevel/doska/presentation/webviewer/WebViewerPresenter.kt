/*
 * Shows a web page screen: on first attach it passes the injected title and link to the view, and
 * back presses exit through the flow router.
 */
package ru.rallevel.doska.presentation.webviewer

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.di.qualifier.Link
import ru.rallevel.doska.di.qualifier.ScreenTitle
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class WebViewerPresenter @Inject constructor(
    @ScreenTitle private val title: String,
    @Link private val link: String,
    private val router: FlowRouter
) : BasePresenter<WebViewerView>() {

    /**
     * Runs once per presenter; the view state keeps both calls and replays them to views attached
     * later.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTitle(title)
        viewState.loadUrl(link)
    }

    // navigation
    fun onBackPressed() = router.exit()
}
