/*
 * Buffers ProfilePresenter's calls to ProfileView so they reach both the views attached now and
 * views attached later. Each method wraps its arguments in a ViewCommand, lets viewCommands queue
 * it according to that command's strategy, forwards the call to every attached view, and then
 * calls afterApply. When no view is attached, the method returns right after queuing, and Moxy
 * replays the queue once a view attaches. The strategy given to each command class matches the
 * annotation on the corresponding ProfileView method.
 */
package ru.rallevel.doska.presentation.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    /**
     * The order beforeApply, forward, afterApply is what the strategies rely on: beforeApply
     * records the command even with no view, and the early return skips afterApply, so a one-shot
     * command stays queued until a view receives it. Every method below follows the same steps.
     */
    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRefreshProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPageProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ShowPostsCommand keeps the list reference it is given, so a replay hands the view the same
     * list object the presenter passed in.
     */
    override fun showPosts(show: Boolean, posts: List<Any>) {
        val command = ShowPostsCommand(show, posts)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPosts(show, posts)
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

    /**
     * Queued with OneExecutionStateStrategy, so once afterApply runs the banned message is dropped
     * and is not shown again on the next attach.
     */
    override fun showBannedMessage(message: String) {
        val command = ShowBannedMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBannedMessage(message)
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
     * AddToEndSingleStrategy keeps only the newest command with the tag showEmptyProgress, so
     * after true and then false a reattached view replays only false.
     */
    inner class ShowEmptyProgressCommand(
            val show: Boolean
    ): ViewCommand<ProfileView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(
            val show: Boolean
    ): ViewCommand<ProfileView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showRefreshProgress(show)
        }
    }

    inner class ShowPageProgressCommand(
            val show: Boolean
    ): ViewCommand<ProfileView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showPageProgress(show)
        }
    }

    /**
     * Under the single-tag strategy only the latest posts list is replayed, so a reattached view
     * gets the current data rather than every earlier update.
     */
    inner class ShowPostsCommand(
            val show: Boolean,
            val posts: List<Any>
    ): ViewCommand<ProfileView>("showPosts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showPosts(show, posts)
        }
    }

    inner class ShowEmptyErrorCommand(
            val show: Boolean
    ): ViewCommand<ProfileView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showEmptyError(show)
        }
    }

    inner class ShowBannedMessageCommand(
            val message: String
    ): ViewCommand<ProfileView>("showBannedMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showBannedMessage(message)
        }
    }

    /**
     * One-shot: the message is delivered to the views attached at the time, or held until the next
     * attach when none is attached, and then discarded.
     */
    inner class ShowMessageCommand(
            val message: String
    ): ViewCommand<ProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Screen-wide progress is replayed with its last value, so a view recreated mid-request still
     * shows the indicator until showScreenProgress(false) arrives.
     */
    inner class ShowScreenProgressCommand(
            val show: Boolean
    ): ViewCommand<ProfileView>("showScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) {
            mvpView.showScreenProgress(show)
        }
    }
}
