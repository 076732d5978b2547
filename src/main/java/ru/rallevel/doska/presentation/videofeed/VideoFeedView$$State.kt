/*
 * Moxy view state for VideoFeedView: each view method becomes a command object that is queued by
 * its strategy and then forwarded to every attached view. Each method keeps the same order: build
 * the command, let beforeApply update the queue, return early when no view is attached, otherwise
 * call each view and then let afterApply finish. Commands still in the queue are replayed through
 * their apply methods when a view attaches, so a re-created screen gets back the latest state.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.ui.global.list.ListItem

/**
 * Implements VideoFeedView itself, so code holding it calls the same methods it would call on a
 * real view.
 */
class `VideoFeedView$$State` : MvpViewState<VideoFeedView>(), VideoFeedView {

    /**
     * With the add-to-end-single strategy, beforeApply drops any earlier command of this kind
     * before queuing this one; for example, calling true and then false while detached leaves only
     * the false command, so an attaching view just hides the progress.
     */
    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // it is replayed.
        if (hasNotView())
            return
        views.forEach {
            it.showEmptyProgress(show)
        }
        // afterApply lets the strategy act after delivery; with add-to-end-single the command
        // stays in the queue for views that attach later.
        viewCommands.afterApply(command)
    }

    /**
     * The name string is the command's tag; apply repeats the call on a view during replay, using
     * the value captured here.
     */
    inner class ShowEmptyProgressCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showEmptyProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showEmptyProgress(show)
        }
    }

    /**
     * Queued as its own entry, apart from empty progress, so both can be pending at once and both
     * are replayed.
     */
    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showRefreshProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showRefreshProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showRefreshProgress(show)
        }
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPageProgressCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showPageProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showPageProgress(show)
        }
    }

    /**
     * The command holds the same posts list it was given, and that list is what a reattached view
     * receives; a later showPosts call replaces it whatever its show flag.
     */
    override fun showPosts(show: Boolean, posts: List<Any>, isChangeCategory: Boolean){
        val command = ShowPostsCommand(show, posts, isChangeCategory)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showPosts(show, posts, isChangeCategory)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Captures all three arguments so a replay repeats the exact call, including isChangeCategory.
     */
    inner class ShowPostsCommand(
        val show: Boolean,
        val posts: List<Any>,
        val isChangeCategory: Boolean
    ) : ViewCommand<VideoFeedView>(
        "showPosts",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showPosts(show, posts, isChangeCategory)
        }
    }

    /**
     * Each flag is queued on its own, so a replay delivers the last value of both showEmptyView
     * and showEmptyError, in the order they were last called.
     */
    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showEmptyView",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showEmptyView(show)
        }
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showEmptyError(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showEmptyError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showEmptyError(show)
        }
    }

    /**
     * Has its own command class, so it does not replace a pending showCategoriesVideo even though
     * both take the same list type.
     */
    override fun showCategories(categories: List<ListItem.CategoryVideoItem>) {
        val command = ShowCategoriesCommand(categories)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showCategories(categories)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowCategoriesCommand(val categories: List<ListItem.CategoryVideoItem>) :
        ViewCommand<VideoFeedView>(
            "showCategories",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showCategories(categories)
        }
    }

    override fun showCategoriesVideo(categories: List<ListItem.CategoryVideoItem>) {
        val command = ShowCategoriesVideoCommand(categories)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showCategoriesVideo(categories)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowCategoriesVideoCommand(val categories: List<ListItem.CategoryVideoItem>) :
        ViewCommand<VideoFeedView>(
            "showCategoriesVideo",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showCategoriesVideo(categories)
        }
    }

    override fun showPostId(show: Boolean) {
        val command = ShowPostIdCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showPostId(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPostIdCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showPostId",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showPostId(show)
        }
    }

    /**
     * Queued with add-to-end-single like the flags, so the last hide request stays in the queue
     * and is delivered again to each view that attaches later.
     */
    override fun hideBottomSheetDialog() {
        val command = HideBottomSheetDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.hideBottomSheetDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class HideBottomSheetDialogCommand :
        ViewCommand<VideoFeedView>(
            "hideBottomSheetDialog",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.hideBottomSheetDialog()
        }
    }

    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showScreenProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowScreenProgressCommand(val show: Boolean) :
        ViewCommand<VideoFeedView>(
            "showScreenProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showScreenProgress(show)
        }
    }

    /**
     * Unlike showMessage below, this command stays queued, so a reattached view receives the last
     * banned message again.
     */
    override fun showBannedMessage(message: String){
        val command = ShowBannedMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showBannedMessage(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowBannedMessageCommand(val message: String) :
        ViewCommand<VideoFeedView>(
            "showBannedMessage",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showBannedMessage(message)
        }
    }


    /**
     * With the one-execution strategy, afterApply removes the command once views have it; if no
     * view is attached, the early return leaves it queued, so it is shown once on the next attach
     * and then dropped.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The strategy class here matches the annotation on VideoFeedView.showMessage; keep the two in
     * step so the contract and the queue behave alike.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<VideoFeedView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: VideoFeedView) {
            mvpView.showMessage(message)
        }
    }


}
