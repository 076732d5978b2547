/*
 * Drives the details step of creating or editing a post by filling one shared PostRequest from
 * user input, photos, a video, a map point and category options, then checking it locally and on
 * the server. onFirstViewAttach loads the category, subcategory and rubric, and until that data
 * arrives the lateinit fields are unset. It also subscribes to photo upload results and to RxBus
 * events sent back by the map, options list and camera screens. The uploadPhotos and options lists
 * are mutated in place and are handed to the view again after each change. Permission requests and
 * server calls share the single disposable slot, so starting one cancels the previous one.
 * onNextClicked runs its checks in a fixed order before the fields are copied into post and sent
 * for server validation.
 */
package ru.rallevel.doska.presentation.addpost.details

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import io.reactivex.disposables.Disposable

import java.io.File

import javax.inject.Inject

import kotlin.math.roundToInt

import moxy.InjectViewState

import org.osmdroid.util.GeoPoint

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.PostEdit
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.entity.PhotoViewerData
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.entity.category.Rubric
import ru.rallevel.doska.entity.category.Subcategory
import ru.rallevel.doska.entity.post.PostAddResponse
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.entity.post.PostVideo
import ru.rallevel.doska.extension.Utils
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.interactor.addpost.AddPostInteractor
import ru.rallevel.doska.model.interactor.addpost.ImageUploadInteractor
import ru.rallevel.doska.model.interactor.addpost.VideoUploadInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.MapGeoPointEvent
import ru.rallevel.doska.model.system.rxbus.OptionValueEvent
import ru.rallevel.doska.model.system.rxbus.PostRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.model.system.rxbus.VideoEvent
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.global.views.UploadVideoView

import timber.log.Timber

/**
 * In edit mode post already holds saved values, and the presenter shows and reuses them. Otherwise
 * post starts as a new request. The two wrapped flags are read once, at construction.
 */
@InjectViewState
class AddPostDetailsPresenter @Inject constructor(
        private val post: PostRequest,
        @PostEdit editWrapper: PrimitiveWrapper<Boolean>,
        @IsPublicProfile isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
        private val appInteractor: AppInteractor,
        private val interactor: AddPostInteractor,
        private val uploadInteractor: ImageUploadInteractor,
        private val schedulers: SchedulersProvider,
        private val videoUploadInteractor: VideoUploadInteractor,
        private val rxBus: RxBus,
        private val router: FlowRouter,
        private val resourceManager: ResourceManager,
        private val analyticsManager: AnalyticsManager,
        private val profileInteractor: ProfileInteractor
) : BasePresenter<AddPostDetailsView>() {

    /**
     * Assigned only in handleCategory, after getCategoryFullData emits. Any method that reads them
     * before then, such as onNextClicked or onDebugMenuAutoFilling, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var category: Category
    private lateinit var subcategory: Subcategory
    private lateinit var rubric: Rubric

    /**
     * One slot shared by permission requests and server validation, so each new request disposes
     * the one in flight. The video upload has its own slot, so these calls do not cancel it.
     */
    private var disposable: Disposable? = null
    private var videoDisposable: Disposable? = null
    private val isEdit = editWrapper.value
    private val isPublicProfile = isPublicProfileWrapper.value

    /** Photo */
    private var MAX_PHOTO = USER_MAX_PHOTO
    /**
     * How many debug images were generated. After a successful server validation, deleteDebugPhoto
     * removes that many files.
     */
    private var countDebugPhoto = 0
    /**
     * The order matches the photo grid and follows drag reordering. Each entry is matched to
     * upload results by its id.
     */
    private val uploadPhotos = mutableListOf<UploadPhoto>()
    /** Photo end */

    /** Video */
    private var videoFilePath: String? = null
    /**
     * Goes from EMPTY to PROGRESS, then to UPLOADED or ERROR. onNextClicked blocks while a
     * recorded file exists but the state is not UPLOADED.
     */
    private var currentVideoState = UploadVideoView.State.EMPTY
    /** Video end */

    private var priceMinLength = 0

    /** Options */
    private var options = mutableListOf<ListItem.OptionItem>()
    /** Options end */

    private val filePath = appInteractor.getFilePath()

    /**
     * Only the first error found, checked in the order title, options, price, description, decides
     * where the view scrolls.
     */
    enum class PostError { TITLE, PRICE, DESCRIPTION, OPTION }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The limit is set once, at first attach: 20 photos for an agency profile, 10 otherwise.
        MAX_PHOTO = if (profileInteractor.getIsAgency()) AGENCY_MAX_PHOTO else USER_MAX_PHOTO

        viewState.setAddPhotoText(MAX_PHOTO)
        viewState.showVideo(appInteractor.isVideo())

        if (isEdit) {
            viewState.showPostInfo(post)

            val lat = post.latitude
            val lng = post.longitude

            // A zero coordinate counts as missing, so a saved point at 0.0 falls back to the
            // default map.
            if (lat == null || lng == null || lat == 0.0 || lng == 0.0)
                viewState.showMap(defaultMap = true, latitude = 62.02745639706502, longitude = 129.73199799656868)
            else
                viewState.showMap(defaultMap = false, latitude = lat, longitude = lng)

            /** Add upload photos */
            val uploadedImages = post.uploadedImages
            if (uploadedImages != null && uploadedImages.isNotEmpty()) {
                uploadedImages.forEach {
                    // The id mixes the current nanosecond clock with the image hash, so two copies
                    // of one image still get different ids.
                    val id = System.nanoTime() + it.hashCode()
                    val path = Uri.parse(filePath + it.normalRelativeUrl)
                    // Images already on the server enter as READY. They are never sent to the
                    // upload interactor and never block onNextClicked.
                    uploadPhotos.add(UploadPhoto(id, path, UploadPhoto.State.READY, it))
                }
                viewState.showPhotos(uploadPhotos)
            }
            /** Add upload photos end */

            /** Add uploaded video */
            val uploadedVideos = post.uploadedVideos
            if (uploadedVideos != null && uploadedVideos.isNotEmpty()) {
                // Only the first saved video is shown and tracked.
                viewState.showVideoPreview(uploadedVideos[0].thumb)
                currentVideoState = UploadVideoView.State.UPLOADED
                viewState.showUploadVideo(currentVideoState)
            }
            /** Add uploaded video end */
        } else {
            viewState.showMap(defaultMap = true, latitude = 62.02745639706502, longitude = 129.73199799656868)
        }

        // An upload result is matched to a photo by id. A result that is not READY removes the
        // photo and shows the unsupported-image message. A result for a photo that was deleted
        // meanwhile is ignored.
        connect(
                uploadInteractor.testObservable()
                        .observeOn(schedulers.ui())
                        .subscribe({ photo ->
                            val listedPhoto = uploadPhotos.find { it.id == photo.id }
                            listedPhoto?.let {
                                if (photo.state != UploadPhoto.State.READY) {
                                    uploadPhotos.remove(it)
                                    viewState.showMessage(resourceManager.getString(R.string.error_image_not_supported))
                                }
                                viewState.showPhotos(uploadPhotos)
                            }
                        }, { Timber.e(it) })
        )

        // cid, sid and rid must already be set on post, because the !! throws if any of them is
        // null.
        connect(
                appInteractor.getCategoryFullData(post.cid!!, post.sid!!, post.rid!!)
                        .observeOn(schedulers.ui())
                        .subscribe({
                            handleCategory(it)
                        }, { Timber.e(it) })
        )

        // Other screens report their results only through RxBus: the map screen sends a point, the
        // options list sends values, the camera sends a recorded file path.
        connect(
                rxBus.listen(MapGeoPointEvent::class.java)
                        .map { it.getPoint }
                        .subscribe({ handleMapPointEvent(it) }, { Timber.e(it) })
        )

        connect(
                rxBus.listen(OptionValueEvent::class.java)
                        .subscribe({ handleOptionValueEvent(it) }, { Timber.e(it) })
        )

        connect(
                rxBus.listen(VideoEvent::class.java)
                        .subscribe({ handleVideoEvent(it.filePath) }, { Timber.e(it) })
        )
    }

    override fun attachView(view: AddPostDetailsView?) {
        super.attachView(view)

        // This runs on every attach, including after recreation, so each new view instance is
        // marked price-required again.
        connect(
                appInteractor.getCategoryFullData(post.cid!!, post.sid!!, post.rid!!)
                        .observeOn(schedulers.ui())
                        .subscribe({
                            if (it.rubric.priceRequired) viewState.showPriceRequired()
                        }, { Timber.e(it) })
        )
    }

    /**
     * Only subscriptions kept outside connect need to be disposed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        videoDisposable?.dispose()
    }

    /**
     * Keeps the list in the same order as the grid after a drag. Both positions must be valid
     * indices of uploadPhotos.
     */
    fun onPhotoDragged(fromPosition: Int, toPosition: Int) {
        if (uploadPhotos.isEmpty()) return

        val photo = uploadPhotos[fromPosition]
        uploadPhotos.removeAt(fromPosition)
        uploadPhotos.add(toPosition, photo)
    }

    /**
     * Debug autofill sets the text, price and title, and sets the map point when the rubric needs
     * one. It picks one random value for every option with a positive id and one random value for
     * that value's first suboption. A positive countPhoto tells the view to generate that many
     * images.
     */
    fun onDebugMenuAutoFilling(countPhoto: Int) {
        options.clear()

        post.text = resourceManager.getString(R.string.debug_post_text)
        post.price = "100001"

        if (rubric.mapRequired) {
            post.latitude = 62.02745639706502
            post.longitude = 129.73199799656868
            viewState.showMap(defaultMap = false, latitude = post.latitude!!, longitude = post.longitude!!)
        }

        if (subcategory.showProductName) post.title = resourceManager.getString(R.string.debug_post_title)

        // This local list shadows the field. The field is cleared above and refilled by
        // showSearchOptionsInfo.
        val options = subcategory.options.asSequence()
                .filter { it.id > 0 }
                .map { ListItem.OptionItem(it) }
                .toList()

        post.options = HashMap()
        options.forEach { listItem ->
            val value = listItem.option.values[listItem.option.values.indices.random()]
            post.options!![listItem.option.id] = value.id

            if (value.suboptions.isNotEmpty()) {
                val suboption = value.suboptions[0]
                post.options!![suboption.id] = suboption.values[suboption.values.indices.random()].id
            }
        }

        if (countPhoto > 0) {
            viewState.setDebugMenuPhoto(countPhoto)
            countDebugPhoto = countPhoto
        }

        viewState.showPostInfo(post)
        showSearchOptionsInfo(options)
    }

    /**
     * Loads a bundled image, draws a label with the count near its centre, saves it to the media
     * store and uploads it like a camera photo.
     */
    fun drawTextToBitmap(context: Context, count: Int) {
        val mText = resourceManager.getString(R.string.draw_test_photo) + count

        val resources = context.resources
        val scale = resources.displayMetrics.density
        val uriLogo = "android.resource://ru.rallevel.doska/2131231090"
        val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.parse(uriLogo))

        var bitmapConfig = bitmap.config
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        val bitmapCopy = bitmap.copy(bitmapConfig, true)

        val canvas = Canvas(bitmapCopy)
        // new antialised Paint
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // text color - black
        paint.color = Color.BLACK
        // text size in pixels
        paint.textSize = (15 * scale).roundToInt().toFloat()

        // draw text to the Canvas center
        val bounds = Rect()
        paint.getTextBounds(mText, 0, mText.length, bounds)
        // Centres the text horizontally and then shifts it 12 px left. For example, a 200 px
        // bitmap with 80 px of text gives 60 − 12 = 48.
        val x = (bitmapCopy.width - bounds.width()) / 2f - 12
        // drawText uses y as the baseline, so adding the text height centres the text vertically.
        // The result is then raised by 14 px.
        val y = (bitmapCopy.height + bounds.height()) / 2f - 14

        canvas.drawText(mText, x, y, paint)
        try {
            // The image is saved with the title doskaYkt_count. If saving fails, the exception is
            // printed and no upload starts.
            val result = MediaStore.Images.Media.insertImage(context.contentResolver, bitmapCopy, "doskaYkt_$count", null)
            val uri = Uri.parse(result.toString())
            uploadPhoto(listOf(uri), false)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Adds the given rows. Then, for each saved pair of option id and value id, it shows the
     * value's name. Any missing suboption rows are inserted directly after their parent, and their
     * saved values are filled in. For example, saved {5→12, 7→30} with value 12 owning suboption 7
     * gives row 5 showing value 12 and a new row 7 below it showing value 30.
     */
    private fun showSearchOptionsInfo(options: List<ListItem.OptionItem>) {
        this.options.addAll(options)
        val postOptions = post.options

        if (postOptions != null && postOptions.isNotEmpty()) {
            postOptions.forEach { (optionId, optionValue) ->
                val itemOption = this.options.find { it.option.id == optionId }

                itemOption?.let {
                    val optionPosition = this.options.indexOf(it)
                    it.option.values.find { it.id == optionValue }?.let {
                        itemOption.value = it.name

                        it.suboptions.forEach {
                            var subOption = this.options.find { item -> item.option.id == it.id }

                            if (subOption == null) {
                                subOption = ListItem.OptionItem(it)
                                this.options.add(optionPosition + 1, subOption)
                            }

                            val value = postOptions[it.id]

                            if (value != null) {
                                it.values.find { subValue ->
                                    subValue.id == value
                                }?.let { subValue -> subOption.value = subValue.name }
                            }
                        }
                    }
                }
            }
        }

        // The first argument tells the view whether there are any option rows to show.
        viewState.showOptions(this.options.isNotEmpty(), this.options)
    }

    /**
     * One analytics event is reported for the whole call. After that, each URI becomes its own
     * UploadPhoto and is sent for upload. The result comes back through
     * uploadInteractor.testObservable.
     */
    fun uploadPhoto(imageUri: List<Uri>, isFromGallery: Boolean) {
        if (imageUri.isEmpty()) return

        if (isFromGallery) reportEvent("load_photo")
        else reportEvent("take_photo")

        imageUri.forEach {
            val photo = UploadPhoto(System.nanoTime() + it.hashCode(), it)
            uploadPhotos.add(photo)
            uploadInteractor.send(photo)
            viewState.showPhotos(uploadPhotos)
        }
    }

    /**
     * Cancels any upload in progress, clears the video from post, and deletes the locally recorded
     * file if one exists.
     */
    fun onVideoDeleteClicked() {
        videoDisposable?.dispose()

        post.uploadedVideos = null
        currentVideoState = UploadVideoView.State.EMPTY
        viewState.showUploadVideo(currentVideoState)

        videoFilePath?.let {
            val file = File(it)
            if (file.exists()) file.delete()
        }
        videoFilePath = null
    }

    /**
     * In UPLOADED state, the video this session recorded takes priority over the server URL of the
     * first saved video. The last MediaData flag marks a local file. In EMPTY state, the camera
     * flow opens only if permission is granted, because filter drops a denial. The other states do
     * nothing.
     */
    fun onVideoClicked(state: UploadVideoView.State) {
        when (state) {
            UploadVideoView.State.UPLOADED -> {
                post.uploadedVideos?.let {
                    val path = videoFilePath ?: it[0].url
                    router.startFlow(
                            Screens.PhotoViewerScreen(PhotoViewerData(position = 0,
                            urls = listOf(MediaData(path, path, true, false, videoFilePath != null)))
                    ))
                }
            }
            UploadVideoView.State.EMPTY -> {
                disposable?.dispose()
                disposable = interactor.requestCameraPermission()
                        .filter { it }
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe({
                            analyticsManager.reportEvent("addVideo")
                            router.startFlow(Screens.CameraFlow)
                        }, { Timber.e(it) })
            }
            else -> {}
        }
    }

    fun onCategoryClicked() {
        // Leaves this screen through router.exit.
        router.exit()
    }

    fun onOptionClicked(option: Option) {
        // The chosen value comes back as an OptionValueEvent, which handleOptionValueEvent
        // handles.
        router.navigateTo(Screens.OptionsListScreen(
                OptionValuesWrapper(option.id, option.values, option.name)
        ))
    }

    fun onAddPhotoClicked(position: Int) {
        // This check is repeated here because photos can be added after onPhotoClicked has passed.
        if (uploadPhotos.size >= MAX_PHOTO) {
            val error = String.format(resourceManager.getString(R.string.error_max_photo), MAX_PHOTO)
            viewState.showMessage(error)
            return
        }

        when (position) {
            // Position 1 opens the gallery, limited to the free slots. For example, with a limit
            // of 10 and 7 photos, 3 can be picked. Position 0 opens the camera.
            1 -> openGallery(MAX_PHOTO - uploadPhotos.size)
            0 -> startCamera()
        }
    }

    fun onPhotoClicked() {
        if (uploadPhotos.size >= MAX_PHOTO) {
            val error = String.format(resourceManager.getString(R.string.error_max_photo), MAX_PHOTO)
            viewState.showMessage(error)
            return
        }
        viewState.showPhotoDialog()
    }

    /**
     * For a READY photo, action 0 opens the viewer and action 1 removes the photo. For an ERROR
     * photo, the upload is retried by setting LOADING and sending it again. Photos in any other
     * state ignore the action.
     */
    fun onPhotoActionClicked(uploadPhoto: UploadPhoto, position: Int) {
        when (uploadPhoto.state) {
            UploadPhoto.State.READY -> {
                when (position) {
                    0 -> router.startFlow(Screens.PhotoViewerScreen(PhotoViewerData(
                            position = 0, urls = listOf(MediaData(uploadPhoto.uri.toString(), uploadPhoto.uri.toString()))
                    )))
                    1 -> {
                        uploadPhotos.find { it.id == uploadPhoto.id }?.let {
                            uploadPhotos.remove(it)
                        }
                        viewState.showPhotos(uploadPhotos)
                    }
                }
            }
            UploadPhoto.State.ERROR -> {
                uploadPhoto.state = UploadPhoto.State.LOADING
                uploadInteractor.send(uploadPhoto)
                viewState.showPhotos(uploadPhotos)
            }
            else -> return
        }
    }

    /**
     * Removes the first photo with a matching URI, without refreshing the view.
     */
    fun removeUploadPhotoByUri(uri: Uri) {
        val photo = uploadPhotos.find { it.uri == uri }
        photo?.let { uploadPhotos.remove(it) }
    }

    private fun startCamera() {
        disposable?.dispose()
        // Opens the camera only if both camera and storage permission are granted.
        disposable = interactor.requestCameraAndStoragePermission()
                .observeOn(schedulers.ui())
                .subscribe({
                    if (it) viewState.startCamera()
                }, { Timber.e(it) })
    }

    private fun openGallery(maxPhoto: Int) {
        disposable?.dispose()
        disposable = uploadInteractor.requestStoragePermission()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    if (it) viewState.openGallery(maxPhoto)
                }, { Timber.e(it) })
    }

    /**
     * Asks for storage permission before the view offers to generate debug photos.
     */
    fun debugMenuPermissionPhoto() {
        disposable?.dispose()
        disposable = uploadInteractor.requestStoragePermission()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    if (it) viewState.showDialogAutoFillingPhoto()
                }, { Timber.e(it) })
    }

    fun onMapClicked() {
        // Opens the map at the current point, or at the default coordinates. The chosen point
        // comes back as a MapGeoPointEvent.
        router.navigateTo(Screens.MapAddressScreen(post.latitude ?: 62.02745639706502,
                post.longitude ?: 129.73199799656868))
    }

    /**
     * Clearing both coordinates also makes onNextClicked report a missing point when the rubric
     * requires one.
     */
    fun onDeleteMapClicked() {
        post.latitude = null
        post.longitude = null
        viewState.showMap(defaultMap = true, latitude = 62.02745639706502,
                longitude = 129.73199799656868)
    }

    /**
     * Deletes Pictures/doskaYkt_1.jpg through doskaYkt_n.jpg in external storage. If one file
     * fails, it is logged and the loop goes on.
     */
    private fun deleteDebugPhoto() {
        for (i in 1..countDebugPhoto) {
            try {
                val file = File(Environment.getExternalStorageDirectory(), "Pictures/doskaYkt_$i.jpg")
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Checks run in this order: field validation, then unfinished photo uploads, the video upload,
     * the required map point and required photos. Only after all pass are the inputs written into
     * post and sent to the server.
     */
    fun onNextClicked(title: String, description: String, price: String, area: String) {
        if (!validate(title, description, price)) return

        // Any single photo that is not READY, whether LOADING or ERROR, blocks moving on.
        if (uploadPhotos.map { it.state }.filter { it != UploadPhoto.State.READY }.take(1).isNotEmpty()) {
            viewState.showMessage(resourceManager.getString(R.string.loading_photo))
            return
        }

        if (videoFilePath != null && currentVideoState != UploadVideoView.State.UPLOADED) {
            viewState.showMessage(resourceManager.getString(R.string.loading_video))
            return
        }

        // Fails only when both coordinates are null. onDeleteMapClicked and the initial state of a
        // new post both leave them null.
        if (rubric.mapRequired && post.longitude === null && post.latitude === null) {
            viewState.showMessage(resourceManager.getString(R.string.specify_object_map))
            return
        }

        if (rubric.photoRequired && uploadPhotos.isEmpty()) {
            viewState.showMessage(resourceManager.getString(R.string.add_photo))
            return
        }

        post.title = if (!subcategory.showProductName) null else title
        post.text = description
        post.price = price

        // A new post always takes the stored phone number. An edited post keeps its own number
        // unless it is empty.
        if (!isEdit) post.phone = interactor.getPhone()
        else if (post.phone == "") post.phone = interactor.getPhone()

        // The area must be digits, because toInt throws on any other non-empty text.
        post.fullSpace = if (area.isNotEmpty()) area.toInt() else null
        // Photos without urls are dropped by mapNotNull. An empty list is sent as null instead of
        // an empty list.
        post.uploadedImages = if (uploadPhotos.isEmpty()) null else uploadPhotos.mapNotNull { it.urls }

        if (isEdit) validateAndEditPostServer()
        else validateServer()
    }

    fun onBackPressed() {
        if (!isEdit) analyticsManager.reportEvent("cancelAddPost")
        router.cancelFlow()
    }

    /**
     * Checks every field, so that all error markers show at once. The message shown is the last
     * one set, while postError holds the first error found. Returns false if any check failed.
     */
    private fun validate(title: String, description: String, price: String): Boolean {
        var error = ""
        var postError: PostError? = null
        var isError = false
        var optionScrollPos = 0

        //region Title
        if (title.isEmpty())
            if (subcategory.showProductName) {
                viewState.showPostTitleError()
                error = resourceManager.getString(R.string.error_empty_required_fields)
                postError = PostError.TITLE
                isError = true
            }
        //endregion


        //region Options
        options.filter { it.option.required }.forEach { option ->
            if (option.value == null) {
                option.error = true

                if (postError == null) {
                    postError = PostError.OPTION
                    // Scrolls to the option's index plus one.
                    optionScrollPos = options.indexOf(option) + 1
                }

                viewState.showOptions(true, options)
                error = resourceManager.getString(R.string.error_empty_required_fields)
                isError = true
            }
        }
        //endregion


        //region Price
        if (price.length < priceMinLength) {
            error = resourceManager.getString(R.string.error_min_lenght_price)
            val symbols = String.format(resourceManager.getQuantityString(R.plurals.symbol, priceMinLength), priceMinLength)
            error += " $symbols"
            viewState.showPriceError(error)
            isError = true

            if (postError == null) postError = PostError.PRICE
        }

        // Rejects a leading zero. For example, "0500" fails.
        if (price.isNotEmpty() && price.startsWith("0")) {
            error = resourceManager.getString(R.string.error_correct_price)
            viewState.showPriceError(error)
            isError = true

            if (postError == null) postError = PostError.PRICE
        }
        //endregion


        //region Description
        if (description.isEmpty()) {
            viewState.showDescriptionError()
            error = resourceManager.getString(R.string.error_empty_required_fields)
            isError = true

            if (postError == null) postError = PostError.DESCRIPTION
        }
        //endregion


        if (postError != null) {
            viewState.showMessage(error)
            viewState.scrollToError(postError!!, optionScrollPos)
        }

        return !isError
    }

    /**
     * Used for new posts. If the server accepts the post, a deep copy is handed to the contact
     * screen and any debug images are deleted. A ServerError shows its message, and any other
     * error is only logged.
     */
    private fun validateServer() {
        disposable?.dispose()
        disposable = interactor.validatePost(post)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    analyticsManager.reportEvent("clickAddPostContinue")
                    router.navigateTo(Screens.AddPostContactScreen(post.deepCopy(), rubric.needPhoneVerify, isPublicProfile))
                    if (countDebugPhoto > 0) deleteDebugPhoto()
                }, {
                    Timber.e(it)
                    if (it is ServerError) viewState.showMessage(it.msg)
                })
    }

    /**
     * Stores the category data, shows the headers and price requirement, and builds the option
     * rows. The rows come from subcategory options with a positive id.
     */
    private fun handleCategory(data: AppInteractor.CategoryFullData) {
        category = data.category
        subcategory = data.subcategory
        rubric = data.rubric

        viewState.showCategory("${category.name}, ${subcategory.name}, ${rubric.name}")
        viewState.showPostTitle(subcategory.showProductName)
        viewState.showArea(category.showFullSpace)

        if (rubric.priceRequired) {
            viewState.showPriceRequired()
            priceMinLength = rubric.priceMinLength
        }

        options.clear()
        subcategory.options.asSequence()
                .filter { it.id > 0 }
                .map { ListItem.OptionItem(it) }
                .toList()
                .let {
                    // In edit mode, showSearchOptionsInfo fills the rows with the saved values and
                    // suboptions. A new post gets blank rows.
                    if (isEdit) showSearchOptionsInfo(it)
                    else {
                        options.clear()
                        options.addAll(it)
                        viewState.showOptions(options.isNotEmpty(), options)
                    }
                }
    }

    /**
     * Only the first value in the event is used. The option's previous suboption rows and their
     * saved values are cleared before the new value's suboptions are added. An empty value list
     * clears the option and its suboptions.
     */
    private fun handleOptionValueEvent(item: OptionValueEvent) {
        Timber.i("RxBus. OptionValueEvent. OptionValue: $item")

        val optionId = item.id
        // Events for options that have no row are ignored.
        val optionData = options.find { it.option.id == optionId } ?: return
        val optionIndex = options.indexOf(optionData)

        if (item.values.isNotEmpty()) {
            val optionValue = item.values[0]

            if (post.options == null)
                post.options = hashMapOf()

            post.options!![optionId] = optionValue.id

            options[optionIndex].value = optionValue.name
            options[optionIndex].error = false

            clearSuboptions(optionData.option)
            showSuboptions(optionValue, optionIndex)
        } else {
            optionData.value = null
            post.options?.let {
                if (it.containsKey(optionId)) it.remove(optionId)
            }

            clearSuboptions(optionData.option)
        }
        viewState.showOptions(true, options)
    }

    private fun handleMapPointEvent(point: GeoPoint) {
        Timber.i("RxBus. MapPointEvent. Point: ${point.latitude}, ${point.longitude}")
        // Storing the point is what lets onNextClicked pass the map-required check.
        post.latitude = point.latitude
        post.longitude = point.longitude
        viewState.showMap(defaultMap = false, latitude = point.latitude, longitude = point.longitude)
    }

    private fun handleVideoEvent(filePath: String) {
        Timber.i("RxBus: VideoEvent $filePath")
        uploadVideo(filePath)
    }

    /**
     * Retries the last recorded file. Does nothing if none exists.
     */
    fun uploadVideo() {
        videoFilePath?.let { uploadVideo(it) }
    }

    /**
     * The state becomes PROGRESS on subscribe. On success, post.uploadedVideos is replaced with
     * one PostVideo holding the returned uuid, an md5 of the current time and a device info map.
     * On failure, the state becomes ERROR and the path is kept for a retry.
     */
    private fun uploadVideo(filePath: String) {
        this.videoFilePath = filePath

        val uri = Uri.fromFile(File(filePath))

        videoDisposable?.dispose()
        videoDisposable = videoUploadInteractor.uploadVideo(uri)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    currentVideoState = UploadVideoView.State.PROGRESS
                    viewState.showUploadVideo(currentVideoState)
                }
                .subscribe({
                    Timber.i("$it")
                    post.uploadedVideos = arrayListOf(PostVideo("", "", it.uuid, Utils.md5("${System.currentTimeMillis()}"),
                            hashMapOf(Pair("os", "Android ${Build.VERSION.RELEASE}"), Pair("model", Build.MODEL),
                                    Pair("version", "4.8.0"))))
                    viewState.showVideoPreview(uri)
                    currentVideoState = UploadVideoView.State.UPLOADED
                    viewState.showUploadVideo(currentVideoState)
                }, {
                    Timber.e(it)
                    currentVideoState = UploadVideoView.State.ERROR
                    viewState.showUploadVideo(currentVideoState)
                })
    }

    /**
     * Removes the suboption rows for every value of the option, not only the selected one,
     * together with their saved entries in post.options.
     */
    private fun clearSuboptions(option: Option) {
        option.values.forEach {
            it.suboptions.forEach {
                options.find { item -> item.option.id == it.id }?.let { item ->
                    options.remove(item)
                    post.options?.let { options ->
                        if (options.containsKey(it.id)) options.remove(it.id)
                    }
                }
            }
        }
    }

    /**
     * Inserts a row for each suboption of the value directly below its parent row.
     */
    private fun showSuboptions(value: OptionValue, parentOptionPosition: Int) {
        value.suboptions.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    options.add(parentOptionPosition + 1, ListItem.OptionItem(it))
                }
            }
        }
    }

    /**
     * Used for edits. The post is validated and then submitted in one chain, so a failure in
     * either step ends it. A ServerError shows its message.
     */
    private fun validateAndEditPostServer() {
        disposable?.dispose()
        disposable = interactor.validatePost(post)
                .flatMap { interactor.addPost(post) }
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    handleEditPostSuccess(it)
                }, {
                    Timber.e(it)
                    if (it is ServerError) viewState.showMessage(it.msg)
                })
    }

    /**
     * Tells listeners which post changed, so they can refresh it, and then closes the whole flow.
     */
    private fun handleEditPostSuccess(response: PostAddResponse) {
        reportEvent("ad_edit")
        rxBus.send(PostRefreshEvent(response.id))
        router.finishFlow()
    }

    fun reportEvent(eventName: String) {
        analyticsManager.reportEvent(eventName)
    }

    /**
     * Photo limits, chosen in onFirstViewAttach by whether the profile is an agency.
     */
    companion object {
        private const val USER_MAX_PHOTO = 10
        private const val AGENCY_MAX_PHOTO = 20
    }
}
