package ru.rallevel.doska.videofeed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor
import ru.rallevel.doska.ui.launch.MainActivity
import ru.rallevel.doska.ui.videofeed.VideoFeedFragment
import ru.rallevel.doska.ui.videofeed.VideoFeedTutorialActivity
import toothpick.Toothpick

/** The video feed tab: its tutorial on the first visit, three categories chosen in the sheet, the clips of the chips. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    @Test
    fun chosenCategoriesPageTheirClipsAfterTheTutorial() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        // The stand-in's ANDROID_VIDEO_FEED toggle puts the video feed tab into the bar.
        assertTrue(host.waitFor(20) { host.find<View>(R.id.doska_videofeed_layout) != null }.also { if (!it) println(host.dump()) })
        host.find<View>(R.id.doska_videofeed_layout)!!.performClick()
        assertTrue(host.waitFor { host.activity is VideoFeedTutorialActivity })
        repeat(5) { host.find<View>(R.id.tutorial_button)!!.performClick(); host.waitFor(1) }
        assertTrue(host.waitFor { host.activity is MainActivity && host.find<View>(R.id.category_imageview) != null })
        // The first visit shows the clips of the first default chip, "Домашние животные".
        assertTrue(host.waitFor { clips(host).keys == setOf("Щенки лайки") }.also { if (!it) println(host.dump()) })

        val sheet = openSheet(host)
        sheet.findViewById<View>(R.id.clearTextView).performClick()
        for (name in listOf("Транспорт", "Недвижимость", "Электроника")) clickRow(sheet, name)
        sheet.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(host.waitFor { clips(host).size == 3 }.also { if (!it) println(host.dump()) })
        assertEquals(setOf("Toyota Camry, 2018", "Toyota Land Cruiser 300, 2023", "Hyundai Creta, 2022"), clips(host).keys)
        // The player is handed each clip's video (the seeded videos have no content to play).
        assertTrue(clips(host).values.all { it!!.contains("/video/") })

        clickRow(host.find(R.id.categories_recycler_view)!!, "Недвижимость")
        assertTrue(host.waitFor { clips(host).keys == setOf("2-комн. квартира, 54 м², ул. Ленина", "Сдам офис 40 м²") }.also { if (!it) println(clips(host)) })

        // Favourite, share and "view post" of the shown clip.
        val pager = host.find<ViewPager2>(R.id.video_view_pager)!!
        val clip = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        val title = clip.findViewById<TextView>(R.id.post_title).text.toString()
        clip.findViewById<View>(R.id.favorite_video_checkbox).performClick()
        clip.findViewById<View>(R.id.share_video_imageview).performClick()
        host.waitFor(1)
        assertTrue(host.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(title))
        clip.findViewById<View>(R.id.view_post_button).performClick()
        assertTrue(host.waitFor(20) { host.find<CheckBox>(R.id.favorite_check_box)?.isChecked == true && host.texts().contains(title) }.also { if (!it) println(host.dump()) })
    }

    /** Once three rows are checked in the sheet, a checked one can still be swapped for another. */
    @Test
    fun aCheckedCategoryCanBeSwappedOnceThreeAreChecked() {
        val host = openFeed()
        val sheet = openSheet(host)
        sheet.findViewById<View>(R.id.clearTextView).performClick()
        for (name in listOf("Транспорт", "Недвижимость", "Электроника", "Электроника", "Работа")) clickRow(sheet, name)
        sheet.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(host.waitFor { host.listTexts(R.id.categories_recycler_view).toSet() == setOf("Транспорт", "Недвижимость", "Работа") }
            .also { if (!it) println(host.listTexts(R.id.categories_recycler_view)) })
    }

    /** The category sheet left open while the screen is recreated (a rotation) closes instead of crashing it; the button opens a working one. */
    @Test
    fun anOpenCategorySheetSurvivesARecreatedScreen() {
        val host = openFeed()
        host.find<View>(R.id.category_imageview)!!.performClick()
        host.waitFor(1)
        host.recreate()
        assertTrue(host.waitFor { host.find<View>(R.id.category_imageview) != null }.also { if (!it) println(host.dump()) })
        val sheet = openSheet(host)
        val feed = FragmentManager.findFragment<Fragment>(host.find(R.id.category_imageview)!!)
        assertEquals(1, feed.childFragmentManager.fragments.count { it is DialogFragment })
        sheet.findViewById<View>(R.id.clearTextView).performClick()
        for (name in listOf("Транспорт", "Недвижимость", "Работа")) clickRow(sheet, name)
        sheet.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(host.waitFor { host.listTexts(R.id.categories_recycler_view).toSet() == setOf("Транспорт", "Недвижимость", "Работа") }
            .also { if (!it) println(host.listTexts(R.id.categories_recycler_view)) })
    }

    /** After a chip changes the category, the next page the presenter hands over reaches the shown pager. */
    @Test
    fun nextPageAfterAChipChangeReachesThePager() {
        val host = openFeed()
        clickRow(host.find(R.id.categories_recycler_view)!!, "Недвижимость")
        assertTrue(host.waitFor { clips(host).size == 2 })
        val interactor = Toothpick.openScope("server_scope").getInstance(VideoFeedInteractor::class.java)
        fun page(id: Int, name: String) = interactor.getData(0, 0, Search(category = Search.Category(id, name), hasVideo = true), true).blockingGet().second
        val feed = FragmentManager.findFragment<VideoFeedFragment>(host.find(R.id.video_view_pager)!!)
        feed.showPosts(true, page(2, "Недвижимость") + page(1, "Транспорт"), false)
        assertTrue(host.waitFor { clips(host).size == 5 }.also { if (!it) println(clips(host)) })
    }

    /** Opens the category sheet of the shown video feed; its view. */
    private fun openSheet(host: AppHost): View {
        host.find<View>(R.id.category_imageview)!!.performClick()
        host.waitFor(1)
        val feed = FragmentManager.findFragment<Fragment>(host.find(R.id.category_imageview)!!)
        return (feed.childFragmentManager.findFragmentByTag("bottom_sheen_dialog") as DialogFragment).requireView()
    }

    /** The video feed tab with its tutorial seen and three categories chosen earlier, "Транспорт" shown. */
    private fun openFeed(): AppHost {
        LaunchTest.signIn()
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", android.content.Context.MODE_PRIVATE).edit().putBoolean("ad_show_tooltip", false)
            .putString("ad_categories_video", """[{"id":1,"name":"Транспорт","checked":true},{"id":2,"name":"Недвижимость"},{"id":3,"name":"Электроника"}]""").commit()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.find<View>(R.id.doska_videofeed_layout) != null })
        host.find<View>(R.id.doska_videofeed_layout)!!.performClick()
        assertTrue(host.waitFor(20) { clips(host).size == 3 }.also { if (!it) println(host.dump()) })
        return host
    }
}

/** Title to video path of every clip of the shown video pager, paged through. */
internal fun clips(host: AppHost): Map<String, String?> {
    val pager = host.find<ViewPager2>(R.id.video_view_pager) ?: return emptyMap()
    val list = pager.getChildAt(0) as RecyclerView
    return (0 until (pager.adapter?.itemCount ?: 0)).associate { i ->
        pager.setCurrentItem(i, false)
        shadowOf(Looper.getMainLooper()).idle()
        val item = list.findViewHolderForAdapterPosition(i)?.itemView ?: return emptyMap()
        item.findViewById<TextView>(R.id.post_title).text.toString() to shadowOf(item.findViewById<VideoView>(R.id.videoPlayerView2)).videoPath
    }
}

/** Clicks the row of a list under [root] (the innermost one) whose texts contain [text]. */
internal fun clickRow(root: View, text: String) {
    fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    fun walk(v: View): View? = if (v is RecyclerView) (0 until (v.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
            v.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until v.childCount).map { v.getChildAt(it) }.firstOrNull { c -> texts(c).any { it.contains(text) } }?.let { walk(it) ?: it }
        } else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) } else null
    walk(root)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
