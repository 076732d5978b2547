/*
 * Stands between the presenter and any attached SearchPublicProfileView. Each interface call is
 * wrapped in a command object, queued in viewCommands under its strategy, then forwarded to every
 * attached view. The queue outlives detached periods, so Moxy replays it to a view that attaches
 * later, for example after a screen rotation. The inner command classes carry the call arguments
 * and a tag that AddToEndSingleStrategy uses to drop older commands of the same kind. Order
 * matters: beforeApply runs before the early return, so the command is kept even when no view is
 * present.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search

/**
 * Implements the view interface itself so a presenter can call it as its viewState. Every method
 * follows the same sequence: record, check for views, forward, finish.
 */
class `SearchPublicProfileView$$State` : MvpViewState<SearchPublicProfileView>(), SearchPublicProfileView {

    override fun showPageProgress(show: Boolean) {
        // The command captures the arguments so the same call can be repeated later through apply.
        val command = ShowPageProgressCommand(show)
        // beforeApply records the command first: AddToEndSingleStrategy removes an earlier
        // showPageProgress command and appends this one, so after calls with true then false only
        // false stays queued.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here, and the queued command is what a
        // later-attached view receives.
        if (hasNotView()) return

        // views may hold more than one attached view, and each gets the same call directly.
        for (view in views) {
            view.showPageProgress(show)
        }

        // afterApply lets the strategy act once the call has been delivered. For
        // AddToEndSingleStrategy the command simply stays queued.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showEmptyProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showPosts(posts: List<Any>, search: Search) {
        // Only the latest showPosts call is kept, so a reattached view gets the last post list and
        // its Search, not every earlier list.
        val command = ShowPostsCommand(posts, search)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPosts(posts, search)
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

    override fun showSearchLastQueries(data: List<Any>) {
        val command = ShowSearchLastQueriesCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSearchLastQueries(data)
        }

        viewCommands.afterApply(command)
    }

    override fun showQueriesList(show: Boolean) {
        val command = ShowQueriesListCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showQueriesList(show)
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

    override fun showMessage(message: String) {
        // showMessage uses OneExecutionStateStrategy: beforeApply appends the command and
        // afterApply removes it after delivery, so a message already shown to an attached view is
        // not replayed.
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        // If no view is attached, the message stays queued because afterApply is not reached, and
        // it is delivered once when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showQuickFilters(show: Boolean) {
        val command = ShowQuickFiltersCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showQuickFilters(show)
        }

        viewCommands.afterApply(command)
    }

    override fun setQuickFilters(
        type: QuickFilterType?,
        title: String?,
        action: String?,
        value: Any?
    ) {
        // All four arguments may be null and are stored as given. The latest call replaces any
        // earlier setQuickFilters command.
        val command = SetQuickFiltersCommand(type, title, action, value)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setQuickFilters(type, title, action, value)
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

    override fun showQuery(query: String) {
        val command = ShowQueryCommand(query)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showQuery(query)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command binds one interface method to its arguments. The string tag names the
     * method and lets AddToEndSingleStrategy find older commands of the same kind.
     */
    inner class ShowPageProgressCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        /**
         * apply is what replay calls on a newly attached view, repeating the original call with
         * the stored arguments.
         */
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showPageProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showEmptyProgress(show)
        }
    }

    inner class ShowPostsCommand constructor(
        val posts: List<Any>, val search: Search
    ) : ViewCommand<SearchPublicProfileView>("showPosts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showPosts(posts, search)
        }
    }

    inner class ShowEmptyErrorCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showEmptyError(show)
        }
    }

    inner class ShowSearchLastQueriesCommand constructor(
        val data: List<Any>
    ) : ViewCommand<SearchPublicProfileView>("showSearchLastQueries", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showSearchLastQueries(data)
        }
    }

    inner class ShowQueriesListCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showQueriesList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showQueriesList(show)
        }
    }

    inner class ShowRefreshProgressCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showRefreshProgress(show)
        }
    }

    /**
     * This is the only command registered with OneExecutionStateStrategy, matching the annotation
     * on showMessage in the interface.
     */
    inner class ShowMessageCommand constructor(
        val message: String
    ) : ViewCommand<SearchPublicProfileView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowQuickFiltersCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showQuickFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showQuickFilters(show)
        }
    }

    /**
     * Holds all four nullable filter fields together, so a replay restores type, title, action and
     * value as one set.
     */
    inner class SetQuickFiltersCommand constructor(
        val type: QuickFilterType?,
        val title: String?,
        val action: String?,
        val value: Any?
    ) : ViewCommand<SearchPublicProfileView>("setQuickFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.setQuickFilters(type, title, action, value)
        }
    }

    inner class ShowEmptyViewCommand constructor(
        val show: Boolean
    ) : ViewCommand<SearchPublicProfileView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showEmptyView(show)
        }
    }

    /**
     * Like the others it is tagged with its method name, so only the most recent query text is
     * replayed.
     */
    inner class ShowQueryCommand constructor(
        val query: String
    ) : ViewCommand<SearchPublicProfileView>("showQuery", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SearchPublicProfileView) {
            mvpView.showQuery(query)
        }
    }
}
