/*
 * Custom Cicerone command asking the navigator to open a flow at this screen.
 */
package ru.rallevel.doska.model.system.flow

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Command

class StartFlow(val screen: SupportAppScreen) : Command
