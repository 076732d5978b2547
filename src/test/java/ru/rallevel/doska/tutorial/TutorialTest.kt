/*
 * Signs in with the tutorial flag, then drives the tutorial pager to the page at index 3 and taps
 * its button. It then checks three results: MainActivity has returned, its list shows a seeded
 * "Toyota Camry" listing, and "ad_show_tutorial" is now stored as false.
 */
package ru.rallevel.doska.tutorial

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.ui.launch.MainActivity
import ru.rallevel.doska.ui.tutorial.TutorialActivity

/** After sign-in the tutorial shows once; its pages swipe and the last one closes into the feed. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    @Test
    fun pagesSwipeAndTheLastClosesIntoTheFeed() {
        // The first wait below relies on this tutorial = true sign-in to land in TutorialActivity.
        LaunchTest.signIn(tutorial = true)
        val host = AppHost().launch()
        // The .also prints host.dump() only when the wait fails, so the screen is logged before
        // the assertion throws.
        assertTrue(host.waitFor(20) { host.activity is TutorialActivity }.also { if (!it) println(host.dump()) })
        val pager = host.find<ViewPager>(R.id.view_pager)!!
        // Pages 1, 2 and 3 are set in turn, each followed by waitFor(1), so currentItem ends at 3.
        for (page in 1..3) { pager.currentItem = page; host.waitFor(1) }
        // The "Готово!" label is how the test knows the last page is showing.
        assertEquals("Готово!", host.find<TextView>(R.id.tutorial_button)!!.text.toString())
        host.find<View>(R.id.tutorial_button)!!.performClick()
        // Waiting for the listing as well as the activity makes sure the feed has loaded, not just
        // opened.
        assertTrue(host.waitFor(20) { host.activity is MainActivity && host.listTexts(R.id.recyclerView).any { it.contains("Toyota Camry") } }.also { if (!it) println(host.dump()) })
        // With true as the default, a missing key also fails, so the app must have written false.
        assertFalse(host.app.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("ad_show_tutorial", true))
    }
}
