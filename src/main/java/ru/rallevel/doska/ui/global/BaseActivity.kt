/*
 * Base activity that sets its content view from the subclass's layoutRes at creation and records
 * the current activity's class name as a Crashlytics key on each resume.
 */
package ru.rallevel.doska.ui.global

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import moxy.MvpAppCompatActivity

abstract class BaseActivity : MvpAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().setCustomKey("currentActivity", this::class.java.canonicalName ?: "")
    }

    @get: LayoutRes
    abstract val layoutRes: Int
}
