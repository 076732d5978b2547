package ru.rallevel.doska

import android.content.Context
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rallevel.doska.ui.auth.AuthActivity
import ru.rallevel.doska.ui.launch.MainActivity

/** The app starts from its launcher intent against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun signedOutUserLandsOnTheSendCodeScreen() {
        val host = AppHost().launch()
        assertTrue(host.waitFor { host.activity is AuthActivity && host.find<android.view.View>(R.id.phoneEditText) != null })
    }

    @Test
    fun signedInUserSeesTheFeedOfTheStandIn() {
        signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.activity is MainActivity && host.listTexts(R.id.recyclerView).any { it.contains("Toyota Camry") } }.also { if (!it) println(host.dump()) })
    }

    companion object {
        /** A session the server stand-in's seed knows (user "ivanov"), kept where AuthHolder keeps it; the
         *  tutorial already seen unless [tutorial]. */
        fun signIn(tutorial: Boolean = false) {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit()
                .putString("ad_token", "ivanov-session").putString("ad_login", "ivanov")
                .putString("ad_phone", "9141234567").putString("ad_username", "Иван Петров").commit()
            app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("ad_show_tutorial", tutorial).commit()
        }
    }
}
