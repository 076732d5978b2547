/*
 * Records each VideoEditorView call as a Moxy ViewCommand and forwards it to every attached view.
 * Each method registers its command with beforeApply before the hasNotView check, so the command
 * is kept for later replay even while no view is attached. afterApply runs only after the call has
 * been delivered. All three commands use AddToEndSingleStrategy, so a view that attaches later
 * receives only the latest arguments of each command.
 */
package ru.rallevel.doska.presentation.camera.editor

import android.graphics.drawable.Drawable
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `VideoEditorView$$State` : MvpViewState<VideoEditorView>(), VideoEditorView {

    /**
     * Captures the flag so the progress state can be reapplied to a view that attaches later.
     */
    inner class ShowScreenProgressCommand(val show: Boolean) :
        ViewCommand<VideoEditorView>("showScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoEditorView) {
            mvpView.showScreenProgress(show)
        }
    }

    override fun showScreenProgress(show: Boolean) {
        val command =
            ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.showScreenProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowThumbnailsCommand(val thumbnails: List<Drawable>) :
        ViewCommand<VideoEditorView>("showThumbnails", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoEditorView) {
            mvpView.showThumbnails(thumbnails)
        }
    }

    override fun showThumbnails(thumbnails: List<Drawable>) {
        val command =
            ShowThumbnailsCommand(thumbnails)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.showThumbnails(thumbnails)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the path so a recreated view is told again which video to show.
     */
    inner class ShowVideoCommand(val filePath: String) :
        ViewCommand<VideoEditorView>("showVideo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: VideoEditorView) {
            mvpView.showVideo(filePath)
        }
    }

    override fun showVideo(filePath: String) {
        val command =
            ShowVideoCommand(filePath)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.showVideo(filePath)
        }
        viewCommands.afterApply(command)
    }

}
