/*
 * Drives the public profile screen: it loads the owner's profile, pages through their posts with a
 * Paginator bound to the current Search filter, and builds the category header and quick-filter
 * pickers above the feed. Filter handlers do not assign the `search` field. Instead they build a
 * modified copy and publish it as a ProfileFeedRefreshEvent, and the RxBus listener set up in
 * onFirstViewAttach swaps it in and refreshes the feed. The shared `disposable` field is reused by
 * the profile load, the category load and the ban check, so starting one of them cancels whichever
 * is still running. Category lists come from getCategories and are decorated in loadCategories.
 * They then go either to the quick-filter picker or to the header, depending on a flag.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.Sorted
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.public_profile.EditPublicProfile
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.extension.categoriesId
import ru.rallevel.doska.extension.categoriesName
import ru.rallevel.doska.extension.categoriesType
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.ProfileFeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.Paginator
import ru.rallevel.doska.ui.global.list.ListItem
import timber.log.Timber

/**
 * Presenter for PublicProfileView. `uid` identifies the profile owner; it is passed to every
 * interactor request and is written into search.uid on first attach.
 */
@InjectViewState
class PublicProfilePresenter @Inject constructor(
    private val uid: String,
    private val profileInteractor: PublicProfileInteractor,
    private val appInteractor: AppInteractor,
    private val authHolder: AuthHolder,
    private val router: FlowRouter,
    private val rxBus: RxBus,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PublicProfileView>() {

    /**
     * Holds one in-flight request shared by loadProfileData, loadCategories and onAddPostClicked.
     * Each of them disposes the previous value before assigning, and onDestroy disposes the last
     * one.
     */
    private var disposable: Disposable? = null
    /**
     * Current feed filter, read by the page loader on every request. Filter handlers send a
     * modified copy over RxBus instead of assigning here, and only the event handler in
     * onFirstViewAttach replaces this reference.
     */
    private var search: Search = Search()
    /**
     * Slot limit for option chips in addQuickFilters. An area range uses one slot, so with an area
     * set at most four option chips are added. Suboption chips use no slot but stop being added
     * once the limit is reached.
     */
    private val MAX_OPTION_COUNT = 5

    /**
     * The loader reads `search` at call time, so once the event handler swaps the filter,
     * refresh() fetches pages for the new one. Requests run on io and results are observed on ui
     * before reaching the view controller below.
     */
    private val paginator = Paginator<Any>(
        { pageNumber: Int ->
            profileInteractor
                .getPostData(pageNumber, search)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        },
        object : Paginator.ViewController<Any> {
            override fun showEmptyProgress(show: Boolean) {
                viewState.showEmptyProgress(show)
            }

            override fun showEmptyError(show: Boolean, error: Throwable?) {
                viewState.showEmptyError(show)
                // The view only gets the show flag; the cause is logged when there is one.
                if (error != null) Timber.e(error)
            }

            override fun showEmptyView(show: Boolean) {
                viewState.showEmptyView(show)
            }

            override fun showData(show: Boolean, data: List<Any>) {
                // The `show` flag is not used here: the view gets the whole list together with the
                // current filter so it can render posts against it.
                viewState.showPosts(data, search)
            }

            override fun showErrorMessage(error: Throwable) {
                // Errors that occur while data is already on screen are only logged; nothing is
                // shown to the user.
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

    override fun onFirstViewAttach() {
        // Runs once per presenter, so the RxBus listener and the category update below are each
        // subscribed once and handed to connect.
        super.onFirstViewAttach()
        // Stamps the owner's uid into the filter before any page is requested, so the loader's
        // requests carry this profile's uid.
        search.uid = uid
        rxBus.listen(ProfileFeedRefreshEvent::class.java)
            .subscribe({ event ->
                Timber.i("RxBus. Search: ${search}, hashCode: ${search.hashCode()}")
                // Every filter change arrives here: the sent copy becomes the current filter, and
                // the feed is refreshed for it.
                search = event.search
                refresh()
            }, {
                Timber.e(it)
            }).also(::connect)

        // retry(5) resubscribes up to five times after an error, so there are six attempts at
        // most. Only the final failure is logged, and the result itself is not used.
        profileInteractor.updateCategories(uid)
            .retry(5)
            .observeOn(schedulers.ui())
            .subscribe({}, {
                Timber.e(it)
            }).also(::connect)
    }

    override fun attachView(view: PublicProfileView) {
        // Unlike onFirstViewAttach, this runs on every attach, so each time the view comes back
        // the quick filters are closed and the profile is reloaded.
        super.attachView(view)
        viewState.showQuickFilters(false)
        loadProfileData()
    }

    private fun loadProfileData() {
        // Cancels whatever the shared request field holds, so repeated attaches do not stack
        // profile loads. This can also cut off a category load or ban check in progress.
        disposable?.dispose()
        disposable = profileInteractor.getPublicProfileData(uid)
            .observeOn(schedulers.ui())
            .subscribe({
                // The profile kind decides which app switch applies. If that switch is off, the
                // screen is left via onBackPressed before anything is shown.
                if (it.isBusiness) {
                    if (appInteractor.showBusinessProfile()) {
                        refresh()
                        viewState.showProfileData(it)
                        // Requires categoriesName and categoriesId to give non-null values for the
                        // current filter. Their results seed the category item for the header
                        // load.
                        val name = categoriesName(search)!!
                        val type = categoriesType(search)
                        val id = categoriesId(search)!!
                        val category = ListItem.CategoryItem(
                            id, name, type = type
                        )
                        // Passing false routes the result to the categories header via
                        // setCategories instead of the quick-filter picker.
                        loadCategories(category, false)

                        // The popup shows only when the stored flag is set, the description is
                        // empty and the viewer owns the profile. closePopup clears the flag.
                        viewState.showPopup(
                            profileInteractor.getShowPopupEditButtonBusinessProfile()
                                    && it.description == ""
                                    && it.isOwner
                        )
                    } else {
                        onBackPressed()
                    }
                } else {
                    // A personal profile needs only the public-profile switch, and gets no
                    // category header or popup.
                    if (appInteractor.showPublicProfile()) {
                        refresh()
                        viewState.showProfileData(it)
                    } else {
                        onBackPressed()
                    }
                }
            }, {
                Timber.e(it)
                // Only I/O failures produce a user message; any other error is only logged.
                if (it is IOException) {
                    viewState.showMessage(resourceManager.getString(R.string.empty_error))
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the paginator and cancels the shared request. Subscriptions registered with
        // connect are left to the base class.
        paginator.release()
        disposable?.dispose()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNewPage() {
        paginator.loadNewPage()
    }

    fun onPostClicked(post: PostData, isBusiness: Boolean) {
        // Precedence is vip, then express, then free. For example, a post flagged both vip and
        // express is reported as all_in_post.
        val postType = if (post.vip) {
            "all_in_post"
        } else if (post.express) {
            "express_post"
        } else {
            "free_post"
        }
        analyticsManager.reportEvent(
            "clickOnPost", hashMapOf(
                "click_from" to if (isBusiness) "business_profile" else "personal_profile",
                "post_type" to postType
            )
        )
        router.navigateTo(Screens.PostInfoScreen(post, true))
    }

    fun onBackPressed() {
        // Clears the business-profile metrics flag before leaving. Every exit through this method
        // does this, including the automatic exit in loadProfileData and the one after disabling
        // the profile.
        profileInteractor.setIsSendQueryMetricaBusinessProfile(false)
        router.exit()
    }

    fun reportEvent(eventName: String, params: Map<String, Any>? = null) {
        // Null params use the one-argument overload rather than sending an empty map.
        if (params != null) {
            analyticsManager.reportEvent(eventName, params)
        } else {
            analyticsManager.reportEvent(eventName)
        }
    }

    fun onOptionsClicked() {
        // The options screen gets a deep copy, so edits made there reach this filter only if they
        // come back as a ProfileFeedRefreshEvent.
        router.navigateTo(
            Screens.OptionsScreen(
                0, search.deepCopy(), true, false, true
            )
        )
    }

    fun onEditPublicProfileClicked(profileData: PublicProfile) {
        analyticsManager.reportEvent("clickEditBusinessProfile")
        router.navigateTo(Screens.EditPublicProfileFragmentScreen(profileData))
    }

    fun sendComplaint(reasonId: Int) {

    }

    /**
     * Disables the business profile by saving a profile with the default name, null for the other
     * fields and false for the flag. On success it shows a message, reports the event and leaves
     * the screen; on failure it only shows a message.
     */
    fun onDisabledBusinessProfileClicked() {
        val defaultName = resourceManager.getString(R.string.default_name_public_profile)
        val data = EditPublicProfile(defaultName, null, null, null, false)
        // This local variable shadows the shared field, so the request is registered with connect
        // and is not cancelled by the profile, category or ban-check loads.
        val disposable = profileInteractor.putProfileData(data)
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showMessage(resourceManager.getString(R.string.disabled_business_profile))
                analyticsManager.reportEvent("clickDisabledBusinessProfile")
                onBackPressed()
            }, {
                viewState.showMessage(resourceManager.getString(R.string.error_disabled_business_profile))
            })
        connect(disposable)
    }

    fun onQuickFilterSortClicked(code: Int) {
        // This shadows the field, so the lines below read the modified copy. loadCategories still
        // reads the field, which changes only when the event handler runs.
        val search = search.deepCopy()
        search.sort = code
        viewState.showQuickFilters(false)
        rxBus.send(ProfileFeedRefreshEvent(search))
        // The header reload is seeded from the copy's category level, using the same non-null
        // requirement as loadProfileData.
        val name = categoriesName(search)!!
        val type = categoriesType(search)
        val id = categoriesId(search)!!
        val category = ListItem.CategoryItem(
            id, name, type = type
        )
        val params = mutableMapOf<String, Any>(
            "search_allfilters" to 0,
            "search_sort" to code
        )
        analyticsManager.reportEvent("clickSearchFilterBusinessProfile", params)
        loadCategories(category, false)
    }

    /**
     * Each non-null argument overwrites its part of the copied filter, and a null argument leaves
     * that part as it was. Inside a pair, a null end clears that bound but is left out of the
     * analytics params. For example, prices = (null, 500) sets minPrice to null and maxPrice to
     * 500, and reports only search_max_price = 500.
     */
    fun onQuickFilterSearchClicked(
        prices: Pair<Int?, Int?>?,
        hasMedia: Boolean?,
        areaLimits: Pair<Int?, Int?>?,
        options: List<ListItem.OptionValueItem>?
    ) {
        val params = mutableMapOf<String, Any?>()
        val search = search.deepCopy()
        if (prices != null) {
            search.minPrice = prices.first
            search.maxPrice = prices.second
            if (prices.first != null) params["search_min_price"] = prices.first!!
            if (prices.second != null) params["search_max_price"] = prices.second!!
        }

        if (areaLimits != null) {
            search.minFullSpace = areaLimits.first
            search.maxFullSpace = areaLimits.second
            if (areaLimits.first != null) params["search_min_full_space"] = areaLimits.first!!
            if (areaLimits.second != null) params["search_max_full_space"] = areaLimits.second!!
        }

        if (hasMedia != null) {
            search.hasMedia = hasMedia
            params["search_has_media"] = hasMedia.toString()
        }

        if (options != null) {
            // optionsList collects only the checked value ids, while the analytics map records
            // every passed value, checked or not, as id to name.
            val optionsList = mutableListOf<Int>()
            val map = mutableMapOf<String, Any>()
            options.forEach {
                if (it.checked) optionsList.add(it.value.id)
                map[it.value.id.toString()] = it.value.name
            }
            var optionId: Int? = null
            // optionId becomes the key of the last search.options entry that holds any of the
            // passed value ids. If no entry holds one, the options in the search stay unchanged.
            search.options?.forEach { ent ->
                options.forEach {
                    if (ent.value.contains(it.value.id)) {
                        optionId = ent.key
                    }
                }
            }
            // If a matching option was found, an empty checked list removes its key; otherwise the
            // checked ids replace its values. For example, with values 7 (checked) and 8
            // (unchecked) found under key 3, the result is options[3] = [7].
            optionId?.let {
                if (optionsList.isEmpty()) {
                    search.options?.remove(it)
                } else {
                    search.options?.set(it, optionsList)
                }
            }
            params["search_options"] = map
        }
        // Order here is: close the picker, publish the copy, then rebuild the header from the
        // copy's category level.
        viewState.showQuickFilters(false)
        rxBus.send(ProfileFeedRefreshEvent(search))
        val name = categoriesName(search)!!
        val type = categoriesType(search)
        val id = categoriesId(search)!!
        val category = ListItem.CategoryItem(
            id, name, type = type
        )
        if (search.category != null) params["search_categories"] = this@PublicProfilePresenter.search.category?.name
        if (search.subcategory != null) params["search_subcategory"] =
            this@PublicProfilePresenter.search.subcategory?.name ?: ""
        params["search_allfilters"] = 0
        loadCategories(category, false)
        analyticsManager.reportEvent("clickSearchFilterBusinessProfile", params)
    }

    fun onQuickFilterOptionClicked(category: ListItem.CategoryItem) {
        // Clearing a level also clears every level below it. Rubric clears only the rubric.
        // Subcategory also clears the rubric and the options. Category also clears the
        // subcategory, the rubric and the area range, but keeps the options and the price.
        val search = search.deepCopy()

        when (category.type) {
            QuickFilterType.RUBRIC_TYPE -> {
                search.rubric = null
            }
            QuickFilterType.SUBCATEGORY_TYPE -> {
                search.subcategory = null
                search.rubric = null
                search.options = null
            }
            QuickFilterType.CATEGORY_TYPE -> {
                search.category = null
                search.subcategory = null
                search.rubric = null
                search.minFullSpace = null
                search.maxFullSpace = null
                analyticsManager.reportEvent(
                    "clickSearchPublicProfile",
                    hashMapOf("search_category" to category.name)
                )
            }
            else -> {}
        }

        // Id -1 is the "all" entry added by loadCategories, so choosing it leaves the level
        // cleared. Any other id is written back through search.set.
        if (category.id != -1) {
            search.set(category.id, category.name)
        }
        viewState.showQuickFilters(false)
        rxBus.send(ProfileFeedRefreshEvent(search))
        // The header reload is seeded with the tapped item itself, not with the category helpers.
        loadCategories(category, false)
    }

    /**
     * Opens the picker that matches the chip type. Category levels load their lists into the
     * picker. Price, media, area and sort are prefilled from the current filter. Filter and more
     * open the full options screen.
     */
    private fun onOptionsClicked(category: ListItem.CategoryItem) {
        val sorted: MutableList<Sorted> = mutableListOf()
        when (category.type) {
            QuickFilterType.RUBRIC_TYPE,
            QuickFilterType.SUBCATEGORY_TYPE,
            QuickFilterType.CATEGORY_TYPE -> {
                loadCategories(category, true)
            }
            QuickFilterType.PRICE_TYPE -> {
                viewState.setQuickFilters(
                    QuickFilterType.PRICE_TYPE,
                    resourceManager.getString(R.string.price),
                    null,
                    Pair(search.minPrice, search.maxPrice)
                )
                viewState.showQuickFilters(true)
            }
            QuickFilterType.HAS_MEDIA_TYPE -> {
                viewState.setQuickFilters(
                    QuickFilterType.HAS_MEDIA_TYPE,
                    resourceManager.getString(R.string.has_media),
                    null,
                    search.hasMedia
                )
                viewState.showQuickFilters(true)
            }
            QuickFilterType.AREA_TYPE -> {
                viewState.setQuickFilters(
                    QuickFilterType.AREA_TYPE,
                    resourceManager.getString(R.string.area),
                    null,
                    Pair(search.minFullSpace, search.maxFullSpace)
                )
                viewState.showQuickFilters(true)
            }
            QuickFilterType.FILTER_TYPE -> {
                onOptionsClicked()
            }
            QuickFilterType.MORE_TYPE -> {
                onOptionsClicked()
            }
            QuickFilterType.SORTED_TYPE -> {
                // Code 1 starts as the chosen entry. If the filter has a sort code, the chosen
                // flags are recomputed so that only the matching entry is marked. For example,
                // sort = 2 marks the price entry and unmarks the default, and a code that matches
                // neither leaves both unmarked.
                sorted.add(Sorted(1, resourceManager.getString(R.string.sorted_default), true))
                sorted.add(Sorted(2, resourceManager.getString(R.string.sorted_priced), false))
                if (search.sort != null) {
                    sorted.forEach { item ->
                        item.chosen = item.code == search.sort
                    }
                }

                viewState.setQuickFilters(
                    QuickFilterType.SORTED_TYPE,
                    resourceManager.getString(R.string.sorted),
                    null,
                    sorted
                )
                viewState.showQuickFilters(true)
            }
            else -> {}
        }
    }

    /**
     * Shows progress, cancels the shared request and fetches the list through getCategories. It
     * then decorates the list by type and sends it either to the quick-filter picker (flag true)
     * or to the categories header (flag false). Progress is hidden on both success and failure.
     */
    private fun loadCategories(category: ListItem.CategoryItem, showQuickFilters: Boolean) {
        viewState.showCategoriesProgress(true)
        disposable?.dispose()
        disposable = getCategories(category, showQuickFilters)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // A mutable copy is made so the "all" entry can be inserted. The header branch
                // below receives the undecorated list `it`.
                val data = it.toMutableList()
                val hintText: String?
                when (category.type) {
                    QuickFilterType.RUBRIC_TYPE -> {
                        // Marks the rubric whose id equals the filter's rubric id.
                        data.find { rubric ->
                            rubric.id == search.rubric?.id
                        }?.chosen = true
                        // Id -1 marks an "all" entry. onSearchOptionClicked reloads the list when
                        // given id -1, and onQuickFilterOptionClicked skips search.set for it.
                        data.add(
                            0, ListItem.CategoryItem(
                                -1, resourceManager.getString(R.string.all_rubrics),
                                true,
                                type = QuickFilterType.RUBRIC_TYPE
                            )
                        )
                        hintText = resourceManager.getString(R.string.select_rubric)
                    }

                    QuickFilterType.SUBCATEGORY_TYPE -> {
                        data.add(
                            0, ListItem.CategoryItem(
                                -1, resourceManager.getString(R.string.all_subcategories),
                                true,
                                type = QuickFilterType.SUBCATEGORY_TYPE
                            )
                        )
                        hintText = resourceManager.getString(R.string.select_subcategory)
                    }
                    QuickFilterType.CATEGORY_TYPE -> {
                        // The "all categories" entry is only offered once a category is chosen in
                        // the filter.
                        if (search.category != null) {
                            data.add(
                                0, ListItem.CategoryItem(
                                    -1, resourceManager.getString(R.string.all_categories),
                                    true,
                                    type = QuickFilterType.CATEGORY_TYPE
                                )
                            )
                        }
                        // Id -1 means a category is being picked; any other id means a subcategory
                        // is being picked.
                        hintText = if (category.id == -1) {
                            resourceManager.getString(R.string.select_category)
                        } else {
                            resourceManager.getString(R.string.select_subcategory)
                        }
                    }

                    else -> {
                        hintText = null
                    }
                }

                if (showQuickFilters) {
                    viewState.setQuickFilters(category.type, category.name, hintText, data)
                } else {
                    // The header gets the raw list plus separate deep copies of the filter, and a
                    // chip list built from another copy.
                    viewState.setCategories(
                        ListItem.PublicProfileCategoriesItem(
                            it, search.deepCopy(), addQuickFilters(search.deepCopy())
                        )
                    )
                }
                // The picker stays open only in quick-filter mode; the header mode closes it.
                viewState.showQuickFilters(showQuickFilters)
                viewState.showCategoriesProgress(false)
            }, {
                viewState.showCategoriesProgress(false)
                Timber.e(it)
            })
    }

    /**
     * Chooses which level to fetch from the item type, the flag and what the filter already holds,
     * then maps the result into CategoryItems. The items are typed by the level actually fetched,
     * which can be one below the requested type. For example, a SUBCATEGORY item with a
     * subcategory already chosen, in header mode, returns rubrics typed RUBRIC_TYPE.
     */
    private fun getCategories(
        category: ListItem.CategoryItem,
        showQuickFilters: Boolean
    ): Single<List<ListItem.CategoryItem>> {
        return when (category.type) {
            QuickFilterType.RUBRIC_TYPE -> {
                if (showQuickFilters) {
                    // Requires both a category and a subcategory in the filter.
                    profileInteractor.getRubrics(uid, search.category!!.id, search.subcategory!!.id)
                        .map {
                            return@map it.map {
                                ListItem.CategoryItem(
                                    it.id,
                                    it.name,
                                    false,
                                    count = it.count,
                                    type = QuickFilterType.RUBRIC_TYPE
                                )
                            }
                        }
                } else {
                    // In header mode, rubrics are listed only while none is chosen; once one is
                    // chosen the list is empty.
                    if (search.rubric == null) {
                        profileInteractor.getRubrics(
                            uid,
                            search.category!!.id,
                            search.subcategory!!.id
                        )
                            .map {
                                return@map it.map {
                                    ListItem.CategoryItem(
                                        it.id,
                                        it.name,
                                        false,
                                        count = it.count,
                                        type = QuickFilterType.RUBRIC_TYPE
                                    )
                                }
                            }
                    } else {
                        Single.just(listOf())
                    }
                }
            }
            QuickFilterType.SUBCATEGORY_TYPE -> {
                // With no subcategory chosen, both modes list subcategories. With one chosen, the
                // picker still lists subcategories, while the header goes down to that
                // subcategory's rubrics.
                if (search.subcategory == null) {
                    profileInteractor.getSubcategories(uid, search.category!!.id).map {
                        return@map it.map {
                            ListItem.CategoryItem(
                                it.id,
                                it.name,
                                it.priority,
                                count = it.count,
                                type = QuickFilterType.SUBCATEGORY_TYPE
                            )
                        }
                    }
                } else {
                    if (showQuickFilters) {
                        profileInteractor.getSubcategories(uid, search.category!!.id).map {
                            return@map it.map {
                                ListItem.CategoryItem(
                                    it.id,
                                    it.name,
                                    it.priority,
                                    count = it.count,
                                    type = QuickFilterType.SUBCATEGORY_TYPE
                                )
                            }
                        }
                    } else {
                        profileInteractor.getRubrics(
                            uid,
                            search.category!!.id,
                            search.subcategory!!.id
                        )
                            .map {
                                return@map it.map {
                                    ListItem.CategoryItem(
                                        it.id,
                                        it.name,
                                        false,
                                        count = it.count,
                                        type = QuickFilterType.RUBRIC_TYPE
                                    )
                                }
                            }
                    }
                }
            }

            QuickFilterType.CATEGORY_TYPE -> {
                // Id -1 with value -1 or null gives the top-level categories. Id -1 with another
                // value gives categories in the picker, and the filter's subcategories in the
                // header. Any other id gives subcategories of the filter's category, not of the
                // item's id.
                if (category.id == -1 && (category.value == -1 || category.value == null)) {
                    profileInteractor.getCategories(uid).map {
                        return@map it.map {
                            ListItem.CategoryItem(
                                it.id,
                                it.name,
                                it.priority,
                                count = it.count,
                                type = category.type
                            )
                        }
                    }
                } else if (category.id == -1) {
                    if (showQuickFilters) {
                        profileInteractor.getCategories(uid)
                            .map {
                                return@map it.map {
                                    ListItem.CategoryItem(
                                        it.id,
                                        it.name,
                                        it.priority,
                                        count = it.count,
                                        type = category.type
                                    )
                                }
                            }
                    } else {
                        profileInteractor.getSubcategories(uid, search.category!!.id)
                            .map {
                                return@map it.map {
                                    ListItem.CategoryItem(
                                        it.id,
                                        it.name,
                                        it.priority,
                                        count = it.count,
                                        type = QuickFilterType.SUBCATEGORY_TYPE
                                    )
                                }
                            }
                    }
                } else {
                    profileInteractor.getSubcategories(uid, search.category!!.id).map {
                        return@map it.map {
                            ListItem.CategoryItem(
                                it.id,
                                it.name,
                                it.priority,
                                count = it.count,
                                type = QuickFilterType.SUBCATEGORY_TYPE
                            )
                        }
                    }
                }
            }
            else -> {
                // `return` leaves the function directly with an empty list for types that have no
                // list.
                return Single.just(listOf())
            }
        }
    }

    fun onSearchClicked() {
        // The search screen gets a deep copy of the filter.
        router.navigateTo(Screens.SearchPublicProfileScreen(search.deepCopy(), true))
    }

    fun onSearchOptionClicked(categoryItem: ListItem.CategoryItem) {
        // For category levels, id -1 reopens the list in the picker and any other id applies the
        // item as a filter. Price and sort go through the private onOptionsClicked, while media
        // and area repeat that method's picker setup here.
        when (categoryItem.type) {
            QuickFilterType.RUBRIC_TYPE,
            QuickFilterType.SUBCATEGORY_TYPE,
            QuickFilterType.CATEGORY_TYPE -> {
                if (categoryItem.id == -1) {
                    loadCategories(categoryItem, true)
                } else {
                    onQuickFilterOptionClicked(categoryItem)
                }
            }
            QuickFilterType.PRICE_TYPE,
            QuickFilterType.SORTED_TYPE -> {
                onOptionsClicked(categoryItem)
            }
            QuickFilterType.HAS_MEDIA_TYPE -> {
                viewState.setQuickFilters(
                    QuickFilterType.HAS_MEDIA_TYPE,
                    resourceManager.getString(R.string.has_media),
                    null,
                    search.hasMedia
                )
                viewState.showQuickFilters(true)
            }
            QuickFilterType.AREA_TYPE -> {
                viewState.setQuickFilters(
                    QuickFilterType.AREA_TYPE,
                    resourceManager.getString(R.string.area),
                    null,
                    Pair(search.minFullSpace, search.maxFullSpace)
                )
                viewState.showQuickFilters(true)
            }
            QuickFilterType.FILTER_TYPE -> {
                onOptionsClicked()
            }
            QuickFilterType.MORE_TYPE -> {
                onOptionsClicked()
            }
            QuickFilterType.CATEGORIES_TYPE -> {
                loadCategories(categoryItem, true)
            }
            QuickFilterType.OPTIONS_TYPE,
            QuickFilterType.OPTION_TYPE -> {
                getOptions(categoryItem)
            }
            QuickFilterType.SUBOPTION_TYPE -> {
                getSubOptions(categoryItem)
            }
            else -> {}
        }
    }

    /**
     * Reads the cached options for the filter's category and subcategory, both of which must be
     * set. It takes the option whose id equals the chip's value and checks each of its values
     * listed in search.options under that key, where a value stays checked once matched. The
     * picker opens whenever the cache returned options, even if no option matched and the value
     * list is null.
     */
    private fun getOptions(category: ListItem.CategoryItem) {
        val options = profileInteractor.getPublicProfileCacheOptions(
            search.category!!.id,
            search.subcategory!!.id
        )
        val optionsValues = options?.firstOrNull {
            it.id == category.value
        }?.values?.map {
            ListItem.OptionValueItem(it)
        }
        optionsValues?.forEach { value ->
            search.options?.get(category.value)?.forEach { searchValue ->
                if (!value.checked) {
                    value.checked = searchValue == value.value.id
                }
            }
        }
        options?.let {
            viewState.setQuickFilters(category.type, category.name, null, optionsValues)
            viewState.showQuickFilters(true)
        }
    }

    private fun getSubOptions(category: ListItem.CategoryItem) {
        // The chip's value serves both as the suboption id for the cache lookup and as the key
        // into search.options. With a null value, nothing is read and the picker stays closed.
        val options = category.value?.let { valueId ->
            profileInteractor.getCacheSuboptions(
                search.category!!.id,
                search.subcategory!!.id,
                valueId
            )
        }
        val optionsValues = options?.values?.map {
            ListItem.OptionValueItem(it)
        }
        search.options?.get(category.value)?.forEach { searchValue ->
            optionsValues?.forEach { value ->
                if (!value.checked) {
                    value.checked = searchValue == value.value.id
                }
            }
        }
        options?.let {
            viewState.setQuickFilters(
                QuickFilterType.SUBOPTION_TYPE,
                category.name,
                null,
                optionsValues
            )
            viewState.showQuickFilters(true)
        }
    }

    /**
     * Builds the chip row from a filter. If a rubric is chosen, it adds a subcategory chip and a
     * rubric chip; otherwise it adds one chip from the category helpers. An area chip follows if
     * either area bound is set. Then comes one chip per option key, up to the limit. For example,
     * with an area set and six keys that are all plain options, the row gets the area chip plus
     * chips for the first four keys.
     */
    private fun addQuickFilters(search: Search): MutableList<ListItem.QuickFilterItem> {
        val list = mutableListOf<ListItem.QuickFilterItem>()
        if (search.rubric != null) {
            list.addAll(
                listOf(
                    ListItem.QuickFilterItem(
                        search.subcategory?.name,
                        type = QuickFilterType.SUBCATEGORY_TYPE,
                        id = search.subcategory?.id,
                        count = null,
                        chosen = true
                    ),
                    ListItem.QuickFilterItem(
                        search.rubric?.name,
                        type = QuickFilterType.RUBRIC_TYPE,
                        id = search.rubric?.id,
                        count = null,
                        chosen = true

                    )
                )
            )
        } else {
            ListItem.QuickFilterItem(
                name = categoriesName(search),
                type = categoriesType(search),
                id = categoriesId(search),
                count = null,
                chosen = true
            ).let {
                list.add(it)
            }
        }

        if (search.minFullSpace != null || search.maxFullSpace != null) {
            ListItem.QuickFilterItem(
                name = resourceManager.getString(R.string.area),
                type = QuickFilterType.AREA_TYPE,
                id = null,
                count = null,
                chosen = true
            ).let {
                list.add(it)
            }
        }
        // The area filter counts towards the option limit
        var optionsSize = if (search.minFullSpace == null && search.maxFullSpace == null) 0 else 1
        // The option cache is needed to tell options apart from suboptions; if it returns null, no
        // option chips are added.
        if (search.options?.isNotEmpty() == true) {
            val publicProfileCacheOptions =
                profileInteractor.getPublicProfileCacheOptions(
                    search.category?.id,
                    search.subcategory?.id
                )
            publicProfileCacheOptions?.let { options ->
                search.options!!.forEach { option ->
                    if (optionsSize < MAX_OPTION_COUNT) {
                        val quickOption = options.firstOrNull {
                            it.id == option.key
                        }
                        // Keys not found among the options belong to suboptions, which are not counted
                        if (quickOption == null) {
                            // A key found in neither cache adds no chip.
                            val subOption =
                                profileInteractor.getCacheSuboptions(
                                    search.category?.id,
                                    search.subcategory?.id,
                                    option.key
                                )
                            subOption?.let {
                                list.add(
                                    ListItem.QuickFilterItem(
                                        name = it.name,
                                        type = QuickFilterType.SUBOPTION_TYPE,
                                        id = option.key,
                                        count = option.value.size,
                                        chosen = true
                                    )
                                )
                            }
                        } else {
                            // The chip count is the number of selected value ids under this key.
                            // Multiselect options get OPTIONS_TYPE and single-choice ones get
                            // OPTION_TYPE, and onSearchOptionClicked routes both types to
                            // getOptions.
                            list.add(
                                ListItem.QuickFilterItem(
                                    name = quickOption.name,
                                    type = if (quickOption.multiselect) {
                                        QuickFilterType.OPTIONS_TYPE
                                    } else {
                                        QuickFilterType.OPTION_TYPE
                                    },
                                    id = option.key,
                                    count = option.value.size,
                                    chosen = true
                                )
                            )
                            optionsSize++
                        }
                    }
                }
            }
        }
        return list
    }

    fun onAddPostClicked() {
        // Reusing the shared request field means a ban check cancels any profile or category load
        // still running. Screen progress is shown on subscribe and hidden after the request ends
        // either way.
        disposable?.dispose()
        disposable = appInteractor.getIsBannedInfo(authHolder.phone, authHolder.login)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                if (!it.data.isBanned) {
                    reportEvent("clickAddPost")
                    router.navigateTo(Screens.AddPostFlow(null, true))
                } else {
                    // Turns literal backslash-n sequences in the message into real line breaks.
                    viewState.showBannedMessage((it.data.message).replace("\\n", "\n"))
                }
            }, {
                Timber.e(it)
                if (it is IOException) viewState.showMessage(resourceManager.getString(R.string.empty_error))
            })
    }

    /**
     * Applies a single-choice value. For each cached option that contains the value, it drops the
     * suboption keys of the value stored first under that option, sets [value.id] as the option's
     * only selection, and then sends the copy. For example, if options[4] = [10] and value 10 has
     * suboption 12 in the filter, clicking value 11 removes key 12 and sets options[4] = [11].
     */
    fun onValueClicked(value: OptionValue) {
        viewState.showQuickFilters(false)
        val options = profileInteractor.getPublicProfileCacheOptions(
            search.category!!.id,
            search.subcategory!!.id
        )
        val search = search.copy()
        options?.forEach {
            if (it.values.contains(value)) {
                // Drop the suboptions of the previously chosen value
                val optionValueId = search.options?.get(it.id)?.get(0)
                optionValueId?.let { valueId ->
                    it.values.forEach { opValue ->
                        if (opValue.id == valueId) {
                            opValue.suboptions.forEach { subOption ->
                                if (search.options?.containsKey(subOption.id) == true) {
                                    search.options?.remove(subOption.id)
                                }
                            }
                        }
                    }
                }
                search.options?.set(it.id, listOf(value.id))
            }
        }
        // Sent whenever the cache returned options, even if none of them contained the value.
        options?.let { rxBus.send(ProfileFeedRefreshEvent(search)) }
    }

    fun closePopup() {
        // Clearing the stored flag stops loadProfileData from showing the edit popup again.
        profileInteractor.setShowPopupEditButtonBusinessProfile(false)
    }
}
