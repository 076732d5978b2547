/*
 * Signs in through the real screens against the test server, starting signed out. sendCode
 * launches the app and submits a phone, smsCode reads the code the server issued for it, and
 * typing that code leads to the name step and then MainActivity. Snackbars are compared by view
 * identity, so readMessage runs the main looper past the earlier one's duration before each new
 * try. The timer test swaps RxJava's computation scheduler for a TestScheduler and resets it in
 * finally, so later tests run on real time again.
 */
package ru.rallevel.doska.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.R
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.smsCode
import ru.rallevel.doska.ui.launch.MainActivity
import java.util.concurrent.TimeUnit

/** Sign in by phone and SMS code, from a signed-out start against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val host = AppHost()

    private fun type(id: Int, text: String) = host.find<EditText>(id)!!.setText(text)
    private fun snack() = host.find<TextView>(R.id.snackbar_text)
    /** The time a user takes to read the shown message: it leaves after its duration, as on a phone, before the next try. */
    private fun readMessage() = ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
    /**
     * True once a view with [id] is found; on a timeout it prints the dump.
     */
    private fun shows(id: Int) = host.waitFor { host.find<View>(id) != null }.also { if (!it) println(host.dump()) }

    /** Launch signed out and send [phone] from the send-code screen. */
    private fun sendCode(phone: String) {
        host.launch()
        assertTrue(shows(R.id.phoneEditText))
        type(R.id.phoneEditText, phone)
        host.find<View>(R.id.nextButton)!!.performClick()
    }

    /** Sends [phone] again from the send-code screen; true when a new message [error] shows. */
    private fun refused(phone: String, error: String): Boolean {
        readMessage()
        val shown = snack()
        type(R.id.phoneEditText, phone)
        host.find<View>(R.id.nextButton)!!.performClick()
        // Comparing with !== to the earlier snackbar view makes sure the match is a new message,
        // not the one left over from the last try.
        return host.waitFor { snack().let { it !== shown && it?.text == error } }
    }

    @Test
    fun newUserSignsInWithTheCodeFromTheStandIn() {
        val phone = "9001112233"
        // Saved before launch, so the app goes straight on after the name step.
        Prefs(host.app, Gson()).setShowTutorial(false) // the tutorial (a job of its own) seen before
        sendCode(phone)
        assertTrue(shows(R.id.codeEditText))
        val code = smsCode(phone)!!
        readMessage()
        // Any code other than the issued one must be refused; "1111" is used only when the issued
        // code happens to be "0000".
        type(R.id.codeEditText, if (code == "0000") "1111" else "0000")
        assertTrue(host.waitFor { snack()?.text == "Неверный код из СМС" })
        assertTrue(shows(R.id.codeEditText))
        type(R.id.codeEditText, code)
        assertTrue(host.waitForText("Давайте знакомиться!"))
        type(R.id.userNameTextView, "Мария")
        host.find<View>(R.id.nextButton)!!.performClick()
        assertTrue(host.waitFor { host.activity is MainActivity && host.texts().containsAll(listOf("Главная", "Видео", "Подать", "Сообщения", "Профиль")) })
        val auth = Prefs(host.app, Gson())
        assertTrue(auth.token.isNotEmpty())
        assertEquals(listOf(phone, "Мария"), listOf(auth.phone, auth.username))
        // The login is not typed by the user, so only its "user" prefix is checked.
        assertTrue(auth.login.startsWith("user"))
    }

    @Test
    fun sendCodeScreenRefusesEmptyShortAndPrefixedPhones() {
        host.launch()
        assertTrue(shows(R.id.phoneEditText))
        assertTrue(refused("", "Введите номер телефона"))
        assertTrue(refused("914123456", "Неверный номер телефона"))
        assertTrue(refused("89141234567", "Неверный номер телефона"))
        // None of the refused inputs reached the server: even 89141234567 produced no code for the
        // 10-digit 9141234567.
        assertNull(smsCode("9141234567"))
        assertTrue(shows(R.id.phoneEditText))
    }

    @Test
    fun resendTimerCountsDownThenSendsANewCode() {
        val clock = TestScheduler()
        // The countdown runs on the computation scheduler, so each advanceTimeBy call below moves
        // the timer by exactly that much.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            sendCode("9001114455")
            assertTrue(host.waitForText("Получить код повторно через 60 сек."))
            val resend = host.find<TextView>(R.id.resendTextView)!!
            assertFalse(resend.isEnabled)
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            assertTrue(host.waitForText("Получить код повторно через 59 сек."))
            // After 59 of the 60 seconds the text reads 1 sec and resend stays disabled; the 60th
            // second enables it.
            clock.advanceTimeBy(58, TimeUnit.SECONDS)
            assertTrue(host.waitForText("Получить код повторно через 1 сек.") && !resend.isEnabled)
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            assertTrue(host.waitFor { resend.isEnabled && resend.text == "Отправить код повторно" })
            resend.performClick()
            // Resending disables the button again and restarts the 60-second countdown.
            assertTrue(host.waitFor { !resend.isEnabled && resend.text == "Получить код повторно через 60 сек." })
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun clearDropsTheUserButKeepsAppSettings() {
        val prefs = Prefs(host.app, Gson())
        prefs.setUserData("t1", "user7", "9001112233", "Мария", "", 0, "user7")
        prefs.setShowTutorial(false)
        prefs.clear()
        // clear drops the user's token, login and phone, while the tutorial flag set to false
        // survives it.
        assertEquals(listOf(null, null, null), listOf(prefs.token, prefs.login, prefs.phone))
        assertFalse(prefs.showTutorial())
    }
}
