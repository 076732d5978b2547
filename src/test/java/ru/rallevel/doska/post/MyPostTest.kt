/*
 * Exercises the signed-in user's own posts, reached through the profile tab. openOwn is the shared
 * entry: sign in, launch, open the profile, tap the post by its title, and wait for the post
 * screen with its up_post_button. One test checks that edit opens AddPostActivity with the post's
 * description filled in. The other deactivates a post by choosing a reason, reopens it from the
 * archive, activates it and deletes it, then confirms with a second, fresh host that only the
 * deleted post has left the profile list.
 */
package ru.rallevel.doska.post

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.ui.addpost.AddPostActivity

/** The user's own post: edit, deactivate with a reason, activate, delete. */
@RunWith(RobolectricTestRunner::class)
class MyPostTest {
    private val host = AppHost()

    /**
     * Returns its argument unchanged and prints the view dump only when it is false, so a failing
     * assertTrue(ok(...)) leaves the screen in the output.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    /** Signs in, opens the profile tab and taps the own post [title] in its active list. */
    private fun openOwn(title: String) {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.row(title) != null }))
        host.row(title)!!.performClick()
        // This button is what the checks below use to tell that the post's own screen has loaded.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.up_post_button) != null }))
    }

    @Test
    fun editOpensTheAddPostFlowFilledIn() {
        openOwn("Toyota Corolla, 2012")
        host.find<View>(R.id.edit_button)!!.performClick()
        // Both must hold at once: the activity is AddPostActivity and some shown text contains the
        // post's description, which shows the form was filled from the post.
        assertTrue(ok(host.waitFor(20) { host.activity is AddPostActivity && host.texts().any { it.contains("Надёжная машина") } }))
    }

    @Test
    fun deactivateWithAReasonThenActivateThenDelete() {
        val title = "Шкаф-купе 2 м"
        openOwn(title)
        host.find<View>(R.id.archive_text_view)!!.performClick()
        assertTrue(ok(host.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }))
        // Choosing the second reason in the list is all it takes: no extra confirm button is
        // tapped before the post leaves the active list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Back on the profile: the post has moved to the archive.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.recyclerView) != null && !host.listTexts(R.id.recyclerView).any { it.contains(title) } }))
        // Scrolls back to the top, so the archive_layout entry at the head of the list is shown
        // before it is looked up.
        host.find<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
        assertTrue(ok(host.waitFor { host.find<View>(R.id.archive_layout) != null }))
        host.find<View>(R.id.archive_layout)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.row(title) != null }))
        host.row(title)!!.performClick()
        // An archived post's main button reads "Активировать" instead of the sell label.
        assertTrue(ok(host.waitFor(20) { host.find<TextView>(R.id.up_post_button)?.text == "Активировать" }))

        host.find<View>(R.id.up_post_button)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.archive_text_view) != null }))
        // Once activated, the button reads "Продать быстрее" again and the archive action is back.
        assertEquals("Продать быстрее", host.find<TextView>(R.id.up_post_button)!!.text)

        // Runs the delete menu action directly, without opening the overflow menu.
        host.find<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_delete, 0)
        // The as? cast yields null for any other kind of dialog, so the wait continues until the
        // delete confirmation itself is showing.
        assertTrue(ok(host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The post screen closing, so that its button is gone, is taken as the delete having
        // finished.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.up_post_button) == null }))

        // A second host launches the app again, so the profile list is loaded anew instead of read
        // from the screen already open.
        val again = AppHost().launch()
        assertTrue(again.waitFor(20) { again.find<View>(R.id.doska_profile_layout) != null })
        again.find<View>(R.id.doska_profile_layout)!!.performClick()
        // Waiting for the Corolla first makes sure the list has loaded; otherwise the assertFalse
        // below could pass on a list that is still empty.
        assertTrue(again.waitFor(20) { again.listTexts(R.id.recyclerView).any { it.contains("Toyota Corolla") } })
        assertFalse(again.listTexts(R.id.recyclerView).any { it.contains(title) })
    }
}
