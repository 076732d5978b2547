/*
 * Screen contract for the map viewer; the class annotation makes every method keep only its latest
 * call for replay to a reattached view.
 */
package ru.rallevel.doska.presentation.post.map

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import org.osmdroid.util.GeoPoint

@StateStrategyType(AddToEndSingleStrategy::class)
interface MapViewerView : MvpView {

    fun showMarker(geoPoint: GeoPoint)
    fun showTitle(title: String)
    fun showMessage(message: String)
}
