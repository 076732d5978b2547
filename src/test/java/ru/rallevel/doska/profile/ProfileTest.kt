/*
 * Signs in, checks that the profile lists the user's post, then opens settings and logs out.
 * Before logout the test stores a message and a favourite through the app's own AppDatabase from
 * the Toothpick "app_scope", and a key in the "subscribe_data" preferences. After confirming
 * logout the app must be on AuthActivity with the token, messages, favourites and subscription
 * preferences all gone. io() runs the database calls off the test thread and blocks until they
 * finish.
 */
package ru.rallevel.doska.profile

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.message.MessageType
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.database.entity.FavoritePostData
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.ui.auth.AuthActivity
import toothpick.Toothpick

/** My profile, then settings and logout, from a signed-in start. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val host = AppHost()

    /** Room refuses the main thread (the test's). */
    private fun <T : Any> io(query: () -> T): T = Single.fromCallable(query).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Passes the result through and prints the view dump only on failure.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    @Test
    fun profileShowsTheUserAndTheirPostsAndLogoutReturnsToSignIn() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Toyota Corolla, 2012") } }))

        // Tapping the toolbar's navigation ImageButton moves from the profile to settings, where
        // the logout button and the user's name are shown.
        val toolbar = host.find<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.logoutButton) != null && host.texts().contains("Иван Петров") }))
        // What logout must clear besides the session: a stored message, a favourite and the subscriptions' cache.
        val db = Toothpick.openScope("app_scope").getInstance(AppDatabase::class.java)
        // The DAO comes from the same scope the app uses, so the app's logout sees this row.
        io { db.messageDao.insert(Message(1L, "Новое объявление", "По вашей подписке", MessageType.Post(1002), pushId = null)) }
        io { db.favoritePostsDao.insert(FavoritePostData(1001, "syncNetwork")) }
        // commit() writes at once, so the key is there before logout runs.
        host.app.getSharedPreferences("subscribe_data", Context.MODE_PRIVATE).edit().putString("s1", "cid=1").commit()
        host.find<View>(R.id.logoutButton)!!.performClick()
        // The cast below needs an AppCompat AlertDialog, so the wait is for that type.
        assertTrue(ok(host.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(ok(host.waitFor(20) { host.activity is AuthActivity }))
        val auth = host.app.getSharedPreferences("auth_data", Context.MODE_PRIVATE)
        // Passes whether the token key was removed or left blank.
        assertTrue(auth.getString("ad_token", "").isNullOrEmpty())
        // Reads the first page of up to 10 messages; it must be empty.
        assertTrue(io { db.messageDao.getMessages(0, 10).blockingGet().isEmpty() })
        assertTrue(io { db.favoritePostsDao.getPostsByState("syncNetwork").blockingGet().isEmpty() })
        // Every key of "subscribe_data" must be gone, not only "s1".
        assertTrue(host.app.getSharedPreferences("subscribe_data", Context.MODE_PRIVATE).all.isEmpty())
    }
}
