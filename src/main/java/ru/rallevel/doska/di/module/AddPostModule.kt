package ru.rallevel.doska.di.module

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * Navigation of the add-post flow, local to post_add_scope: its screens route through their own
 * Cicerone, whose holder AddPostActivity sets its navigator on. Permissions are asked through the activity.
 */
class AddPostModule(activity: FragmentActivity) : Module() {
    init {
        bind(RxPermissions::class.java).toInstance(RxPermissions(activity))
        val cicerone = Cicerone.create(FlowRouter())
        bind(FlowRouter::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}
