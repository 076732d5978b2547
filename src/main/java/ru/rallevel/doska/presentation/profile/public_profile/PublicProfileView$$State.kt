/*
 * Records each call a presenter makes on PublicProfileView as a command and forwards it to every
 * attached view, keeping in viewCommands what a newly attached view must be replayed. Every method
 * queues its command through beforeApply, returns early when no view is attached, calls each view,
 * and then lets afterApply finish the strategy's work. Progress indicators, posts, profile data,
 * empty states, categories and quick filters keep their latest value per kind. General messages,
 * banned messages and the popup are one-shot. Kinds are tracked separately, so replay restores the
 * last call of each kind, not one single screen state.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.ui.global.list.ListItem

class `PublicProfileView$$State` :
    MvpViewState<PublicProfileView>(),
    PublicProfileView {

    /**
     * Full-screen empty progress is tracked apart from page, refresh, category and screen
     * progress, so each flag replays on its own.
     */
    inner class ShowEmptyProgressCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showEmptyProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showEmptyProgress(show)
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        // beforeApply must come first: it is what queues the command when no view is attached yet.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showEmptyProgress(show)
        }
        // For one-shot kinds this removes the command once delivered; the other kinds are left
        // queued.
        viewCommands.afterApply(command)
    }

    inner class ShowPageProgressCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showPageProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showPageProgress(show)
        }
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest posts list and Search survive in the queue, so a reattached view receives
     * only what was passed in the last call, not a merge of earlier pages.
     */
    inner class ShowPostsCommand(
        val posts: List<Any>,
        val search: Search
    ) : ViewCommand<PublicProfileView>(
        "showPosts", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showPosts(posts, search)
        }
    }

    override fun showPosts(posts: List<Any>, search: Search) {
        val command = ShowPostsCommand(posts, search)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPosts(posts, search)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replays the most recent profile only; earlier showProfileData commands are replaced.
     */
    inner class ShowProfileDataCommand(
        val profileData: PublicProfile
    ) : ViewCommand<PublicProfileView>(
        "showProfileData", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showProfileData(profileData)
        }
    }

    override fun showProfileData(profileData: PublicProfile) {
        val command = ShowProfileDataCommand(profileData)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showProfileData(profileData)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Separate from the empty view kind: after showEmptyError(true) and showEmptyView(false), both
     * commands stay queued and both are replayed in queue order.
     */
    inner class ShowEmptyErrorCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showEmptyError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showEmptyError(show)
        }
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

    inner class ShowCategoriesProgressCommand(
        val show: Boolean,
    ) : ViewCommand<PublicProfileView>(
        "showCategoriesProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showCategoriesProgress(show)
        }
    }

    override fun showCategoriesProgress(show: Boolean) {
        val command = ShowCategoriesProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showCategoriesProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Refresh progress keeps its own latest flag, so a stale true is replaced once false is sent.
     */
    inner class ShowRefreshProgressCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showRefreshProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showRefreshProgress(show)
        }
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

    /**
     * One-shot: each message reaches the views once and is not replayed on a later attach.
     */
    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<PublicProfileView>(
        "showMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Visibility of quick filters is kept separately from their content set by setQuickFilters.
     */
    inner class ShowQuickFiltersCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showQuickFilters", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showQuickFilters(show)
        }
    }

    override fun showQuickFilters(show: Boolean) {
        val command = ShowQuickFiltersCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showQuickFilters(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All four values are nullable and stored together; after setQuickFilters(t, "a", "b", 1) and
     * then setQuickFilters(null, null, null, null), only the all-null call is replayed.
     */
    inner class SetQuickFiltersCommand(
        val type: QuickFilterType?,
        val title: String?,
        val action: String?,
        val value: Any?
    ) : ViewCommand<PublicProfileView>(
        "setQuickFilters", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.setQuickFilters(type, title, action, value)
        }
    }

    override fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?) {
        val command = SetQuickFiltersCommand(type, title, action, value)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.setQuickFilters(type, title, action, value)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showEmptyView", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showEmptyView(show)
        }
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

    /**
     * The categories item is stored as given, and a newer setCategories call replaces it in the
     * queue.
     */
    inner class SetCategoriesCommand(
        val data: ListItem.PublicProfileCategoriesItem
    ) : ViewCommand<PublicProfileView>(
        "setCategories", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.setCategories(data)
        }
    }

    override fun setCategories(data: ListItem.PublicProfileCategoriesItem) {
        val command = SetCategoriesCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.setCategories(data)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Delivered once, so a view attaching later does not show the banned message again.
     */
    inner class ShowBannedMessageCommand(
        val message: String
    ) : ViewCommand<PublicProfileView>(
        "showBannedMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showBannedMessage(message)
        }
    }

    override fun showBannedMessage(message: String) {
        val command = ShowBannedMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showBannedMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot, so the popup's last shown or hidden state is not restored on reattach.
     */
    inner class ShowPopupCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>(
        "showPopup", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showPopup(show)
        }
    }

    override fun showPopup(show: Boolean) {
        val command = ShowPopupCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPopup(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Screen progress keeps its latest flag under AddToEndSingleStrategy, like the other progress
     * kinds.
     */
    inner class ShowScreenProgressCommand(
        val show: Boolean
    ) : ViewCommand<PublicProfileView>("showScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublicProfileView) {
            mvpView.showScreenProgress(show)
        }
    }

    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showScreenProgress(show)
        }
        viewCommands.afterApply(command)
    }
}
