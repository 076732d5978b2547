/*
 * Moxy view state for SubscribeView. Each method wraps its call in a command and records it
 * through viewCommands.beforeApply, then calls every attached view and finishes with afterApply.
 * The recorded commands are replayed to a view that attaches later, which keeps the screen state
 * across reattachment. Every command uses AddToEndSingleStrategy, which keeps only the newest
 * command with the same tag, except showMessage, which uses OneExecutionStateStrategy and runs
 * only once.
 */
package ru.rallevel.doska.presentation.favorite.subscribes

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.entity.subscribe.Subscribe

class `SubscribeView$$State` : MvpViewState<SubscribeView>(), SubscribeView {
    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        // When no view is attached, the command is already recorded by beforeApply, so it is
        // applied on the next attach; afterApply is skipped.
        if (hasNotView()) return

        for (view in views) {
            view.showEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showRefreshProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps a reference to the list it was given, so replaying it shows that same
     * list.
     */
    override fun showData(show: Boolean, subscribes: List<Subscribe>) {
        val command = ShowDataCommand(show, subscribes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showData(show, subscribes)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showEmptyError(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showScreenProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string is what AddToEndSingleStrategy uses to decide which earlier command this one
     * replaces.
     */
    inner class ShowEmptyProgressCommand(
        val show: Boolean
    ): ViewCommand<SubscribeView>(
        "showEmptyProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(
        val show: Boolean
    ): ViewCommand<SubscribeView>(
        "showRefreshProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showRefreshProgress(show)
        }
    }

    inner class ShowDataCommand(
        val show: Boolean,
        val subscribes: List<Subscribe>
    ): ViewCommand<SubscribeView>(
        "showData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showData(show, subscribes)
        }
    }

    inner class ShowEmptyViewCommand(
        val show: Boolean
    ): ViewCommand<SubscribeView>(
        "showEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showEmptyView(show)
        }
    }

    inner class ShowEmptyErrorCommand(
        val show: Boolean
    ): ViewCommand<SubscribeView>(
        "showEmptyError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showEmptyError(show)
        }
    }

    inner class ShowScreenProgressCommand(
        val show: Boolean
    ): ViewCommand<SubscribeView>(
        "showScreenProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showScreenProgress(show)
        }
    }

    /**
     * A message command is dropped once it has run, so the message is not shown again when a view
     * reattaches.
     */
    inner class ShowMessageCommand(
        val message: String
    ): ViewCommand<SubscribeView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: SubscribeView) {
            mvpView.showMessage(message)
        }
    }
}
