/*
 * Sets up an osmdroid map with pinch zoom, tiles scaled to screen density and a zoom range of 2 to
 * 18. Tiles load from a URL template kept in a string resource. The private tile source fills the
 * template's {x}, {y} and {z} placeholders from each tile index. The zoom helpers hand the work to
 * the map controller. setCenter also sets the zoom, and uses 16 when no zoom is given.
 */
package ru.rallevel.doska.ui.global.views

import android.content.Context
import android.util.AttributeSet
import org.osmdroid.util.GeoPoint
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex
import ru.rallevel.doska.R

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : org.osmdroid.views.MapView(context, null, null, attrs) {

    companion object {
        const val MIN_ZOOM_LEVEL = 2
        const val MAX_ZOOM_LEVEL = 18
        const val TILE_SIZE_PIXELS = 128
        private const val DEFAULT_ZOOM_LEVEL = 16.0
    }

    init {
        setBuiltInZoomControls(false)
        setMultiTouchControls(true)
        setTilesScaledToDpi(true)
        // These limits are the same ones passed to the tile source below, so the map stays within
        // the zoom levels the source serves.
        setMaxZoomLevel(MAX_ZOOM_LEVEL.toDouble())
        setMinZoomLevel(MIN_ZOOM_LEVEL.toDouble())
        setTileSource(
            MapTileSource(
                resources.getString(R.string.map_tile_url), MIN_ZOOM_LEVEL, MAX_ZOOM_LEVEL,
                TILE_SIZE_PIXELS
            )
        )
    }

    fun zoomIn(): Boolean {
        return controller.zoomIn()
    }

    fun zoomOut(): Boolean {
        return controller.zoomOut()
    }

    fun zoomTo(zoom: Int): Boolean {
        return controller.zoomTo(zoom.toDouble())
    }

    fun setCenter(geoPoint: GeoPoint, zoomLevel: Double? = null) {
        controller.apply {
            setCenter(geoPoint)
            // Zoom is set on every call, so calling without zoomLevel moves the map to zoom 16
            // even if the user had zoomed to another level.
            setZoom(zoomLevel ?: DEFAULT_ZOOM_LEVEL)
        }
    }

    private class MapTileSource(
        baseUrl: String,
        zoomMinLevel: Int,
        zoomMaxLevel: Int,
        tileSizePixel: Int
    ) : OnlineTileSourceBase(
        baseUrl, zoomMinLevel, zoomMaxLevel, tileSizePixel, "",
        arrayOf(baseUrl)
    ) {
        /**
         * Example: for a template ending in {z}/{x}/{y}.png, tile x=5, y=3 at zoom 4 becomes
         * .../4/5/3.png.
         */
        override fun getTileURLString(mapTileIndex: Long): String {
            return baseUrl
                .replace("{x}", MapTileIndex.getX(mapTileIndex).toString())
                .replace("{y}", MapTileIndex.getY(mapTileIndex).toString())
                .replace("{z}", MapTileIndex.getZoom(mapTileIndex).toString())
        }
    }
}
