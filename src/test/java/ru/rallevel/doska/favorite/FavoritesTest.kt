/*
 * Tests favourites in three ways: a heart tapped in the main feed, a heart turned on and off
 * across restarts of the app, and the interactor and repository called directly with posts 1009
 * and 1010. The screen tests set ad_video_feed to false so the favourites tab is in the bottom
 * bar. The same title can show in the feed and in favourites, so a row's screen is told apart by
 * the fragment that holds it. In Room each favourite row carries a state string; state() reads it
 * and treats a failed lookup as "none".
 */
package ru.rallevel.doska.favorite

import android.view.View
import android.widget.CheckBox
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.data.database.entity.FavoritePostData
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import ru.rallevel.doska.model.repository.favorite.posts.FavoritePostsRepository
import toothpick.Toothpick
import ru.rallevel.doska.ui.favorite.posts.FavoritePostsFragment

/** A heart tapped in the feed puts the post on the favourites tab. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @Test
    fun heartInTheFeedListsThePostInFavourites() {
        LaunchTest.signIn()
        // The user's setting keeps the favourites tab in the bar (the video feed tab takes its place by default).
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit().putBoolean("ad_video_feed", false).commit()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.row("Toyota Camry") != null }.also { if (!it) println(host.dump()) })
        host.row("Toyota Camry")!!.findViewById<CheckBox>(R.id.favorite_check_box).performClick()
        // Waits about one second with no condition, so the heart's toggle can go out before the
        // tab changes.
        host.waitFor(1)
        host.find<View>(R.id.doska_favorite_layout)!!.performClick()
        assertTrue(host.waitFor(20) { host.row("Toyota Camry")?.let { FragmentManager.findFragment<Fragment>(it) } is FavoritePostsFragment }
            .also { if (!it) println(host.dump()) })
    }

    /** A second tap takes the post off the favourites (on the stand-in too); both states survive a restart of the app. */
    @Test
    fun secondTapRemovesThePostAndBothStatesSurviveARestart() {
        LaunchTest.signIn()
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit().putBoolean("ad_video_feed", false).commit()
        var host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.row("Lada Vesta") != null }.also { if (!it) println(host.dump()) })
        // Turns the heart on in the feed; restart then checks that it survived.
        heart(host, "Lada Vesta").performClick()
        host = restart(host)
        host.find<View>(R.id.doska_favorite_layout)!!.performClick()
        assertTrue(host.waitFor(20) { host.row("Lada Vesta")?.let { FragmentManager.findFragment<Fragment>(it) } is FavoritePostsFragment })
        // After the restart the favourites row's heart is still checked.
        assertTrue(heart(host, "Lada Vesta").isChecked)
        heart(host, "Lada Vesta").performClick()
        // Unchecking it on the favourites tab removes the row.
        assertTrue(host.waitFor { host.row("Lada Vesta") == null }.also { if (!it) println(host.dump()) })
        host = restart(host)
        assertTrue(host.waitFor(20) { host.row("Lada Vesta") != null })
        // waitFor returns false when the heart stays unchecked for the whole 2 seconds, so
        // assertFalse checks that it never turns checked after the restart.
        assertFalse(host.waitFor(2) { heart(host, "Lada Vesta").isChecked })
        host.find<View>(R.id.doska_favorite_layout)!!.performClick()
        // Likewise, the post must not appear on the favourites tab within 5 seconds.
        assertFalse(host.waitFor(5) { host.row("Lada Vesta") != null })
    }

    /** Toggles made offline wait in Room and reach the stand-in with the next load; online ones end synced (an add) or gone (a removal). */
    @Test
    fun offlineTogglesSyncOnTheNextLoadAndOnlineOnesEndSynced() {
        LaunchTest.signIn()
        val scope = Toothpick.openScopes("app_scope", "server_scope")
        val favorites = scope.getInstance(FavoritePostsInteractor::class.java)
        val repository = scope.getInstance(FavoritePostsRepository::class.java)
        // A lookup that fails, such as for a missing row, maps to "none".
        fun state(id: Int) = repository.getPostDatabase(id).map { it.state }.onErrorReturnItem("none").blockingGet()
        // 1010 is first made a favourite on the server. Room then records a pending add for 1009
        // and a pending removal for 1010.
        assertTrue(repository.addPostServer(1010).blockingGet())
        repository.addPostsDatabase(listOf(FavoritePostData(1009, "add"), FavoritePostData(1010, "remove"))).blockingGet()
        // Loading the posts applies the pending rows: 1009 is listed and its row ends as
        // syncNetwork, while 1010 is not listed and its row is gone.
        val ids = favorites.getPosts().blockingGet().map { it.id }
        assertTrue(1009 in ids && 1010 !in ids)
        assertEquals(listOf("syncNetwork", "none"), listOf(state(1009), state(1010)))
        // The interactor's flow stays subscribed while the sends below run, and is disposed at the
        // end.
        val sync = favorites.toFlowable().subscribe()
        // false removes the favourite: 1009's row must end gone ("none") and the post must be off
        // the list.
        favorites.send(PostData(1009), false)
        // A fresh AppHost is used here only for its waitFor helper.
        assertTrue(AppHost().waitFor(5) { state(1009) == "none" })
        assertTrue(favorites.getPosts().blockingGet().none { it.id == 1009 })
        // true adds the favourite: 1010's row must end as syncNetwork.
        favorites.send(PostData(1010), true)
        assertTrue(AppHost().waitFor(5) { state(1010) == "syncNetwork" })
        sync.dispose()
    }

    /**
     * The favourite checkbox inside the row showing [text]; it fails with an exception when no
     * such row is shown.
     */
    private fun heart(host: AppHost, text: String) = host.row(text)!!.findViewById<CheckBox>(R.id.favorite_check_box)

    /** Leaves the app and starts it again from the launcher. */
    private fun restart(host: AppHost): AppHost {
        host.waitFor(1) // the heart's debounce
        // Finishing the current activity leaves the app; a new launch then starts it from the
        // launcher.
        host.activity.finish()
        return AppHost().launch().also { h -> assertTrue(h.waitFor(20) { h.find<View>(R.id.doska_favorite_layout) != null }) }
    }
}
