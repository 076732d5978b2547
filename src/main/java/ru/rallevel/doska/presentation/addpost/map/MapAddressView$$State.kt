/*
 * Records each view command in Moxy's command queue and forwards it to every attached view, so a
 * view that attaches later is replayed the stored commands. Each method builds a command, lets the
 * queue apply its strategy in beforeApply, returns early if no view is attached, calls the views,
 * then calls afterApply. The strategies follow the MapAddressView annotations: progress and
 * address keep only their latest value, showPoint is never stored, and showMessage runs once and
 * is then dropped.
 */
package ru.rallevel.doska.presentation.addpost.map

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

import org.osmdroid.util.GeoPoint

class `MapAddressView$$State` : MvpViewState<MapAddressView>(), MapAddressView {
    override fun showProgress(show: Boolean) {
        lateinit var command: ShowProgressCommand
        command = ShowProgressCommand(show)

        viewCommands.beforeApply(command)

        // With no view attached the command stays queued and afterApply is skipped, so a one-time
        // message waits until a view attaches to receive it.
        if (hasNotView()) return

        views.forEach { it.showProgress(show) }

        // For a one-execution command, this is where it leaves the queue after delivery.
        viewCommands.afterApply(command)
    }

    override fun showAddress(address: String) {
        lateinit var command: ShowAddressCommand
        command = ShowAddressCommand(address)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showAddress(address) }

        viewCommands.afterApply(command)
    }

    override fun showPoint(geoPoint: GeoPoint, anim: Boolean, zoom: Int?) {
        lateinit var command: ShowPointCommand
        command = ShowPointCommand(geoPoint, anim, zoom)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPoint(geoPoint, anim, zoom) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        lateinit var command: ShowMessageCommand
        command = ShowMessageCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<MapAddressView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MapAddressView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowAddressCommand(val address: String) : ViewCommand<MapAddressView>("showAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MapAddressView) {
            mvpView.showAddress(address)
        }
    }

    /**
     * SkipStrategy keeps this out of the queue, so a point is never replayed when a view
     * reattaches.
     */
    inner class ShowPointCommand(val geoPoint: GeoPoint, val anim: Boolean, val zoom: Int?) : ViewCommand<MapAddressView>("showPoint", SkipStrategy::class.java) {
        override fun apply(mvpView: MapAddressView) {
            mvpView.showPoint(geoPoint, anim, zoom)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<MapAddressView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MapAddressView) {
            mvpView.showMessage(message)
        }
    }
}
