/*
 * Declares the screen contract for editing a public profile, and its annotations choose how each
 * call is kept for replay. Methods without their own annotation use the interface-level
 * AddToEndSingleStrategy and keep their newest call, while methods marked
 * OneExecutionStateStrategy are delivered once.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.public_profile.PublicProfile

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditPublicProfileView : MvpView {

    fun showProgress(show: Boolean)

    fun showData(profileData: PublicProfile, uploadImage: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startCamera()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGallery()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDescriptionError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNameError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * With no annotation of its own, this method takes the interface default, so the dialog
     * request is kept and replayed.
     */
    fun showPhotoDialog()

    fun showPhoto(photo: UploadPhoto)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun deleteHeaderImage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPopupAlertDialog(show: Boolean)

}
