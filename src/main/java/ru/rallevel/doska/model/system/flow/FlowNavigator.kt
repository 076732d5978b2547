package ru.rallevel.doska.model.system.flow

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command

/**
 * Navigator of a flow hosted by one activity. Besides the fragment commands it opens other flows
 * (StartFlow) as activities and closes its own (FinishFlow) by finishing the activity with a result.
 */
open class FlowNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : SafeSupportAppNavigator(activity, fragmentManager, containerId) {

    override fun applyCommand(command: Command) {
        when (command) {
            is StartFlow -> activity.startActivityForResult(
                command.screen.getActivityIntent(activity),
                getRequestCodeForFlow(command.screen)
            )
            is FinishFlow -> {
                activity.setResult(Activity.RESULT_OK, createFlowResult(command.transitionData))
                activity.finish()
            }
            else -> super.applyCommand(command)
        }
    }

    /**
     * A negative code starts the flow like startActivity, with no result coming back.
     */
    protected open fun getRequestCodeForFlow(screen: Screen): Int = -1

    /**
     * The Intent returned to the activity that started this flow.
     */
    protected open fun createFlowResult(data: Any?): Intent = Intent()
}
