/*
 * Contract for the video feed screen: progress indicators, post and category lists, empty and
 * error states, a bottom sheet and messages. By default each call is queued for add-to-end-single
 * replay, which keeps the latest call of each kind; showMessage is delivered once instead.
 * VideoFeedView$$State implements each method as a queued command.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface VideoFeedView : MvpView {
    fun showEmptyProgress(show: Boolean)
    fun showRefreshProgress(show: Boolean)
    fun showPageProgress(show: Boolean)
    fun showPosts(show: Boolean, posts: List<Any>, isChangeCategory: Boolean)

    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean)
    fun showCategories(categories: List<ListItem.CategoryVideoItem>)
    fun showCategoriesVideo(categories: List<ListItem.CategoryVideoItem>)
    fun showPostId(show:Boolean)
    fun hideBottomSheetDialog()
    fun showScreenProgress(show:Boolean)
    fun showBannedMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}
