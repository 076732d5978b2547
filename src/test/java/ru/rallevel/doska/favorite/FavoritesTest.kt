package ru.rallevel.doska.favorite

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.ui.favorite.posts.FavoritePostsFragment

/** A heart tapped in the feed puts the post on the favourites tab (issue 12, favourites). */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @Test
    fun heartInTheFeedListsThePostInFavourites() {
        LaunchTest.signIn()
        // The user's setting keeps the favourites tab in the bar (the video feed tab takes its place by default).
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit().putBoolean("ad_video_feed", false).commit()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { row(host, "Toyota Camry") != null }.also { if (!it) println(host.dump()) })
        row(host, "Toyota Camry")!!.findViewById<CheckBox>(R.id.favorite_check_box).performClick()
        host.waitFor(1)
        host.find<View>(R.id.doska_favorite_layout)!!.performClick()
        assertTrue(host.waitFor(20) { row(host, "Toyota Camry")?.let { FragmentManager.findFragment<Fragment>(it) } is FavoritePostsFragment }
            .also { if (!it) println(host.dump()) })
    }

    /** The shown row of a shown list whose texts contain [text]. */
    private fun row(host: AppHost, text: String): View? {
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (v is RecyclerView) for (p in 0 until (v.adapter?.itemCount ?: 0)) {
                v.scrollToPosition(p)
                shadowOf(Looper.getMainLooper()).idle()
                (0 until v.childCount).map { v.getChildAt(it) }.firstOrNull { c -> host.texts(c).any { it.contains(text) } }?.let { return it }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(host.activity.window.decorView)
    }
}
