/*
 * Drives a debug screen: on first attach it either sends the user to the auth flow or fills the
 * view with the current app, video-feed and business-profile flags, and each toggle handler writes
 * its new value straight back to an interactor. addPost resolves a fixed category, subcategory and
 * rubric, then validates and submits a numbered test post. Bulk cleanup runs in two stages over
 * two paginators: the first pages through active posts, and its delete modes hand over to the
 * second, which pages through archived posts. The page checks compare loaded sizes with counts
 * stored by getProfileData, so that call should finish before archivePosts.
 */
package ru.rallevel.doska.presentation.profile.debug_menu

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.category.Rubric
import ru.rallevel.doska.entity.category.Subcategory
import ru.rallevel.doska.entity.post.PostAddResponse
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.interactor.addpost.AddPostInteractor
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.post.info.MyPostInfoInteractor
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.Paginator
import timber.log.Timber

@InjectViewState
class DebugMenuPresenter @Inject constructor(
    private val appInteractor: AppInteractor,
    private val authInteractor: AuthInteractor,
    private val addPostInteractor: AddPostInteractor,
    private val publicProfileInteractor: PublicProfileInteractor,
    private val postInfoInteractor: PostInfoInteractor,
    private val schedulers: SchedulersProvider,
    private val router: Router,
    private val profileInteractor: ProfileInteractor,
    private val myPostInfoInteractor: MyPostInfoInteractor,
    private val resourceManager: ResourceManager,
    private val authHolder: AuthHolder
) : BasePresenter<DebugMenuView>() {

    /**
     * Suffix appended to each debug post title; it starts at 1 and grows only after a successful
     * add, so a failed attempt reuses the same number.
     */
    private var countPost = 1
    /**
     * Selects what cleanup does with loaded posts; it holds one of the TYPE_ codes, and its
     * initial 0 equals TYPE_ARCHIVE.
     */
    private var actionTypePosts = 0

    /**
     * Codes passed to archivePosts: TYPE_ARCHIVE deactivates matching active posts, TYPE_DELETE
     * deletes matching posts from both lists, and TYPE_ALL_DELETE deletes every loaded post
     * regardless of title.
     */
    val TYPE_DELETE = 1
    val TYPE_ALL_DELETE = 2
    var TYPE_ARCHIVE = 0
        private set

    /**
     * Holds the most recent request subscription; each deactivate, delete or add call overwrites
     * it.
     */
    private var disposable: Disposable? = null

    /**
     * Totals from the profile, filled by getProfileData; they stay 0 until it succeeds, and the
     * paging checks compare loaded list sizes against them.
     */
    private var countActivePosts = 0
    private var countArchivePosts = 0
    /**
     * Set together in handleCategory before the post request is built; reading them earlier
     * throws.
     */
    private lateinit var category: Category
    private lateinit var subcategory: Subcategory
    private lateinit var rubric: Rubric

    /**
     * Despite its name, this paginator requests active posts; it is the first cleanup stage, and
     * archivePosts starts it with refresh().
     */
    private val paginatorArchivePosts = Paginator(
        requestFactory = { page ->
            profileInteractor.getActivePosts(page)
        },
        viewController = object : Paginator.ViewController<PostData> {
            override fun showEmptyProgress(show: Boolean) {}

            override fun showEmptyError(show: Boolean, error: Throwable?) {
                error?.let { Timber.e(it) }
            }

            // With no active posts, archive mode has nothing to do and just hides progress, while
            // both delete modes go straight on to the archived-post stage.
            override fun showEmptyView(show: Boolean) {
                if (actionTypePosts != TYPE_ARCHIVE) {
                    paginatorDeletePosts.refresh()
                } else {
                    viewState.showProgress(false)
                }
            }

            // Each delivered list goes to archivePost, which decides whether to fetch another page
            // or act on the posts.
            override fun showData(show: Boolean, data: List<PostData>) = archivePost(data)

            override fun showErrorMessage(error: Throwable) = Timber.e(error)

            override fun showRefreshProgress(show: Boolean) {}

            override fun showPageProgress(show: Boolean) {}
        }
    )

    /**
     * Requests archived posts; it is the second stage, refreshed after a delete mode has handled
     * the active posts.
     */
    private val paginatorDeletePosts = Paginator(
        requestFactory = { page ->
            profileInteractor.getArchivePosts(page)
        },
        viewController = object : Paginator.ViewController<PostData> {
            override fun showEmptyProgress(show: Boolean) {}

            override fun showEmptyError(show: Boolean, error: Throwable?) {
                error?.let { Timber.e(it) }
            }

            // No archived posts ends the cleanup, so only the progress indicator is hidden.
            override fun showEmptyView(show: Boolean) {
                viewState.showProgress(false)
            }

            override fun showData(show: Boolean, data: List<PostData>) = deletePost(data)

            override fun showErrorMessage(error: Throwable) {
                Timber.e(error)
            }

            override fun showRefreshProgress(show: Boolean) {}

            override fun showPageProgress(show: Boolean) {}
        }
    )

    /**
     * The token check gates the whole screen: without one the auth flow becomes the new root
     * screen and the view receives no values.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (authHolder.getToken() != null) {
            viewState.apply {
                showToggles(
                    appInteractor.getUpdateNotificationToggle(),
                    appInteractor.getInfoBannerToggle(),
                    appInteractor.getBrandingToggle(),
                    appInteractor.getVideoFeedToggle()
                )
                showAppDataAttributes(
                    appInteractor.getFeatureVideo(),
                    authInteractor.showTutorial(),
                    appInteractor.getUpdateNotification(),
                    appInteractor.getIsAdmin(),
                    appInteractor.getIsModer()
                )
                showVideoFeedAttributes(
                    appInteractor.getVideoFeedShowTooltip(),
                    appInteractor.getVideoFeedShowSurvey(),
                    appInteractor.getVideoFeedSwitchCategories(),
                    appInteractor.getVideoFeedThreeSwipe()
                )
                showBusinessProfileAttributes(
                    publicProfileInteractor.getShowPopupAlertEditBusinessProfile(),
                    publicProfileInteractor.getShowPopupEditButtonBusinessProfile(),
                    postInfoInteractor.getShowPopupPublicProfile()
                )
            }
        } else {
            router.newRootScreen(Screens.AuthFlow)
        }
    }

    fun onUpdateNotificationToggleClicked(notificationToggle: Boolean) {
        appInteractor.setUpdateNotificationToggle(notificationToggle)
    }

    fun onInfoBannerToggleClicked(bannerToggle: Boolean) {
        appInteractor.setInfoBannerToggle(bannerToggle)
    }

    fun onBrandingToggleClicked(brandingToggle: Boolean) {
        appInteractor.setBrandingToggle(brandingToggle)
    }

    fun onFeatureVideoClicked(show: Boolean) {
        appInteractor.setFeatureVideo(show)
    }

    fun onVideoFeedToggleClicked(show: Boolean) {
        appInteractor.setVideoFeedToggle(show)
    }

    fun onVideoFeedTooltipClicked(show: Boolean) {
        appInteractor.setVideoFeedShowTooltip(show)
    }

    fun onVideoFeedSurveyClicked(show: Boolean) {
        appInteractor.setVideoFeedShowSurvey(show)
    }

    fun onVideoFeedSwitchCategoriesClicked(show: Boolean) {
        appInteractor.setVideoFeedSwitchCategories(show)
    }

    fun onVideoFeedThreeSwipeClicked(show: Boolean) {
        appInteractor.setVideoFeedThreeSwipe(show)
    }

    fun onIsAdminClicked(isAdmin: Boolean) {
        appInteractor.setIsAdmin(isAdmin)
    }

    fun onIsModerClicked(isModer: Boolean) {
        appInteractor.setIsModer(isModer)
    }

    fun onShowTutorialClicked(show: Boolean) {
        authInteractor.setShowTutorial(show)
    }

    /**
     * One switch sets both the stored notification flag and the update availability to the same
     * value.
     */
    fun onUpdateNotificationClicked(show: Boolean) {
        appInteractor.saveUpdateNotification(show)
        appInteractor.saveUpdateAvailability(show)
    }

    fun onShowPopupAlertBusinessProfileClicked(show: Boolean) {
        publicProfileInteractor.setShowPopupAlertEditBusinessProfile(show)
    }

    fun onShowPopupEditBtnBusinessProfileClicked(show: Boolean) {
        publicProfileInteractor.setShowPopupEditButtonBusinessProfile(show)
    }

    fun onShowPopupPublicProfileClicked(show: Boolean) {
        postInfoInteractor.setShowPopupPublicProfile(show)
    }

    fun addPost() {
        // Fixed category, subcategory and rubric ids; the result is handled on the UI scheduler
        // and the subscription is tied to the presenter through connect.
        appInteractor.getCategoryFullData(139, 271, 328)
            .observeOn(schedulers.ui())
            .subscribe(this::handleCategory) { Timber.e(it) }
            .apply(::connect)
    }

    /**
     * Stores the resolved parts in the lateinit fields and builds a request with a fixed price and
     * coordinates; the title is the resource string followed by countPost, so the third successful
     * post gets the suffix 3.
     */
    private fun handleCategory(data: AppInteractor.CategoryFullData) {
        category = data.category
        subcategory = data.subcategory
        rubric = data.rubric

        validateAndEditPostServer(
            PostRequest(
                cid = category.id,
                sid = subcategory.id,
                rid = rubric.id,
                phone = addPostInteractor.getPhone(),
                title = "${resourceManager.getString(R.string.debug_post_text)} $countPost",
                price = "100000",
                latitude = 62.02745639706502,
                longitude = 129.73199799656868
            )
        )
    }

    private fun validateAndEditPostServer(post: PostRequest) {
        // Cancels a still-running add before starting another, so only the latest request updates
        // progress or the counter.
        disposable?.dispose()
        // flatMap runs addPost only after validation succeeds; a validation error skips the add
        // and goes to the error handler. Progress is shown on subscribe and hidden after either
        // outcome.
        disposable = addPostInteractor.validatePost(post)
            .flatMap { addPostInteractor.addPost(post) }
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe(
                { response: PostAddResponse ->
                    viewState.showMessage("Добавлена объявление")
                    // Incremented only on success, so the next post gets a new number.
                    countPost++
                },
                { e ->
                    Timber.e(e)
                    // Only server errors carry a message shown to the user; other failures are
                    // just logged.
                    if (e is ServerError) viewState.showMessage(e.msg)
                }
            )
    }

    /**
     * Only stores the two counts and shows nothing; archivePosts depends on them for its page
     * checks.
     */
    fun getProfileData() {
        profileInteractor.getOnlyProfileData()
            .observeOn(schedulers.ui())
            .subscribe(
                { data: ProfileData ->
                    countActivePosts = data.activeCount
                    countArchivePosts = data.archiveCount
                },
                { e -> Timber.e(e) }
            )
            .apply(::connect)
    }

    /**
     * Entry point of bulk cleanup: records the mode, shows progress starting at 0 of the active
     * count, and restarts the active-post paginator, whose lists arrive in archivePost.
     */
    fun archivePosts(type: Int) {
        actionTypePosts = type

        viewState.apply {
            progressText("Получение активных постов 0/$countActivePosts")
            showProgress(true)
        }

        paginatorArchivePosts.refresh()
    }

    /**
     * Example with countActivePosts 45: sizes 20 and 40 are multiples of 20 below the total, so
     * another page loads, while 45 is acted on. With a count of 40, a size of 40 is also acted on.
     * If the counts are still 0, any positive multiple of 20 keeps loading pages.
     */
    private fun archivePost(data: List<PostData>) {
        // A full page that is not yet the whole count means more pages remain
        if (!((data.size % 20) == 0 && (data.size != countActivePosts))) {
            viewState.progressText("Получение активных постов ${data.size}/$countActivePosts")

            // counter only numbers the progress text; it does not track request completion.
            var counter = 1
            if (actionTypePosts == TYPE_ARCHIVE) {
                for (post in data) {
                    // Posts match on the literal marker in title or description; description is
                    // read with !! only when the title lacks the marker, so a null description
                    // then throws.
                    if (post.title.contains("DebugPost") || post.description!!.contains("DebugPost")) {
                        if (post.active) {
                            viewState.progressText("Архивирование постов ${counter++}")
                            // Deactivation is the archive action; each request runs on its own and
                            // replaces the stored disposable.
                            disposable = myPostInfoInteractor.deactivate(post.id, null)
                                .observeOn(schedulers.ui())
                                .subscribe(
                                    { response -> Timber.i(response.message) },
                                    { e -> Timber.e(e) }
                                )
                        }
                    }
                }
                // Progress is hidden and success reported as soon as the requests are started, not
                // when they finish; archive mode ends here without the second stage.
                viewState.showProgress(false)
                viewState.showMessage(resourceManager.getString(R.string.debug_post_success_archived))
            } else if (actionTypePosts == TYPE_DELETE) {
                for (post in data) {
                    if (post.title.contains("DebugPost") || post.description!!.contains("DebugPost")) {
                        if (post.active) {
                            viewState.progressText("Удаление постов ${counter++}")
                            deletePosts(post.id)
                        }
                    }
                }
                // Hands over to the archived-post stage so matching archived posts are deleted
                // too.
                paginatorDeletePosts.refresh()
            } else if (actionTypePosts == TYPE_ALL_DELETE) {
                counter = 1
                // Every loaded active post is deleted, with no title or active filter.
                for (post in data) {
                    viewState.progressText("Удаление постов ${counter++}")
                    deletePosts(post.id)
                }
                paginatorDeletePosts.refresh()
            }
        } else {
            viewState.progressText("Получение активных постов ${data.size}/$countActivePosts")
            // loadNewPage fetches the next page, whose result comes back to this method through
            // showData.
            paginatorArchivePosts.loadNewPage()
        }
    }

    /**
     * Second stage: the same paging rule as archivePost, measured against countArchivePosts; on
     * the final list it deletes every post in TYPE_ALL_DELETE mode and otherwise only posts with
     * the marker, then hides progress and reports success.
     */
    private fun deletePost(data: List<PostData>) {
        if (!((data.size % 20) == 0 && (data.size != countArchivePosts))) {
            viewState.progressText("Получение архивированных постов ${data.size}/$countArchivePosts")
            disposable?.dispose()

            var counter = 1
            if (actionTypePosts == TYPE_ALL_DELETE) {
                counter = 1
                for (post in data) {
                    viewState.progressText("Удаление постов ${counter++}")
                    deletePosts(post.id)
                }
            } else {
                // Here archived posts are filtered only by the marker, with no active check.
                for (post in data) {
                    if (post.title.contains("DebugPost") || post.description!!.contains("DebugPost")) {
                        viewState.progressText("Удаление постов ${counter++}")
                        deletePosts(post.id)
                    }
                }
            }
            viewState.showProgress(false)
            viewState.showMessage(resourceManager.getString(R.string.debug_post_success_deleted))

        } else {
            viewState.progressText("Получение архивированных постов ${data.size}/$countArchivePosts")
            paginatorDeletePosts.loadNewPage()
        }
    }

    /**
     * Sends one delete request per call; the response message is logged and failures are only
     * logged, so cleanup goes on past individual errors.
     */
    private fun deletePosts(postId: Int) {
        disposable = myPostInfoInteractor.delete(postId)
            .observeOn(schedulers.ui())
            .subscribe(
                { response -> Timber.i(response.message) },
                { e -> Timber.e(e) }
            )
    }

    fun onBackPressed() {
        router.exit()
    }
}
