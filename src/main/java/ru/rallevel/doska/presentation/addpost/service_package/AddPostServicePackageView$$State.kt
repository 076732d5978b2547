/*
 * Stands between the presenter and its views: each view method becomes a named command that is
 * stored in the Moxy command queue, applied to every attached view, and replayed on any view that
 * attaches later. The strategy of each command decides how much stays in the queue:
 * add-to-end-single keeps only the latest call per tag, and one-execution drops a command once it
 * has run.
 */
package ru.rallevel.doska.presentation.addpost.service_package

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.rallevel.doska.entity.ServicePack

/**
 * views is the set of currently attached views, and hasNotView() is true when it is empty, which
 * is when calls are only recorded.
 */
class `AddPostServicePackageView$$State` : MvpViewState<AddPostServicePackageView>(), AddPostServicePackageView {

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        // The command is recorded before the view check, so a call made with no view attached
        // still reaches the next view that attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(show)
        }

        // This lets the strategy drop commands that must run only once.
        viewCommands.afterApply(command)
    }

    /**
     * Its tag differs from showProgress, so the two flags are replayed separately, each with its
     * last value.
     */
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

    /**
     * A new attach receives only the last list passed: after showPacks(a) then showPacks(b), only
     * b is replayed.
     */
    override fun showPacks(packList: List<Any>) {
        val command = ShowPacksCommand(packList)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPacks(packList)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Replay restores the empty-error state last set, true or false.
     */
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

    /**
     * Both arguments travel in one command, so a replay restores the button and its pack together;
     * activePack may be null.
     */
    override fun changeButtonColor(isAllowCreate: Boolean, activePack: ServicePack?) {
        val command = ChangeButtonColorCommand(isAllowCreate, activePack)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.changeButtonColor(isAllowCreate, activePack)
        }

        viewCommands.afterApply(command)
    }

    /**
     * It has no arguments, so repeated calls leave one entry in the queue.
     */
    override fun closeFlowActivities() {
        val command = CloseFlowActivitiesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.closeFlowActivities()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under add-to-end-single this command stays queued, so a view that attaches later shows the
     * dialog for the last pack again.
     */
    override fun showWebDialog(pack: ServicePack) {
        val command = ShowWebDialogCommand(pack)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showWebDialog(pack)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Two messages sent with no view attached both wait in the queue, and the next view shows them
     * in order, each once.
     */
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
     * The tag string is what add-to-end-single matches when it drops an older entry, so each
     * command class needs its own tag.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<AddPostServicePackageView>(
            "showProgress", AddToEndSingleStrategy::class.java) {

        /**
         * Used when replaying the queue onto a view that has just attached.
         */
        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowScreenProgressCommand(val show: Boolean) : ViewCommand<AddPostServicePackageView>(
            "showScreenProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.showScreenProgress(show)
        }
    }

    inner class ShowPacksCommand(val packList: List<Any>) : ViewCommand<AddPostServicePackageView>(
            "showPacks", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.showPacks(packList)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) : ViewCommand<AddPostServicePackageView>(
            "showEmptyError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.showEmptyError(show)
        }
    }

    inner class ChangeButtonColorCommand(val isAllowCreate: Boolean, val activePack: ServicePack?) :
        ViewCommand<AddPostServicePackageView>("changeButtonColor", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.changeButtonColor(isAllowCreate, activePack)
        }
    }

    /**
     * Kept under add-to-end-single like the rest, so a view attached later is closed as well.
     */
    inner class CloseFlowActivitiesCommand : ViewCommand<AddPostServicePackageView>(
            "closeFlowActivities", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.closeFlowActivities()
        }
    }

    inner class ShowWebDialogCommand(val pack: ServicePack) : ViewCommand<AddPostServicePackageView>(
            "showWebDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.showWebDialog(pack)
        }
    }

    /**
     * Runs once on an attached view and is then dropped; with no view attached, it waits for the
     * next one.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<AddPostServicePackageView>(
            "showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AddPostServicePackageView) {
            mvpView.showMessage(message)
        }
    }
}
