/*
 * Drives one feed screen for a single Search. Pages of mixed feed items come from FeedInteractor
 * through a Paginator, banner adverts are rotated, and the result goes to FeedView through Moxy's
 * viewState. Navigation inside the feed tab goes through localRouter, and new feed levels are
 * always opened with screenKey + 1, while post details and add-post use the FlowRouter.
 * Quick-filter edits are sent as a FeedRefreshEvent on RxBus and picked up by the presenter with
 * the matching screenKey. The mutable search, categoryType, token, bannerIndex and clickedOptionId
 * are shared across handlers, so replacing search must be followed by recomputing categoryType.
 */
package ru.rallevel.doska.presentation.main.feed

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.io.IOException

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens.AddPostFlow
import ru.rallevel.doska.Screens.CategoryListScreen
import ru.rallevel.doska.Screens.CustomFeedFlow
import ru.rallevel.doska.Screens.FeedScreen
import ru.rallevel.doska.Screens.MapSearchScreen
import ru.rallevel.doska.Screens.OptionsScreen
import ru.rallevel.doska.Screens.PostInfoScreen
import ru.rallevel.doska.Screens.SearchScreen
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.BannerIndex
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.CategoryBanner
import ru.rallevel.doska.entity.CategoryItemIdType
import ru.rallevel.doska.entity.Company
import ru.rallevel.doska.entity.PutProfileFlags
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.entity.params.OrganizationsButton
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.asCorrectUrl
import ru.rallevel.doska.extension.html
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.extension.toListInt
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.interactor.favorite.subscribes.SubscribesInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.main.FeedInteractor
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

/**
 * screenKey is 0 for the root feed, and every nested FeedScreen opened here gets screenKey + 1.
 * bannerIndexWrapper carries the banner rotation position over from the parent feed.
 */
@InjectViewState
class FeedPresenter @Inject constructor(
        @param:ScreenKey private val screenKeyWrapper: PrimitiveWrapper<Int>,
        private var search: Search,
        private val interactor: FeedInteractor,
        private val authHolder: AuthHolder,
        private val subscribesInteractor: SubscribesInteractor,
        private val schedulers: SchedulersProvider,
        private val router: FlowRouter,
        private val globalTabController: GlobalTabController,
        private val appInteractor: AppInteractor,
        localCiceroneHolder: LocalCiceroneHolder,
        private val rxBus: RxBus,
        private val resourceManager: ResourceManager,
        private val analyticsManager: AnalyticsManager,
        @param:BannerIndex private var bannerIndexWrapper: PrimitiveWrapper<Int>
) : BasePresenter<FeedView>() {

    /**
     * Read once. It selects which FeedRefreshEvents this presenter reacts to and is the key
     * announced through ScreenKeyEvent on every attach.
     */
    private val screenKey: Int = screenKeyWrapper.value
    /**
     * A single slot shared by subscribe/unsubscribe, the add-post ban check and quick-filter
     * category loading. Each of these disposes the previous work before storing its own, so
     * starting one cancels whichever of them was still running.
     */
    private var disposable: Disposable? = null

    /**
     * Derived from search, and title() depends on it, so it is reassigned whenever search is
     * replaced by a refresh event.
     */
    private var categoryType: CategoryType

    /**
     * Navigation stack of the feed tab. Nested feeds, search, options, map and category lists are
     * pushed here, not on router.
     */
    private val localRouter: Router =
            localCiceroneHolder.getCicerone("TAB_FEED").router

    /**
     * Subscription token for the current search. It comes from each loaded page or from a
     * successful subscribe. While it is null, attachView skips the subscribe UI and unsubscribing
     * does nothing.
     */
    private var token: String? = null
    /**
     * Stored by onPause and re-applied in attachView, so the app bar state survives detach and
     * re-attach.
     */
    private var showAppBar = true

    /**
     * Pre-incremented for every banner shown and passed on to child FeedScreens, so the rotation
     * continues into nested feeds instead of restarting.
     */
    private var bannerIndex: Int = bannerIndexWrapper.value
    /**
     * Value of the last clicked category chip. onValueClicked later reads it to decide how a
     * picked option value is applied.
     */
    private var clickedOptionId: Int? = null

    /**
     * The loader's result pair carries the subscription token first and the page items second. The
     * token is applied on the UI thread before only the items are handed to the paginator.
     */
    private val paginator = Paginator<Any>(
            { page ->
                interactor.getData(
                        screenKey,
                        page,
                        search
                ).subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .doOnSuccess { isSubscribe(it.first) }
                        .map { it.second }
            },
            object : Paginator.ViewController<Any> {
                override fun showEmptyProgress(show: Boolean) {
                    viewState.showEmptyProgress(show)
                }

                override fun showEmptyError(show: Boolean, error: Throwable?) {
                    // The view always receives a null error. The real throwable only goes to the
                    // log.
                    viewState.showEmptyError(show, null)
                    error?.let { Timber.e(it) }
                }

                override fun showEmptyView(show: Boolean) {
                    viewState.showEmptyView(show)
                }

                override fun showData(show: Boolean, data: List<Any>) {
                    // Lists with more than one item go through banner rotation and hide the empty
                    // view. A single item is the header row of a search without posts, so the empty
                    // view follows show and is shown together with it.
                    if (data.size > 1) {
                        changeCategoryBanner(data, show)
                        viewState.showEmptyView(false)
                    } else {
                        viewState.showData(show, data)
                        viewState.showEmptyView(show)
                    }
                }

                override fun showErrorMessage(error: Throwable) {
                    Timber.e(error)
                }

                override fun showRefreshProgress(show: Boolean) {
                    viewState.showRefreshProgress(show)
                }

                override fun showPageProgress(show: Boolean) {
                    viewState.showPageProgress(show)
                }
            }
    )

    /**
     * categoryType has no initializer, so it is set here from the injected search once the
     * properties above exist.
     */
    init {
        categoryType = search.type()
    }

    /**
     * Runs once per presenter. It loads the first page, asks for profile flags only on feeds
     * without a category, and starts listening for refresh events addressed to this screenKey.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Timber.i("ScreenKey: $screenKey, Search: $search, hashCode: ${search.hashCode()}")
        start()

        if (categoryType == CategoryType.NONE)
            profileFlags()

        rxBus.listen(FeedRefreshEvent::class.java)
                .filter { it.screenKey == screenKey }
                .subscribe(
                        { result ->
                            Timber.i("RxBus. ScreenKey: $screenKey, Search: $search, hashCode: ${search.hashCode()}")
                            // The root feed never rewrites its own search. It opens a nested feed
                            // at key 1 with the event's search and banner index 0. Deeper feeds
                            // replace search in place, recompute categoryType and reload.
                            if (screenKey == 0) {
                                localRouter.navigateTo(
                                        FeedScreen(
                                                screenKey + 1,
                                                result.search,
                                                0
                                        )
                                )
                            } else {
                                search = result.search
                                categoryType = search.type()
                                start()
                            }
                        },
                        {
                            Timber.e(it)
                        }).connect()
    }

    /**
     * Runs on every attach, including re-attach. It re-pushes the view type, the app bar flag and,
     * once a token is known, the subscribe state. It also hides any quick-filter panel and saves
     * the search into history.
     */
    override fun attachView(view: FeedView) {
        super.attachView(view)
        viewState.switchViewType(interactor.viewType)
        viewState.showAppBar(showAppBar)
        token?.let { token ->
            viewState.showSubscribe(
                    isSubscribe = isVisibleSubscribe(),
                    isSubscriptions = subscribesInteractor.isSubscribe(token)
            )
            // The subscription info is the opposite of the subscribe button: it is shown exactly
            // when no rubric is selected.
            viewState.showSubsInfo(!isVisibleSubscribe())
        }
        rxBus.sendBehavior(ScreenKeyEvent(screenKey))
        viewState.showVideoFeedBottomBar(authHolder.isVideoFeed())
        viewState.showQuickFilters(false)
        // This blocks the attaching thread until the history write finishes or fails.
        saveSearchHistory()
    }

    fun onPause(showAppBar: Boolean) {
        this.showAppBar = showAppBar
    }

    /**
     * Replaces every CategoryBanner with a copy holding one advert. For example, with bannerIndex
     * 0 and three adverts, the first banner gets advert 1, the next banner gets advert 2 and a
     * later one gets advert 0.
     */
    private fun changeCategoryBanner(
            data: List<Any>,
            show: Boolean
    ) {
        // Works on a copy, so the list given by the paginator is left as it was while banners are
        // swapped by position.
        val list = data.toMutableList()
        data.forEachIndexed { index, item ->
            if (item is CategoryBanner) {
                // Every banner shows the next advert in rotation
                val advIndex = ++bannerIndex % item.advs.size
                val banner = item.copy(
                        html = item.advs[advIndex].html(),
                        advs = listOf(item.advs[advIndex])
                )
                list[index] = banner
            }
        }
        viewState.showData(
                show,
                list.toList()
        )
    }

    /**
     * Cancels the shared disposable and releases the paginator, so no loader result reaches a
     * destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        paginator.release()
    }

    /**
     * Re-checks map button visibility from the feature toggles each time before asking the
     * paginator to reload.
     */
    fun refresh() {
        showMap()
        paginator.refresh()
    }

    fun loadNextPostsPage() = paginator.loadNewPage()

    /**
     * The map screen gets a deep copy, so changes made there cannot alter this feed's search.
     */
    fun onMapSearchClicked() {
        reportEvent("click_map", hashMapOf())
        localRouter.navigateTo(
                MapSearchScreen(
                        screenKey + 1,
                        search.deepCopy()
                )
        )
    }

    /**
     * Only the needConfirmMoveToLS flag is taken from the profile flags and passed to the view.
     */
    private fun profileFlags() {
        appInteractor.getProfileFlags()
                .observeOn(schedulers.ui())
                .subscribe(
                        {
                            viewState.showProfileFlags(it.needConfirmMoveToLS)
                        },
                        { Timber.e(it) })
                .connect()
    }

    /**
     * Stores the flag as true and, on success, hides the prompt that profileFlags showed.
     */
    fun putProfileFlags() {
        appInteractor.putProfileData(PutProfileFlags(true))
                .observeOn(schedulers.ui())
                .subscribe(
                        { viewState.showProfileFlags(false) },
                        { Timber.e(it) })
                .connect()
    }

    fun onPostClicked(post: PostData) {
        // vip is checked before express, so a post with both flags is reported as "all_in_post".
        val clickPostType = when {
            post.vip -> "all_in_post"
            post.express -> "express_post"
            else -> "free_post"
        }
        analyticsManager.reportEvent(
                "clickOnPost",
                hashMapOf(
                        "click_from" to "from_feed",
                        "post_type" to clickPostType
                )
        )
        router.navigateTo(PostInfoScreen(post))
    }

    /**
     * Search and options screens receive this screen's own key rather than screenKey + 1, unlike
     * nested feeds.
     */
    fun onSearchClicked() = localRouter.navigateTo(
            SearchScreen(
                    screenKey,
                    search.deepCopy()
            )
    )

    fun onOptionsClicked() = localRouter.navigateTo(
            OptionsScreen(
                    screenKey,
                    search.deepCopy(),
                    showCategory = true,
                    showAdType = true,
                    isPublicProfile = false
            )
    )

    fun onSubscribeInfoClicked() {
        // Any of the three ids may be null when that level is not selected.
        viewState.showSubTooltip(
                category = search.category?.id,
                subcategory = search.subcategory?.id,
                rubric = search.rubric?.id
        )
    }

    fun onCustomFeedClicked(position: Int) {
        analyticsManager.reportEvent("clickCollections")
        router.navigateTo(CustomFeedFlow(position))
    }

    /**
     * Reported as a top post from the profile. It opens the company site when siteUrl is
     * non-empty, otherwise a post screen built from postId alone.
     */
    fun onCompanyClicked(company: Company) {
        analyticsManager.reportEvent(
                "clickOnPost",
                hashMapOf("click_from" to "from_profile", "post_type" to "top_post")
        )
        if (!company.siteUrl.isNullOrEmpty()) {
            viewState.openBrowser(company.siteUrl.asCorrectUrl())
        } else router.navigateTo(PostInfoScreen(PostData(company.postId)))
    }

    fun onOrganizationsButtonClicked(organizationsButton: OrganizationsButton) {
        analyticsManager.reportEvent("addPostOrg")
        viewState.openBrowser(organizationsButton.url)
    }

    /**
     * Routes by id range. Category buttons open the category list, filter chips open a
     * quick-filter panel by type, and any other id is applied to a copied search shown as a nested
     * feed. clickedOptionId is stored first for a later onValueClicked.
     */
    fun onCategoryClicked(category: ListItem.CategoryItem) {
        clickedOptionId = category.value
        when (category.id) {
            in CategoryItemIdType.CATEGORY_BUTTON_TYPE.range -> this.localRouter
                    .navigateTo(
                            CategoryListScreen(
                                    _screenKey = screenKey,
                                    search = search.deepCopy(),
                                    mode = "feed_screen",
                                    isPublicProfile = false
                            )
                    )
            in CategoryItemIdType.FILTER_TYPE.range -> {
                // The category, subcategory and rubric levels load their lists asynchronously.
                // Price, media and area open panels pre-filled from search. Option panels read the
                // option cache, and MORE opens the full options screen.
                when (category.type) {
                    QuickFilterType.CATEGORY_TYPE,
                    QuickFilterType.SUBCATEGORY_TYPE,
                    QuickFilterType.RUBRIC_TYPE -> loadCategories(
                            category
                    )
                    QuickFilterType.PRICE_TYPE -> {
                        viewState.setQuickFilters(
                                type = QuickFilterType.PRICE_TYPE,
                                title = resourceManager.getString(R.string.price),
                                value = null,
                                data = search.minPrice to search.maxPrice
                        )
                        viewState.showQuickFilters(true)
                    }
                    QuickFilterType.HAS_MEDIA_TYPE -> {
                        viewState.setQuickFilters(
                                type = QuickFilterType.HAS_MEDIA_TYPE,
                                title = resourceManager.getString(R.string.has_media),
                                value = null,
                                data = search.hasMedia
                        )
                        viewState.showQuickFilters(true)
                    }
                    QuickFilterType.AREA_TYPE -> {
                        viewState.setQuickFilters(
                                type = QuickFilterType.AREA_TYPE,
                                title = resourceManager.getString(R.string.area),
                                value = null,
                                data = search.minFullSpace to search.maxFullSpace
                        )
                        viewState.showQuickFilters(true)
                    }
                    QuickFilterType.OPTION_TYPE, QuickFilterType.OPTIONS_TYPE -> {
                        getOptions(category)
                    }
                    QuickFilterType.SUBOPTION_TYPE -> {
                        getSuboptions(category)
                    }
                    QuickFilterType.MORE_TYPE -> {
                        onOptionsClicked()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                val newSearch = search.deepCopy().also {
                    it.set(category.id, category.name)
                }
                localRouter.navigateTo(
                        FeedScreen(
                                _screenKey = screenKey + 1,
                                search = newSearch,
                                bannerIndex = bannerIndex
                        )
                )
            }
        }
    }

    /**
     * Clears the chosen level and every level below it before applying the pick. Choosing a
     * category also drops the area limits, and choosing a subcategory also drops options. The
     * result always opens as a nested feed.
     */
    fun onQuickFilterOptionClicked(category: ListItem.CategoryItem) {
        val newSearch = search.deepCopy().apply {
            when (category.type) {
                QuickFilterType.CATEGORY_TYPE -> {
                    this.category = null
                    subcategory = null
                    this.rubric = null
                    minFullSpace = null
                    maxFullSpace = null
                }
                QuickFilterType.SUBCATEGORY_TYPE -> {
                    subcategory = null
                    this.rubric = null
                    options = null
                }
                QuickFilterType.RUBRIC_TYPE -> {
                    this.rubric = null
                }
                else -> {
                }
            }
            // Id -1 is the "all" header row added by loadCategories. Picking it leaves the level
            // cleared without setting a new value.
            if (category.id != -1) {
                this.set(category.id, category.name)
            }
        }

        localRouter.navigateTo(
                FeedScreen(
                        _screenKey = screenKey + 1,
                        search = newSearch,
                        bannerIndex = bannerIndex
                )
        )
        viewState.showQuickFilters(false)
    }

    fun onIconCategoryClicked(category: ListItem.CategoryIconItem) {
        // Id -1 marks the icon that opens the full category list instead of a filtered feed.
        if (category.id == -1) {
            localRouter.navigateTo(
                    CategoryListScreen(
                            _screenKey = screenKey,
                            search = search.deepCopy(),
                            mode = "feed_screen",
                            isPublicProfile = false
                    )
            )
        } else {
            localRouter.navigateTo(
                    FeedScreen(
                            _screenKey = screenKey + 1,
                            search = search.deepCopy().also { it.set(category.id, category.name) },
                            bannerIndex =
                            bannerIndex
                    )
            )
        }
    }

    /**
     * Disposes the previous request first. Subscribing keeps the returned token for later
     * unsubscribing. Unsubscribing only runs when a token is already known. Progress is shown for
     * the duration of either call.
     */
    fun onSubscribeClicked(subscribe: Boolean) {
        disposable?.dispose()
        if (subscribe) {
            disposable = subscribesInteractor.subscribe(search)
                    .observeOn(schedulers.ui())
                    .doOnSubscribe { viewState.showScreenProgress(true) }
                    .doAfterTerminate { viewState.showScreenProgress(false) }
                    .subscribe(
                            {
                                // The follow event is reported only for searches that have a text
                                // query.
                                if (!search.query.isNullOrEmpty()) {
                                    reportEvent("follow_results", hashMapOf())
                                }
                                token = it.token
                                viewState.showMessage("Подписка добавлена в Избранное")
                            },
                            { Timber.e(it) })
        } else {
            token?.let {
                disposable =
                        subscribesInteractor.unsubscribe(it)
                                .observeOn(schedulers.ui())
                                .doOnSubscribe { viewState.showScreenProgress(true) }
                                .doAfterTerminate { viewState.showScreenProgress(false) }
                                .subscribe(
                                        { viewState.showMessage("Подписка удалена") },
                                        { Timber.e(it) })
            }
        }
    }

    fun onSwitchViewTypeClicked(viewType: Int) {
        // 100 maps to the tile event, 102 to the list event, and any other value to the card
        // event. The view type is stored in the interactor, so attachView restores it.
        val viewTypeEvent = when (viewType) {
            100 -> "clickTileView"
            102 -> "clickListView"
            else -> "clickCardView"
        }
        analyticsManager.reportEvent(viewTypeEvent)
        interactor.viewType = viewType
        viewState.switchViewType(viewType)
    }

    fun onTabClicked(tabName: String) {
        when (tabName) {
            "TAB_FEED" -> localRouter.backTo(null)
            "TAB_ADD_POST" -> {
                // Adding a post first checks the ban state. A banned user sees the server message
                // with literal "\n" sequences turned into line breaks. Network (IOException)
                // failures show a generic error, and other failures are only logged.
                disposable?.dispose()
                disposable = interactor.getIsBannedInfo(authHolder.phone, authHolder.login)
                        .observeOn(schedulers.ui())
                        .doOnSubscribe { viewState.showScreenProgress(true) }
                        .doAfterTerminate { viewState.showScreenProgress(false) }
                        .subscribe(
                                {
                                    if (!it.data.isBanned) {
                                        reportEvent("clickAddPost", hashMapOf())
                                        router.navigateTo(AddPostFlow())
                                    } else viewState.showBannedMessage(
                                            message = it.data.message.replace("\\n", "\n"))
                                },
                                {
                                    Timber.e(it)
                                    if (it is IOException) {
                                        viewState.showMessage(resourceManager.getString(R.string.empty_error))
                                    }
                                }
                        )
            }
            else -> globalTabController.show(tabName)
        }
    }

    fun onBackPressed() = localRouter.exit()

    /**
     * Called on first attach and after a refresh event replaces search. It reloads the data and
     * redraws the title, query and active filter count.
     */
    private fun start() {
        refresh()
        viewState.showTitle(
                title(categoryType).isNotEmpty(),
                title(categoryType)
        )
        viewState.showQuery(search.query.orEmpty())
        viewState.setOptionsCount(getOptionsCount())
    }

    /**
     * The toggle value is parsed as a list of category ids. A listed category with a subcategory
     * asks the interactor whether to show the map. A listed category without a subcategory always
     * shows it, and any other category hides it.
     */
    private fun showMap() {
        appInteractor.getFeatureToggles()
                .observeOn(schedulers.ui())
                .subscribe({ response ->
                    val toggle =
                            response.data
                                    .find { it.key == "DOSKA_ANDROID_SHOW_ON_MAP_BUTTON_CATEGORIES" }
                                    ?.value

                    val categories =
                            toggle.toString().toListInt()

                    if (search.category?.id in categories) {
                        if (search.subcategory != null) {
                            interactor.showMap(search)
                                    .observeOn(schedulers.ui())
                                    .subscribe(
                                            { viewState.showMap(it) },
                                            { Timber.e(it) }
                                    )
                                    .connect()
                        } else {
                            viewState.showMap(true)
                        }
                    } else {
                        viewState.showMap(false)
                    }
                }, { Timber.e(it) }).connect()
    }

    /**
     * Called from the page loader with the token of each loaded page. It updates the token and
     * both subscription views.
     */
    private fun isSubscribe(token: String) {
        this.token = token
        viewState.showSubscribe(
                isSubscribe = isVisibleSubscribe(),
                isSubscriptions = subscribesInteractor.isSubscribe(token)
        )
        viewState.showSubsInfo(!isVisibleSubscribe())
    }

    /**
     * A feed without a category has no title at the root, and start() hides empty titles. Deeper
     * feeds without a category get a fixed label. Any other type uses the category name and
     * expects category to be set.
     */
    private fun title(categoryType: CategoryType) =
            when (categoryType) {
                CategoryType.NONE -> if (screenKey == 0) "" else "Все объявления"
                else -> search.category!!.name
            }

    /**
     * The subscribe button is offered only once a rubric is selected.
     */
    private fun isVisibleSubscribe() =
            search.rubric != null

    fun reportEvent(eventName: String, params: Map<String, Any?>) =
            analyticsManager.reportEvent(eventName, params)

    fun onBrandBannerClicked(url: String) {
        reportEvent("click_brand_banner", hashMapOf("category_type" to search.category?.name))
        viewState.openBrowser(url)
    }

    fun getAppDataName() = interactor.getAppDataName()

    fun getUpdateNotificationKey() = interactor.getUpdateNotificationKey()

    /**
     * Runs synchronously. Failures are logged and swallowed, so attachView always continues.
     */
    fun saveSearchHistory() {
        try {
            appInteractor.saveSearchHistoryDB(search).blockingGet()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Marks the currently selected entry as chosen and inserts an "all" row with id -1 at the top.
     * For categories that row is added only when a category is already selected. For subcategories
     * and rubrics it is always added. The prompt text goes to the view as value.
     */
    private fun loadCategories(category: ListItem.CategoryItem) {
        disposable?.dispose()
        disposable = getCategories(category)
                .observeOn(schedulers.ui())
                .subscribe(
                        { categories ->
                            val newList = categories.toMutableList()
                            var item: Any? = null
                            var data: String? = null

                            when (category.type) {
                                QuickFilterType.CATEGORY_TYPE -> {
                                    if (search.category != null) {
                                        item = newList.find {
                                            it.id == search.category!!.id
                                        }
                                        (item as ListItem.CategoryItem?)?.chosen = true
                                        newList.add(
                                                0,
                                                ListItem.CategoryItem(
                                                        -1,
                                                        resourceManager.getString(R.string.all_categories),
                                                        true,
                                                        type = QuickFilterType.CATEGORY_TYPE
                                                )
                                        )
                                    }
                                    data = resourceManager.getString(R.string.select_category)
                                }
                                QuickFilterType.SUBCATEGORY_TYPE -> {
                                    // The lookup reads search.subcategory for each element, so a
                                    // non-empty list expects a subcategory to be selected. The
                                    // rubric branch below expects the same for rubric.
                                    item = newList.find {
                                        it.id == search.subcategory!!.id
                                    }
                                    (item as ListItem.CategoryItem?)?.chosen = true
                                    newList.add(
                                            0,
                                            ListItem.CategoryItem(
                                                    -1,
                                                    resourceManager.getString(R.string.subcategories),
                                                    true,
                                                    type = QuickFilterType.SUBCATEGORY_TYPE
                                            )
                                    )
                                    data = resourceManager.getString(R.string.select_subcategory)
                                }
                                QuickFilterType.RUBRIC_TYPE -> {
                                    item = newList.find {
                                        it.id == search.rubric!!.id
                                    }
                                    (item as ListItem.CategoryItem?)?.chosen = true
                                    newList.add(
                                            0,
                                            ListItem.CategoryItem(
                                                    -1,
                                                    resourceManager.getString(R.string.rubrics),
                                                    true,
                                                    type = QuickFilterType.RUBRIC_TYPE
                                            )
                                    )
                                    data = resourceManager.getString(R.string.select_rubric)
                                }
                                else -> {}
                            }
                            viewState.setQuickFilters(
                                    type = category.type,
                                    title = category.name,
                                    value = data,
                                    data = newList.toList()
                            )
                            viewState.showQuickFilters(true)
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Each item carries the clicked chip's type, so a later pick returns to
     * onQuickFilterOptionClicked at the right level. Subcategories need a selected category, and
     * rubrics need both category and subcategory. Rubric items always get false as priority, and
     * other types get an empty list.
     */
    private fun getCategories(category: ListItem.CategoryItem):
            Single<List<ListItem.CategoryItem>> {
        return when (category.type) {
            QuickFilterType.CATEGORY_TYPE -> interactor.getCategories()
                    .map { list ->
                        list.map {
                            ListItem.CategoryItem(
                                    it.id,
                                    it.name,
                                    it.priority,
                                    it.count,
                                    category.type
                            )
                        }
                    }
            QuickFilterType.SUBCATEGORY_TYPE -> interactor.getSubcategories(
                    search.category!!.id
            )
                    .map { list ->
                        list.map {
                            ListItem.CategoryItem(
                                    it.id,
                                    it.name,
                                    it.priority,
                                    it.count,
                                    category.type
                            )
                        }
                    }
            QuickFilterType.RUBRIC_TYPE -> interactor.getRubrics(
                    search.category!!.id,
                    search.subcategory!!.id
            )
                    .map { list ->
                        list.map {
                            ListItem.CategoryItem(
                                    it.id,
                                    it.name,
                                    false,
                                    it.count,
                                    category.type
                            )
                        }
                    }
            else -> Single.just(listOf())
        }
    }

    /**
     * A null argument leaves that part of the search untouched. The new search is not shown
     * directly: it is broadcast as a FeedRefreshEvent for this screenKey, so this presenter's own
     * listener either replaces its search or, at the root, opens a nested feed.
     */
    fun onQuickFilterSearchClicked(
            prices: Pair<Int?, Int?>?,
            hasMedia: Boolean?,
            areaLimits: Pair<Int?, Int?>?,
            options: List<ListItem.OptionValueItem>?
    ) {
        val newSearch = search.deepCopy().apply {
            prices?.let { minPrice = it.first; maxPrice = it.second }
            areaLimits?.let { minFullSpace = it.first; maxFullSpace = it.second }
            hasMedia?.let { this.hasMedia = it }
            options?.let {
                val newItems = mutableListOf<Int>()
                it.forEach { item ->
                    if (item.checked) {
                        newItems.add(item.value.id)
                    }
                }
                // Example: with options {5:[51], 7:[70]}, a panel listing values 70 and 71, and
                // only 71 checked, optionId is 7 and options become {5:[51], 7:[71]}. With nothing
                // checked, key 7 is removed along with the suboptions of value 70. If no option
                // matches, options stay unchanged.
                val optionId = this.options?.entries?.lastOrNull { entry ->
                    entry.value.any { id -> it.any { item -> id == item.value.id } }
                }?.key
                if (optionId != null) {

                    if (newItems.isEmpty()) {

                        //Для сброса option проверяем наличие suboptions
                        val suboptions = interactor.getCacheOptions(
                                search.category!!.id,
                                search.subcategory!!.id
                        )
                                ?.let { it ->
                                    val optionValueId: Int? = this.options?.get(optionId)?.get(0)
                                    it.find { option -> option.id == optionId }?.values
                                            ?.find { option ->
                                                optionValueId != null && option.id == optionValueId
                                            }?.suboptions
                                }
                        suboptions?.forEach { option ->
                            if (this.options?.containsKey(option.id) == true)
                                this.options?.remove(option.id)
                        }

                        this.options?.remove(optionId)
                    } else this.options?.set(optionId, newItems)
                }

            }
        }
        viewState.showQuickFilters(false)
        rxBus.send(FeedRefreshEvent(screenKey, newSearch))
    }

    /**
     * Builds the value list for the option whose id equals the chip's value and pre-checks the
     * values already in search. The panel opens whenever the cache returned options, even if no
     * option matched and the data is null.
     */
    private fun getOptions(category: ListItem.CategoryItem) {
        var options = interactor.getCacheOptions(
                search.category!!.id,
                search.subcategory!!.id
        )
        var data: List<ListItem.OptionValueItem>? = null

        options?.find { option ->
            option.id == category.value
        }?.values?.let {
            data = it.map { value ->
                ListItem.OptionValueItem(value)
            }
        }

        // Once an item is checked, later ids cannot uncheck it. For selected ids [3, 5] and item
        // 5, id 3 gives false and id 5 then sets true.
        data?.forEach { item ->
            this.search.options?.get(category.value)?.forEach { id ->
                if (!item.checked)
                    item.checked = id == item.value.id
            }
        }

        options?.let {
            viewState.setQuickFilters(
                    type = category.type,
                    title = category.name,
                    value = null,
                    data = data
            )

            viewState.showQuickFilters(true)
        }
    }

    /**
     * Like getOptions, but the suboption comes straight from the cache by the chip's value, and
     * the panel type is always SUBOPTION_TYPE. Nothing opens when the value is null or the cache
     * has no entry.
     */
    private fun getSuboptions(category: ListItem.CategoryItem) {
        val option = category.value?.let { optionId ->
            interactor.getCacheSuboptions(
                    categoryId = search.category!!.id,
                    subcategoryId = search.subcategory!!.id,
                    optionKey = optionId
            )
        }

        val data: List<ListItem.OptionValueItem>? = option?.values?.map { value ->
            ListItem.OptionValueItem(value)
        }

        this.search.options?.get(category.value)?.forEach { id ->
            data?.forEach { value ->
                if (!value.checked)
                    value.checked = id == value.value.id
            }
        }

        option?.let {
            viewState.setQuickFilters(
                    type = QuickFilterType.SUBOPTION_TYPE,
                    title = category.name,
                    value = null,
                    data = data
            )

            viewState.showQuickFilters(true)
        }
    }

    fun onValueClicked(value: OptionValue) {
        viewState.showQuickFilters(false)
        val options = interactor.getCacheOptions(
                search.category!!.id,
                search.subcategory!!.id
        )
        // The options map is copied into a new HashMap, so the removals and puts below leave
        // this.search unchanged until the event is handled.
        val newSearch = this.search.copy(options = this.search.options?.let { HashMap(it) })

        var suboptions: List<Option>? = null

        val optionId = clickedOptionId
        // These options take the clicked value directly, without suboption handling
        if (optionId == 114 || optionId == -114) {
            if (newSearch.options?.containsKey(optionId) == true) {
                newSearch.options?.remove(optionId)
            }
            newSearch.options?.set(optionId!!, listOf(value.id))
            rxBus.send(FeedRefreshEvent(screenKey, newSearch))

        } else if (options != null) {
            for (option in options) {
                // Every cached option that contains the value gets it as its single selection,
                // after the suboptions of that option's previous value are removed.
                if (option.values.contains(value)) {
                    val optionValueId: Int? = newSearch.options?.get(option.id)?.get(0)

                    suboptions = if (optionValueId != null) {
                        option.values.firstOrNull { it.id == optionValueId }
                                ?.suboptions
                    } else null

                    suboptions?.forEach { suboption ->
                        if (this.search.options?.containsKey(suboption.id) == true)
                            newSearch.options?.remove(suboption.id)
                    }
                    newSearch.options?.set(option.id, listOf(value.id))
                }
            }

            rxBus.send(FeedRefreshEvent(screenKey, newSearch))
        }
    }

    /**
     * Counts each selected option key once, plus each set price or area bound. hasMedia is not
     * counted. Example: options {5, 7} with minPrice and maxFullSpace set gives 4.
     */
    private fun getOptionsCount(): Int {
        var count = search.options?.keys?.size ?: 0
        search.minPrice?.let { count++ }
        search.maxPrice?.let { count++ }
        search.minFullSpace?.let { count++ }
        search.maxFullSpace?.let { count++ }
        return count
    }
}
