/*
 * Base Cicerone navigator for a support-fragment container that reports a screen it cannot create
 * to Crashlytics as a non-fatal exception.
 */
package ru.rallevel.doska.model.system.flow

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen

abstract class SafeSupportAppNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : SupportAppNavigator(activity, fragmentManager, containerId) {

    /**
     * The key is put into a string template, so a null screen appears as "null" in the recorded
     * message.
     */
    override fun errorWhileCreatingScreen(screen: SupportAppScreen?) {
        FirebaseCrashlytics.getInstance()
            .recordException(RuntimeException("Can't create a screen: ${screen?.screenKey}"))
    }
}
