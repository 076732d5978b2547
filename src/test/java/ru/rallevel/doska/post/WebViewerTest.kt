/*
 * Checks the in-app web viewer from the settings screen: from the profile, the toolbar's
 * navigation button opens settings, and its contacts button opens the viewer. The WebView must
 * have loaded /docs/contacts from a loopback host and the screen must show "Контакты". A tel: link
 * passed to the page's WebViewClient must be taken over by the app and started as an ACTION_VIEW
 * intent on that number.
 */
package ru.rallevel.doska.post

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R

/** A link of the settings opens in the in-app web viewer; a tel: link there goes to the dialer. */
@RunWith(RobolectricTestRunner::class)
class WebViewerTest {
    private val host = AppHost()

    /**
     * Passes the result through and prints the view dump only on failure.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    @Test
    fun contactsLinkOpensInTheWebViewerWithItsTitle() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.find<Toolbar>(R.id.toolbar) != null }))
        // The toolbar's navigation icon is its ImageButton child; from the profile, tapping it
        // opens settings.
        val toolbar = host.find<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.contactsButton) != null }))
        host.find<View>(R.id.contactsButton)!!.performClick()

        assertTrue(ok(host.waitFor { host.find<WebView>(R.id.web_view) != null }))
        val web = host.find<WebView>(R.id.web_view)!!
        // The message shows the URL actually loaded; the pattern allows any port.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.matches(Regex("http://127\\.0\\.0\\.1:\\d+/docs/contacts")))
        assertTrue(ok(host.texts().contains("Контакты")))

        // A tel: link tapped on the page goes to the platform.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:+74112000000"))
        val call = shadowOf(host.app).nextStartedActivity
        // The web viewer hands tel: links on as ACTION_VIEW, whereas the post card uses
        // ACTION_DIAL.
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals("tel:+74112000000", call.dataString)
    }
}
