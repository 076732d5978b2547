/*
 * Declares the commands the favorite-posts screen accepts. Under the class-level
 * AddToEndSingleStrategy, each command keeps only its latest call for replay to a reattached view.
 */
package ru.rallevel.doska.presentation.favorite.posts

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.post.PostData

@StateStrategyType(AddToEndSingleStrategy::class)
interface FavoritePostsView : MvpView {

    fun showEmptyProgress(show: Boolean)

    fun showRefreshProgress(show: Boolean)

    fun showPosts(show: Boolean, posts: List<PostData>)

    fun showEmptyView(show: Boolean)

    fun showEmptyError(show: Boolean)

    /**
     * Applied once rather than replayed, so a message is not shown again when the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
