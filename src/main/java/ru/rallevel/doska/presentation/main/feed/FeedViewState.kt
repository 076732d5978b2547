/*
 * Records every FeedView call as a command object in a Moxy view-command queue and passes it to
 * each attached view. This lets a presenter drive the feed screen while no view is attached, and a
 * view that attaches later still receives the current screen state. Each override keeps the same
 * order: build the command, let its strategy update the queue through beforeApply, stop if no view
 * is attached, call every view, then let afterApply finish. AddToEndSingleStrategy commands keep
 * only the newest call of their kind for replay. OneExecutionStateStrategy commands are removed
 * once they have been delivered.
 */
package ru.rallevel.doska.presentation.main.feed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.rallevel.doska.entity.QuickFilterType

/**
 * Each inner command class holds one call's arguments and replays it through apply. Its first
 * constructor argument is the command's tag, which here is the method name.
 */
class `FeedView$$State` : MvpViewState<FeedView>(), FeedView {

    /**
     * This command replaces any earlier queued ShowEmptyProgressCommand. For example, after
     * showEmptyProgress(true) and then showEmptyProgress(false) with no view attached, a view that
     * attaches later receives only false.
     */
    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<FeedView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showEmptyProgress(show)
        }
    }

    override fun showEmptyProgress(show: Boolean) {
        val cmd = ShowEmptyProgressCommand(show)
        // beforeApply runs before the view check so that the call is queued even when no view is
        // attached. Without this order, calls made while the screen is detached would be lost.
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            // The command stays in the queue and is applied when a view attaches; afterApply is
            // not called on this path.
            return
        }
        // The call goes to every attached view, not only the first.
        for (view in views) {view.showEmptyProgress(show) }
        // For AddToEndSingleStrategy this step leaves the command in the queue, so it is replayed
        // to views that attach later.
        viewCommands.afterApply(cmd)
    }

    inner class ShowRefreshProgressCommand(val show: Boolean) : ViewCommand<FeedView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showRefreshProgress(show)
        }
    }

    override fun showRefreshProgress(show: Boolean) {
        val cmd = ShowRefreshProgressCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showRefreshProgress(show) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowPageProgressCommand(val isVisible: Boolean) : ViewCommand<FeedView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showPageProgress(isVisible)
        }
    }

    override fun showPageProgress(isVisible: Boolean) {
        val cmd = ShowPageProgressCommand(isVisible)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showPageProgress(isVisible) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowEmptyViewCommand(val show: Boolean) : ViewCommand<FeedView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showEmptyView(show)
        }
    }

    /**
     * showEmptyView, showEmptyError and showEmptyProgress are separate commands. The state does
     * not make them exclusive, so true can be replayed for more than one of them.
     */
    override fun showEmptyView(show: Boolean) {
        val cmd = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showEmptyView(show) }
        viewCommands.afterApply(cmd)
    }

    /**
     * message may be null; the command stores it as given and replays it together with show.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?) : ViewCommand<FeedView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showEmptyError(show, message)
        }
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val cmd = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showEmptyError(show, message) }
        viewCommands.afterApply(cmd)
    }

    /**
     * The command stores the same posts list object it was passed, without copying it.
     */
    inner class ShowDataCommand(val show: Boolean, val posts: List<Any>) : ViewCommand<FeedView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showData(show, posts)
        }
    }

    /**
     * showData and showTitle use different command classes, so each keeps its own latest entry in
     * the queue, and replacing one never removes the other.
     */
    override fun showData(show: Boolean, posts: List<Any>) {
        val cmd = ShowDataCommand(show, posts)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showData(show, posts) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowTitleCommand(val show: Boolean, val title: String) : ViewCommand<FeedView>("showTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showTitle(show, title)
        }
    }

    override fun showTitle(show: Boolean, title: String) {
        val cmd = ShowTitleCommand(show, title)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showTitle(show, title) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowQueryCommand(val query: String) : ViewCommand<FeedView>("showQuery", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showQuery(query)
        }
    }

    /**
     * Only the newest query is replayed. For example, showQuery("a") followed by showQuery("ab")
     * leaves only "ab" in the queue.
     */
    override fun showQuery(query: String) {
        val cmd = ShowQueryCommand(query)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showQuery(query) }
        viewCommands.afterApply(cmd)
    }

    inner class SetOptionsCountCommand(val count: Int) : ViewCommand<FeedView>("setOptionsCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.setOptionsCount(count)
        }
    }

    /**
     * count is passed through as is; this state does not check zero or negative values.
     */
    override fun setOptionsCount(count: Int) {
        val cmd = SetOptionsCountCommand(count)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.setOptionsCount(count) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowMapCommand(val show: Boolean) : ViewCommand<FeedView>("showMap", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showMap(show)
        }
    }

    /**
     * showMap and showData queue independently. A view that attaches later receives the latest
     * value of both, in the order of their most recent calls, because each replacement is appended
     * at the end of the queue.
     */
    override fun showMap(show: Boolean) {
        val cmd = ShowMapCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showMap(show) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowScreenProgressCommand(val show: Boolean) : ViewCommand<FeedView>("showScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showScreenProgress(show)
        }
    }

    override fun showScreenProgress(show: Boolean) {
        val cmd = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showScreenProgress(show) }
        viewCommands.afterApply(cmd)
    }

    /**
     * These parameter names differ from FeedView's isSubscribe and isSubscriptions but match by
     * position: the first argument is stored as show and the second as subscribe.
     */
    inner class ShowSubscribeCommand(val show: Boolean, val subscribe: Boolean) : ViewCommand<FeedView>("showSubscribe", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showSubscribe(show, subscribe)
        }
    }

    override fun showSubscribe(show: Boolean, subscribe: Boolean) {
        val cmd = ShowSubscribeCommand(show, subscribe)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showSubscribe(show, subscribe) }
        viewCommands.afterApply(cmd)
    }

    /**
     * The state forwards viewType without checking its range.
     */
    inner class SwitchViewTypeCommand(val viewType: Int): ViewCommand<FeedView>("switchViewType", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.switchViewType(viewType)
        }
    }

    override fun switchViewType(viewType: Int) {
        val cmd = SwitchViewTypeCommand(viewType)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.switchViewType(viewType) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowAppBarCommand(val show: Boolean) : ViewCommand<FeedView>("showAppBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showAppBar(show)
        }
    }

    /**
     * Only the Boolean is stored. A view that attaches gets the last value passed, or no
     * showAppBar call at all if it was never called.
     */
    override fun showAppBar(show: Boolean) {
        val cmd = ShowAppBarCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showAppBar(show) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowSubsInfoCommand(val show: Boolean) : ViewCommand<FeedView>("showSubsInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showSubsInfo(show)
        }
    }

    override fun showSubsInfo(show: Boolean) {
        val cmd = ShowSubsInfoCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showSubsInfo(show) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowVideoFeedBottomBarCommand(val videoFeed: Boolean) : ViewCommand<FeedView>("showVideoFeedBottomBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showVideoFeedBottomBar(videoFeed)
        }
    }

    override fun showVideoFeedBottomBar(videoFeed: Boolean) {
        val cmd = ShowVideoFeedBottomBarCommand(videoFeed)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showVideoFeedBottomBar(videoFeed) }
        viewCommands.afterApply(cmd)
    }

    /**
     * This uses OneExecutionStateStrategy, so the error message goes out once and is not shown
     * again when a view attaches.
     */
    inner class ShowErrorSnackMessageCommand(val message: String) : ViewCommand<FeedView>("showErrorSnackMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showErrorSnackMessage(message)
        }
    }

    /**
     * If no view is attached, the command stays queued, so the message is shown once to the next
     * view that attaches and is then removed by afterApply.
     */
    override fun showErrorSnackMessage(message: String) {
        val cmd = ShowErrorSnackMessageCommand(message)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showErrorSnackMessage(message) }
        viewCommands.afterApply(cmd)
    }

    /**
     * Arguments keep their positions from FeedView.setQuickFilters: the interface's value is
     * stored here as action and its data as value. A call that omits data passes null here as
     * value.
     */
    inner class SetQuickFiltersCommand(val type: QuickFilterType?, val title: String?, val action: String?, val value: Any?) : ViewCommand<FeedView>("setQuickFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.setQuickFilters(type, title, action, value)
        }
    }

    /**
     * Only the newest quick-filter setup is kept for replay, and every argument may be null and is
     * replayed unchanged.
     */
    override fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?) {
        val cmd = SetQuickFiltersCommand(type, title, action, value)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.setQuickFilters(type, title, action, value) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowQuickFiltersCommand(val show: Boolean) : ViewCommand<FeedView>("showQuickFilters", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showQuickFilters(show)
        }
    }

    /**
     * This command is kept separately from SetQuickFiltersCommand, so hiding the filters does not
     * discard the stored filter values.
     */
    override fun showQuickFilters(show: Boolean) {
        val cmd = ShowQuickFiltersCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showQuickFilters(show) }
        viewCommands.afterApply(cmd)
    }

    /**
     * These parameter names differ from FeedView's but match by position. A tooltip requested
     * while no view is attached fires once on the next attach and is not repeated after that.
     */
    inner class ShowSubTooltipCommand(val cid: Int?, val sid: Int?, val rid: Int?) : ViewCommand<FeedView>("showSubTooltip", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showSubTooltip(cid, sid, rid)
        }
    }

    override fun showSubTooltip(cid: Int?, sid: Int?, rid: Int?) {
        val cmd = ShowSubTooltipCommand(cid, sid, rid)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showSubTooltip(cid, sid, rid) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowBannedMessageCommand(val message: String) : ViewCommand<FeedView>("showBannedMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showBannedMessage(message)
        }
    }

    /**
     * Under this strategy earlier commands are not replaced. If several calls happen while no view
     * is attached, each one is queued, and all of them are delivered in order when a view
     * attaches.
     */
    override fun showBannedMessage(message: String) {
        val cmd = ShowBannedMessageCommand(message)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showBannedMessage(message) }
        viewCommands.afterApply(cmd)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<FeedView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Like showErrorSnackMessage, this message is not replayed after it has reached a view.
     */
    override fun showMessage(message: String) {
        val cmd = ShowMessageCommand(message)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showMessage(message) }
        viewCommands.afterApply(cmd)
    }

    /**
     * The command holds the url exactly as given; this state does no parsing or checking of it.
     */
    inner class OpenBrowserCommand(val url: String): ViewCommand<FeedView>("openBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.openBrowser(url)
        }
    }

    override fun openBrowser(url: String) {
        val cmd = OpenBrowserCommand(url)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.openBrowser(url) }
        viewCommands.afterApply(cmd)
    }

    /**
     * Unlike the AddToEndSingle toggles in this class, this command is not restored once it has
     * been delivered. A recreated view therefore does not receive the last showProfileFlags value.
     */
    inner class ShowProfileFlagsCommand(val show: Boolean) : ViewCommand<FeedView>("showProfileFlags", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FeedView) {
            mvpView.showProfileFlags(show)
        }
    }

    override fun showProfileFlags(show: Boolean) {
        val cmd = ShowProfileFlagsCommand(show)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showProfileFlags(show) }
        viewCommands.afterApply(cmd)
    }
}
