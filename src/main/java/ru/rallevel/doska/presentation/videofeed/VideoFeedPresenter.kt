/*
 * Drives the video feed screen. It picks a starting category search, then loads posts page by page
 * through a Paginator whose callbacks pass loading, error and data states to the Moxy view state.
 * It also loads the category list for the picker. The mutable `search` is read by the page loader
 * on every request, so each category change replaces `search` before refreshing the paginator. A
 * FeedRefreshEvent for this screen key either opens a new feed screen (key 0) or reloads with the
 * event's search. One subscription handle is shared by category loading and the ban check, and a
 * separate one is used for complaints; both are disposed and the paginator released in onDestroy.
 */
package ru.rallevel.doska.presentation.videofeed

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.subscribe.IsBanned
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.FeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.model.system.rxbus.ScreenKeyEvent
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import ru.rallevel.doska.presentation.global.Paginator
import ru.rallevel.doska.ui.global.list.ListItem
import timber.log.Timber

@InjectViewState
class VideoFeedPresenter @Inject constructor(
    @ScreenKey private val screenKeyWrapper: PrimitiveWrapper<Int>,
    private val interactor: VideoFeedInteractor,
    private val interactorPostInfo: PostInfoInteractor,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider,
    private val router: FlowRouter,
    private val appInteractor: AppInteractor,
    private val globalTabController: GlobalTabController,
    private val localCiceroneHolder: LocalCiceroneHolder,
    private val rxBus: RxBus,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<VideoFeedView>() {

    /**
     * Unwrapped once and used to filter bus events, tag page requests and announce this screen on
     * attach.
     */
    private val screenKey = screenKeyWrapper.value
    /**
     * Navigation inside the video feed tab, kept apart from `router`, which is the flow router.
     */
    private val localRouter = localCiceroneHolder.getCicerone("TAB_VIDEOFEED").router
    /**
     * Assigned in onFirstViewAttach before the first page load; the page loader reads it on each
     * request, so it must be set before any refresh.
     */
    private lateinit var search: Search
    /**
     * Shared by loadCategories, onCategoryClicked and the ban check in onTabClicked; starting any
     * of them disposes whatever the previous one left running.
     */
    private var disposable: Disposable? = null
    private var complaintDisposable: Disposable? = null
    private var showAppBar: Boolean = true
    /**
     * Set by category changes and passed to showPosts with the next delivered data, then cleared,
     * so only the first result after a switch is flagged.
     */
    private var isChangeCategory: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val categories = interactor.getCategoriesVideo()
        // With no stored video categories, falls back to a fixed category id and name; otherwise
        // the first stored category is used.
        search = if (categories.isNullOrEmpty()) {
            Search(
                category = Search.Category(id = 135, name = "Домашние животные"),
                hasVideo = true
            )
        } else {
            Search(
                category = interactor.getCategoriesVideo()?.first()?.let {
                    Search.Category(id = it.id, name = it.name)
                },
                hasVideo = true
            )
        }

        Timber.i("ScreenKey: $screenKey, Search: $search, hashCode: ${search.hashCode()}")

        // Triggers the first page load with the search just chosen.
        start()

        loadCategories()

        connect(rxBus.listen(FeedRefreshEvent::class.java)
            .filter { it.screenKey == screenKey }
            .subscribe({ event ->

                Timber.i("RxBus. ScreenKey: $screenKey, Search: $search, hashCode: ${search.hashCode()}")

                // Screen 0 does not reload itself but pushes a feed screen with key 1 onto the
                // tab's local stack. For example, an event for key 0 opens screen 1, while an
                // event for key 1 replaces `search` and reloads.
                if (screenKey == 0) {
                    localRouter.navigateTo(Screens.VideoFeedScreen(screenKey + 1))
                } else {
                    search = event.search
                    start()
                }
            }, { Timber.e(it) })
        )
    }

    override fun attachView(view: VideoFeedView) {
        super.attachView(view)

        // Checked on every attach, so the tutorial flow opens each time showTooltip returns true.
        if (interactor.showTooltip())
            localRouter.navigateTo(Screens.VideofeedTutorialFlow)

        // Post ids are shown only to admins or moderators.
        viewState.showPostId(authHolder.isAdmin() || authHolder.isModer())

        // Announces this screen's key on the bus each time a view attaches.
        rxBus.sendBehavior(ScreenKeyEvent(screenKey))
    }

    /**
     * Records whether the app bar was showing when the screen paused.
     */
    fun onPause(showAppBar: Boolean) {
        this.showAppBar = showAppBar
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable?.dispose()
        complaintDisposable?.dispose()
        paginator.release()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNextPostsPage() {
        paginator.loadNewPage()
    }

    fun isShowSurvey(): Boolean {
        return interactor.showSurvey()
    }

    /**
     * The page loader asks for data for this screen key, the requested page and the current
     * `search`, works on the io scheduler, delivers on ui, and keeps only the second element of
     * each result. The controller relays every state to the view.
     */
    private val paginator = Paginator(
        { page ->
            interactor.getData(screenKey, page, search, true)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map { it.second }
        },
        object : Paginator.ViewController<Any> {
            override fun showEmptyProgress(show: Boolean) {
                viewState.showEmptyProgress(show)
            }

            // The view only toggles its empty-error state; the error itself is logged when
            // present.
            override fun showEmptyError(show: Boolean, error: Throwable?) {
                viewState.showEmptyError(show)
                if (error != null) Timber.e(error)
            }

            override fun showEmptyView(show: Boolean) {
                viewState.showEmptyView(show)
            }

            // Errors while the list already has data are only logged, never shown.
            override fun showErrorMessage(error: Throwable) {
                Timber.e(error)
            }

            override fun showRefreshProgress(show: Boolean) {
                viewState.showRefreshProgress(show)
            }

            override fun showPageProgress(show: Boolean) {
                viewState.showPageProgress(show)
            }

            override fun showData(show: Boolean, data: List<Any>) {
                viewState.showPosts(show, data, isChangeCategory)
                isChangeCategory = false
            }
        }
    )

    private fun loadCategories() {
        disposable?.dispose()
        // Maps server categories to list items, then shows them together with the stored video
        // category selection; failures are only logged.
        disposable = appInteractor.getCategories()
            .map { list ->
                list.map { category ->
                    ListItem.CategoryVideoItem(category.id, category.name)
                }
            }
            .observeOn(schedulers.ui())
            .subscribe(
                { categories -> handleSuccess(categories.toMutableList()) },
                { error -> Timber.e(error) }
            )
    }

    fun onCategoryClicked(category: ListItem.CategoryVideoItem) {
        // Set before the refresh so the next data delivery is marked as a category switch.
        isChangeCategory = true
        search = Search(category = Search.Category(category.id, category.name), hasVideo = true)
        disposable?.dispose()
        reportEvent("feed_category_change", hashMapOf("category_type" to category.name))
        paginator.refresh()

        // Records the first category click for the survey, only while the survey is enabled and no
        // click was recorded yet.
        if (isShowSurvey() && !clickCategoryForShowSurvey()) setClickCategoryForShowSurvey(true)
    }

    private fun handleSuccess(categories: MutableList<ListItem.CategoryVideoItem>) {
        viewState.showCategories(categories)
        viewState.showCategoriesVideo(interactor.getCategoriesVideo())
    }

    fun setCategoriesVideo(list: List<ListItem.CategoryVideoItem>) {
        // Only items sharing the first item's id are checked, so the first item becomes the active
        // category. An empty list throws here, because first() needs an element.
        list.forEach { it.checked = list.first().id == it.id }
        isChangeCategory = true
        setCategoriesVideoInteractor(list)
        viewState.showCategoriesVideo(list)
        // Joins the names with commas and no trailing comma, so A, B, C becomes "A,B,C".
        reportEvent("change_category_ready", hashMapOf("category_type" to list.fold("") { acc, c -> acc + if (list.last().id == c.id) c.name else c.name + "," }.toString()))

        // The feed switches to the first chosen category.
        search = Search(category = Search.Category(list.first().id, list.first().name), hasVideo = true)
        paginator.refresh()
        hideBottomSheetDialog()
    }

    fun setCategoriesVideoInteractor(list: List<ListItem.CategoryVideoItem>) {
        interactor.setCategoriesVideo(list)
    }

    fun setShowTooltip(show: Boolean) {
        if (!show) reportEvent("onboarding_complete", hashMapOf())
        interactor.setShowTooltip(show)
    }

    fun setClickCategoryForShowSurvey(click: Boolean) {
        interactor.setClickCategoryForShowSurvey(click)
    }

    fun clickCategoryForShowSurvey(): Boolean {
        return interactor.clickCategoryForShowSurvey()
    }

    fun setThreeSwipeVideofeedForShowSurvey(click: Boolean) {
        interactor.setThreeSwipeVideofeedForShowSurvey(click)
    }

    fun threeSwipeVideofeedForShowSurvey(): Boolean {
        return interactor.threeSwipeVideofeedForShowSurvey()
    }

    fun hideBottomSheetDialog() {
        viewState.hideBottomSheetDialog()
    }

    fun onFavoriteClicked(post: PostData, checked: Boolean) {
        if (checked) reportEvent("favPost", hashMapOf("fav_from" to "from_videofeed"))
        interactorPostInfo.sendFavorite(post, checked)
    }

    fun onPostClicked(post: PostData) {
        router.navigateTo(Screens.PostInfoScreen(post))
    }

    fun onTabClicked(tabName: String) {
        when (tabName) {
            "TAB_VIDEOFEED" -> return
            "TAB_ADD_POST" -> {
                disposable?.dispose()
                // Opening post creation is gated on a ban check by phone and login. Banned users
                // see the server message instead, with literal "\n" sequences turned into line
                // breaks.
                disposable = appInteractor.getIsBannedInfo(authHolder.getPhone(), authHolder.getLogin())
                    .observeOn(schedulers.ui())
                    .subscribe(
                        { response: ServerResponse<IsBanned> ->
                            if (!response.data.isBanned) {
                                router.navigateTo(Screens.AddPostFlow())
                            } else {
                                viewState.showBannedMessage(response.data.message.replace("\\n", "\n"))
                            }
                        },
                        { error -> Timber.e(error) }
                    )
            }
            else -> globalTabController.show(tabName)
        }
    }

    fun onBackPressed() {
        // Back always switches to the main feed tab.
        globalTabController.show("TAB_FEED")
    }

    private fun start() {
        refresh()
    }

    fun sendComplaint(reasonId: Int, postId: Int) {
        complaintDisposable?.dispose()
        // The screen progress shows on subscribe and hides after success or error. A ServerError
        // shows its message; other errors are only logged.
        complaintDisposable = interactor.sendComplaint(postId, reasonId)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                viewState.showMessage("Ваша жалоба принята на рассмотрение")
            }) { e ->
                Timber.e(e)
                if (e is ServerError) viewState.showMessage(e.msg)
            }
    }

    fun reportEvent(eventName: String, params: Map<String, Any>) {
        analyticsManager.reportEvent(eventName, params)
    }

    fun getUpdateNotificationKey(): String {
        return interactor.getUpdateNotificationKey()
    }
}
