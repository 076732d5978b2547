/*
 * Implements PostInfoView as a Moxy view state that sits between the presenter and any attached
 * screens. Each method wraps its arguments in an inner command and hands it to
 * viewCommands.beforeApply, so the command's strategy can update the replay queue. It then
 * forwards the call to the attached views and lets afterApply finish the strategy. When no view is
 * attached, the call stops after queuing, and Moxy replays the queue on attach. Commands with
 * AddToEndSingleStrategy keep only their latest call, while those with OneExecutionStateStrategy
 * are dropped once delivered.
 */
package ru.rallevel.doska.presentation.post.info

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.Similar
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostOption
import ru.rallevel.doska.entity.post.PostSticker

/**
 * Both views (the attached screens) and viewCommands (the replay queue) are inherited from
 * MvpViewState. This class only adds one forwarding method and one command for each PostInfoView
 * method.
 */
class `PostInfoView$$State` : MvpViewState<PostInfoView>(), PostInfoView {

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        // The command is queued before the check for views, so the call is kept for replay even
        // with no screen attached. With AddToEndSingleStrategy this also drops the previous
        // ShowEmptyProgressCommand, so calls with true and then false leave only false queued.
        viewCommands.beforeApply(command)
        // With no attached view the method stops here: the queued command is applied when a view
        // attaches, and afterApply is not run now.
        if (hasNotView()) return
        // Every attached view gets the call, not just one.
        views.forEach { it.showEmptyProgress(show) }
        // Lets the strategy clean up after delivery: under AddToEndSingleStrategy the command
        // stays queued, and under OneExecutionStateStrategy it is removed.
        viewCommands.afterApply(command)
    }

    /**
     * The string is the command tag and matches the method name; apply replays the stored argument
     * onto a view during restore.
     */
    inner class ShowEmptyProgressCommand(val show: Boolean) : ViewCommand<PostInfoView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showEmptyProgress(show)
        }
    }

    /**
     * Same queue-then-forward sequence as showEmptyProgress; a later true or false replaces the
     * earlier error flag in the queue.
     */
    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmptyError(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) : ViewCommand<PostInfoView>("showEmptyError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showEmptyError(show)
        }
    }

    /**
     * Takes no arguments, so the command carries no state, and only one copy stays queued however
     * often it is called.
     */
    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmptyView() }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand : ViewCommand<PostInfoView>("showEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showEmptyView()
        }
    }

    /**
     * The command keeps the given PostData object itself, not a copy, and reattaching views
     * receive that same object.
     */
    override fun showPostInfo(post: PostData) {
        val command = ShowPostInfoCommand(post)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPostInfo(post) }
        viewCommands.afterApply(command)
    }

    inner class ShowPostInfoCommand(val post: PostData) : ViewCommand<PostInfoView>("showPostInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showPostInfo(post)
        }
    }

    /**
     * Only the latest photo list is kept for replay; an empty list is queued and forwarded like
     * any other.
     */
    override fun showPhotos(photos: List<MediaData>) {
        val command = ShowPhotosCommand(photos)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPhotos(photos) }
        viewCommands.afterApply(command)
    }

    inner class ShowPhotosCommand(val photos: List<MediaData>) : ViewCommand<PostInfoView>("showPhotos", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showPhotos(photos)
        }
    }

    /**
     * Options follow the same single-latest rule as photos.
     */
    override fun showOptions(options: List<PostOption>) {
        val command = ShowOptionsCommand(options)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOptions(options) }
        viewCommands.afterApply(command)
    }

    inner class ShowOptionsCommand(val options: List<PostOption>) : ViewCommand<PostInfoView>("showOptions", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showOptions(options)
        }
    }

    override fun showStickers(stickers: List<PostSticker>) {
        val command = ShowStickersCommand(stickers)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showStickers(stickers) }
        viewCommands.afterApply(command)
    }

    inner class ShowStickersCommand(val stickers: List<PostSticker>) : ViewCommand<PostInfoView>("showStickers", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showStickers(stickers)
        }
    }

    /**
     * Both coordinates are stored together in one command, so a replay always restores a matching
     * latitude and longitude pair.
     */
    override fun showMap(latitude: Double, longitude: Double) {
        val command = ShowMapCommand(latitude, longitude)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMap(latitude, longitude) }
        viewCommands.afterApply(command)
    }

    inner class ShowMapCommand(val latitude: Double, val longitude: Double) : ViewCommand<PostInfoView>("showMap", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showMap(latitude, longitude)
        }
    }

    /**
     * The latest value of the favourite flag is what a recreated screen receives.
     */
    override fun showFavorite(checked: Boolean) {
        val command = ShowFavoriteCommand(checked)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFavorite(checked) }
        viewCommands.afterApply(command)
    }

    inner class ShowFavoriteCommand(val checked: Boolean) : ViewCommand<PostInfoView>("showFavorite", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showFavorite(checked)
        }
    }

    /**
     * Progress for the similar-posts block is tracked apart from showEmptyProgress and
     * showScreenProgress, since each has its own command kind in the queue.
     */
    override fun showSimilarPostsProgress(show: Boolean) {
        val command = ShowSimilarPostsProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSimilarPostsProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowSimilarPostsProgressCommand(val show: Boolean) : ViewCommand<PostInfoView>("showSimilarPostsProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showSimilarPostsProgress(show)
        }
    }

    override fun showSimilarPosts(data: Similar) {
        val command = ShowSimilarPostsCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSimilarPosts(data) }
        viewCommands.afterApply(command)
    }

    inner class ShowSimilarPostsCommand(val data: Similar) : ViewCommand<PostInfoView>("showSimilarPosts", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showSimilarPosts(data)
        }
    }

    /**
     * Because the command uses AddToEndSingleStrategy, a call with true stays queued and is
     * applied again on each later attach until a call with false replaces it.
     */
    override fun showDeactivationDialog(toggle: Boolean) {
        val command = ShowDeactivationDialogCommand(toggle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDeactivationDialog(toggle) }
        viewCommands.afterApply(command)
    }

    inner class ShowDeactivationDialogCommand(val toggle: Boolean) : ViewCommand<PostInfoView>("showDeactivationDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showDeactivationDialog(toggle)
        }
    }

    /**
     * The reasons list stays queued after delivery, so the alert is passed to the view again on
     * every reattach.
     */
    override fun showAlertDialog(options: List<DeactivationReason>) {
        val command = ShowAlertDialogCommand(options)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAlertDialog(options) }
        viewCommands.afterApply(command)
    }

    inner class ShowAlertDialogCommand(val options: List<DeactivationReason>) : ViewCommand<PostInfoView>("showAlertDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showAlertDialog(options)
        }
    }

    /**
     * Whole-screen progress: if true was the last call, a recreated screen shows progress.
     */
    override fun showScreenProgress(show: Boolean) {
        val command = ShowScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showScreenProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowScreenProgressCommand(val show: Boolean) : ViewCommand<PostInfoView>("showScreenProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showScreenProgress(show)
        }
    }

    /**
     * Under OneExecutionStateStrategy with a view attached, beforeApply queues the command and
     * afterApply removes it right after delivery, so a recreated screen does not repeat the
     * message. With no view attached, the command waits in the queue until one attaches.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PostInfoView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * One-shot like showMessage, so the URL is opened once rather than again on each reattach.
     */
    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openUrl(url) }
        viewCommands.afterApply(command)
    }

    inner class OpenUrlCommand(val url: String) : ViewCommand<PostInfoView>("openUrl", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.openUrl(url)
        }
    }

    /**
     * Defaults for msg, positive and imageResId are declared on PostInfoView and apply here too;
     * nulls are stored and forwarded unchanged.
     */
    override fun showWebDialog(title: String, msg: String?, positive: String?, imageResId: Int?, tag: String) {
        val command = ShowWebDialogCommand(title, msg, positive, imageResId, tag)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showWebDialog(title, msg, positive, imageResId, tag) }
        viewCommands.afterApply(command)
    }

    /**
     * The dialog tag is held as dialogTag, kept apart from the "showWebDialog" string passed to
     * ViewCommand as the command's own tag.
     */
    inner class ShowWebDialogCommand(val title: String, val msg: String?, val positive: String?, val imageResId: Int?, val dialogTag: String) : ViewCommand<PostInfoView>("showWebDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showWebDialog(title, msg, positive, imageResId, dialogTag)
        }
    }

    /**
     * One-shot like showMessage; a second call before delivery queues a second command rather than
     * replacing the first.
     */
    override fun showBannedMessage(message: String) {
        val command = ShowBannedMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBannedMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowBannedMessageCommand(val message: String) : ViewCommand<PostInfoView>("showBannedMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showBannedMessage(message)
        }
    }

    /**
     * The popup flag travels with the post in one command, and unlike the message methods this
     * command stays in the queue after delivery.
     */
    override fun showPublicProfilePopup(post: PostData, showPopupPublicProfile: Boolean) {
        val command = ShowPublicProfilePopupCommand(post, showPopupPublicProfile)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPublicProfilePopup(post, showPopupPublicProfile) }
        viewCommands.afterApply(command)
    }

    inner class ShowPublicProfilePopupCommand(val post: PostData, val showPopupPublicProfile: Boolean) : ViewCommand<PostInfoView>("showPublicProfilePopup", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showPublicProfilePopup(post, showPopupPublicProfile)
        }
    }

    override fun showPublicProfileInfo(post: PostData) {
        val command = ShowPublicProfileInfoCommand(post)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPublicProfileInfo(post) }
        viewCommands.afterApply(command)
    }

    inner class ShowPublicProfileInfoCommand(val post: PostData) : ViewCommand<PostInfoView>("showPublicProfileInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showPublicProfileInfo(post)
        }
    }

    /**
     * The price arrives already formatted as a String and is stored and forwarded unchanged.
     */
    override fun showPriceSquareMeter(price: String) {
        val command = ShowPriceSquareMeterCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPriceSquareMeter(price) }
        viewCommands.afterApply(command)
    }

    inner class ShowPriceSquareMeterCommand(val price: String) : ViewCommand<PostInfoView>("showPriceSquareMeter", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showPriceSquareMeter(price)
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so after delivery the command stays queued, and a view that
     * attaches later receives closeFlowActivities again.
     */
    override fun closeFlowActivities() {
        val command = CloseFlowActivitiesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.closeFlowActivities() }
        viewCommands.afterApply(command)
    }

    inner class CloseFlowActivitiesCommand : ViewCommand<PostInfoView>("closeFlowActivities", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.closeFlowActivities()
        }
    }

    /**
     * Background progress is a separate flag, and only its last value is replayed.
     */
    override fun showBgProgress(show: Boolean) {
        val command = ShowBgProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBgProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowBgProgressCommand(val show: Boolean) : ViewCommand<PostInfoView>("showBgProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showBgProgress(show)
        }
    }

    /**
     * One-shot like showMessage: delivered once, then dropped from the queue.
     */
    override fun showMessageDialog(msg: String) {
        val command = ShowMessageDialogCommand(msg)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessageDialog(msg) }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageDialogCommand(val msg: String) : ViewCommand<PostInfoView>("showMessageDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.showMessageDialog(msg)
        }
    }

    /**
     * Like closeFlowActivities, this argument-free command stays queued and is applied to each
     * newly attached view.
     */
    override fun resetShowDialog() {
        val command = ResetShowDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.resetShowDialog() }
        viewCommands.afterApply(command)
    }

    inner class ResetShowDialogCommand : ViewCommand<PostInfoView>("resetShowDialog", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostInfoView) {
            mvpView.resetShowDialog()
        }
    }
}
