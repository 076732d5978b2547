/*
 * Implements VideoViewerView as a Moxy view state that records each call as a command, forwards it
 * to every attached view and lets the strategy decide what is replayed later. initVideo and
 * showProgress keep their latest command for replay to a new view. showVideo uses SkipStrategy and
 * is never stored, so only views attached at the time of the call receive it.
 */
package ru.rallevel.doska.presentation.photoviewer

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `VideoViewerView$$State` : MvpViewState<VideoViewerView>(), VideoViewerView {
    override fun initVideo(url: String) {
        val command = InitVideoCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initVideo(url)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showVideo(playWhenReady: Boolean, position: Long) {
        val command = ShowVideoCommand(playWhenReady, position)
        viewCommands.beforeApply(command)

        // SkipStrategy stores nothing for showVideo, so returning here with no view attached loses
        // the call. The presenter resends it from attachView.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showVideo(playWhenReady, position)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Replayed on each reattach, so a recreated view receives the last URL again.
     */
    inner class InitVideoCommand(val url: String) : ViewCommand<VideoViewerView>(
        "initVideo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: VideoViewerView) {
            mvpView.initVideo(url)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<VideoViewerView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: VideoViewerView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowVideoCommand(val playWhenReady: Boolean, val position: Long) : ViewCommand<VideoViewerView>(
        "showVideo",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: VideoViewerView) {
            mvpView.showVideo(playWhenReady, position)
        }
    }
}
