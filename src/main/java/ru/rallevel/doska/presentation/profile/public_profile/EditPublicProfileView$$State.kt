/*
 * Records each call a presenter makes on EditPublicProfileView as a command object and forwards it
 * to every attached view, so a view that attaches later gets the still-queued commands replayed.
 * Every method follows the same order: build the command, pass it to viewCommands.beforeApply,
 * stop if no view is attached, otherwise call each view, then pass it to afterApply. Progress,
 * profile data, the photo dialog and the chosen photo are kept as the latest value of their kind.
 * Camera, gallery, validation errors, messages, header deletion and the alert dialog are delivered
 * once and then dropped.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.public_profile.PublicProfile

class `EditPublicProfileView$$State` :
    MvpViewState<EditPublicProfileView>(),
    EditPublicProfileView {

    /**
     * Kept under AddToEndSingleStrategy, so calling showProgress(true) and then
     * showProgress(false) leaves only the false command queued, and a reattached view does not
     * stay stuck in progress.
     */
    inner class ShowProgressCommand(
        val show: Boolean
    ) : ViewCommand<EditPublicProfileView>(
        "showProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showProgress(show)
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        // beforeApply runs before the view check, so the strategy queues the command even while no
        // view is attached, and that command can be replayed on attach.
        viewCommands.beforeApply(command)
        // With no view attached, afterApply is skipped, so a one-shot command stays queued until a
        // view attaches and receives it.
        if (hasNotView()) return
        views.forEach {
            it.showProgress(show)
        }
        // afterApply lets the strategy drop one-shot commands once they are delivered;
        // AddToEndSingle commands stay queued for the next attach.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the profile and the uploadImage flag as one command, so a replay gives the view the
     * pair from the most recent showData call only.
     */
    inner class ShowDataCommand(
        val profileData: PublicProfile,
        val uploadImage: Boolean
    ) : ViewCommand<EditPublicProfileView>(
        "showData", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showData(profileData, uploadImage)
        }
    }

    override fun showData(profileData: PublicProfile, uploadImage: Boolean) {
        val command = ShowDataCommand(profileData, uploadImage)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showData(profileData, uploadImage)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: the camera is started once per call, and a view attaching afterwards does not
     * start it again.
     */
    inner class StartCameraCommand : ViewCommand<EditPublicProfileView>(
        "startCamera",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.startCamera()
        }
    }

    override fun startCamera() {
        val command = StartCameraCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.startCamera()
        }
        viewCommands.afterApply(command)
    }

    inner class OpenGalleryCommand : ViewCommand<EditPublicProfileView>(
        "openGallery",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.openGallery()
        }
    }

    override fun openGallery() {
        val command = OpenGalleryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.openGallery()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Validation errors are one-shot, so a view attaching later does not show an error from an
     * earlier attempt again.
     */
    inner class ShowDescriptionErrorCommand : ViewCommand<EditPublicProfileView>(
        "showDescriptionError" ,
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showDescriptionError()
        }
    }

    override fun showDescriptionError() {
        val command = ShowDescriptionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showDescriptionError()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowNameErrorCommand : ViewCommand<EditPublicProfileView>(
        "showNameError" ,
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showNameError()
        }
    }

    override fun showNameError() {
        val command = ShowNameErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showNameError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The text is delivered once; two calls in a row show both messages, but neither is replayed
     * after delivery.
     */
    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<EditPublicProfileView>(
        "showMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the alert dialog below, this uses AddToEndSingleStrategy, so the command stays queued
     * after delivery and a view attaching later is asked to show the photo dialog again.
     */
    inner class ShowPhotoDialogCommand : ViewCommand<EditPublicProfileView>(
        "showPhotoDialog", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showPhotoDialog()
        }
    }

    override fun showPhotoDialog() {
        val command = ShowPhotoDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPhotoDialog()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest photo survives in the queue; after showPhoto(a) and then showPhoto(b), a
     * reattached view receives b alone.
     */
    inner class ShowPhotoCommand(
        val photo: UploadPhoto
    ) : ViewCommand<EditPublicProfileView>(
        "showPhoto", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showPhoto(photo)
        }
    }

    override fun showPhoto(photo: UploadPhoto) {
        val command = ShowPhotoCommand(photo)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPhoto(photo)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot, so removing the header image is not repeated when a view reattaches.
     */
    inner class DeleteHeaderImageCommand : ViewCommand<EditPublicProfileView>(
        "deleteHeaderImage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.deleteHeaderImage()
        }
    }

    override fun deleteHeaderImage() {
        val command = DeleteHeaderImageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.deleteHeaderImage()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The show flag rides on a one-shot command, so neither true nor false is replayed, and a view
     * attaching later is not told whether the alert dialog was last shown or hidden.
     */
    inner class ShowPopupAlertDialogCommand(
        val show: Boolean
    ) : ViewCommand<EditPublicProfileView>(
        "showPopupAlertDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditPublicProfileView) {
            mvpView.showPopupAlertDialog(show)
        }
    }

    override fun showPopupAlertDialog(show: Boolean) {
        val command = ShowPopupAlertDialogCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showPopupAlertDialog(show)
        }
        viewCommands.afterApply(command)
    }
}
