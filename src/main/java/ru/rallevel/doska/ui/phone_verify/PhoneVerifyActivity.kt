/*
 * Hosts the phone verification flow in a single container and starts it with the send-code screen
 * for the phone passed in the launching intent. Cicerone's NavigatorHolder gets the navigator only
 * while fragments are resumed, and loses it in onPause. Back presses go to the fragment shown in
 * the container. When the flow finishes, its String result is returned in a "phone" extra.
 */
package ru.rallevel.doska.ui.phone_verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.ActivityContainerBinding
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class PhoneVerifyActivity : BaseActivity() {
    companion object {
        private const val ARG_PHONE = "arg_phone"

        /**
         * The phone is stored under ARG_PHONE and read back in onCreate, which asserts it is
         * non-null, so callers must launch through this method.
         */
        fun getIntent(context: Context, phone: String): Intent {
            return Intent(context, PhoneVerifyActivity::class.java).apply {
                putExtra(ARG_PHONE, phone)
            }
        }
    }

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var activityContainerBinding: ActivityContainerBinding

    override val layoutRes = R.layout.activity_container

    /**
     * createFlowResult casts data to String, so finishing the flow with any other type throws
     * ClassCastException. The result key "phone" is not ARG_PHONE.
     */
    private val navigator = object : FlowNavigator(this, supportFragmentManager, R.id.container) {
        override fun createFlowResult(data: Any?): Intent {
            return Intent().apply {
                val phone = data as String
                this.putExtra("phone", phone)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so navigatorHolder is set before any later
        // lifecycle callback reads it.
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
        activityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(activityContainerBinding.root)

        // Skipped when saved state exists, so the launch screen is set only on first creation. A
        // missing phone extra throws at the !!.
        if (savedInstanceState == null) {
            val phone = intent.extras?.getString(ARG_PHONE)
            navigator.setLaunchScreen(Screens.PhoneVerifySendCodeScreen(phone!!))

        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Pairing this with removeNavigator in onPause means navigation commands only run while
        // fragments are resumed.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // Only a BaseFragment in the container can handle back itself; anything else falls back to
        // default activity behaviour.
        when(val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is BaseFragment -> fragment.onBackPressed()
            else -> super.onBackPressed()
        }
    }
}
