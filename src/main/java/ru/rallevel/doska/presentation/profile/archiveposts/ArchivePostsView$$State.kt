/*
 * Records and forwards every ArchivePostsView call on behalf of the presenter. Each override wraps
 * its arguments in a matching inner command and passes it to viewCommands.beforeApply, so the
 * strategy can queue it. It then calls the same method on every attached view and lets
 * viewCommands.afterApply finish with the command. When no view is attached, the queued command is
 * kept and is replayed by Moxy to the next attached view. The show flags and posts are stored per
 * command, which lets a returning view rebuild its state.
 */
package ru.rallevel.doska.presentation.profile.archiveposts

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.entity.post.PostData

/**
 * All seven overrides follow the same order: build the command, beforeApply, return early if no
 * view is attached, apply to all views, then afterApply.
 */
class `ArchivePostsView$$State` : MvpViewState<ArchivePostsView>(), ArchivePostsView {
    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        // Goes before the view check so the command is queued even when no view is attached.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays only in the queue until a view
        // attaches.
        if (hasNotView()) return
        views.forEach { it.showEmptyProgress(show) }
        // Runs only after the attached views have got the call; for a one-execution command this
        // is where the strategy drops it.
        viewCommands.afterApply(command)
    }

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRefreshProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPageProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun showPosts(show: Boolean, posts: List<PostData>) {
        val command = ShowPostsCommand(show, posts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPosts(show, posts) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmptyView(show) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmptyError(show) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    /**
     * Tagged with "showEmptyProgress" under AddToEndSingleStrategy, so a newer command of the same
     * type replaces the older one in the queue.
     */
    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<ArchivePostsView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) : ViewCommand<ArchivePostsView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showRefreshProgress(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean) : ViewCommand<ArchivePostsView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showPageProgress(show)
        }
    }

    /**
     * Holds the posts list as given, so a replay shows the last list passed in.
     */
    inner class ShowPostsCommand(val show: Boolean, val posts: List<PostData>) : ViewCommand<ArchivePostsView>("showPosts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showPosts(show, posts)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean) : ViewCommand<ArchivePostsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showEmptyView(show)
        }
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) : ViewCommand<ArchivePostsView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showEmptyError(show)
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so the message reaches a view once and is not replayed.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<ArchivePostsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ArchivePostsView) {
            mvpView.showMessage(message)
        }
    }
}
