/*
 * Delivers data pushes straight to DoskaFirebaseMessagingService and checks their effects. These
 * include system notifications read through Robolectric's NotificationManager shadow, the header
 * badge count, the inbox with its open, swipe and clear actions, taps routed by push type, an
 * auth_code push on the code screen, and which pushes the message database keeps. push is the
 * shared entry point; inbox and rowOf read the list, so the inbox must already be on screen.
 */
package ru.rallevel.doska.message

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.message.MessageType
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.service.DoskaFirebaseMessagingService
import ru.rallevel.doska.ui.post.info.PostInfoFragment
import toothpick.Toothpick

/** Pushes as Firebase delivers them, the inbox and its badge. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Each call sets up a new service instance through Robolectric and hands it a RemoteMessage
     * whose data map holds the given pairs.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(DoskaFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())

    private fun inbox(host: AppHost) = host.find<RecyclerView>(R.id.recyclerView)!!

    /**
     * Looks only at the inbox's attached children and takes the first whose texts contain title;
     * first throws when none does.
     */
    private fun rowOf(host: AppHost, title: String) =
        (0 until inbox(host).childCount).map { inbox(host).getChildAt(it) }.first { host.texts(it).contains(title) }

    @Test
    fun pushesAreNotifiedListedWithTheBadgeOpenedAndDeleted() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Lada Vesta") } })
        push("type" to "post", "title" to "Цена снижена", "body" to "Lada Vesta подешевела", "id" to "7", "groupId" to "1", "postId" to "1004")
        push("type" to "feed", "title" to "Новые квартиры", "body" to "Подборка для вас", "params" to "cid=2")
        val notified = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications
        // Titles are compared as a set, so the order in which the notifications were posted does
        // not matter.
        assertEquals(setOf("Цена снижена", "Новые квартиры"), notified.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
        assertTrue(host.waitFor { host.find<TextView>(R.id.doska_badge_textview)?.text == "2" }.also { if (!it) println(host.dump()) })
        host.find<View>(R.id.doska_alert_layout)!!.performClick()
        assertTrue(host.waitFor { host.listTexts(R.id.recyclerView).containsAll(listOf("Цена снижена", "Новые квартиры")) }.also { if (!it) println(host.dump()) })
        rowOf(host, "Цена снижена").performClick()
        // The post screen is recognised by the fragment that owns the favorite_check_box view, not
        // by text alone, because Lada Vesta also appears in the feed and in the push body.
        assertTrue(host.waitFor(20) { host.texts().any { it.contains("Lada Vesta") } && host.find<View>(R.id.favorite_check_box)?.let { androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(it) } is PostInfoFragment }
            .also { if (!it) println(host.dump()) })
        host.activity.onBackPressed()
        // After going back the badge drops to 1: the opened message no longer counts, while Новые
        // квартиры stays listed.
        assertTrue(host.waitFor { host.find<TextView>(R.id.doska_badge_textview)?.text == "1" && host.listTexts(R.id.recyclerView).contains("Новые квартиры") }.also { if (!it) println(host.dump()) })
        // ItemTouchHelper is attached as an item decoration, so it is found among them. Its
        // callback is read from the private mCallback field, and onSwiped is called directly with
        // LEFT in place of a drag gesture.
        val swipe = (0 until inbox(host).itemDecorationCount).map { inbox(host).getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(inbox(host).getChildViewHolder(rowOf(host, "Новые квартиры")), ItemTouchHelper.LEFT)
        assertTrue(host.waitFor { host.listTexts(R.id.recyclerView).let { "Цена снижена" in it && "Новые квартиры" !in it } }.also { if (!it) println(host.dump()) })
        host.find<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_clear, 0)
        // Gives the confirmation dialog time to appear before its positive button is pressed.
        host.waitFor(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitFor { host.listTexts(R.id.recyclerView).isEmpty() }.also { if (!it) println(host.dump()) })
    }

    /** Taps route by push type: a feed message in the inbox opens the feed with its search, a profile notification the public profile. */
    @Test
    fun tapsRouteByPushType() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.find<View>(R.id.doska_alert_layout) != null })
        push("type" to "feed", "title" to "Новые квартиры", "body" to "Подборка для вас", "params" to "cid=2")
        host.find<View>(R.id.doska_alert_layout)!!.performClick()
        assertTrue(host.waitFor { host.listTexts(R.id.recyclerView).contains("Новые квартиры") })
        rowOf(host, "Новые квартиры").performClick()
        // The feed push's params cid=2 must yield flat rows and no Toyota rows.
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).let { t -> t.any { it.contains("квартира") } && t.none { it.contains("Toyota") } } }
            .also { if (!it) println(host.dump()) })
        push("type" to "profile", "title" to "Новый продавец", "body" to "Загляните в профиль", "params" to "uid=maria")
        val notification = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Новый продавец" }
        // Starting the intent saved in the notification's PendingIntent plays the user's tap on
        // it.
        host.start(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(host.waitForText("Мария Соколова").also { if (!it) println(host.dump()) })
    }

    /** An auth_code push enters the code on the sign-in code screen: the user is signed in without typing it. */
    @Test
    fun authCodePushSignsInFromTheCodeScreen() {
        val host = AppHost()
        // The tutorial flag is off before launch and no signIn precedes it, so the app opens on
        // the phone field the test waits for.
        host.app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("ad_show_tutorial", false).commit()
        host.launch()
        assertTrue(host.waitFor { host.find<View>(R.id.phoneEditText) != null })
        host.find<TextView>(R.id.phoneEditText)!!.text = "9144445566"
        host.find<View>(R.id.nextButton)!!.performClick()
        assertTrue(host.waitFor { host.find<View>(R.id.codeEditText) != null })
        // smsCode gives the code for this number; the push carries it both as the body and as
        // smsCode.
        val code = ru.rallevel.doska.smsCode("9144445566")!!
        push("type" to "auth_code", "title" to "Код", "body" to code, "smsCode" to code)
        assertTrue(host.waitForText("Давайте знакомиться!").also { if (!it) println(host.dump()) })
    }

    /** What a push stores depends on its type; subscription pushes only while the push setting is on. */
    @Test
    fun pushesAreStoredByTypeAndSubscriptionPushesFollowTheSetting() {
        LaunchTest.signIn()
        val auth = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE)
        // The setting key is used as spelled. With it off, the subscribe push below must not be
        // stored.
        auth.edit().putBoolean("ad_subsribe", false).commit()
        push("type" to "subscribe", "title" to "Новое по подписке", "body" to "b", "postId" to "1004")
        // This bonus push lacks btnTitle, and the news type is not among the expected results, so
        // neither may be stored.
        push("type" to "bonus", "title" to "Бонус без кнопки", "body" to "b")
        push("type" to "news", "title" to "Неизвестный тип", "body" to "b")
        auth.edit().putBoolean("ad_subsribe", true).commit()
        push("type" to "subscribe", "title" to "Новое по подписке", "body" to "b", "postId" to "1004")
        push("type" to "bonus", "title" to "Бонус", "body" to "b", "btnTitle" to "Забрать")
        push("type" to "profile", "title" to "Профиль", "body" to "b", "params" to "uid=maria")
        val dao = Toothpick.openScopes("app_scope", "server_scope").getInstance(AppDatabase::class.java).messageDao
        // The blocking read runs on a separate single-thread executor and get waits for it. The
        // result is compared as a set, so storage order does not matter.
        val stored = java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<MessageType>> { dao.getMessages(0, 10).blockingGet().map { it.data } }.get()
        // Of the six pushes, three are kept, all sent after the setting was turned on:
        // Subscribe(1004), Bonus(Забрать) and Profile with its params.
        assertEquals(setOf(MessageType.Subscribe(1004), MessageType.Bonus("Забрать"), MessageType.Profile("uid=maria", null, null)), stored.toSet())
    }

    /** A push whose id is not a plain integer is still stored and notified. */
    @Test
    fun aPushWithANonNumericIdIsStillNotified() {
        LaunchTest.signIn()
        // The id 7a is not a plain integer; the assertion expects exactly one notification, with
        // this title.
        push("type" to "post", "title" to "Цена снижена", "body" to "b", "id" to "7a", "postId" to "1004")
        val notified = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Цена снижена"), notified.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }
}
