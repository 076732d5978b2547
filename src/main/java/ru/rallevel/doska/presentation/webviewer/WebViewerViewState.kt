/*
 * Moxy view state for the web viewer: each call becomes a command that is stored, forwarded to
 * every attached view, and replayed when a view attaches later.
 */
package ru.rallevel.doska.presentation.webviewer

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `WebViewerView$$State` : MvpViewState<WebViewerView>(), WebViewerView {
    
    override fun showTitle(title: String) {
		val command = ShowTitleCommand(title)
		// beforeApply runs first so AddToEndSingleStrategy stores this command in place of any
		// earlier showTitle, even when no view is attached.
		viewCommands.beforeApply(command)
		
        // With no views the call stops here, and the stored command is applied on the next attach.
        if (hasNotView()) return
        
        for (view in views) {
            view.showTitle(title)
        }
		
		viewCommands.afterApply(command)
    }

    inner class ShowTitleCommand (
        val title: String
    ) : ViewCommand<WebViewerView>(
        "showTitle",
        AddToEndSingleStrategy::class.java
    )
    {
        override fun apply(mvpView: WebViewerView) {
            mvpView.showTitle(title)
        }
    }
    
    override fun loadUrl(url: String) {
		val command = LoadUrlCommand(url)
		viewCommands.beforeApply(command)
		
        if (hasNotView()) return
        
        for (view in views) {
            view.loadUrl(url)
        }
		
		viewCommands.afterApply(command)
    }

    inner class LoadUrlCommand (
        val url: String
    ) : ViewCommand<WebViewerView>(
        "loadUrl",
        AddToEndSingleStrategy::class.java
    )
    {
        override fun apply(mvpView: WebViewerView) {
            mvpView.loadUrl(url)
        }
    }
}
