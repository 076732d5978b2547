/*
 * Hosts the video feed tab's own navigation stack in a child container, using the Cicerone that
 * LocalCiceroneHolder keeps under "TAB_VIDEOFEED". Fields are injected from the "app_scope"
 * Toothpick scope. When the view is first created, the container is seeded with
 * VideoFeedScreen(0). The tab's navigator is attached only between onResume and onPause. Back
 * presses go to the current child fragment, falling back to the injected router's exit.
 */
package ru.rallevel.doska.ui.videofeed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.databinding.FragmentVideoFeedContainerBinding
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.optionlist.OptionListFragment
import toothpick.Toothpick

class VideoFeedContainerFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_video_feed_container
    private val binding by ViewBindingDelegate(this, FragmentVideoFeedContainerBinding::class)

    @Inject
    lateinit var localCiceroneHolder: LocalCiceroneHolder

    @Inject
    lateinit var router: Router

    private fun getCurrentFragment(): BaseFragment? =
        childFragmentManager.findFragmentById(R.id.video_feed_container) as BaseFragment?

    private fun getCicerone() = localCiceroneHolder.getCicerone("TAB_VIDEOFEED")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so the injected fields are set before the base class runs
        // its own creation code.
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips seeding when the child manager already holds a fragment, such as one restored
        // after recreation, so the existing stack is not reset.
        if (childFragmentManager.findFragmentById(R.id.video_feed_container) == null) {
            getNavigator().setLaunchScreen(Screens.VideoFeedScreen(0))
        }
    }

    override fun onResume() {
        super.onResume()
        getCicerone().navigatorHolder.setNavigator(getNavigator())
    }

    override fun onPause() {
        getCicerone().navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Each call builds a new navigator on the child fragment manager; OptionsListScreen is built
     * here with the tab key and the screen's values, and all other screens use the default
     * creation.
     */
    private fun getNavigator(): FlowNavigator =
        object : FlowNavigator(requireActivity(), childFragmentManager, R.id.video_feed_container) {
            override fun createFragment(screen: SupportAppScreen): Fragment {
                return when (screen) {
                    is Screens.OptionsListScreen -> {
                        OptionListFragment.newInstance("TAB_VIDEOFEED", screen.values)
                    }
                    else -> super.createFragment(screen)
                }
            }

            // When the child stack has nothing left to go back to, this exits through the injected
            // router instead of the default activity back.
            override fun activityBack() {
                router.exit()
            }
        }

    override fun onBackPressed() {
        // router.exit runs when the container holds no BaseFragment, or when the child's
        // onBackPressed yields null.
        getCurrentFragment()?.onBackPressed() ?: router.exit()
    }
}
