/*
 * Declares the updates the feed presenter can send to its screen: progress indicators, data, title
 * and query, map and view type, subscriptions, quick filters and one-off messages. Methods without
 * their own annotation take the interface-level AddToEndSingleStrategy, so their latest value is
 * restored to a newly attached view. Methods marked OneExecutionStateStrategy are delivered once
 * and are not restored.
 */
package ru.rallevel.doska.presentation.main.feed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.QuickFilterType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface FeedView : MvpView {
    fun showEmptyProgress(show: Boolean)
    fun showRefreshProgress(show: Boolean)
    fun showPageProgress(isVisible: Boolean)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean, message: String?)
    fun showData(show: Boolean, posts: List<Any>)
    fun showTitle(show: Boolean, title: String)
    fun showQuery(query: String)
    fun setOptionsCount(count: Int)
    fun showMap(show: Boolean)
    fun showScreenProgress(show: Boolean)
    fun showSubscribe(isSubscribe: Boolean, isSubscriptions: Boolean)
    /**
     * viewType is a plain Int, and FeedView defines no allowed values for it.
     */
    fun switchViewType(viewType: Int)
    fun showAppBar(show: Boolean)
    fun showSubsInfo(show: Boolean)
    fun showVideoFeedBottomBar(videoFeed: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorSnackMessage(message: String)
    /**
     * data defaults to null. The default can only be declared here, because overriding
     * implementations cannot declare their own.
     */
    fun setQuickFilters(type: QuickFilterType?, title: String?, value: String?, data: Any? = null)
    fun showQuickFilters(show: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubTooltip(category: Int?, subcategory: Int?, rubric: Int?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBannedMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBrowser(url: String)
    /**
     * showProfileFlags takes a Boolean like the show/hide toggles above, but its annotation means
     * it is delivered only once, so its last value is not restored.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProfileFlags(show: Boolean)
}
