/*
 * Declares the map address screen's view commands; unless a method says otherwise, Moxy keeps only
 * the latest call of each one for replay.
 */
package ru.rallevel.doska.presentation.addpost.map

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import org.osmdroid.util.GeoPoint

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface MapAddressView : MvpView {
    fun showAddress(address: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * Not replayed on reattach; zoom is null when the caller leaves it out.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showPoint(geoPoint: GeoPoint, anim: Boolean, zoom: Int? = null)

    fun showProgress(show: Boolean)
}
