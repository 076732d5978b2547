/*
 * Drives the phone-confirmation flow that starts with a number already filled in, as a contact
 * screen would start it. Tapping Next with that number unchanged is refused with a snackbar. A new
 * number leads to the code step. A wrong code shows "Неверный код". The code issued for the new
 * number finishes the activity with RESULT_OK and that number in the "phone" extra.
 */
package ru.rallevel.doska.phoneverify

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.smsCode
import java.util.concurrent.TimeUnit

/** Verify a contact phone inside add-post: the flow the contact screen starts for its result. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host.
     */
    private val host = AppHost()

    /**
     * Replaces the whole text of the field; the !! fails the test at once if no EditText with that
     * id is shown.
     */
    private fun type(id: Int, text: String) = host.find<EditText>(id)!!.setText(text)
    /**
     * Null while no snackbar is shown, so waits comparing it with an exact message keep polling
     * until that message appears.
     */
    private fun snack() = host.find<TextView>(R.id.snackbar_text)?.text?.toString()

    @Test
    fun contactPhoneIsConfirmedWithTheCodeAndHandedBack() {
        LaunchTest.signIn()
        // The number "9141234567" is passed in, so the first tap on Next below submits exactly
        // that number.
        host.start(Screens.PhoneVerifyFlow("9141234567").getActivityIntent(host.app))
        val flow = host.activity
        assertTrue(host.waitFor { host.find<View>(R.id.phoneEditText) != null })
        host.find<View>(R.id.nextButton)!!.performClick()
        // Resubmitting the number the flow was started with is refused with this message, and the
        // screen stays on number entry.
        assertTrue(host.waitFor { snack() == "Введите другой номер" })
        val phone = "9145550011"
        type(R.id.phoneEditText, phone)
        host.find<View>(R.id.nextButton)!!.performClick()
        // The dump is printed only when the wait fails, showing what was on screen instead of the
        // code field.
        assertTrue(host.waitFor { host.find<View>(R.id.codeEditText) != null }.also { if (!it) println(host.dump()) })
        // Reads the code issued for this number; !! fails the test if none was issued.
        val code = smsCode(phone)!!
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the messages shown so far are read and leave, as on a phone
        // The wrong code is picked so it can never equal the real one: a real "0000" gets "1111",
        // any other code such as "4821" gets "0000".
        type(R.id.codeEditText, if (code == "0000") "1111" else "0000")
        assertTrue(host.waitFor { snack() == "Неверный код" })
        // No button is tapped after the right code; typing it alone must finish the flow.
        type(R.id.codeEditText, code)
        assertTrue(host.waitFor { flow.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        // The number handed back is the one typed in the code step, not the one the flow was
        // started with.
        assertEquals(phone, shadowOf(flow).resultIntent.getStringExtra("phone"))
    }
}
