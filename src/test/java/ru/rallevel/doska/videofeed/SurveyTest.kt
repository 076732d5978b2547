/*
 * Brings up the survey in the video feed and checks both ways of leaving it. openSurvey first
 * seeds the stored categories and opens the video feed tab. It then taps the "Транспорт" chip,
 * waits until clips() has paged through the three clips, and switches to the profile tab, which
 * shows the survey. Each test then submits or cancels the survey and expects the chip list back,
 * with "ad_show_survey" stored as false.
 */
package ru.rallevel.doska.videofeed

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R

/** After a chip tap and two clips swiped on, the next tab switch opens the survey, once. */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    /**
     * This reads the same "app_data" file the app writes, so the checks below see the app's own
     * writes.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE)

    @Test
    fun ratingWithATagAndTextClosesTheSurvey() {
        val host = openSurvey()
        host.find<RatingBar>(R.id.rating_review)!!.rating = 4f
        // clickRow scrolls the tag list until it finds a row containing "Интересно", then clicks
        // its innermost match.
        clickRow(host.find(R.id.review_tag_list)!!, "Интересно")
        host.find<EditText>(R.id.review_text)!!.setText("Удобно смотреть")
        host.find<View>(R.id.review_btn_submit)!!.performClick()
        // The survey counts as closed once its submit button is gone and the feed's chip list is
        // back.
        assertTrue(host.waitFor { host.find<View>(R.id.review_btn_submit) == null && host.find<View>(R.id.categories_recycler_view) != null }.also { if (!it) println(host.dump()) })
        // With true as the default, only an explicit false written by the app passes.
        assertFalse(prefs.getBoolean("ad_show_survey", true))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        // After a second switch to the profile tab, neither the feed nor the survey may be on
        // screen, so the survey does not come back.
        assertTrue(host.waitFor { host.find<View>(R.id.categories_recycler_view) == null && host.find<View>(R.id.review_btn_submit) == null })
    }

    @Test
    fun cancelClosesTheSurvey() {
        val host = openSurvey()
        host.find<View>(R.id.btn_cancel)!!.performClick()
        // Cancel has to end just like submit: the survey is gone, the chips are back, and the flag
        // is false.
        assertTrue(host.waitFor { host.find<View>(R.id.review_btn_submit) == null && host.find<View>(R.id.categories_recycler_view) != null })
        assertFalse(prefs.getBoolean("ad_show_survey", true))
    }

    private fun openSurvey(): AppHost {
        // This uses the default sign-in; unlike TutorialTest, it passes no tutorial flag.
        LaunchTest.signIn()
        // The video feed's tutorial seen and its three categories chosen earlier.
        prefs.edit().putBoolean("ad_show_tooltip", false).putString("ad_categories_video",
            """[{"id":1,"name":"Транспорт","checked":true},{"id":2,"name":"Недвижимость"},{"id":3,"name":"Электроника"}]""").commit()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.find<View>(R.id.doska_videofeed_layout) != null })
        host.find<View>(R.id.doska_videofeed_layout)!!.performClick()
        // clips() pages through every item of the pager, so a size of 3 means all three clips were
        // shown.
        assertTrue(host.waitFor(20) { host.find<View>(R.id.categories_recycler_view) != null && clips(host).size == 3 }.also { if (!it) println(host.dump()) })
        clickRow(host.find(R.id.categories_recycler_view)!!, "Транспорт")
        assertTrue(host.waitFor { clips(host).size == 3 }) // paging through the three clips swipes on twice
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        // The survey is taken as open once its submit button appears; callers start from this
        // screen.
        assertTrue(host.waitFor { host.find<View>(R.id.review_btn_submit) != null }.also { if (!it) println(host.dump()) })
        return host
    }
}
