/*
 * Declares what the public-profile search screen can show: page, empty and refresh progress, posts
 * with their Search, recent queries, quick filters and the query text. Each method uses the
 * class-level strategy, so a reattached view gets only the latest call of each.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SearchPublicProfileView: MvpView {
    fun showPageProgress(show: Boolean)
    fun showEmptyProgress(show: Boolean)
    fun showPosts(posts: List<Any>, search: Search)
    fun showEmptyError(show: Boolean)
    fun showSearchLastQueries(data: List<Any>)
    fun showQueriesList(show: Boolean)
    fun showRefreshProgress(show: Boolean)
    /**
     * Messages are delivered once and then dropped, so they are not shown again after a reattach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    fun showQuickFilters(show: Boolean)
    fun setQuickFilters(type: QuickFilterType?, title: String?, action: String?, value: Any?)
    fun showEmptyView(show: Boolean)
    fun showQuery(query: String)
}
