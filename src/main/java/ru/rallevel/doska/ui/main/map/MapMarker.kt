package ru.rallevel.doska.ui.main.map

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * Post marker of the map search. show: the post was already looked at; active: it is the post
 * chosen now. The clusters colour themselves by these flags.
 */
class MapMarker(mapView: MapView) : Marker(mapView) {

    @get:JvmName("isShow")
    var show: Boolean = false

    @get:JvmName("isActive")
    var active: Boolean = false
}
