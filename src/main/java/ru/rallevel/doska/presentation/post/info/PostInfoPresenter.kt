/*
 * Drives the post details screen. It loads a post through PostInfoInteractor and turns it into
 * view calls for media, options, stickers, map and profile info. It also handles owner actions
 * (edit, activate, deactivate, delete), favorites, similar posts and complaints. Payment and
 * top-up results are tracked in the interactor's isPaid, isTopup and postUid fields: loadPost,
 * checkPayInfo, showPayInfo and onPostUpClicked read them, and resetTopupCacheInfo clears them so
 * a result dialog is not shown again. Most one-off requests share the single disposable slot, so
 * starting one cancels whichever of them is still running, and results are observed on the UI
 * scheduler before they touch viewState.
 */
package ru.rallevel.doska.presentation.post.info

import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.FlowKey
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.PackId
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.entity.PhotoViewerData
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostEdit
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.entity.post.PostSticker
import ru.rallevel.doska.entity.post.PostVideo
import ru.rallevel.doska.entity.post.UploadImage
import ru.rallevel.doska.extension.priceSquareMeter
import ru.rallevel.doska.extension.toListInt
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import ru.rallevel.doska.model.interactor.post.info.MyPostInfoInteractor
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.PostRefreshEvent
import ru.rallevel.doska.model.system.rxbus.PostUpEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.post.servicepackage.ServicePackagePresenter
import timber.log.Timber

@InjectViewState
class PostInfoPresenter @Inject constructor(
    private var post: PostData,
    @IsPublicProfile
    isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
    private val interactor: PostInfoInteractor,
    private val myPostInteractor: MyPostInfoInteractor,
    private val appReviewInteractor: AppReviewInteractor,
    private val appInteractor: AppInteractor,
    private val authHolder: AuthHolder,
    private val router: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val rxBus: RxBus,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager,
    @PackId
    packIdWrapper: PrimitiveWrapper<Int>,
    @FlowKey
    flowKeyWrapper: PrimitiveWrapper<String>
) : BasePresenter<PostInfoView>() {

    /**
     * Filled only by showAlertDialog and read by onDeactivateClickedWithReasons, so the reasons
     * dialog must have loaded first or the lateinit access throws.
     */
    private lateinit var reasons: List<DeactivationReason>
    /**
     * Compared with ServicePackagePresenter.FREE in loadPost to choose between starting the pay
     * flow and showing a published message.
     */
    private val packId = packIdWrapper.value
    /**
     * When it equals "post_info_topup_flow", pay dialogs report only top-ups and finishing actions
     * leave through router.exit instead of closing flow activities.
     */
    private val flowKey = flowKeyWrapper.value

    /**
     * Shared by loadPost, the activation ban check, edit, deactivate and delete; each disposes the
     * previous request before storing its own, and onDestroy disposes whatever is left.
     */
    private var disposable: Disposable? = null

    private val isPublicProfile: Boolean = isPublicProfileWrapper.value

    /**
     * Combined list built in handlePost with videos before images; onPhotoClicked passes it, with
     * the clicked position, to the photo viewer.
     */
    private var photos: List<MediaData> = listOf()

    fun getIsPaid() = interactor.isPaid

    companion object {
        const val ACTIVE_POST = "active"
        const val ARCHIVE_POST = "archive"

        /**
         * Deactivation reason ids that onDeactivateClickedWithReasons maps to fixed analytics
         * labels; any other id reports the reason's name instead.
         */
        const val DEACT_REASON_SOLD_DOSKA = 100
        const val DEACT_REASON_SOLD_OTHER = 110
        const val DEACT_REASON_NOT_SOLD = 200

        private const val WEB_DIALOG_PAY_POST_TAG = "mpip_web_dialog_pay_post"
    }

    /**
     * The mode follows post.active, which changes whenever loadPost or activatePost replaces post.
     */
    private fun getMode(): String = if (post.active) ACTIVE_POST else ARCHIVE_POST
    fun getPostUid() = interactor.postUid

    /**
     * Kept apart from disposable, so sending a complaint neither cancels nor is cancelled by post
     * loading or owner actions.
     */
    private var complaintDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        with(interactor) {
            // The view counter lives on the interactor and the review prompt appears on every 15th
            // opening; for example, counts 15 and 30 trigger it while 16 does not.
            postViews += 1
            if (postViews % 15 == 0) {
                appReviewInteractor.show()
            }
        }
        // A nonzero categoryId means the passed post already carries content, so it reloads
        // without progress and fetches favorite state and similar posts at once for non-owners.
        // Otherwise loadPost shows progress and requests those two itself after success.
        if (post.categoryId != 0) {
            loadPost(post.id, progress = false)
            if (!post.owner) {
                checkFavorite(post.id)
                loadSimilarPosts(post.id)
            }
        } else {
            loadPost(post.id, true)
        }
        // Reloads with progress only when the refresh event carries this post's id.
        val d1 = rxBus.listen(PostRefreshEvent::class.java)
            .filter { it.id == post.id }
            .subscribe({ loadPost(post.id, true) }, { Timber.e(it) })
        connect(d1)

        // This subscription is not filtered by post id, so any PostUpEvent reports a promotion for
        // the current category and shows the up-post dialog tagged WEB_DIALOG_PAY_POST_TAG.
        val d2 = rxBus.listen(PostUpEvent::class.java)
            .subscribe({
                Timber.i("PostUpEvent")
                analyticsManager.reportEvent("ad_promoted", hashMapOf("category_type" to post.categoryName))
                viewState.showWebDialog(
                    resourceManager.getString(R.string.up_post),
                    resourceManager.getString(R.string.up_post_description),
                    "Ок",
                    tag = WEB_DIALOG_PAY_POST_TAG
                )
            }, {
                Timber.e(it)
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
        connect(d2)
    }

    /**
     * Stays false until the first attachView finishes, so payment status is checked only on later
     * attaches.
     */
    private var isPaymentShown = false

    override fun attachView(view: PostInfoView) {
        super.attachView(view)
        // Runs on every attach so the newly attached view gets profile info and the popup again.
        showPublicProfileInfo(post)
        if (isPaymentShown) {
            checkPayInfo()
            viewState.showBgProgress(false)
        }
        isPaymentShown = true
    }

    private fun checkPayInfo() {
        // A cached paid flag skips the network check.
        if (interactor.isPaid) {
            showPayInfo()
        } else {
            // Asks the server for the payment result of getPostUid(). Only status SUCCESS with a
            // non-null postId sets isPaid, and both the success and error paths end in
            // showPayInfo.
            val disposable = interactor.checkPayStatus(getPostUid())
                .observeOn(schedulers.ui())
                .subscribe({ info ->
                    if (info.postId != null && info.status == "SUCCESS") {
                        interactor.isPaid = true
                    }
                    showPayInfo()
                }, {
                    Timber.e(it)
                    showPayInfo()
                })
            connect(disposable)
        }
    }

    /**
     * Picks the result dialog from flowKey, isPaid, isTopup and postUid. In the top-up flow, only
     * a paid post gets post_topped_up. Elsewhere, paid plus top-up gives post_topped_up, paid
     * without top-up gives post_topped_up_and_published, and unpaid with postUid not -1 and no
     * top-up gives post_published. After resetTopupCacheInfo (isTopup true, isPaid false, postUid
     * -1) no branch matches.
     */
    private fun showPayInfo() {
        if (interactor.isPaid) viewState.resetShowDialog()
        if (flowKey == "post_info_topup_flow") {
            if (interactor.isPaid) {
                viewState.showMessageDialog(resourceManager.getString(R.string.post_topped_up))
                resetTopupCacheInfo()
            }
        } else {
            if (interactor.isPaid) {
                if (interactor.isTopup) {
                    viewState.showMessageDialog(resourceManager.getString(R.string.post_topped_up))
                } else {
                    viewState.showMessageDialog(resourceManager.getString(R.string.post_topped_up_and_published))
                }
                resetTopupCacheInfo()
            } else if (getPostUid() != -1 && !interactor.isTopup) {
                viewState.showMessageDialog(resourceManager.getString(R.string.post_published))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        complaintDisposable?.dispose()
    }

    fun refresh() {
        // Always shows progress, so for non-owners it also refreshes favorite state and similar
        // posts.
        loadPost(post.id, true)
    }

    fun reportEvent(eventName: String, params: Map<String, Any>?) {
        analyticsManager.reportEvent(eventName, params)
    }

    fun onPhotoClicked(position: Int) {
        // position indexes photos, where videos come before images.
        router.navigateTo(Screens.PhotoViewerScreen(PhotoViewerData(position, photos)))
    }

    fun onMapClicked() {
        router.navigateTo(Screens.MapViewerScreen(post.latitude, post.longitude))
    }

    /**
     * Checks the ban status for the stored phone and login before loading edit data. Banned users
     * see the server message with literal "\n" sequences turned into line breaks.
     */
    fun onEditPostClicked() {
        disposable?.dispose()
        disposable = appInteractor.getIsBannedInfo(authHolder.phone, authHolder.login)
            .observeOn(schedulers.ui())
            .subscribe({ response ->
                if (!response.data.isBanned) {
                    getPostEdit()
                } else {
                    viewState.showBannedMessage(response.data.message.replace("\\n", "\n"))
                }
            }, {
                Timber.e(it)
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
    }

    fun showDeactivationDialog() {
        val isToggleOn = appInteractor.getDeactivationDialogToggle()
        val catIds = appInteractor.getDeactivationDialogIgnoredCategories().toListInt()
        // For example, with the toggle on and categoryId 5 in the ignored list, the dialog is
        // shown with isEnable false.
        val isEnable = isToggleOn && !catIds.contains(post.categoryId)
        viewState.showDeactivationDialog(isEnable)
    }

    fun onPublicProfileClicked(uid: String) {
        router.navigateTo(Screens.PublicProfileScreen(uid))
    }

    fun onPostUpClicked() {
        // With a top-up or paid state, active posts go to the service pack screen and archived
        // posts are reactivated after a ban check. Without either, the add-post pay flow starts
        // with this post's id and uid.
        if (interactor.isTopup || interactor.isPaid) {
            when (getMode()) {
                ACTIVE_POST -> {
                    analyticsManager.reportEvent("clickPayPack", hashMapOf("category_type" to post.categoryName))
                    router.navigateTo(Screens.ServicePackScreen(post, flowKey))
                }
                ARCHIVE_POST -> {
                    disposable?.dispose()
                    disposable = appInteractor.getIsBannedInfo(authHolder.phone, authHolder.login)
                        .observeOn(schedulers.ui())
                        .subscribe({ response ->
                            if (!response.data.isBanned) {
                                // activatePost's subscription goes to connect instead of
                                // disposable, so a later loadPost or owner action does not cancel
                                // it.
                                connect(activatePost())
                            } else {
                                viewState.showBannedMessage(response.data.message.replace("\\n", "\n"))
                            }
                        }, {
                            Timber.e(it)
                            if (it is IOException) {
                                viewState.showMessage(resourceManager.getString(R.string.empty_error))
                            }
                        })
                }
            }
        } else {
            router.startFlow(Screens.AddPostServicePackFlow(postRequest = null, id = post.id, postUid = interactor.postUid))
        }
    }

    /**
     * Activates the post, then fetches it again so handlePost redraws it with its new state; the
     * caller owns the returned Disposable. A ServerError shows the empty view and any other error
     * shows the empty error.
     */
    fun activatePost(): Disposable {
        return myPostInteractor.activate(post.id)
            .flatMap { interactor.getPost(post.id) }
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({ post ->
                this.post = post
                handlePost(post)
                viewState.showMessage(resourceManager.getString(R.string.post_published))
            }, {
                Timber.e(it)
                if (it is ServerError) {
                    viewState.showEmptyView()
                } else {
                    viewState.showEmptyError(true)
                }
            })
    }

    /**
     * Deactivates with a null reason. On success, the top-up flow just exits and other flows close
     * their activities; only IOException errors reach the user.
     */
    fun onDeactivateClicked() {
        disposable?.dispose()
        disposable = myPostInteractor.deactivate(post.id, null)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                if (flowKey == "post_info_topup_flow") {
                    router.exit()
                } else {
                    viewState.closeFlowActivities()
                }
            }, {
                Timber.e(it)
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
    }

    fun onDeactivateClickedWithReasons(reasonId: Int) {
        // first throws NoSuchElementException when reasonId is not among the loaded reasons.
        val reason = reasons.first { it.id == reasonId }
        when (reason.id) {
            DEACT_REASON_SOLD_DOSKA -> analyticsManager.reportEvent("chose_reason", hashMapOf("chosen_reason" to "sold_via_doska"))
            DEACT_REASON_SOLD_OTHER -> analyticsManager.reportEvent("chose_reason", hashMapOf("chosen_reason" to "sold_elsewhere"))
            DEACT_REASON_NOT_SOLD -> analyticsManager.reportEvent("chose_reason", hashMapOf("chosen_reason" to "not_sold"))
            else -> analyticsManager.reportEvent("chose_reason", hashMapOf("chosen_reason" to reason.name))
        }


        // Same deactivation and exit rule as onDeactivateClicked, but with the chosen reason id;
        // errors here are only logged.
        disposable?.dispose()
        disposable = myPostInteractor.deactivate(post.id, reason.id)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                if (flowKey == "post_info_topup_flow") {
                    router.exit()
                } else {
                    viewState.closeFlowActivities()
                }
            }, {
                Timber.e(it)
            })
    }

    fun onDeletePostClicked() {
        disposable?.dispose()
        // After deletion it follows the same exit rule as deactivation.
        disposable = myPostInteractor.delete(post.id)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                if (flowKey == "post_info_topup_flow") {
                    router.exit()
                } else {
                    viewState.closeFlowActivities()
                }
            }, {
                Timber.e(it)
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
    }

    fun onStickerClicked(sticker: PostSticker) {
        // Empty sticker urls are ignored.
        sticker.url.takeIf { it.isNotEmpty() }?.let { viewState.openUrl(it) }
    }

    fun onFavoriteClicked(checked: Boolean) {
        if (checked) reportEvent("favPost", hashMapOf("fav_from" to "from_feed"))
        // The view changes before the request is sent and does not wait for its result; the event
        // is reported only when adding a favorite.
        viewState.showFavorite(checked)
        interactor.sendFavorite(post, checked)
    }

    fun onSimilarPostClicked(post: PostData, similarType: String) {
        // The parameter post shadows the field, so the next screen opens for the clicked post.
        // Similar type "own" reports business_profile and anything else reports personal_profile,
        // used as the event key with an empty value.
        val source = if (similarType == "own") "business_profile" else "personal_profile"
        analyticsManager.reportEvent("clickSimilarOnPost", hashMapOf(source to ""))
        router.navigateTo(Screens.PostInfoScreen(post, isPublicProfile))
    }

    /**
     * The similar-posts list changes the favorite itself and passes only the event to report.
     */
    fun onSimilarPostFavoriteClicked(eventName: String) {
        analyticsManager.reportEvent(eventName, hashMapOf("fav_from" to "from_similar_posts"))
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Renders a freshly loaded post after each successful load or activation.
     */
    private fun handlePost(post: PostData) {
        viewState.showPostInfo(post)

        val mediaList = ArrayList<MediaData>()

        // Videos are added before images, so with 2 videos and 3 images, position 2 in
        // onPhotoClicked is the first image; the third MediaData argument is true for videos.
        post.videos?.let { videos ->
            mediaList.addAll(videos.map { MediaData(it.thumb, it.url, true) })
        }

        post.urls?.let { images ->
            mediaList.addAll(images.map { MediaData(it.thumbUrl, it.normalUrl, false) })
        }

        photos = mediaList
        viewState.showPhotos(photos)

        // Null options and stickers become empty lists, so the view receives a list rather than
        // null.
        val options = post.options ?: emptyList()
        viewState.showOptions(options)
        viewState.showPriceSquareMeter(priceSquareMeter(post))

        val stickers = post.stickers ?: emptyList()
        viewState.showStickers(stickers)

        viewState.showMap(post.latitude, post.longitude)

        showPublicProfileInfo(post)
    }

    /**
     * A null publicProfile shows nothing. Business profiles need showBusinessProfile and others
     * need showPublicProfile; both paths also show the popup using the interactor's stored flag,
     * which closePopupPublicProfile turns off.
     */
    private fun showPublicProfileInfo(post: PostData) {
        if (post.publicProfile != null) {
            if (post.publicProfile.isBusiness) {
                if (appInteractor.showBusinessProfile()) {
                    viewState.showPublicProfileInfo(post)
                    viewState.showPublicProfilePopup(post, interactor.getShowPopupPublicProfile())
                }
            } else {
                if (appInteractor.showPublicProfile()) {
                    viewState.showPublicProfileInfo(post)
                    viewState.showPublicProfilePopup(post, interactor.getShowPopupPublicProfile())
                }
            }
        }
    }

    /**
     * progress decides whether the empty-screen progress and error views are driven for this load.
     */
    private fun loadPost(id: Int, progress: Boolean) {
        disposable?.dispose()
        disposable = interactor.getPost(id)
            .observeOn(schedulers.ui())
            .doOnSubscribe { if (progress) {
                viewState.showEmptyProgress(true)
                viewState.showEmptyError(false)
            } }
            .doAfterTerminate { if (progress) viewState.showEmptyProgress(false) }
            .subscribe({ post ->
                this.post = post
                handlePost(post)
                // With a paid top-up, success is reported and the cache is reset. Without a
                // top-up, an unpaid non-FREE pack starts the pay flow for this post, while FREE or
                // paid packs show post_published or post_topped_up_and_published. For example,
                // isTopup false, a non-FREE packId and isPaid false start AddPostServicePackFlow.
                if (interactor.isTopup && interactor.isPaid) {
                    viewState.showMessageDialog(resourceManager.getString(R.string.post_topped_up))
                    resetTopupCacheInfo()
                } else if (!interactor.isTopup) {
                    if (packId != ServicePackagePresenter.FREE && !interactor.isPaid) {
                        router.startFlow(Screens.AddPostServicePackFlow(postRequest = null, id = this.post.id, postUid = interactor.postUid))
                    } else {
                        val message = if (packId == ServicePackagePresenter.FREE) resourceManager.getString(R.string.post_published) else resourceManager.getString(R.string.post_topped_up_and_published)
                        viewState.showMessageDialog(message)
                        resetTopupCacheInfo()
                    }
                }
                // Only progress loads fetch favorites and similar posts here, because
                // onFirstViewAttach already requests them alongside the quiet load.
                if (progress && !this.post.owner) {
                    checkFavorite(this.post.id)
                    loadSimilarPosts(this.post.id)
                }
            }, {
                Timber.e(it)
                // For progress loads, a ServerError shows the empty view and other errors show the
                // empty error.
                if (progress) {
                    if (it is ServerError) {
                        viewState.showEmptyView()
                    } else {
                        viewState.showEmptyError(true)
                    }
                }
                // An IOException sets both the progress and error views, whatever progress was.
                if (it is IOException) {
                    viewState.showEmptyProgress(true)
                    viewState.showEmptyError(true)
                }
            })
    }

    private fun checkFavorite(id: Int) {
        // Connected instead of stored in disposable, so a loadPost started afterwards does not
        // cancel it.
        val disposable = interactor.isFavorite(id)
            .observeOn(schedulers.ui())
            .subscribe({ isFavorite -> viewState.showFavorite(isFavorite) }, {
                Timber.e(it)
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
        connect(disposable)
    }

    private fun loadSimilarPosts(id: Int) {
        // An empty similar-posts list completes without calling showSimilarPosts. retry(3)
        // resubscribes up to three times after errors and re-runs doOnSubscribe, so there are at
        // most four attempts before the error is logged.
        val disposable = interactor.getSimilarPosts(id)
            .observeOn(schedulers.ui())
            .filter { it.posts.isNotEmpty() }
            .doOnSubscribe { viewState.showSimilarPostsProgress(true) }
            .doAfterTerminate { viewState.showSimilarPostsProgress(false) }
            .retry(3)
            .subscribe({ viewState.showSimilarPosts(it) }, { Timber.e(it) })
        connect(disposable)
    }

    /**
     * Reached only through onEditPostClicked after the ban check. It converts the edit payload to
     * a PostRequest and opens the add-post flow with it.
     */
    private fun getPostEdit() {
        analyticsManager.reportEvent("clickEditPost")
        disposable?.dispose()
        disposable = myPostInteractor.getPostEdit(post.id)
            .map { post -> convertPost(post) }
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({ request ->
                router.navigateTo(Screens.AddPostFlow(request))
            }, {
                Timber.e(it)
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
    }

    /**
     * Maps the edit payload into a PostRequest. Null or zero coordinates and fullSpace become
     * null, and empty videos, options and pictures become null rather than empty collections.
     */
    private fun convertPost(post: PostEdit): PostRequest {
        val id = post.id
        val cid = post.cid
        val sid = post.sid
        val rid = post.rid
        val phone = post.phone
        val hasWhatsapp = post.hasWhatsapp
        val lat = if (post.latitude != null && post.latitude != 0.0) post.latitude else null
        val lon = if (post.longitude != null && post.longitude != 0.0) post.longitude else null
        val price = post.price
        val title = post.title
        val text = post.text

        val videos = if (post.video != null && !post.video.isNullOrEmpty()) ArrayList<PostVideo>().apply {
            post.video.forEach {
                PostVideo(it.url, it.thumb, it.fileId, it.fileName, it.metadata).also { video ->
                    add(video)
                }
            }
        } else null

        val options = if (post.options != null && !post.options.isNullOrEmpty()) HashMap<Int, Int>().apply {
            post.options.forEach {
                // Options are flattened to an optionId to valueId map, so a repeated optionId
                // keeps its last value.
                put(it.optionId, it.valueId)
            }
        } else null

        val picsRequest = if (post.picsUrl != null && !post.picsUrl.isNullOrEmpty()) ArrayList<UploadImage>().apply {
            post.picsUrl.forEach {
                UploadImage(it.thumbUrl, it.previewUrl, it.normalUrl, it.originUrl, it.cleanUrl).also { request ->
                    add(request)
                }
            }
        } else null

        val fullSpace = if (post.fullSpace != null && post.fullSpace != 0) post.fullSpace else null
        return PostRequest(
            id, cid, sid, rid, phone, null, hasWhatsapp, lat, lon, price, title, text, null,
            uploadedVideos = videos, options = options, uploadedImages = picsRequest, fullSpace = fullSpace
        )
    }


    fun sendComplaint(reasonId: Int) {
        complaintDisposable?.dispose()
        complaintDisposable = interactor.sendComplaint(post.id, reasonId)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({ viewState.showMessage("Ваша жалоба принята на рассмотрение") }, {
                Timber.e(it)
                // A ServerError shows the server's msg; any other error shows the generic
                // empty_error string.
                if (it is ServerError) viewState.showMessage(it.msg) else viewState.showMessage(resourceManager.getString(R.string.empty_error))
            })
    }

    fun showAlertDialog() {
        val disposable = myPostInteractor.getDeactivationReasons()
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                // Stores the reasons before showing them, since onDeactivateClickedWithReasons
                // looks up the chosen id in this list.
                reasons = it
                viewState.showAlertDialog(reasons)
            }, { Timber.e(it) })
        connect(disposable)
    }

    fun closePopupPublicProfile() {
        interactor.setShowPopupPublicProfile(false)
    }

    fun resetTopupCacheInfo() {
        // After this reset, neither showPayInfo nor loadPost matches any payment dialog branch, so
        // each result message appears once.
        interactor.isTopup = true
        interactor.isPaid = false
        interactor.postUid = -1
    }
}
