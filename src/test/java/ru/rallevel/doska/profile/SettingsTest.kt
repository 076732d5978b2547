/*
 * Walks the settings screen of a signed-in user and the screens it opens, and checks that stored
 * values survive leaving and reopening them. openSettings signs in, opens the profile and uses
 * toolbarNavigation to reach settings; toolbarNavigation also serves as back. The
 * push-subscription switch is checked against DoskaFirebaseMessagingService, whose stored message
 * must exist exactly when the switch is on. Other tests cover the debug menu (its update flag and
 * the post tools for a staging base URL), the update screen starting the store only once, a denied
 * notification permission leading to system settings, and launch reports.
 */
package ru.rallevel.doska.profile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.service.DoskaFirebaseMessagingService
import ru.rallevel.doska.reports
import toothpick.Toothpick

/** Settings switches and links, push settings, the app update screen, the debug menu and analytics. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = AppHost()

    /**
     * Passes the result through and prints the view dump only on failure.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    /**
     * Fails with !! if no CompoundButton with that id is shown.
     */
    private fun checked(id: Int) = host.find<CompoundButton>(id)!!.isChecked

    /**
     * Clicks the toolbar's first ImageButton child, its navigation icon: from the profile it opens
     * settings, elsewhere it goes back.
     */
    private fun toolbarNavigation() {
        val toolbar = host.find<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
    }

    private fun openSettings() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        // Waits for the profile's archive entry as well, so the profile has loaded before the
        // navigation tap.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.toolbar) != null && host.find<View>(R.id.archive_layout) != null }))
        toolbarNavigation()
        // The WhatsApp checkbox marks the settings screen as shown.
        assertTrue(ok(host.waitFor { host.find<View>(R.id.whatsappCheckBox) != null }))
    }

    @Test
    fun settingsAndPushSwitchesKeepTheirValuesAndLinksOpenTheWebViewer() {
        openSettings()
        // The balance line must start with "50 " and end with "на счету".
        assertTrue(ok(host.texts().any { it.startsWith("50 ") && it.endsWith("на счету") }))
        // The expected values are the opposites of the current ones, read before the clicks.
        val whatsapp = !checked(R.id.whatsappCheckBox)
        val video = !checked(R.id.videoFeedCheckBox)
        host.find<View>(R.id.whatsappCheckBox)!!.performClick()
        host.find<View>(R.id.videoFeedCheckBox)!!.performClick()

        host.find<View>(R.id.userDocButton)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<WebView>(R.id.web_view) != null && host.texts().contains(host.app.getString(R.string.link_user_agreement_title)) }))
        // A click on the web viewer's toolbar leads back to settings, which then reads its
        // switches again.
        host.find<Toolbar>(R.id.toolbar)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.whatsappCheckBox) != null }))
        assertEquals(whatsapp, checked(R.id.whatsappCheckBox))
        assertEquals(video, checked(R.id.videoFeedCheckBox))

        host.find<View>(R.id.pushSettingButton)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.subscribeSwitch) != null }))
        // The notification-permission card (the permission not granted yet) says what a tap does.
        assertTrue(ok(host.texts().containsAll(listOf("Уведомления выключены", "Нажмите, чтобы разрешить уведомления"))))
        // Expected value read before the click, as for the switches above.
        val subscribe = !checked(R.id.subscribeSwitch)
        host.find<View>(R.id.subscribeSwitch)!!.performClick()
        // Leaving push settings and opening them again makes the switch show the stored value
        // rather than the one just clicked.
        toolbarNavigation()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.pushSettingButton) != null }))
        host.find<View>(R.id.pushSettingButton)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.subscribeSwitch) != null }))
        assertEquals(subscribe, checked(R.id.subscribeSwitch))
        // The message service follows the switch: a subscription push is stored only while it is on.
        val service = Robolectric.buildService(DoskaFirebaseMessagingService::class.java).create().get()
        // The push carries only data keys: type "subscribe", a title, a body and the post id.
        val push = RemoteMessage(Bundle().apply { putString("type", "subscribe"); putString("title", "Новое по подписке"); putString("body", "Toyota Camry"); putString("postId", "1001") })
        // Runs off the test thread, as Room needs; join() waits until the message is handled
        // before the database is read.
        Thread { service.onMessageReceived(push) }.apply { start(); join() }
        val db = Toothpick.openScope("app_scope").getInstance(AppDatabase::class.java)
        // The message with this title must be stored exactly when the subscription switch ended up
        // on.
        assertEquals(subscribe, Single.fromCallable { db.messageDao.getMessages(0, 50).blockingGet().any { it.title == "Новое по подписке" } }.subscribeOn(Schedulers.io()).blockingGet())
    }

    /** The debug menu opens through its (hidden) profile icon; its update flag makes the update screen offer the store. */
    @Test
    fun debugMenuUpdateFlagMakesTheUpdateScreenOfferTheStore() {
        openSettings()
        toolbarNavigation()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.archive_layout) != null }))
        // Found through the activity's findViewById, which returns views even while they are
        // hidden.
        host.activity.findViewById<View>(R.id.debugMenuImageView).performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.update_notification_checkbox) != null }))
        // With the default base URL the post tools stay hidden.
        assertTrue(ok(host.find<View>(R.id.debug_post_layout) == null))
        // Clicked only when unchecked, so the flag ends true whatever the starting state.
        if (!checked(R.id.update_notification_checkbox)) host.find<View>(R.id.update_notification_checkbox)!!.performClick()
        assertTrue(host.app.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("ad_is_update_available", false))

        toolbarNavigation()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.archive_layout) != null }))
        // Two navigation taps: from the debug menu back to the profile, then on to settings.
        toolbarNavigation()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.appVersionButton) != null }))
        host.find<View>(R.id.appVersionButton)!!.performClick()
        // The status must equal the title format filled with the "needs update" text.
        assertTrue(ok(host.waitFor { host.find<TextView>(R.id.versionStatus)?.text == host.app.getString(R.string.version_status_title, host.app.getString(R.string.version_status_needs_update)) }))
        assertTrue(ok(host.find<TextView>(R.id.versionText)!!.text.startsWith("Версия ")))
        host.find<View>(R.id.updateButton)!!.performClick()
        val store = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link must end with id= followed by this app's package name.
        assertTrue(store.dataString!!.endsWith("id=" + host.app.packageName))
    }

    /** Back from the store, the update screen made again (as when Android recreated it meanwhile) does not open the store a second time. */
    @Test
    fun storeOpensOnceForOneTapOnUpdate() {
        openSettings()
        // Sets the update flag directly instead of through the debug menu.
        host.app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("ad_is_update_available", true).commit()
        host.find<View>(R.id.appVersionButton)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.updateButton) != null }))
        host.find<View>(R.id.updateButton)!!.performClick()
        // Consumes the one store intent, so only a later start would show up below.
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.app).nextStartedActivity.action)
        // Finds the fragment whose view holds the update button.
        val screen = FragmentManager.findFragment<Fragment>(host.find(R.id.updateButton)!!)
        screen.parentFragmentManager.beginTransaction().detach(screen).commitNow()
        // Detach and attach, each with commitNow, rebuild the fragment's view at once, as a
        // recreation would.
        screen.parentFragmentManager.beginTransaction().attach(screen).commitNow()
        // No further activity start may follow the rebuilt screen.
        assertEquals(null, shadowOf(host.app).nextStartedActivity)
    }

    /** With the notification permission denied for good, a tap on the card leads to the app's page in the system settings. */
    @Test
    fun deniedNotificationCardOpensTheAppSettings() {
        openSettings()
        host.find<View>(R.id.pushSettingButton)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.layout_push_notification) != null }))
        host.find<View>(R.id.layout_push_notification)!!.performClick()
        // The system denies at once, showing no dialog and no rationale.
        val request = shadowOf(host.activity).lastRequestedPermission
        // The denial is delivered by hand with the request code and permissions the activity
        // actually asked for.
        host.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = shadowOf(host.app).nextStartedActivity
        // The safe call turns a missing intent into an assertion failure rather than a
        // NullPointerException.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        // The settings page is addressed as "package:" plus this app's package name.
        assertEquals("package:" + host.app.packageName, settings.dataString)
    }

    /** The post tools show only for a staging base URL, as the debug menu checks it; each row flips its own box, the
     *  boxes show what is stored when reopened, and "Создать объявление" stores a post (the app still talks to the stand-in). */
    @Test
    fun debugMenuShowsPostToolsForAStagingBaseUrl() {
        openSettings()
        toolbarNavigation()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.archive_layout) != null }))
        // Written before the menu opens, so the menu reads the staging URL when it builds its
        // rows.
        host.app.getSharedPreferences("debug_data", Context.MODE_PRIVATE).edit().putString("dd_base_url", "https://api.doska-stage.example/").commit()
        host.activity.findViewById<View>(R.id.debugMenuImageView).performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.debug_post_layout) != null }))
        // Six rows but seven boxes: the last box has no row here, so it is only checked for
        // staying unchanged.
        val rows = listOf(R.id.feature_video_layout, R.id.videofeed_toggle_layout, R.id.videofeed_tooltip_layout, R.id.videofeed_switch_categories_layout,
            R.id.videofeed_three_swipe_layout, R.id.show_popup_alert_business_profile_layout)
        val boxes = listOf(R.id.feature_video_checkbox, R.id.videofeed_toggle_checkbox, R.id.videofeed_tooltip_checkbox, R.id.videofeed_switch_categories_checkbox,
            R.id.videofeed_three_swipe_checkbox, R.id.show_popup_alert_business_profile_checkbox, R.id.show_popup_edit_btn_business_profile_checkbox)
        for ((i, row) in rows.withIndex()) {
            val was = boxes.map { checked(it) }
            host.find<View>(row)!!.performClick()
            // Only box i may change: c != (i == j) flips index i alone, so for i = 1 the list [F,
            // T, F, …] must become [F, F, F, …].
            assertEquals(was.mapIndexed { j, c -> c != (i == j) }, boxes.map { checked(it) })
        }
        // Values saved after all clicks, to compare with the menu opened again.
        val stored = boxes.map { checked(it) }
        toolbarNavigation()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.archive_layout) != null }))
        host.activity.findViewById<View>(R.id.debugMenuImageView).performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.debug_post_layout) != null }))
        // The reopened menu must show the same boxes, so each click was stored.
        assertEquals(stored, boxes.map { checked(it) })

        host.find<View>(R.id.debug_post_create_post_layout)!!.performClick()
        // The toast text is matched exactly as it is written.
        assertTrue(ok(host.waitFor(20) { ShadowToast.getTextOfLatestToast() == "Добавлена объявление" }))
        toolbarNavigation()
        // Back on the profile, the created post "Тестовое объявление 1" must be listed.
        assertTrue(ok(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Тестовое объявление 1") } }))
    }

    @Test
    fun launchEventsReachTheStandInsReport() {
        // Counts the "1 launch" entries already there, so the check needs a new one from this
        // launch whatever earlier tests recorded.
        val before = reports().count { it == "1 launch" }
        LaunchTest.signIn()
        host.launch()
        assertTrue(host.waitFor(20) { reports().count { it == "1 launch" } > before })
    }
}
