/*
 * Records promo-screen commands in Moxy's queue and forwards them to attached views. Each call
 * builds a command and passes it to beforeApply. If no view is attached it returns, leaving the
 * command queued for the next attach. Otherwise it calls the views and then afterApply. Both
 * commands use AddToEndSingleStrategy, so only the latest call per tag is replayed.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BusinessProfilePromoView$$State`: MvpViewState<BusinessProfilePromoView>(), BusinessProfilePromoView {

    /**
     * Keyed by "showPromo", so a reattached view receives only the most recent URL.
     */
    inner class ShowPromoCommand(val businessProfilePromo: String)
        : ViewCommand<BusinessProfilePromoView>("showPromo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BusinessProfilePromoView) {
            mvpView.showPromo(businessProfilePromo)
        }
    }
    
    /**
     * Returning before afterApply when detached keeps the promo queued until a view attaches.
     */
    override fun showPromo(businessProfilePromo: String) {
        val command = ShowPromoCommand(businessProfilePromo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPromo(businessProfilePromo)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean)
        : ViewCommand<BusinessProfilePromoView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BusinessProfilePromoView) {
            mvpView.showProgress(show)
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showProgress(show)
        }
        viewCommands.afterApply(command)
    }
}
