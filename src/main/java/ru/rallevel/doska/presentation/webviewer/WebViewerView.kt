/*
 * Commands the web viewer screen accepts; each keeps only its latest call, which is replayed to
 * reattached views.
 */
package ru.rallevel.doska.presentation.webviewer

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface WebViewerView : MvpView {
    fun showTitle(title: String)
    fun loadUrl(url: String)
}
