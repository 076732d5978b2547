/*
 * Hosts the feed tab's own navigation stack inside a child container, driven by the local Cicerone
 * registered under "TAB_FEED". Dependencies come from "app_scope", the feed screen becomes the
 * launch screen on a fresh start, and the tab's navigator is attached only while the fragment is
 * resumed. Back presses go to the visible child fragment, or to the outer router when the
 * container is empty.
 */
package ru.rallevel.doska.ui.main

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import javax.inject.Inject

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.FragmentFeedContainerBinding
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.optionlist.OptionListFragment

import toothpick.Toothpick

class FeedContainerFragment : BaseFragment() {


    override val layoutRes = R.layout.fragment_feed_container
    private val binding by ViewBindingDelegate(this, FragmentFeedContainerBinding::class)

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var localCiceroneHolder: LocalCiceroneHolder


    private val currentFragment: BaseFragment?
        get() = childFragmentManager.findFragmentById(R.id.feed_container) as BaseFragment?

    private val cicerone: Cicerone<Router>
        get() = localCiceroneHolder.getCicerone("TAB_FEED")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base onCreate runs.
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child already in the container means it was restored from saved state, so the launch
        // screen is set only on a fresh start.
        if (childFragmentManager.findFragmentById(R.id.feed_container) == null) {
            navigator.setLaunchScreen(
                Screens.FeedScreen(0, Search(), 0)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // With the navigator removed, commands sent to the tab's router while paused wait in the
        // holder until onResume sets a navigator again.
        cicerone.navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * A getter, so each read builds a new navigator bound to the current activity and child
     * fragment manager.
     */
    private val navigator
        get() = object : FlowNavigator(requireActivity(), childFragmentManager, R.id.feed_container) {

            override fun createFragment(screen: SupportAppScreen): Fragment =
                if (screen is Screens.OptionsListScreen)
                    // Option list screens are built here with this tab's key and the screen's
                    // values; every other screen uses the default creation.
                    OptionListFragment.newInstance("TAB_FEED", screen.values)
                else
                    super.createFragment(screen)

            // Leaving the root of this flow exits through the outer router instead of acting on
            // the activity directly.
            override fun activityBack() = router.exit()
        }

    override fun onBackPressed() {
        // A shown child handles its own back press; with none shown, the whole tab exits.
        if (currentFragment != null) {
            currentFragment?.onBackPressed()
        } else {
            router.exit()
        }
    }
}
