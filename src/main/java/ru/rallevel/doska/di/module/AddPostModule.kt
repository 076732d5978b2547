package ru.rallevel.doska.di.module

import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * Navigation of the add-post flow, local to post_add_scope: its screens route through their own
 * Cicerone, whose holder AddPostActivity sets its navigator on.
 */
class AddPostModule : Module() {
    init {
        val cicerone = Cicerone.create(FlowRouter())
        bind(FlowRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}
