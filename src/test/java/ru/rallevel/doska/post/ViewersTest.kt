/*
 * Opens the Camry post from the feed and checks the viewers it leads to. The map must hold exactly
 * one Marker at the post's coordinates. Tapping the third photo must open PhotoViewerActivity on
 * that same page. Swiping back to the first page must show the video page with its seek bar and a
 * player loaded with a loopback /video/ URL. clickPage is how a pager page is tapped: jump to it,
 * then click the child that sits at the pager's scroll offset.
 */
package ru.rallevel.doska.post

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.ui.photoviewer.PhotoViewerActivity

/** The viewers a post opens: its place on the map, its photos and video full screen. */
@RunWith(RobolectricTestRunner::class)
class ViewersTest {
    private val host = AppHost()

    /**
     * Passes the result through and prints the view dump only on failure.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    /** Opens "Toyota Camry, 2018" (seller Автомир: a video and 3 photos) from the feed. */
    private fun openCamry() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.row("Toyota Camry, 2018") != null }))
        host.row("Toyota Camry, 2018")!!.performClick()
        // The map preview is what marks the card as loaded.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.map_image_view) != null }))
    }

    @Test
    fun mapShowsAMarkerAtThePostsCoordinates() {
        openCamry()
        host.find<View>(R.id.map_image_view)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<MapView>(R.id.mapView) != null }))
        // single() fails if there is no Marker or more than one.
        val marker = host.find<MapView>(R.id.mapView)!!.overlays.filterIsInstance<Marker>().single()
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(62.0281, marker.position.latitude, 1e-6)
        assertEquals(129.7326, marker.position.longitude, 1e-6)
    }

    @Test
    fun tappedPhotoOpensFullScreenAndSwipesToTheVideo() {
        openCamry()
        val pager = host.find<ViewPager>(R.id.view_pager)!!
        // Index 2 is the third page; the full-screen counter is expected at "3/4".
        clickPage(pager, 2)
        assertTrue(ok(host.waitFor { host.activity is PhotoViewerActivity && host.find<TextView>(R.id.photoCountTextView)?.text == "3/4" }))
        val full = host.find<ViewPager>(R.id.viewPager)!!
        // The full-screen pager must open on the same page that was tapped.
        assertEquals(2, full.currentItem)
        // Page 0 holds the video, so the counter changes to "1/4".
        full.currentItem = 0
        // The seeded video is not stored (404): the page stays in its progress state, its player holding the URL.
        assertTrue(ok(host.waitFor { host.find<TextView>(R.id.photoCountTextView)?.text == "1/4" && host.find<View>(R.id.video_seek_bar_view) != null }))
        val player = host.activity.findViewById<StyledPlayerView>(R.id.video_player_view).player!!
        val uri = player.currentMediaItem!!.playbackProperties!!.uri.toString()
        assertTrue(uri, uri.startsWith("http://127.0.0.1:") && uri.contains("/video/"))
    }

    /**
     * ViewPager keeps its children in creation order, not page order, so the current page is found
     * as the child whose left edge equals scrollX. setCurrentItem with smoothScroll false jumps
     * there at once, and the short wait lets the page be laid out before it is searched.
     */
    private fun clickPage(pager: ViewPager, position: Int) {
        pager.setCurrentItem(position, false)
        host.waitFor(1)
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }.performClick()
    }
}
