package ru.rallevel.doska.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.ui.main.map.MapMarker
import ru.rallevel.doska.ui.main.map.MarkerClusterer
import ru.rallevel.doska.ui.main.map.StaticCluster

/** Map search: a subcategory's posts show on the map as markers, without reachable
 *  tiles; the map's filters narrow them; a tapped marker lists its post. */
@RunWith(RobolectricTestRunner::class)
class MapSearchTest {
    @Test
    fun aCategorysPostsShowAsMarkers() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.tap("Недвижимость") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitFor(20) { host.tap("Квартиры") }.also { if (!it) println(host.dump()) }) // the category feed's subcategory row
        assertTrue(host.waitFor(20) { host.find<View>(R.id.mapSearchButton)?.performClick() == true }.also { if (!it) println(host.dump()) })
        val field = MarkerClusterer::class.java.getDeclaredField("markers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        fun markers() = host.find<MapView>(R.id.mapView)?.overlays?.filterIsInstance<MarkerClusterer>()?.flatMap { field.get(it) as List<MapMarker> }?.map { it.id }.orEmpty()
        assertTrue(host.waitFor(20) { markers().containsAll(listOf("1012", "1016")) && markers().none { it in listOf("1001", "1036") } }.also { if (!it) println(host.dump() + markers()) })
        // The map's filters: a lower price bound leaves the two dearest flats.
        assertTrue(host.waitFor { host.find<View>(R.id.action_options)?.performClick() == true })
        assertTrue(host.waitFor { host.find<EditText>(R.id.map_min_price_edit_text)?.setText("10000000") != null })
        host.find<View>(R.id.searchButton)!!.performClick()
        assertTrue(host.waitFor(20) { markers().sorted() == listOf("1014", "1017") }.also { if (!it) println(host.dump() + markers()) })
        // A tap on the marker of the flat in Petrovskogo street (drawn first, as the screen would) lists it; it opens.
        val map = host.find<MapView>(R.id.mapView)!!
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        val at = map.projection.toPixels(GeoPoint(62.0398, 129.7402), null)
        map.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x.toFloat(), at.y - 2f, 0), map)
        assertTrue(host.waitFor(20) { host.tap("3-комн. квартира, 78 м²") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitForText("Два балкона", 20).also { if (!it) println(host.dump()) })
    }

    private fun openMap(): AppHost {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.tap("Недвижимость") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitFor(20) { host.tap("Квартиры") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitFor(20) { host.find<View>(R.id.mapSearchButton)?.performClick() == true }.also { if (!it) println(host.dump()) })
        return host
    }

    @Suppress("UNCHECKED_CAST")
    private fun markers(host: AppHost) = host.find<MapView>(R.id.mapView)?.overlays?.filterIsInstance<MarkerClusterer>()
        ?.flatMap { MarkerClusterer::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(it) as List<MapMarker> }?.map { it.id }.orEmpty()

    /** Zooming alone (no pan) narrows the markers to the area now visible. */
    @Test
    fun zoomingAloneNarrowsTheMarkersToTheVisibleArea() {
        val host = openMap()
        assertTrue(host.waitFor(20) { markers(host).size == 6 }.also { if (!it) println(host.dump() + markers(host)) })
        host.find<MapView>(R.id.mapView)!!.controller.setZoom(17.0)
        assertTrue(host.waitFor { markers(host).size < 6 }.also { if (!it) println(markers(host)) })
    }

    /** A marker alone in its cluster is drawn as itself, not as a cluster badge of 1. */
    @Test
    fun aLoneMarkerIsDrawnAsItself() {
        val host = openMap()
        assertTrue(host.waitFor(20) { markers(host).contains("1012") }.also { if (!it) println(host.dump()) })
        val map = host.find<MapView>(R.id.mapView)!!
        map.controller.setZoom(19.0) // above the clustering zoom: every marker is its own cluster
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        @Suppress("UNCHECKED_CAST")
        val clusters = map.overlays.filterIsInstance<MarkerClusterer>().flatMap { MarkerClusterer::class.java.getDeclaredField("clusters").apply { isAccessible = true }.get(it) as List<StaticCluster> }
        assertTrue(markers(host).toString(), clusters.isNotEmpty() && clusters.all { it.size == 1 && it.marker === it.getMarker(0) })
    }
}
