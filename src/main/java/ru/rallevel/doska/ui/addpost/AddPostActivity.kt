/*
 * Hosts the add-post flow: it opens a dependency scope, injects the navigator holder and, on a
 * fresh start, picks the first screen from the intent. A FlowNavigator bound to the container
 * creates the fragments, with its own handling for option lists and phone verification. The
 * navigator is attached only between onResumeFragments and onPause, and results and back presses
 * go to the fragment currently in the container.
 */
package ru.rallevel.doska.ui.addpost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.ActivityAddPostBinding
import ru.rallevel.doska.di.module.AddPostModule
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseActivity
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.optionlist.OptionListFragment
import toothpick.Toothpick

class AddPostActivity : BaseActivity() {
    companion object {
        private const val ARG_POST = "ada_post"
        private const val ARG_IS_PUBLIC_PROFILE = "ada_is_public_profile"

        const val PHONE_VERIFY_FLOW_REQUEST = 1000

        /**
         * A null post starts a new listing from category selection; a non-null post opens its
         * details for editing.
         */
        fun getIntent(
            context: Context,
            post: PostRequest?,
            isPublicProfile: Boolean
        ): Intent {
            return Intent(context, AddPostActivity::class.java).apply {
                putExtra(ARG_POST, post)
                putExtra(ARG_IS_PUBLIC_PROFILE, isPublicProfile)
            }
        }
    }

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    override val layoutRes = R.layout.activity_add_post

    private lateinit var activityAddPostBinding: ActivityAddPostBinding

    private val navigator = object : FlowNavigator(
        this,
        supportFragmentManager,
        R.id.add_post_container
    ) {
        override fun createFragment(screen: SupportAppScreen): Fragment {
            return when {
                // Option-list screens get a fragment tagged TAB_ADD_POST with the screen's values;
                // every other screen uses the default creation.
                screen is Screens.OptionsListScreen -> {
                    OptionListFragment.newInstance("TAB_ADD_POST", screen.values)
                }

                else -> super.createFragment(screen)
            }
        }

        // Phone verification maps to request code 1000; every other screen maps to -1.
        override fun getRequestCodeForFlow(screen: Screen): Int =
            when (screen) {
                is Screens.PhoneVerifyFlow -> PHONE_VERIFY_FLOW_REQUEST
                else -> -1
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, which restores saved fragments, so
        // navigatorHolder and post_add_scope, a child of server_scope, already exist by then.
        Toothpick.openScopes("server_scope", "post_add_scope")
            .apply { installModules(AddPostModule(this@AddPostActivity)) }
            .let { Toothpick.inject(this, it) }

        super.onCreate(savedInstanceState)

        activityAddPostBinding = ActivityAddPostBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Only a fresh start sets a launch screen; after recreation the fragment manager restores
        // the existing stack.
        if (savedInstanceState == null) {
            val post: PostRequest? = intent.extras?.getParcelable(ARG_POST)
            // This is null when the intent has no extras, and the == true checks below turn that
            // into false.
            val isPublicProfile: Boolean? = intent.extras?.getBoolean(ARG_IS_PUBLIC_PROFILE, false)

            if (post != null)
                navigator.setLaunchScreen(
                    Screens.AddPostDetailsScreen(
                        post,
                        edit = true,
                        isPublicProfile = isPublicProfile == true
                    )
                )
            else {
                navigator.setLaunchScreen(
                    Screens.AddPostCategoryListScreen(
                        PostRequest(),
                        isPublicProfile == true
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.findFragmentById(R.id.add_post_container)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // While paused the holder has no navigator, so Cicerone buffers navigation commands until
        // the next resume.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is closed only on a real finish, so a configuration change keeps it for the
        // recreated activity; server_scope stays open.
        if (isFinishing)
            Toothpick.closeScope("post_add_scope")
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.add_post_container)
        // A BaseFragment handles back itself; the default back runs only when the container is
        // empty or holds another fragment type.
        if (fragment is BaseFragment) fragment.onBackPressed()
        else super.onBackPressed()
    }
}
