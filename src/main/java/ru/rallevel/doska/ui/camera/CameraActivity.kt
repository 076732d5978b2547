/*
 * Hosts the camera flow: it opens the "camera_scope" Toothpick scope under "server_scope",
 * installs CameraModule only on first open, and injects the Cicerone navigator holder. The
 * navigator for the camera container is attached while the activity is resumed and detached on
 * pause. A static count of live instances decides when the scope is closed, and back presses go to
 * the fragment in the container.
 */
package ru.rallevel.doska.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.ActivityCameraBinding
import ru.rallevel.doska.di.module.CameraModule
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

class CameraActivity : BaseActivity() {

    private var activityCameraBinding: ActivityCameraBinding? = null

    override val layoutRes = R.layout.activity_camera

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val navigator = object : FlowNavigator(this, supportFragmentManager, R.id.camera_container) {}

    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.camera_container) as BaseFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        val scopeWasOpen = Toothpick.isScopeOpen("camera_scope")
        // openScopes returns the innermost scope of the chain, "camera_scope", with "server_scope"
        // as its parent.
        val serverScope = Toothpick.openScopes("server_scope", "camera_scope")
        // A second camera activity keeps the bindings already installed instead of installing
        // CameraModule again.
        if (!scopeWasOpen) {
            serverScope.installModules(CameraModule())
        }
        // This runs before super.onCreate, so fragments restored during it can already get their
        // presenter from the open scope.
        Toothpick.inject(this, serverScope)
        openActivities++
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the screen itself, so the launch screen is
        // set only on a fresh start.
        if (savedInstanceState == null) {
            navigator.setLaunchScreen(Screens.CameraScreen)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before pausing so no fragment transaction runs after state is saved.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A second camera activity still open reads the same scope, so the last one to finish
        // closes it.
        if (--openActivities == 0 && isFinishing) {
            Toothpick.closeScope("camera_scope")
        }
    }

    override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment != null) {
            fragment.onBackPressed()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Camera activities created and not yet destroyed. They all share "camera_scope".
         */
        private var openActivities = 0

        fun getIntent(context: Context) = Intent(context, CameraActivity::class.java)
    }
}
