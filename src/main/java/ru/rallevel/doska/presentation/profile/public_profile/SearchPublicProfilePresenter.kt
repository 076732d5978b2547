/*
 * Runs a search limited to one profile's posts: it keeps the current Search, loads result pages
 * through Paginator, and fills a quick-filter panel with category levels, options, price, area,
 * media and sort choices. Filter actions build a new Search from a copy and send it as a
 * ProfileSearchRefreshEvent over RxBus. The listener set up in onFirstViewAttach then swaps in
 * that search, shows its query and refreshes the paginator, so the stored search changes through
 * the bus. Category and option lookups use uid, which is read from search.uid in
 * onFirstViewAttach, so they depend on that method having run first.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.entity.LastQuery
import ru.rallevel.doska.entity.QuickFilterType.AREA_TYPE
import ru.rallevel.doska.entity.QuickFilterType.CATEGORIES_TYPE
import ru.rallevel.doska.entity.QuickFilterType.CATEGORY_TYPE
import ru.rallevel.doska.entity.QuickFilterType.FILTER_TYPE
import ru.rallevel.doska.entity.QuickFilterType.HAS_MEDIA_TYPE
import ru.rallevel.doska.entity.QuickFilterType.MORE_TYPE
import ru.rallevel.doska.entity.QuickFilterType.OPTIONS_TYPE
import ru.rallevel.doska.entity.QuickFilterType.OPTION_TYPE
import ru.rallevel.doska.entity.QuickFilterType.PRICE_TYPE
import ru.rallevel.doska.entity.QuickFilterType.RUBRIC_TYPE
import ru.rallevel.doska.entity.QuickFilterType.SORTED_TYPE
import ru.rallevel.doska.entity.QuickFilterType.SUBCATEGORY_TYPE
import ru.rallevel.doska.entity.QuickFilterType.SUBOPTION_TYPE
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.Sorted
import ru.rallevel.doska.entity.Suggest
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.categoriesId
import ru.rallevel.doska.extension.categoriesName
import ru.rallevel.doska.extension.categoriesType
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.model.interactor.main.SearchInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.ProfileSearchRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.Paginator
import ru.rallevel.doska.ui.global.list.ListItem.CategoryItem
import ru.rallevel.doska.ui.global.list.ListItem.OptionValueItem

import timber.log.Timber

@InjectViewState
class SearchPublicProfilePresenter @Inject constructor(
    private var search: Search,
    @IsPublicProfile isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
    private val profileInteractor: PublicProfileInteractor,
    private val searchInteractor: SearchInteractor,
    private val router: FlowRouter,
    private val rxBus: RxBus,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SearchPublicProfileView>() {

    /**
     * When true, the screen opens on the queries list and the first page is not loaded until a
     * refresh event arrives.
     */
    private val isPublicProfile = isPublicProfileWrapper.value
    /**
     * Empty until onFirstViewAttach copies search.uid into it, and all profile category,
     * subcategory and rubric requests pass it.
     */
    private var uid = ""
    /**
     * The page lambda reads the search field at call time, so a refresh after a bus event fetches
     * with the new filters. Work runs on io and results arrive on ui.
     */
    private val paginator = Paginator<Any>(
        { page ->
            profileInteractor.getSearchPostData(page, search)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        },
        object : Paginator.ViewController<Any> {
            // Each empty-state callback also hides the queries list, so results and queries never
            // show together.
            override fun showEmptyProgress(show: Boolean) {
                viewState.showQueriesList(false)
                viewState.showEmptyProgress(show)
            }

            override fun showEmptyError(show: Boolean, error: Throwable?) {
                viewState.showQueriesList(false)
                viewState.showEmptyError(show)
                if (error != null) Timber.e(error)
            }

            override fun showEmptyView(show: Boolean) {
                viewState.showQueriesList(false)
                viewState.showEmptyView(show)
            }

            override fun showData(show: Boolean, data: List<Any>) {
                // A list of one or fewer items still counts as empty here. For example, size 1
                // with show=true shows the empty view while the item is still passed to showPosts.
                if (data.size <= 1) viewState.showEmptyView(show)
                else viewState.showEmptyView(false)
                viewState.showPosts(data, search)
                viewState.showQueriesList(false)
            }

            // Errors while loading a further page are only logged, and nothing is shown to the
            // user.
            override fun showErrorMessage(error: Throwable) {
                Timber.e(error)
            }

            override fun showRefreshProgress(show: Boolean) {
                viewState.showRefreshProgress(show)
            }

            override fun showPageProgress(show: Boolean) {
                viewState.showPageProgress(show)
            }
        })

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        search.query?.let { viewState.showQuery(it) }
        // Subscribes before uid is read or any refresh starts, so an event sent during setup is
        // already handled. Each event shows the new query, or an empty string when it has none,
        // and reloads from the first page.
        rxBus.listen(ProfileSearchRefreshEvent::class.java)
            .subscribe({
                Timber.i("RxBus. Search: $search, hashCode: ${search.hashCode()}")
                search = it.search
                if (search.query != null) {
                    viewState.showQuery(search.query!!)
                } else {
                    viewState.showQuery("")
                }
                refresh()
            }, {
                Timber.e(it)
            })
            .connect()
        // search.uid must be set before the first attach, because the !! makes a null uid throw
        // here.
        uid = search.uid!!
        // A private profile loads results at once. A public profile waits for a refresh event
        // while the queries list is shown.
        if (!isPublicProfile) {
            refresh()
        }
        // Retries up to five more times after a failure. The success value is ignored, and only
        // the final error is logged.
        profileInteractor.updateCategories(uid)
            .retry(5)
            .observeOn(schedulers.ui())
            .subscribe({}, {
                Timber.e(it)
            })
            .connect()
        viewState.showQueriesList(isPublicProfile)
    }


    /**
     * Runs on every attach, so a view that is recreated always starts with the quick-filter panel
     * closed.
     */
    override fun attachView(view: SearchPublicProfileView) {
        super.attachView(view)
        viewState.showQuickFilters(false)
    }

    /**
     * Text is trimmed before it reaches the interactor, so "  sofa " and "sofa" are handled the
     * same. Whatever the interactor emits is shown as the last-queries list.
     */
    fun listenSearchField(searchFieldListener: Observable<TextViewTextChangeEvent>) {
        searchInteractor.listenSearchField(searchFieldListener
            .subscribeOn(schedulers.ui())
            .map { it.text().toString().trim() })
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showSearchLastQueries(it)
            }, {
                Timber.e(it)
            })
            .connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending categories load as well, since it is kept in its own field.
        paginator.release()
        disposable?.dispose()
    }

    fun refresh() = paginator.refresh()

    fun loadNewPage() = paginator.loadNewPage()

    fun onPostClicked(post: PostData) {
        // VIP wins over express. A post with vip=true and express=true is reported as
        // "all_in_post", and only a post with both false counts as "free_post".
        val postType =
            if (post.vip) "all_in_post" else {
                if (post.express) "express_post"
                else "free_post"
            }
        analyticsManager.reportEvent("clickOnPost", hashMapOf("click_from" to "from_search_public_profile", "post_type" to postType))
        router.navigateTo(Screens.PostInfoScreen(post, true))
    }

    fun onBackPressed() {
        router.exit()
    }

    fun reportEvent(eventName: String, params: Map<String, Any?>) =
        analyticsManager.reportEvent(eventName, params)

    fun onOptionsClicked() {
        // Passes a deep copy, not the live search, so the options screen edits its own instance.
        router.navigateTo(Screens.OptionsScreen(0, search.deepCopy(), true, false, true))
    }

    /**
     * After sending the new sort, the list for the current category level is reloaded with the
     * panel kept closed.
     */
    fun onQuickFilterSortClicked(code: Int) {
        val newSearch = search.deepCopy()
        newSearch.sort = code
        viewState.showQuickFilters(false)
        rxBus.send(ProfileSearchRefreshEvent(newSearch))
        // The !! makes a search with no category name or id throw here.
        val name = newSearch.categoriesName()!!
        val type = newSearch.categoriesType()
        val id = newSearch.categoriesId()!!
        loadCategories(CategoryItem(id, name, type = type), false)
    }

    fun onQuickFilterSearchClicked(
        prices: Pair<Int, Int>?,
        hasMedia: Boolean?,
        areaLimits: Pair<Int, Int>?,
        options: List<OptionValueItem>?
    ) {
        // A null argument leaves that filter as it is, so only the part the panel edited is
        // changed.
        val newSearch = search.deepCopy()
        if (prices != null) {
            newSearch.minPrice = prices.first
            newSearch.maxPrice = prices.second
        }
        if (areaLimits != null) {
            newSearch.minFullSpace = areaLimits.first
            newSearch.maxFullSpace = areaLimits.second
        }
        if (hasMedia != null) {
            newSearch.hasMedia = hasMedia
        }
        if (options != null) {
            // Collects the ids of all checked values shown in the panel.
            val values = mutableListOf<Int>()
            options.forEach { option ->
                if (option.checked) {
                    values.add(option.value.id)
                }
            }
            // Finds the option key the panel belongs to: a saved key whose values contain any
            // shown value id, and the last match scanned wins. If no shown value is saved yet, key
            // stays null and the selection is not written. For example, options {5:[11]}, shown
            // values 11 and 12 with only 12 checked, gives {5:[12]}. With all unchecked, key 5 is
            // removed.
            var key: Int? = null
            newSearch.options?.map { (optionId, optionValues) ->
                options.forEach { option ->
                    if (optionValues.contains(option.value.id)) {
                        key = optionId
                    }
                }
            }
            key?.let {
                if (values.isEmpty()) {
                    newSearch.options?.remove(it)
                } else {
                    newSearch.options?.put(it, values)
                }
            }
        }
        viewState.showQuickFilters(false)
        rxBus.send(ProfileSearchRefreshEvent(newSearch))
        val name = newSearch.categoriesName()!!
        val type = newSearch.categoriesType()
        val id = newSearch.categoriesId()!!
        loadCategories(CategoryItem(id, name, type = type), false)
    }

    /**
     * Clearing a level also clears every level below it, so the search never keeps a rubric whose
     * subcategory was dropped.
     */
    fun onQuickFilterOptionClicked(category: CategoryItem) {
        val newSearch = search.deepCopy()
        when (category.type) {
            // A rubric change clears only the rubric.
            RUBRIC_TYPE -> newSearch.rubric = null
            SUBCATEGORY_TYPE -> {
                newSearch.subcategory = null
                newSearch.rubric = null
                newSearch.options = null
            }
            // A category change also clears the area limits, but leaves options untouched.
            CATEGORY_TYPE -> {
                newSearch.category = null
                newSearch.subcategory = null
                newSearch.rubric = null
                newSearch.minFullSpace = null
                newSearch.maxFullSpace = null
                analyticsManager.reportEvent("clickSearchPublicProfile", hashMapOf("search_category" to category.name))
            }
            else -> {}
        }
        // Id -1 is the "all" entry that loadCategories puts first. Picking it skips set, so the
        // level stays cleared.
        if (category.id != -1) newSearch.apply {
            set(category.id, category.name)
        }
        viewState.showQuickFilters(false)
        rxBus.send(ProfileSearchRefreshEvent(newSearch))
        // Reloads the list for the clicked item with the panel closed, so the next open shows the
        // new level.
        loadCategories(category, false)
    }

    /**
     * Overload for a panel item. MORE and FILTER fall through to the public no-argument version,
     * which opens the full options screen.
     */
    private fun onOptionsClicked(category: CategoryItem) {
        val sorted = mutableListOf<Sorted>()
        when (category.type) {
            RUBRIC_TYPE,
            SUBCATEGORY_TYPE,
            CATEGORY_TYPE -> loadCategories(category, true)
            PRICE_TYPE -> {
                // The price and area panels are filled with the current limits, which may be null.
                viewState.setQuickFilters(PRICE_TYPE, resourceManager.getString(R.string.price), null, Pair(search.minPrice, search.maxPrice))
                viewState.showQuickFilters(true)
            }
            HAS_MEDIA_TYPE -> {
                viewState.setQuickFilters(HAS_MEDIA_TYPE, resourceManager.getString(R.string.has_media), null, search.hasMedia)
                viewState.showQuickFilters(true)
            }
            AREA_TYPE -> {
                viewState.setQuickFilters(AREA_TYPE, resourceManager.getString(R.string.area), null, Pair(search.minFullSpace, search.maxFullSpace))
                viewState.showQuickFilters(true)
            }
            MORE_TYPE -> onOptionsClicked()
            FILTER_TYPE -> onOptionsClicked()
            SORTED_TYPE -> {
                // Code 1 is chosen by default. When search.sort is set, choice is recomputed so
                // only the matching code is chosen. A sort of 3 leaves neither chosen.
                sorted.add(Sorted(1, resourceManager.getString(R.string.sorted_default), true))
                sorted.add(Sorted(2, resourceManager.getString(R.string.sorted_priced), false))
                if (search.sort != null) {
                    sorted.forEach {
                        it.chosen = it.code == search.sort
                    }
                }
                viewState.setQuickFilters(SORTED_TYPE, resourceManager.getString(R.string.sorted), null, sorted)
                viewState.showQuickFilters(true)
            }
            else -> {}
        }
    }

    /**
     * Holds only the latest categories load. loadCategories disposes the previous one, so a slow
     * older response cannot overwrite a newer list.
     */
    private var disposable: Disposable? = null

    /**
     * Fetches the list through getCategories, adds an "all" entry with id -1 and a header for the
     * level, then either fills and opens the panel or just keeps it closed.
     */
    private fun loadCategories(category: CategoryItem, showQuickFilters: Boolean) {
        disposable?.dispose()
        disposable = getCategories(category, showQuickFilters)
                .observeOn(schedulers.ui())
                .subscribe({
                    val categories = it.toMutableList()
                    var header: String? = null
                    // Prepend an "all" item and pick the header for the chosen level
                    when (category.type) {
                        RUBRIC_TYPE -> {
                            // Only the rubric level marks the current selection as chosen.
                            val selectedRubric = categories.firstOrNull { it.id == search.rubric?.id }
                            selectedRubric?.chosen = true
                            // The -1 entry lets the user drop the level. onSearchOptionClicked
                            // reopens the list for it, and onQuickFilterOptionClicked applies it
                            // by clearing.
                            categories.add(0, CategoryItem(-1, resourceManager.getString(R.string.all_rubrics), true, null, RUBRIC_TYPE))
                            header = resourceManager.getString(R.string.select_rubric)
                        }
                        SUBCATEGORY_TYPE -> {
                            categories.add(0, CategoryItem(-1, resourceManager.getString(R.string.all_subcategories), true, null, SUBCATEGORY_TYPE))
                            header = resourceManager.getString(R.string.select_subcategory)
                        }
                        CATEGORY_TYPE -> {
                            // The "all categories" entry appears only when a category is already
                            // selected.
                            if (search.category != null) {
                                categories.add(0, CategoryItem(-1, resourceManager.getString(R.string.all_categories), true, null, CATEGORY_TYPE))
                            }
                            // A category item with a real id lists subcategories, so it gets the
                            // subcategory header.
                            header = if (category.id != -1) {
                                resourceManager.getString(R.string.select_subcategory)
                            } else resourceManager.getString(R.string.select_category)
                        }
                        else -> {}
                    }
                    // With showQuickFilters false, the list is fetched but only used to close the
                    // panel.
                    if (showQuickFilters) viewState.setQuickFilters(category.type, category.name, header, categories)
                    viewState.showQuickFilters(showQuickFilters)
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Picks which level to fetch from the item type, its id or value, the current search and
     * whether the panel opens. Results become CategoryItems tagged with the level they belong to.
     * Rubrics get false where other levels pass the fetched priority. Every branch that uses
     * search.category or search.subcategory needs them set, or the !! throws.
     */
    private fun getCategories(categoryItem: CategoryItem, showQuickFilters: Boolean): Single<List<CategoryItem>> {
        return when (categoryItem.type) {
            CATEGORY_TYPE -> {
                // A category with a real id means a category is chosen, so its subcategories are
                // listed.
                if (categoryItem.id != -1) {
                    profileInteractor.getSubcategories(uid, search.category!!.id)
                            .map { subcategories ->
                                subcategories.map {
                                    CategoryItem(it.id, it.name, it.priority, it.count, SUBCATEGORY_TYPE)
                                }
                            }
                } else {
                    // If value is neither null nor -1, opening the panel lists categories, and a
                    // background reload lists the chosen category's subcategories. A null or -1
                    // value always lists categories.
                    if (categoryItem.value != null && categoryItem.value != -1) {
                        if (showQuickFilters) {
                            profileInteractor.getCategories(uid)
                                    .map { categories ->
                                        categories.map {
                                            CategoryItem(it.id, it.name, it.priority, it.count, categoryItem.type)
                                        }
                                    }
                        } else {
                            profileInteractor.getSubcategories(uid, search.category!!.id)
                                    .map { subcategories ->
                                        subcategories.map {
                                            CategoryItem(it.id, it.name, it.priority, it.count, SUBCATEGORY_TYPE)
                                        }
                                    }
                        }
                    } else {
                        profileInteractor.getCategories(uid)
                                .map { categories ->
                                    categories.map {
                                        CategoryItem(it.id, it.name, it.priority, it.count, categoryItem.type)
                                    }
                                }
                    }
                }
            }
            SUBCATEGORY_TYPE -> {
                // With no subcategory chosen, the subcategories are listed.
                if (search.subcategory == null) {
                    profileInteractor.getSubcategories(uid, search.category!!.id)
                            .map { subcategories ->
                                subcategories.map {
                                    CategoryItem(it.id, it.name, it.priority, it.count, SUBCATEGORY_TYPE)
                                }
                            }
                } else {
                    // With a subcategory chosen, the panel offers the other subcategories, and a
                    // background reload moves down to its rubrics.
                    if (showQuickFilters) {
                        profileInteractor.getSubcategories(uid, search.category!!.id)
                                .map { subcategories ->
                                    subcategories.map {
                                        CategoryItem(it.id, it.name, it.priority, it.count, SUBCATEGORY_TYPE)
                                    }
                                }
                    } else {
                        profileInteractor.getRubrics(uid, search.category!!.id, search.subcategory!!.id)
                                .map { rubrics ->
                                    rubrics.map {
                                        CategoryItem(it.id, it.name, false, it.count, RUBRIC_TYPE)
                                    }
                                }
                    }
                }
            }
            RUBRIC_TYPE -> {
                when {
                    // The panel always lists rubrics. Without the panel, a chosen rubric has no
                    // level below it, so the list is empty.
                    showQuickFilters -> {
                        profileInteractor.getRubrics(uid, search.category!!.id, search.subcategory!!.id)
                                .map { rubrics ->
                                    rubrics.map {
                                        CategoryItem(it.id, it.name, false, it.count, RUBRIC_TYPE)
                                    }
                                }
                    }
                    search.rubric != null -> Single.just(listOf())
                    else -> {
                        profileInteractor.getRubrics(uid, search.category!!.id, search.subcategory!!.id)
                                .map { rubrics ->
                                    rubrics.map {
                                        CategoryItem(it.id, it.name, false, it.count, RUBRIC_TYPE)
                                    }
                                }
                    }
                }
            }
            else -> Single.just(listOf())
        }
    }

    fun onSearchClicked(query: String) {
        // The new query is sent on the bus, but the category reload below reads the current
        // search.
        val newSearch = search.deepCopy()
        newSearch.query = query
        // Sends the text-search event once, and the persisted flag stops any repeat.
        if (!profileInteractor.getIsSendQueryMetricaBusinessProfile()) {
            analyticsManager.reportEvent("clickSearchTextBusinessProfile", hashMapOf("search_text" to query))
            profileInteractor.setIsSendQueryMetricaBusinessProfile(true)
        }
        rxBus.send(ProfileSearchRefreshEvent(newSearch))
        val name = search.categoriesName()!!
        val type = search.categoriesType()
        val id = search.categoriesId()!!
        loadCategories(CategoryItem(id, name, type = type), false)
    }

    fun onSearchOptionClicked(categoryItem: CategoryItem) {
        // Level items with id -1 open that level's list. Items with a real id are applied as
        // filters at once.
        when (categoryItem.type) {
            RUBRIC_TYPE,
            SUBCATEGORY_TYPE,
            CATEGORY_TYPE -> {
                if (categoryItem.id == -1) {
                    loadCategories(categoryItem, true)
                } else {
                    onQuickFilterOptionClicked(categoryItem)
                }
            }
            // The price and sort panels are built by the private onOptionsClicked.
            PRICE_TYPE,
            SORTED_TYPE -> onOptionsClicked(categoryItem)
            HAS_MEDIA_TYPE -> {
                viewState.setQuickFilters(HAS_MEDIA_TYPE, resourceManager.getString(R.string.has_media), null, search.hasMedia)
                viewState.showQuickFilters(true)
            }
            AREA_TYPE -> {
                viewState.setQuickFilters(AREA_TYPE, resourceManager.getString(R.string.area), null, Pair(search.minFullSpace, search.maxFullSpace))
                viewState.showQuickFilters(true)
            }
            MORE_TYPE -> onOptionsClicked()
            FILTER_TYPE -> onOptionsClicked()
            CATEGORIES_TYPE -> loadCategories(categoryItem, true)
            OPTIONS_TYPE -> getOptions(categoryItem)
            OPTION_TYPE -> getOptions(categoryItem)
            SUBOPTION_TYPE -> getSubOptions(categoryItem)
            else -> {}
        }
    }

    /**
     * Reads cached options for the current category and subcategory, which must both be set. It
     * picks the option whose id equals category.value and checks the values saved under that key.
     * With no cache nothing opens; a cache without that option opens the panel with a null list.
     */
    private fun getOptions(category: CategoryItem) {
        val cacheOptions = profileInteractor.getPublicProfileCacheOptions(search.category!!.id, search.subcategory!!.id)
        val options = cacheOptions
                ?.firstOrNull { it.id == category.value }
                ?.values
                ?.map { OptionValueItem(it) }
        options?.forEach { optionValueItem ->
            search.options?.get(category.value)?.forEach {
                // A value stays checked once it matches any saved id, so later non-matching ids
                // cannot uncheck it.
                if (!optionValueItem.checked) optionValueItem.checked = it == optionValueItem.value.id

            }
        }
        if (cacheOptions != null) {
            viewState.setQuickFilters(category.type, category.name, null, options)
            viewState.showQuickFilters(true)
        }
    }

    private fun getSubOptions(category: CategoryItem) {
        // A null value skips the lookup, so nothing opens.
        val suboption = category.value?.let {
            profileInteractor.getCacheSuboptions(
                search.category!!.id,
                search.subcategory!!.id,
                it
            )
        }

        val options = suboption?.values?.map { OptionValueItem(it) }
        // Saved ids are looked up under the item's own value as the key, the same as in
        // getOptions.
        search.options?.get(category.value)?.forEach {
            options?.forEach { optionValueItem ->
                if (!optionValueItem.checked) optionValueItem.checked = it == optionValueItem.value.id

            }
        }
        if (suboption != null) {
            viewState.setQuickFilters(SUBOPTION_TYPE, category.name, null, options)
            viewState.showQuickFilters(true)
        }
    }

    fun onSuggestClicked(suggest: Suggest) {
        // Category, subcategory and rubric come from the suggestion, and each id that is present
        // needs its name or the !! throws. Price, area and options are reset and hasMedia is set
        // to false; the other fields come from the current search.
        val newSearch = search.deepCopy(
            category = suggest.categoryId?.let { Search.Category(it, suggest.categoryName!!) },
            subcategory = suggest.subcategoryId?.let { Search.Subcategory(it, suggest.subcategoryName!!) },
            rubric = suggest.rubricId?.let { Search.Rubric(it, suggest.rubricName!!) },
            query = suggest.query,
            minPrice = null,
            maxPrice = null,
            hasMedia = false,
            options = null,
            minFullSpace = null,
            maxFullSpace = null
        )
        suggest.query?.let { viewState.showQuery(it) }
        rxBus.send(ProfileSearchRefreshEvent(newSearch))
    }

    fun onLastQueryClicked(lastQuery: LastQuery) {
        // Built like onSuggestClicked, except the saved options are restored through
        // convertOptions.
        val newSearch = search.deepCopy(
            category = lastQuery.categoryId?.let { Search.Category(it, lastQuery.categoryName!!) },
            subcategory = lastQuery.subcategoryId?.let { Search.Subcategory(it, lastQuery.subcategoryName!!) },
            rubric = lastQuery.rubricId?.let { Search.Rubric(it, lastQuery.rubricName!!) },
            query = lastQuery.query,
            minPrice = null,
            maxPrice = null,
            hasMedia = false,
            options = convertOptions(lastQuery.options),
            minFullSpace = null,
            maxFullSpace = null
        )
        lastQuery.query?.let { viewState.showQuery(it) }
        // Reported once, like onSearchClicked, and skipped when the query is the empty string.
        if (!profileInteractor.getIsSendQueryMetricaBusinessProfile() && newSearch.query != "") {
            analyticsManager.reportEvent("clickSearchTextBusinessProfile", hashMapOf("search_text" to lastQuery.query))
            profileInteractor.setIsSendQueryMetricaBusinessProfile(true)
        }
        rxBus.send(ProfileSearchRefreshEvent(newSearch))
    }

    // Groups the value ids of the saved query by option key
    private fun convertOptions(options: List<LastQuery.Option>?): HashMap<Int, List<Int>>? {
        // An empty or null list gives null, not an empty map. For example, [(3,10),(3,11),(4,20)]
        // gives {3:[10,11], 4:[20]}. A repeated key is rebuilt from the full list each time, with
        // the same result.
        return if (options != null && options.isNotEmpty()) {
            val optionsMap = hashMapOf<Int, List<Int>>()
            options.forEach { option ->
                optionsMap[option.keyId] = options.asSequence().filter { it.keyId == option.keyId }.map { it.valueId }.toList()
            }
            optionsMap
        } else null
    }

    // Sets the clicked value for its option and drops the suboptions of the previously chosen value
    fun onValueClicked(value: OptionValue) {
        viewState.showQuickFilters(false)
        // Needs the category and subcategory set, and nothing is sent when the cache has no
        // options.
        val options = profileInteractor.getPublicProfileCacheOptions(search.category!!.id, search.subcategory!!.id)
        val newSearch = search.copy()
        if (options != null) {
            options.forEach { option ->
                if (option.values.contains(value)) {
                    // Only the first saved value of this option is checked for suboptions to drop.
                    val savedOptionValue = newSearch.options?.get(option.id)?.get(0)
                    savedOptionValue?.let {
                        option.values.forEach {
                            if (it.id == savedOptionValue && it.suboptions.isNotEmpty()) {
                                it.suboptions.forEach {
                                    // Removes every suboption key under the old value, so filters
                                    // from a branch no longer chosen are not kept.
                                    if (newSearch.options?.containsKey(it.id) == true) {
                                        newSearch.options?.remove(it.id)
                                    }
                                }
                            }
                        }
                    }
                    // Replaces any earlier values with just the clicked id. If options is null,
                    // nothing is written.
                    newSearch.options?.put(option.id, listOf(value.id))
                }
            }
            rxBus.send(ProfileSearchRefreshEvent(newSearch))
        }
    }
}
