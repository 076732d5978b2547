/*
 * Implements the view interface as a Moxy view state that sits between the presenter and any
 * attached views. Each method wraps its arguments in a command and passes it to the strategy
 * through beforeApply. It then forwards the call to every attached view, if there is one, and
 * calls afterApply so one-shot commands can be dropped. When a view attaches later, Moxy replays
 * the queued commands through their apply methods, so each inner command class stores every
 * argument its call needs. Each command carries the same strategy as its interface method's
 * annotation or the interface default.
 */
package ru.rallevel.doska.presentation.addpost.details

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.views.UploadVideoView

// Moxy locates the view state by this generated-style name
class `AddPostDetailsView$$State` : MvpViewState<AddPostDetailsView>(), AddPostDetailsView {
    /**
     * beforeApply runs before the view check, so a message sent with no view attached stays queued
     * and is shown once when a view attaches.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // hasNotView is true when no view is attached. Returning here also skips afterApply, which
        // leaves a one-shot command in the queue for later delivery.
        if (hasNotView()) {
            return
        }
        // Moxy allows several views to be attached at once, so each of them receives the same
        // call.
        views.forEach { view ->
            view.showMessage(message)
        }
        // For one-shot commands, afterApply removes the command from the queue now that it has
        // been delivered, so it is not replayed again.
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy leaves the queue untouched, so when no view is attached the photo dialog
     * request is dropped rather than deferred.
     */
    override fun showPhotoDialog() {
        val command = ShowPhotoDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showPhotoDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Kept as state: a later call replaces an earlier one, so calling with 5 and then 10 leaves
     * only 10 to replay to a reattached view.
     */
    override fun setAddPhotoText(maxPhoto: Int) {
        val command = SetAddPhotoTextCommand(maxPhoto)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.setAddPhotoText(maxPhoto);
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like setAddPhotoText, only the latest photo count for the debug menu survives in the queue.
     */
    override fun setDebugMenuPhoto(countPhoto: Int) {
        val command = SetDebugMenuPhotoCommand(countPhoto)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.setDebugMenuPhoto(countPhoto);
        }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the default replayed strategy, so a reattached view receives this dialog request again.
     */
    override fun showDialogAutoFillingPhoto() {
        val command = ShowDialogAutoFillingPhotoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showDialogAutoFillingPhoto();
        }
        viewCommands.afterApply(command)
    }

    /**
     * The error kind and option position travel together in one command, so a deferred scroll
     * still targets the position given at call time.
     */
    override fun scrollToError(error: AddPostDetailsPresenter.PostError, optionPosition: Int) {
        val command = ScrollToErrorCommand(error, optionPosition)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.scrollToError(error, optionPosition);
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: the post data pushed into the form is applied once and is not reapplied when a
     * view reattaches.
     */
    override fun showPostInfo(post: PostRequest) {
        val command = ShowPostInfoCommand(post)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showPostInfo(post);
        }
        viewCommands.afterApply(command)
    }

    /**
     * Validation errors are one-shot, so a reattached view does not show an error again for input
     * it has already reported.
     */
    override fun showDescriptionError() {
        val command = ShowDescriptionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showDescriptionError();
        }
        viewCommands.afterApply(command)
    }

    override fun showPostTitleError() {
        val command = ShowPostTitleErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showPostTitleError();
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest map call is kept. For example, a call with 55.7 and 37.6 replaces any
     * earlier coordinates and is what a reattached view receives.
     */
    override fun showMap(empty: Boolean, latitude: Double, longitude: Double) {
        val command = ShowMapCommand(empty, latitude, longitude)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showMap(empty, latitude, longitude);
        }
        viewCommands.afterApply(command)
    }

    override fun showPriceError(message: String) {
        val command = ShowPriceErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showPriceError(message);
        }
        viewCommands.afterApply(command)
    }

    override fun showPriceRequired() {
        val command = ShowPriceRequiredCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showPriceRequired();
        }
        viewCommands.afterApply(command)
    }

    /**
     * The count is stored in the command, so a gallery request made while detached runs once on
     * attach with the limit given at call time.
     */
    override fun openGallery(count: Int) {
        val command = OpenGalleryCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.openGallery(count)
        }
        viewCommands.afterApply(command)
    }

    override fun startCamera() {
        val command = StartCameraCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.startCamera()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the list reference it was passed, not a copy, and replay hands that same
     * object to the view.
     */
    override fun showPhotos(photos: List<UploadPhoto>) {
        val command = ShowPhotosCommand(photos)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view -> view.showPhotos(photos) }
        viewCommands.afterApply(command)
    }

    override fun showVideo(show: Boolean) {
        val command = ShowVideoCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view -> view.showVideo(show) }
        viewCommands.afterApply(command)
    }

    /**
     * The upload state is kept as the latest display state, so a reattached view shows the most
     * recent upload state.
     */
    override fun showUploadVideo(state: UploadVideoView.State) {
        val command = ShowUploadVideoCommand(state)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view -> view.showUploadVideo(state) }
        viewCommands.afterApply(command)
    }

    /**
     * Command for the String overload. It has its own class name because the Uri overload already
     * uses ShowVideoPreviewCommand, and both share the tag showVideoPreview.
     */
    override fun showVideoPreview(url: String) {
        val command = ShowVideoPreview1Command(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view -> view.showVideoPreview(url) }
        viewCommands.afterApply(command)
    }

    override fun showVideoPreview(uri: Uri) {
        val command = ShowVideoPreviewCommand(uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view -> view.showVideoPreview(uri) }
        viewCommands.afterApply(command)
    }

    /**
     * Each of the visibility toggles below keeps only its latest flag, so a reattached view gets
     * the final shown or hidden state.
     */
    override fun showArea(show: Boolean) {
        val command = ShowAreaCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showArea(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showPostTitle(show: Boolean) {
        val command = ShowPostTitleCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showPostTitle(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The category text is stored and replayed as given, and a newer call replaces it.
     */
    override fun showCategory(category: String) {
        val command = ShowCategoryCommand(category)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showCategory(category)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Visibility and option items are stored together in one command, so the latest call decides
     * both on replay.
     */
    override fun showOptions(show: Boolean,
                             options: List<ListItem.OptionItem>) {
        val command = ShowOptionsCommand(show, options)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showOptions(show, options)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest flag is retained: calling true and then false leaves only false queued, so a
     * reattached view does not show progress again.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { view ->
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command's apply repeats the original view call with its stored arguments, and Moxy
     * calls it when replaying the queue to a newly attached view.
     */
    inner class ShowPhotoDialogCommand : ViewCommand<AddPostDetailsView>("showPhotoDialog", SkipStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPhotoDialog()
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<AddPostDetailsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowDescriptionErrorCommand : ViewCommand<AddPostDetailsView>("showDescriptionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showDescriptionError()
        }
    }

    inner class ShowPriceErrorCommand(val message: String) : ViewCommand<AddPostDetailsView>("showPriceError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPriceError(message)
        }
    }

    inner class ShowPostTitleErrorCommand : ViewCommand<AddPostDetailsView>("showPostTitleError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPostTitleError()
        }
    }

    /**
     * The count is a val fixed at construction, so a deferred gallery request cannot change
     * between the call and delivery.
     */
    inner class OpenGalleryCommand(val count: Int) : ViewCommand<AddPostDetailsView>("openGallery", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.openGallery(count)
        }
    }

    inner class StartCameraCommand : ViewCommand<AddPostDetailsView>("startCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.startCamera()
        }
    }

    /**
     * Holds the PostRequest reference passed to showPostInfo until the command is delivered.
     */
    inner class ShowPostInfoCommand(val post: PostRequest) : ViewCommand<AddPostDetailsView>("showPostInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPostInfo(post);
        }
    }

    /**
     * Stores both scroll arguments because apply may run after the original call, on a view
     * instance attached later.
     */
    inner class ScrollToErrorCommand(val error: AddPostDetailsPresenter.PostError, val optionPosition: Int) :
            ViewCommand<AddPostDetailsView>("scrollToError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.scrollToError(error, optionPosition)
        }
    }

    inner class ShowPriceRequiredCommand : ViewCommand<AddPostDetailsView>("showPriceRequired", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPriceRequired()
        }
    }

    /**
     * The tag string and strategy class passed to ViewCommand are what Moxy's strategies use to
     * handle the command.
     */
    inner class ShowDialogAutoFillingPhotoCommand : ViewCommand<AddPostDetailsView>("showDialogAutoFillingPhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showDialogAutoFillingPhoto()
        }
    }

    inner class SetDebugMenuPhotoCommand(val countPhoto: Int) : ViewCommand<AddPostDetailsView>("setDebugMenuPhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.setDebugMenuPhoto(countPhoto)
        }
    }

    inner class SetAddPhotoTextCommand(val maxPhoto: Int) : ViewCommand<AddPostDetailsView>("setAddPhotoText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.setAddPhotoText(maxPhoto)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<AddPostDetailsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowCategoryCommand(val category: String) : ViewCommand<AddPostDetailsView>("showCategory", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showCategory(category)
        }
    }

    inner class ShowOptionsCommand(val show: Boolean, val options: List<ListItem.OptionItem>) : ViewCommand<AddPostDetailsView>("showOptions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showOptions(show, options)
        }
    }

    /**
     * The constructor values are vals, so a replayed map shows the flag and coordinates from the
     * moment of the call.
     */
    inner class ShowMapCommand(val empty: Boolean, val latitude: Double, val longitude: Double) : ViewCommand<AddPostDetailsView>("showMap", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showMap(empty, latitude, longitude)
        }
    }

    inner class ShowAreaCommand(val show: Boolean) : ViewCommand<AddPostDetailsView>("showArea", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showArea(show)
        }
    }

    inner class ShowPhotosCommand(val photos: List<UploadPhoto>) : ViewCommand<AddPostDetailsView>("showPhotos", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPhotos(photos)
        }
    }

    /**
     * The video flag is replayed so a recreated view shows or hides the video block as last
     * requested.
     */
    inner class ShowVideoCommand(val show: Boolean) : ViewCommand<AddPostDetailsView>("showVideo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showVideo(show)
        }
    }

    inner class ShowVideoPreview1Command(val url: String) : ViewCommand<AddPostDetailsView>("showVideoPreview", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showVideoPreview(url)
        }
    }

    /**
     * Both preview commands pass the tag showVideoPreview, but they are separate classes carrying
     * a Uri or a String.
     */
    inner class ShowVideoPreviewCommand(val uri: Uri) : ViewCommand<AddPostDetailsView>("showVideoPreview", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showVideoPreview(uri)
        }
    }

    inner class ShowUploadVideoCommand(val state: UploadVideoView.State) : ViewCommand<AddPostDetailsView>("showUploadVideo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showUploadVideo(state)
        }
    }

    /**
     * Adding a method to AddPostDetailsView requires an override above and a command class like
     * this one, because this class implements that interface.
     */
    inner class ShowPostTitleCommand(val show: Boolean) : ViewCommand<AddPostDetailsView>("showPostTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostDetailsView) {
            mvpView.showPostTitle(show)
        }
    }
}
