package ru.rallevel.doska.profile

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.ui.auth.AuthActivity

/** My profile, then settings and logout (issue 14, JOBS J16, J19), from a signed-in start. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val host = AppHost()

    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    @Test
    fun profileShowsTheUserAndTheirPostsAndLogoutReturnsToSignIn() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Toyota Corolla, 2012") } }))

        val toolbar = host.find<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(ok(host.waitFor { host.find<View>(R.id.logoutButton) != null && host.texts().contains("Иван Петров") }))
        host.find<View>(R.id.logoutButton)!!.performClick()
        assertTrue(ok(host.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(ok(host.waitFor(20) { host.activity is AuthActivity }))
        val auth = host.app.getSharedPreferences("auth_data", Context.MODE_PRIVATE)
        assertTrue(auth.getString("ad_token", "").isNullOrEmpty())
    }
}
