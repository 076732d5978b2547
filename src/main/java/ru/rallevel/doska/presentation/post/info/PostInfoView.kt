/*
 * Declares what a presenter can ask the post-detail screen to show, from loading and error states
 * to the post body, dialogs and one-off messages. Moxy routes each call through
 * PostInfoView$$State, which queues the call as a command, so the presenter can call these methods
 * even while no screen is attached.
 */
package ru.rallevel.doska.presentation.post.info

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.Similar
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostOption
import ru.rallevel.doska.entity.post.PostSticker

/**
 * Default strategy for every method without its own annotation. A new call replaces the earlier
 * queued one of the same kind and is replayed when a screen attaches, so state such as progress
 * flags survives recreation.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PostInfoView : MvpView {

    fun showEmptyProgress(show: Boolean)
    fun showEmptyError(show: Boolean)
    fun showEmptyView()
    fun showPostInfo(post: PostData)
    fun showPhotos(photos: List<MediaData>)
    fun showOptions(options: List<PostOption>)
    fun showStickers(stickers: List<PostSticker>)
    fun showMap(latitude: Double, longitude: Double)
    fun showFavorite(checked: Boolean)
    fun showSimilarPostsProgress(show: Boolean)
    fun showSimilarPosts(data: Similar)
    fun showDeactivationDialog(toggle: Boolean)
    fun showAlertDialog(options: List<DeactivationReason>)
    fun showScreenProgress(show: Boolean)
    /**
     * One-shot strategy: the message is delivered once and then dropped from the queue, so a
     * screen that reattaches does not show it again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openUrl(url: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showWebDialog(title: String, msg: String? = null, positive: String? = null, imageResId: Int? = null, tag: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showBannedMessage(message: String)
    fun showPublicProfilePopup(post: PostData, showPopupPublicProfile: Boolean)
    fun showPublicProfileInfo(post: PostData)
    fun showPriceSquareMeter(price: String)
    fun closeFlowActivities()
    fun showBgProgress(show: Boolean)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessageDialog(msg: String)
    fun resetShowDialog()
}
