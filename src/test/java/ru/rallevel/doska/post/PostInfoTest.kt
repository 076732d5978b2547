/*
 * Opens posts as a signed-in user and checks the post card and its actions. open() signs in,
 * launches, taps the feed row by its title and waits for the description to show. The tests cover
 * another user's card (its fields, price, media counter and similar posts, with call and share
 * handed to the system through intents), the price per m² on a flat opened by link, the favourite
 * heart kept after reopening, and a complaint chosen from a sheet being recorded.
 */
package ru.rallevel.doska.post

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.complaints

/** A post opened from the feed and acted on. */
@RunWith(RobolectricTestRunner::class)
class PostInfoTest {
    private val host = AppHost()

    /**
     * Passes the result through and prints the view dump only on failure.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    /** Opens the feed and taps the row showing [title]. */
    private fun open(title: String) {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.row(title) != null }))
        host.row(title)!!.performClick()
        // The description view is what marks the card as loaded.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.description_text_view) != null }))
    }

    @Test
    fun anotherUsersPostShowsItsCardAndHandsCallAndShareToThePlatform() {
        open("Toyota Camry, 2018")
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.similar_posts_recycler_view) != null }))
        // The card's texts are read once here, after the similar-posts list was waited for, so its
        // texts can be part of the snapshot.
        val shown = host.texts()
        for (text in listOf("Toyota Camry, 2018", "Один владелец", "Марка", "Toyota", "Автосалон «Автомир»", "На сайте с августа 2019"))
            assertTrue(text + "\n" + host.dump(), shown.any { it.contains(text) })
        // Only the digits are compared, so grouping spaces and the currency sign are ignored: "2
        // 150 000 ₽" becomes "2150000".
        assertEquals("2150000", host.find<TextView>(R.id.price_text_view)!!.text.filter { it.isDigit() }.toString())
        // Position over total: the first of four media items of this post.
        assertEquals("1/4", host.find<TextView>(R.id.photos_count_text_view)!!.text.toString())
        assertTrue(ok(host.listTexts(R.id.similar_posts_recycler_view).contains("Hyundai Solaris, 2017")))

        // The phone has a dialer: the call goes to it.
        val dialer = ComponentName("com.android.dialer", "Dialer")
        // Registers an activity that accepts ACTION_DIAL with a tel: URI in the default category,
        // so the dial intent resolves to it.
        shadowOf(host.app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(host.app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        host.find<View>(R.id.phone_button)!!.performClick()
        // nextStartedActivity takes the intents started on the application in order and consumes
        // each one, so the next call returns the share intent.
        val call = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+79142223344", call.dataString)
        host.find<View>(R.id.share_button)!!.performClick()
        // Sharing is started wrapped in a chooser; the actual ACTION_SEND intent is carried in its
        // EXTRA_INTENT.
        val share = shadowOf(host.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must contain the post's id, 1001.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1001"))
    }

    @Test
    fun aFlatWithItsAreaShowsThePricePerSquareMetre() {
        LaunchTest.signIn()
        // Opens the card straight from an https link through ACTION_VIEW, with no tap in the feed.
        host.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://classifieds.example/1038")))
        assertTrue(ok(host.waitFor(20) { host.find<TextView>(R.id.price_square_meter_text_view)?.text?.toString() == "150 000 руб./м²" }))
    }

    @Test
    fun heartStaysAfterTheCardIsReopened() {
        open("Hyundai Solaris, 2017")
        // The starting state is recorded so the test holds whether the post was a favourite or
        // not.
        val was = host.find<CheckBox>(R.id.favorite_check_box)!!.isChecked
        host.find<CheckBox>(R.id.favorite_check_box)!!.performClick()
        // Its result is ignored; it only lets the toggle be handled before the card is left.
        host.waitFor(2)
        // onBackPressed is deprecated, hence the suppression; it brings the feed back.
        @Suppress("DEPRECATION") host.activity.onBackPressed()
        assertTrue(ok(host.waitFor(20) { host.row("Hyundai Solaris, 2017") != null }))
        host.row("Hyundai Solaris, 2017")!!.performClick()
        // The reopened card has to show the flipped state, so the change must outlive the closed
        // screen.
        assertTrue(ok(host.waitFor(20) { host.find<CheckBox>(R.id.favorite_check_box)?.isChecked == !was }))
    }

    @Test
    fun complaintWithAReasonGoesToTheComplaintHost() {
        // The complaint host that DoskaApi names by absolute URL is routed to the stand-in, which keeps the complaint.
        open("Lada Vesta, 2019")
        host.find<View>(R.id.complaint_text_view)!!.performClick()
        assertTrue(ok(host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }))
        // The sheet is a dialog with its own window, so its views are searched from that window's
        // decor view instead of the activity.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(host.texts(sheet).toString(), host.texts(sheet).contains("Пожаловаться"))
        // Taps the first reason in the sheet's list.
        sheet.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        assertTrue(ok(host.waitForText("Ваша жалоба принята на рассмотрение")))
        // The recorded complaints must include the entry "1 1004 1"; the list is printed if it
        // does not.
        assertTrue(complaints().toString(), complaints().contains("1 1004 1"))
    }
}
