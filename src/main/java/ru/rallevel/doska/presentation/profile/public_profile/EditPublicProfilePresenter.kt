/*
 * Presenter for editing a public profile: it shows the injected PublicProfile, asks for camera or
 * storage permission before opening the camera or gallery, and sends picked photos to the upload
 * interactor. Upload results arrive on one stream subscribed in onFirstViewAttach. Each result is
 * routed to the avatar or header field by checking its id against headerPhotoIds, which
 * uploadPhoto fills before sending. updatePublicProfile later copies whichever uploads finished
 * into EditPublicProfile and saves it through putProfileData. Permission requests share the single
 * disposable field, while the other subscriptions go through connect.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import android.net.Uri

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.PhotoViewerData
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.post.UploadImage
import ru.rallevel.doska.entity.public_profile.EditPublicProfile
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.model.interactor.addpost.ImageUploadInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

/**
 * profileData is the profile being edited; the header-removal path changes it, so later showData
 * calls show the change.
 */
@InjectViewState
class EditPublicProfilePresenter @Inject constructor(
    private val profileData: PublicProfile,
    private val profileInteractor: PublicProfileInteractor,
    private val uploadInteractor: ImageUploadInteractor,
    private val schedulers: SchedulersProvider,
    private val router: FlowRouter,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager

) :
    BasePresenter<EditPublicProfileView>() {
    /**
     * Holds only the latest permission request; startCamera and openGallery dispose it before
     * replacing it, and onDestroy disposes the last one.
     */
    private var disposable: Disposable? = null
    /**
     * Result of the last finished header upload; while null, a save leaves headerImage unassigned.
     * It is cleared after a header removal.
     */
    private var profileHeaderPhotoUrl: UploadImage? = null
    /**
     * Result of the last finished avatar upload; when not null it is copied into the save request
     * as avatar.
     */
    private var profilePhotoUrl: UploadImage? = null
    /** Ids of the photos sent for the header; any other upload result is stored as the avatar. */
    private val headerPhotoIds = mutableSetOf<Long>()
    /**
     * Runs once per presenter. The popup shows only when the stored flag allows it and the
     * description is empty. The upload stream then stays subscribed for the presenter's lifetime.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showData(profileData, false)
        viewState.showPopupAlertDialog(
            profileInteractor.getShowPopupAlertEditBusinessProfile()
                    && profileData.description == ""
        )
        // A result whose id was not recorded by uploadPhoto as a header goes to profilePhotoUrl,
        // so any unmatched result is treated as the avatar.
        connect(uploadInteractor.testObservable()
            .observeOn(schedulers.ui())
            .subscribe({ uploadPhoto ->
                if (!isHeaderPhoto(uploadPhoto)) profilePhotoUrl = uploadPhoto.urls else profileHeaderPhotoUrl =
                    uploadPhoto.urls
                // The view is passed every result, whichever slot it was stored in.
                viewState.showPhoto(uploadPhoto)
            }, Timber::e))
    }

    override fun attachView(view: EditPublicProfileView) {
        super.attachView(view)
    }

    // пользователю не появится алерт тоста на странице бизнес профиля
    fun closeAlertDialog() {
        profileInteractor.setShowPopupAlertEditBusinessProfile(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the permission request is disposed here; the subscriptions made through connect are
        // not touched in this method.
        disposable?.dispose()
    }

    /**
     * Opens the camera only when the permission result is true; a false result does nothing and
     * errors are only logged.
     */
    private fun startCamera() {
        disposable?.dispose()
        disposable = uploadInteractor.requestCameraAndStoragePermission()
            .observeOn(schedulers.ui())
            .subscribe(
                { if (it) viewState.startCamera() },
                Timber::e
            )
    }

    /**
     * Клик по иконке фотоаппарата
     */
    fun onAddPhotoClicked(position: Int) {
        // Position 0 is the camera and 1 the gallery; any other position is ignored.
        when (position) {
            0 -> startCamera()
            1 -> openGallery()
        }
    }

    private fun openGallery() {
        disposable?.dispose()
        // Unlike the camera request, this one is subscribed on the io scheduler.
        disposable = uploadInteractor.requestStoragePermission()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { if (it) viewState.openGallery() },
                Timber::e
            )
    }

    /**
     * Отправляет фото на загрузку и отображает его
     */
    fun uploadPhoto(photo: Uri, isFromGallery: Boolean, isChoiceProfilePhoto: Boolean) {
        // Gallery picks report load_photo, camera shots report take_photo.
        if (isFromGallery)  reportEvent("load_photo", mapOf())
        else reportEvent("take_photo", mapOf())
        // The id is the current time in milliseconds and is the key that isHeaderPhoto later
        // checks.
        val newPhoto = UploadPhoto(System.currentTimeMillis(), photo)
        // Recorded before send so the result, arriving later on the stream from onFirstViewAttach,
        // can be matched back to the header slot.
        if (!isChoiceProfilePhoto) headerPhotoIds.add(newPhoto.id)
        uploadInteractor.send(newPhoto)
        // The photo is shown at once, before its upload finishes, and is passed to the view again
        // when its result arrives.
        viewState.showPhoto(newPhoto)
    }


    /** Whether the photo was sent for the header rather than the avatar. */
    fun isHeaderPhoto(photo: UploadPhoto) = photo.id in headerPhotoIds

    /**
     * Saves only when validate passes. A field without a finished upload is left unassigned, so a
     * save with only a new avatar carries avatar and no headerImage.
     */
    fun updatePublicProfile(name: String, description: String) {
        if (validate(name, description)) {
            val updateProfileData = EditPublicProfile(name, description)
            profilePhotoUrl?.let {
                updateProfileData.avatar = it
            }

            profileHeaderPhotoUrl?.let {
                updateProfileData.headerImage = it
            }
            // Progress shows on subscribe and hides after success or error. Success reports
            // analytics and leaves the screen. An error shows the throwable's message, if it has
            // one.
            connect(profileInteractor.putProfileData(updateProfileData)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe(
                    {
                        // если до этого профиль не был заполнен, но заполняет
                        if (profileData.headerImage == "" && updateProfileData.headerImage != null) {
                            reportEvent("addHeaderImageBusinessProfile", mapOf())
                        }
                        if (updateProfileData.avatar != null) {
                            reportEvent("addPhotoBusinessProfile", mapOf())
                        }
                        // validate already rejects an empty description, so this fires whenever
                        // the old description was empty.
                        if (profileData.description == "" && updateProfileData.description != "") {
                            reportEvent("addDescriptionBusinessProfile", mapOf())
                        }
            // Exits only after a successful save, so a failed save keeps the user on the screen.
            onBackPressed()
            },
                {
                    it.message?.let { message ->
                        viewState.showMessage(message)
                    }
                }
            ))

        }
    }

    /**
     * Checks both fields rather than stopping at the first, so an empty name and an empty
     * description show both errors and return false. A whitespace-only value passes, since only
     * isEmpty is checked.
     */
    private fun validate(name: String, description: String): Boolean {
        var isValid = true

        if (name.isEmpty()) {
            viewState.showNameError()
            isValid = false
        }
        if (description.isEmpty()) {
            viewState.showDescriptionError()
            isValid = false
        }

        return isValid
    }

    fun onBackPressed() {
            router.exit()
    }

    /**
     * Opens the web viewer with the rules title and link taken from string resources.
     */
    fun onRulesClicked() {
        router.navigateTo(
            Screens.WebViewerScreen(
                resourceManager.getString(R.string.rules),
                resourceManager.getString(R.string.edit_profile_rules_link)
            )
        )
    }

    /**
     * Every call in this presenter passes an empty parameter map.
     */
    fun reportEvent(eventName: String, params: Map<String, Any>) = analyticsManager.reportEvent(eventName, params)

    /**
     * Positions 0 and 1 reuse the add-photo actions; position 2 removes the header.
     */
    fun onPhotoActionClicked(uploadPhoto: UploadPhoto, position: Int) {
        when (position) {
            0 -> startCamera()
            1 -> openGallery()
            2 -> {
                // Only a READY photo sends the removal request; START, ERROR and LOADING do
                // nothing.
                when (uploadPhoto.state) {
                    UploadPhoto.State.START -> Unit
                    UploadPhoto.State.READY -> {
                        // Name and description come from profileData, not from the form, so
                        // unsaved edits in the fields are not sent.
                        val updateProfileData = EditPublicProfile(
                            profileData.name,
                            profileData.description,
                            headerImage = UploadImage("","","","","")
                        )

                        connect(profileInteractor.putProfileData(updateProfileData)
                            .observeOn(schedulers.ui())
                            .doOnSubscribe { viewState.showProgress(true) }
                            .doAfterTerminate { viewState.showProgress(false) }
                            .subscribe(
                                {
                                    // The local copy drops its header and the pending header
                                    // upload is forgotten, so a later save does not send it again.
                                    profileData.headerImage = ""
                                    profileHeaderPhotoUrl = null
                                    viewState.showData(profileData, true)

                                },
                                {
                                    it.message?.let { message ->
                                        viewState.showMessage(message)
                                    }
                                }
                            ))

                    }
                    UploadPhoto.State.ERROR -> Unit
                    UploadPhoto.State.LOADING -> Unit
                }
            }
        }
    }

    /**
     * For a READY photo, position 0 opens it full screen and position 1 removes it; other states
     * and positions are ignored.
     */
    fun onPhotoActionViewDeleteClicked(uploadPhoto: UploadPhoto, position: Int) {
        when (uploadPhoto.state) {
            UploadPhoto.State.START -> return
            UploadPhoto.State.READY -> {
                when (position) {
                    0 -> {
                        // The viewer gets a single item at index 0, with both url fields set to
                        // the photo's local Uri string.
                        val photoViewerData =
                            PhotoViewerData(
                                0,
                                listOf(
                                    MediaData(
                                        url2 = uploadPhoto.uri.toString(),
                                        url = uploadPhoto.uri.toString()
                                    )
                                )
                            )
                        router.navigateTo(Screens.PhotoViewerScreen(photoViewerData))
                    }
                    1 -> {
                        // Removal is local only: the header upload is dropped from the next save
                        // and the view clears the header. No request is sent, unlike position 2 in
                        // onPhotoActionClicked.
                        profileHeaderPhotoUrl = null
                        viewState.deleteHeaderImage()
                    }
                }
            }
            UploadPhoto.State.LOADING -> Unit
            UploadPhoto.State.ERROR -> Unit
        }
    }

}
