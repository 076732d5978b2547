/*
 * Hosts the add-post service package flow in a single fragment container. The launch intent picks
 * the first screen: a post request opens package selection, while a package id and post uid open
 * payment. Toothpick supplies the shared NavigatorHolder from the app scope. The Cicerone
 * navigator is attached in onResumeFragments and removed in onPause, so it is bound only while the
 * activity is resumed. Back presses go to the fragment in the container.
 */
package ru.rallevel.doska.ui.post.servicepackage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.terrakok.cicerone.NavigatorHolder
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.ActivityContainerBinding
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.BaseFragment
import javax.inject.Inject
import toothpick.Toothpick

class AddPostServicePackActivity : BaseActivity() {

    override val layoutRes: Int = R.layout.activity_container

    private lateinit var activityContainerBinding: ActivityContainerBinding

    /**
     * Navigates inside R.id.container, and the flow result it builds is always an empty Intent,
     * whatever data is passed in.
     */
    private val navigator = object : FlowNavigator(this, supportFragmentManager, R.id.container) {
        override fun createFlowResult(data: Any?): Intent {
            return Intent()
        }
    }

    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so navigatorHolder is already set when the base
        // class and any restored fragments start.
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
        activityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(activityContainerBinding.root)
        // After recreation the fragment manager restores the existing screens itself, so the
        // launch screen is set only on first creation.
        if (savedInstanceState == null) {
            // A passed post starts with package selection, otherwise go straight to payment
            if (intent.extras?.getParcelable<PostRequest>(ARG_POST) != null) {
                val postRequest = intent.extras?.getParcelable<PostRequest?>(ARG_POST)
                navigator.setLaunchScreen(Screens.AddPostServicePackScreen(postRequest!!))
            } else {
                val packageId = intent.extras?.getInt(ARG_ID)
                val postUidExtra = intent.extras?.getInt(ARG_POST_UID)
                // Both values are null only when the intent has no extras, and a post uid of -1
                // leaves the container with no screen.
                if (packageId != null && postUidExtra != null &&
                    postUidExtra != -1) {
                    navigator.setLaunchScreen(Screens.AddPostPaymentScreen(packageId, postUidExtra))
                }
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        if (currentFragment != null) {
            currentFragment?.onBackPressed()
        } else {
            finish()
        }
    }

    companion object {

        private const val ARG_POST = "spf_post"
        private const val ARG_ID = "spf_id"
        private const val ARG_POST_UID = "spf_uid"

        /**
         * Any argument may be null, and onCreate chooses the first screen from whichever extras
         * are present.
         */
        fun getIntent(context: Context, postRequest: PostRequest?, id: Int?, postUid: Int?): Intent =
            Intent(context, AddPostServicePackActivity::class.java).apply {
                putExtra(ARG_POST, postRequest)
                putExtra(ARG_ID, id)
                putExtra(ARG_POST_UID, postUid)
            }
    }

}
