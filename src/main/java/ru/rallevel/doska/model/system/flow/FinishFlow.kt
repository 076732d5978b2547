/*
 * Custom Cicerone command asking the current flow to finish, with optional result data.
 */
package ru.rallevel.doska.model.system.flow

import ru.terrakok.cicerone.commands.Command

class FinishFlow(val transitionData: Any?) : Command
