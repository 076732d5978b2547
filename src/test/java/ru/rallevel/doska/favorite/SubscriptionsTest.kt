package ru.rallevel.doska.favorite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R

/** A search saved from the feed is listed in the subscriptions, opens the feed again and can be unsubscribed. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    private val host = AppHost()

    /** The first shown text view holding [text]. */
    private fun shown(text: String, v: View = host.activity.window.decorView): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString().contains(text)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shown(text, v.getChildAt(i))?.let { return it }
        return null
    }

    /** Clicks the shown text [text] (the nearest clickable view holding it); false when not shown within the wait. */
    private fun tap(text: String): Boolean {
        if (!host.waitFor { shown(text) != null }) return false.also { println(host.dump()) }
        var v = shown(text)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v.performClick()
    }

    /** The shown subscription of the search saved here (its row's texts name the rubric). */
    private fun subscription() = shown("Легковые автомобили, С пробегом")?.parent as View?

    @Test
    fun savedSearchIsListedOpensTheFeedAndUnsubscribes() {
        LaunchTest.signIn()
        host.app.getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit().putBoolean("ad_video_feed", false).commit()
        host.launch()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Lada Vesta") } })
        host.find<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
        assertTrue(tap("Транспорт") && tap("Легковые автомобили") && tap("С пробегом"))
        assertTrue(host.waitFor(20) { host.find<CheckBox>(R.id.subscribeCheckBox) != null }.also { if (!it) println(host.dump()) })
        host.find<CheckBox>(R.id.subscribeCheckBox)!!.performClick()
        // (its snackbar is not awaited: Snackbar's manager is one per JVM and may still hold an earlier test's snackbar)
        assertTrue(host.find<CheckBox>(R.id.subscribeCheckBox)!!.isChecked)
        host.waitFor(2) // the stand-in's answer
        repeat(3) { host.activity.onBackPressed(); host.waitFor(1) } // back to the whole feed
        assertTrue(host.waitFor { host.listTexts(R.id.recyclerView).any { it.contains("Land Cruiser") } }.also { if (!it) println(host.dump()) })
        host.find<View>(R.id.doska_favorite_layout)!!.performClick()
        assertTrue(tap("Подписки"))
        assertTrue(host.waitFor(20) { subscription() != null }.also { if (!it) println(host.dump()) })
        subscription()!!.performClick()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).let { t -> t.any { it.contains("Lada Vesta") } && t.none { it.contains("Land Cruiser") } } }
            .also { if (!it) println(host.dump()) })
        host.find<View>(R.id.doska_favorite_layout)!!.performClick()
        // The list refreshes on return; its answer would put back a row removed before it arrives.
        assertTrue(host.waitFor(20) { subscription()?.let { (it.parent.parent as SwipeRefreshLayout).isRefreshing } == false })
        subscription()!!.findViewById<CheckBox>(R.id.favorite_check_box).performClick()
        assertTrue(host.waitFor(20) { subscription() == null }.also { if (!it) println(host.dump()) })
    }
}
