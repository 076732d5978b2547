/*
 * Declares the contract between the post-details screen and its presenter: photos, video, map,
 * options, category, title, description and price, plus progress, messages and validation errors.
 * Moxy records each call in a view state and handles it according to the method's strategy. Calls
 * that are kept are replayed to a view that attaches later, while one-shot calls are delivered
 * only once.
 */
package ru.rallevel.doska.presentation.addpost.details

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.views.UploadVideoView

/**
 * Methods without their own annotation inherit this strategy: only the latest call of each kind
 * stays queued, and it is reapplied when a view reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AddPostDetailsView : MvpView {

    /**
     * Not queued at all, so a request made while no view is attached is lost instead of being
     * shown later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showPhotoDialog()

    /**
     * One-shot: if no view is attached it waits in the queue, then it is delivered once and
     * removed, so it does not repeat after reattachment.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDescriptionError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPriceError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPostTitleError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGallery(count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startCamera()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPostInfo(post: PostRequest)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToError(error: AddPostDetailsPresenter.PostError, optionPosition: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPriceRequired()

    /**
     * This method has no annotation, so it falls under the interface default and is replayed on
     * reattach like display state.
     */
    fun showDialogAutoFillingPhoto()

    fun setDebugMenuPhoto(countPhoto: Int)

    fun setAddPhotoText(maxPhoto: Int)

    fun showArea(show: Boolean)

    fun showCategory(category: String)

    fun showVideo(show: Boolean)

    fun showVideoPreview(url: String)

    fun showVideoPreview(uri: Uri)

    fun showUploadVideo(state: UploadVideoView.State)

    fun showPostTitle(show: Boolean)

    fun showProgress(show: Boolean)

    fun showMap(defaultMap: Boolean, latitude: Double, longitude: Double)

    fun showOptions(show: Boolean, options: List<ListItem.OptionItem>)

    fun showPhotos(photos: List<UploadPhoto>)
}
