/*
 * Implements FavoritePostsView as a Moxy view state. Each method wraps its arguments in a command
 * and lets the command's strategy record it. It then forwards the call to every attached view and
 * lets the strategy react to the delivery. Moxy replays the recorded commands when a view attaches
 * again, so the screen can be restored. Five commands use AddToEndSingleStrategy and keep only
 * their latest call, while ShowMessageCommand uses OneExecutionStateStrategy.
 */
package ru.rallevel.doska.presentation.favorite.posts

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.entity.post.PostData

class FavoritePostsViewState : MvpViewState<FavoritePostsView>(), FavoritePostsView {

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued and replayed once a view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEmptyProgress(show)
        }

        // Reached only after delivery. This is where a one-execution command leaves the queue,
        // while the add-to-end-single commands stay for replay.
        viewCommands.afterApply(command)
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showRefreshProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPosts(show: Boolean, posts: List<PostData>) {
        // The list reference is kept as given, without copying, and the same list is passed again
        // on replay.
        val command = ShowPostsCommand(show, posts)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showPosts(show, posts)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEmptyView(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEmptyError(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        // With no view attached the message stays queued, is shown once on the next attach, and is
        // then dropped.
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag. AddToEndSingleStrategy removes any earlier queued command
     * of this same class before adding the new one.
     */
    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<FavoritePostsView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritePostsView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<FavoritePostsView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritePostsView) {
            view.showRefreshProgress(show)
        }
    }

    inner class ShowPostsCommand(val show: Boolean, val posts: List<PostData>) :
        ViewCommand<FavoritePostsView>("showPosts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritePostsView) {
            view.showPosts(show, posts)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<FavoritePostsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritePostsView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) :
        ViewCommand<FavoritePostsView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FavoritePostsView) {
            view.showEmptyError(show)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<FavoritePostsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FavoritePostsView) {
            view.showMessage(message)
        }
    }
}
