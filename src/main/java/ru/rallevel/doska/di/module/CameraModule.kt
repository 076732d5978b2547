package ru.rallevel.doska.di.module

import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * Navigation of the camera flow, local to camera_scope: its screens route through their own
 * Cicerone, whose holder CameraActivity sets its navigator on.
 */
class CameraModule : Module() {
    init {
        val cicerone = Cicerone.create(FlowRouter())
        bind(FlowRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}
