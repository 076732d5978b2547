package ru.rallevel.doska.ui.message

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.flow.FlowNavigator
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick

/**
 * Root of the notifications tab: its own Cicerone ("TAB_MESSAGE") drives the fragments of a child
 * container, starting with the message list.
 */
class MessageContainerFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_message_container

    @Inject
    lateinit var localCiceroneHolder: LocalCiceroneHolder

    @Inject
    lateinit var router: Router

    private fun getCurrentFragment(): BaseFragment? =
        childFragmentManager.findFragmentById(R.id.message_container) as BaseFragment?

    private fun getCicerone() = localCiceroneHolder.getCicerone("TAB_MESSAGE")

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope("app_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment is already back in the container.
        if (childFragmentManager.findFragmentById(R.id.message_container) == null) {
            getNavigator().setLaunchScreen(Screens.MessageScreen(0))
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

    private fun getNavigator(): FlowNavigator =
        object : FlowNavigator(requireActivity(), childFragmentManager, R.id.message_container) {
            // With the tab's stack empty, back goes to the outer router.
            override fun activityBack() {
                router.exit()
            }
        }

    override fun onBackPressed() {
        getCurrentFragment()?.onBackPressed() ?: router.exit()
    }
}
