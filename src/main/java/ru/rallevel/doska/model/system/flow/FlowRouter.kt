/*
 * Cicerone router extended with flow navigation: startFlow and finishFlow queue the custom
 * StartFlow and FinishFlow commands, while newScreenChain and cancelFlow reuse the library's
 * standard commands.
 */
package ru.rallevel.doska.model.system.flow

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward

class FlowRouter : Router() {
    fun newScreenChain(screen: Screen) {
        // Back to root + forward in one transaction
        executeCommands(BackTo(null), Forward(screen))
    }

    fun startFlow(screen: SupportAppScreen) {
        executeCommands(StartFlow(screen))
    }

    fun finishFlow(data: Any? = null) {
        executeCommands(FinishFlow(data))
    }

    /**
     * Cancelling issues no FinishFlow, so no result data is passed on.
     */
    fun cancelFlow() {
        finishChain()
    }
}
