/*
 * Implements PhotoViewerView as a Moxy view state. showData and showPosition each record a
 * command, forward the call to every attached view and keep the latest command per tag for replay.
 * A view that attaches later gets the last list and the last position, in the order they were last
 * sent.
 */
package ru.rallevel.doska.presentation.photoviewer

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.rallevel.doska.entity.MediaData

class `PhotoViewerView$$State` : MvpViewState<PhotoViewerView>(), PhotoViewerView {
    override fun showPosition(position: Int) {
        val command = ShowPositionCommand(position)
        viewCommands.beforeApply(command)

        // When no view is attached, the command stays queued and is delivered when a view
        // attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPosition(position)
        }

        viewCommands.afterApply(command)
    }

    override fun showData(data: List<MediaData>) {
        val command = ShowDataCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showData(data)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowPositionCommand(val position: Int) : ViewCommand<PhotoViewerView>(
        "showPosition",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhotoViewerView) {
            mvpView.showPosition(position)
        }
    }

    /**
     * The command holds the list reference, so the replay passes the same list object that was
     * given to showData.
     */
    inner class ShowDataCommand(val data: List<MediaData>) : ViewCommand<PhotoViewerView>(
        "showData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhotoViewerView) {
            mvpView.showData(data)
        }
    }
}
