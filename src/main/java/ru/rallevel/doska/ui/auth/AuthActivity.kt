/*
 * Hosts the sign-in flow. It injects a Cicerone navigator holder from the app-wide Toothpick scope
 * and shows the code-sending screen on a fresh start. The flow's router drives fragments in the
 * auth container only while the activity is resumed, and back presses go to the current fragment
 * first.
 */
package ru.rallevel.doska.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import moxy.MvpView
import ru.terrakok.cicerone.NavigatorHolder
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.ActivityAuthBinding
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class AuthActivity : BaseActivity(), MvpView {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Navigator over the auth container; when the flow asks to leave the activity, it sends the
     * task to the background instead of finishing.
     */
    private val navigator = object : FlowNavigator(this, supportFragmentManager, R.id.authContainer) {
        override fun activityBack() {
            moveTaskToBack(false)
        }
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, AuthActivity::class.java)
    }

    override val layoutRes: Int = R.layout.activity_auth

    private lateinit var activityAuthBinding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so navigatorHolder is set before base-class setup
        // runs.
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
        activityAuthBinding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(activityAuthBinding.root)
        // On recreation the fragment manager restores the stack, so the launch screen is set only
        // on a fresh start.
        if (savedInstanceState == null) {
            navigator.setLaunchScreen(Screens.SendCodeScreen(""))
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached here and detached in onPause, so router commands run only
        // between these two points.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.authContainer)
        if (fragment is BaseFragment) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
