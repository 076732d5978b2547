/*
 * Implements ServicePackageView by turning each call into a command object, letting Moxy record it
 * in the command queue and forwarding it to every attached view. Commands recorded while no view
 * is attached are replayed when a view attaches, as each command's strategy allows.
 */
package ru.rallevel.doska.presentation.post.servicepackage

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ServicePackageView$$State` : MvpViewState<ServicePackageView>(), ServicePackageView {

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        // The command is queued before the view check, so it is kept even when no view is attached
        // and can be replayed later.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(show)
        }

        // afterApply lets the strategy keep or drop the command once it has been delivered to the
        // attached views.
        viewCommands.afterApply(command)
    }

    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showScreenProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPacks(packs: List<Any>) {
        val command = ShowPacksCommand(packs)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPacks(packs)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyError(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind, so after
     * showProgress(true) then showProgress(false) a re-attached view receives just false.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<ServicePackageView>(
            "showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: ServicePackageView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowScreenProgressCommand(val show: Boolean) : ViewCommand<ServicePackageView>(
            "showScreenProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: ServicePackageView) {
            mvpView.showScreenProgress(show)
        }
    }

    inner class ShowPacksCommand(val packs: List<Any>) : ViewCommand<ServicePackageView>(
            "showPacks", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: ServicePackageView) {
            mvpView.showPacks(packs)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) : ViewCommand<ServicePackageView>(
            "showEmptyError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: ServicePackageView) {
            mvpView.showEmptyError(show)
        }
    }

    /**
     * OneExecutionStateStrategy delivers the message once and then drops it, so a re-created view
     * does not show it again.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<ServicePackageView>(
            "showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: ServicePackageView) {
            mvpView.showMessage(message)
        }
    }
}
