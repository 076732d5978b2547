/*
 * Moxy view state for MapViewerView: each method wraps its call in a command, queues it according
 * to the command's strategy, then forwards the call to every attached view. When no view is
 * attached, the method returns right after queuing, so the stored command is replayed once a view
 * attaches.
 */
package ru.rallevel.doska.presentation.post.map

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import org.osmdroid.util.GeoPoint

class `MapViewerView$$State` : MvpViewState<MapViewerView>(),
    MapViewerView {
    override fun showMarker(geoPoint: GeoPoint) {
        val command = ShowMarkerCommand(geoPoint)
        // All three commands use AddToEndSingleStrategy, so a newer showMarker replaces any
        // earlier one still queued; after three calls while detached, only the last marker is
        // replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMarker(geoPoint)
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the point so the call can be replayed later on a newly attached view.
     */
    inner class ShowMarkerCommand(val geoPoint: GeoPoint) : ViewCommand<MapViewerView>("showMarker", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MapViewerView) = mvpView.showMarker(geoPoint)
    }

    override fun showTitle(title: String) {
        val command = ShowTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showTitle(title)
        viewCommands.afterApply(command)
    }

    inner class ShowTitleCommand(val title: String) : ViewCommand<MapViewerView>("showTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MapViewerView) = mvpView.showTitle(title)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<MapViewerView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MapViewerView) = mvpView.showMessage(message)
    }

}
