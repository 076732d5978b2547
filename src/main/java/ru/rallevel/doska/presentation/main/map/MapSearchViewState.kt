/*
 * Sends each MapSearchView call through Moxy's command queue, so a screen that detaches and
 * reattaches gets its state back. Every method wraps its arguments in an inner ViewCommand. It
 * lets the queue record that command according to its strategy, forwards the call to each attached
 * view, and then reports to the queue that the command has run. The string passed to each command
 * is the tag the strategies use to find and replace earlier commands from the same method.
 */
package ru.rallevel.doska.presentation.main.map

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import org.osmdroid.util.GeoPoint
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostGeo

// Moxy looks this class up by the "$$State" suffix
class `MapSearchView$$State` : MvpViewState<MapSearchView>(), MapSearchView {

    /**
     * Holds the title so that apply can replay the call later. Under AddToEndSingleStrategy, a new
     * showTitle command removes the queued command with the same tag, so at most one is kept.
     */
    inner class ShowTitleCommand(val title: String) : ViewCommand<MapSearchView>(
        "showTitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showTitle(title)
        }
    }

    override fun showTitle(title: String) {
        val command = ShowTitleCommand(title)
        // The command is queued before the view check, so it is kept for replay even when no view
        // is attached yet.
        viewCommands.beforeApply(command)
        // With no attached view the call stops here, and the queued command is applied when a view
        // attaches.
        if (hasNotView()) return

        // Views already attached get the call directly instead of through apply.
        views.forEach { it.showTitle(title) }

        // Lets the strategy act once the call has run. AddToEndSingleStrategy leaves the command
        // queued for later replay.
        viewCommands.afterApply(command)
    }

    inner class ShowGeoPointsCommand(val points: List<PostGeo>) : ViewCommand<MapSearchView>(
        "showGeoPoints",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showGeoPoints(points)
        }
    }

    /**
     * Each new list replaces the queued one, so a reattached view receives only the latest points
     * and not every earlier set.
     */
    override fun showGeoPoints(points: List<PostGeo>) {
        val command = ShowGeoPointsCommand(points)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showGeoPoints(points) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<MapSearchView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * Repeated toggles collapse to the last one. showProgress(true) followed by
     * showProgress(false) leaves only the false command queued, so a reattached view shows no
     * stale spinner.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    inner class ShowBottomSheetCommand(val show: Boolean) : ViewCommand<MapSearchView>(
        "showBottomSheet",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showBottomSheet(show)
        }
    }

    override fun showBottomSheet(show: Boolean) {
        val command = ShowBottomSheetCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showBottomSheet(show) }

        viewCommands.afterApply(command)
    }


    inner class ShowPostsCommand(val posts: List<PostData>) : ViewCommand<MapSearchView>(
        "showPosts",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showPosts(posts)
        }
    }

    override fun showPosts(posts: List<PostData>) {
        val command = ShowPostsCommand(posts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showPosts(posts) }

        viewCommands.afterApply(command)
    }

    inner class ShowScreenProgressCommand(val show: Boolean) : ViewCommand<MapSearchView>(
        "showScreenProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showScreenProgress(show)
        }
    }

    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showScreenProgress(show) }

        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so every queued reload is identical and the one-per-tag rule keeps a
     * single copy.
     */
    inner class ReloadMapCommand : ViewCommand<MapSearchView>(
        "reloadMap",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.reloadMap()
        }
    }

    override fun reloadMap() {
        val command = ReloadMapCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.reloadMap() }

        viewCommands.afterApply(command)
    }

    /**
     * Runs under SkipStrategy, so the queue never stores this command and apply is not used on
     * reattach. zoomIn and zoomLevel get their defaults from the interface declaration, not from
     * this override.
     */
    inner class MoveCameraCommand(val point: GeoPoint, val anim: Boolean, val zoomIn: Boolean, val zoomLevel: Double?) : ViewCommand<MapSearchView>(
        "moveCamera",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.moveCamera(point, anim, zoomIn, zoomLevel)
        }
    }

    override fun moveCamera(point: GeoPoint, anim: Boolean, zoomIn: Boolean, zoomLevel: Double?) {
        val command = MoveCameraCommand(point, anim, zoomIn, zoomLevel)
        viewCommands.beforeApply(command)
        // With no view attached, the move is simply dropped, because beforeApply kept nothing.
        if (hasNotView()) return

        views.forEach { it.moveCamera(point, anim, zoomIn, zoomLevel) }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the message waits in the queue and leaves it once applied,
     * so a shown message is not repeated on the next reattach.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<MapSearchView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MapSearchView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // A message sent while no view is attached stays queued and is shown once when a view
        // arrives.
        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        // Removes the message from the queue now that the attached views have shown it.
        viewCommands.afterApply(command)
    }
}
