/*
 * Lists the calls the archive posts screen accepts. By default each call keeps its latest value
 * for replay, while showMessage is delivered only once.
 */
package ru.rallevel.doska.presentation.profile.archiveposts

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.post.PostData

@StateStrategyType(AddToEndSingleStrategy::class)
interface ArchivePostsView : MvpView {
    fun showEmptyProgress(show: Boolean)
    fun showRefreshProgress(show: Boolean)
    fun showPageProgress(show: Boolean)

    fun showPosts(show: Boolean, posts: List<PostData>)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean)

    /**
     * Overrides the interface-wide strategy so a message is not shown again on re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
