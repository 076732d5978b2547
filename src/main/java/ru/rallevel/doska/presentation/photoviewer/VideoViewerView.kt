/*
 * Declares the video viewer's view contract. initVideo and showProgress keep their latest value
 * for a returning view, while showVideo is dropped when no view is attached and is never replayed.
 */
package ru.rallevel.doska.presentation.photoviewer

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface VideoViewerView : MvpView {

    fun initVideo(url: String)
    fun showProgress(show: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showVideo(playWhenReady: Boolean, position: Long)

}
