/*
 * Presenter for a search-filter screen. It shows the chosen category path, loads the option list
 * for the selected category and subcategory from either the public-profile or the options
 * interactor, overlays the values already stored in `search.options`, and lets the user edit them.
 * `search` is the shared mutable state: OptionsCategoryEvent replaces it, OptionValueEvent and the
 * form callbacks change it, and saveSearch persists it. `options` mirrors the displayed rows, with
 * suboption rows inserted directly after their parent. Value events can only apply to rows that an
 * earlier refresh has already loaded into `options`.
 */
package ru.rallevel.doska.presentation.main.options

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.IsPublicProfile
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.main.FeedInteractor
import ru.rallevel.doska.model.interactor.main.OptionsInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.FeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.OptionValueEvent
import ru.rallevel.doska.model.system.rxbus.OptionsCategoryEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.global.list.ListItem
import timber.log.Timber

/**
 * Moxy finds the view state for this presenter through the generated
 * OptionsPresenter$$ViewStateProvider.
 */
@InjectViewState
class OptionsPresenter @Inject constructor(
    private val optionsInteractor: OptionsInteractor,
    private val publicProfileInteractor: PublicProfileInteractor,
    private val feedInteractor: FeedInteractor,
    private val schedulers: SchedulersProvider,
    localCiceroneHolder: LocalCiceroneHolder,
    private val rxBus: RxBus,
    router: FlowRouter,
    private val resourceManager: ResourceManager,
    @ScreenKey screenKeyWrapper: PrimitiveWrapper<Int>,
    @IsPublicProfile isPublicProfileWrapper: PrimitiveWrapper<Boolean>,
    private var search: Search,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<OptionsView>() {

    /**
     * In public-profile mode navigation uses the injected flow router; otherwise it uses the
     * router of the "TAB_FEED" cicerone, so screens open inside that tab's stack.
     */
    private val localRouter: Router = if (isPublicProfileWrapper.value) {
        router
    } else {
        localCiceroneHolder.getCicerone("TAB_FEED").router
    }

    private val screenKey = screenKeyWrapper.value
    private val isPublicProfile = isPublicProfileWrapper.value

    /**
     * Holds only the latest options request; loadOptions disposes the previous one, so a late
     * reply for an older subcategory cannot overwrite the list of a newer one.
     */
    private var disposable: Disposable? = null

    /**
     * The same list instance is mutated in place and handed to showOptions again after every
     * change; row values and multiselect counts are also set directly on its items.
     */
    private val options = ArrayList<ListItem.OptionItem>()

    /**
     * Null until the first onPause, so the first attach restores no scroll position.
     */
    private var scrollY: Int? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Loads the initial search before subscribing, so later events act on a list that is
        // already filled or loading.
        refresh()

        rxBus.listen(OptionsCategoryEvent::class.java)
            .subscribe({
                // The incoming search replaces the current one completely, so form edits that were
                // not saved are dropped.
                this.search = it.search
                refresh()
            }, Timber::e)
            .connect()

        rxBus.listen(OptionValueEvent::class.java)
            .subscribe({
                handleOptionValue(it)
            }, Timber::e)
            .connect()
    }

    /**
     * Runs on every reattach, unlike onFirstViewAttach, so the scroll position and view type are
     * pushed again after each re-creation.
     */
    override fun attachView(view: OptionsView?) {
        super.attachView(view)
        scrollY?.let {
            viewState.setScrollY(it)
        }
        viewState.switchViewType(feedInteractor.viewType)
    }

    fun onPause(y: Int) {
        this.scrollY = y
    }

    /**
     * Sets the title first, then the category settings, then the option rows; with no subcategory
     * the rows are cleared instead of loaded.
     */
    private fun refresh() {
        Timber.i("RxBus. Search: $search")

        viewState.showCategory(categoryName(search))

        if (search.category != null) {
            //показываем настройки категории
            loadCategory(search.category!!.id)
        } else {
            viewState.showSearchInfo(search, false)
        }

        if (search.subcategory != null) {
            //показываем опции
            loadOptions(search.category!!.id, search.subcategory!!.id)
        } else {
            options.clear()
            viewState.showOptions(options)
        }
    }

    /**
     * The category's showFullSpace flag decides whether the view offers space fields; with no
     * category, refresh passes false.
     */
    private fun loadCategory(cid: Int) {
        optionsInteractor.getCategory(cid)
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showSearchInfo(search, it.showFullSpace)

            }, Timber::e)
            .connect()
    }

    private fun loadOptions(cid: Int, sid: Int) {
        disposable?.dispose()
        if (isPublicProfile) {
            // Public-profile mode requires search.uid to be set.
            disposable = publicProfileInteractor.getOptions(search.uid!!, cid, sid)
                .map { options ->
                    options.map {
                        ListItem.OptionItem(it)
                    }
                }
                .observeOn(schedulers.ui())
                .subscribe({
                    showSearchOptionsInfo(it)
                }, Timber::e)
        } else {
            disposable = optionsInteractor.getOptions(cid, sid)
                .map { options ->
                    options.map {
                        ListItem.OptionItem(it)
                    }
                }
                .observeOn(schedulers.ui())
                .subscribe({
                    showSearchOptionsInfo(it)
                }, Timber::e)
        }
    }

    /**
     * search.options maps an option id to its chosen value ids. For a multiselect option with ids
     * [5, 7, 9], the row shows the name of value 5 and multiselectCount 2; with a single id the
     * count is null. For a single-select option, the suboptions of the chosen value are added
     * after the parent and filled from the same map.
     */
    private fun showSearchOptionsInfo(data: List<ListItem.OptionItem>) {
        options.clear()
        options.addAll(data)

        val searchOptions = search.options
        // With no stored options the rows are shown exactly as loaded.
        if (searchOptions != null && searchOptions.isNotEmpty()) {
            searchOptions.entries.forEach { (optionId, optionValueIds) ->

                val searchOptionItem = options.find {
                    it.option.id == optionId
                } ?: return@forEach

                val index = options.indexOf(searchOptionItem)

                if (searchOptionItem.option.multiselect) {
                    val name = searchOptionItem.option.values.find {
                        it.id == optionValueIds[0]
                    }?.name

                    // If the first stored id is not among the option's values, the row keeps no
                    // value and its count is left unchanged.
                    name?.let {
                        searchOptionItem.value = it
                        searchOptionItem.multiselectCount =
                            if (optionValueIds.size == 1) null else optionValueIds.size - 1
                    }
                } else {
                    //get value
                    val optionValueId = optionValueIds[0]
                    val optionValue = searchOptionItem.option.values.find {
                        it.id == optionValueId
                    } ?: return@forEach

                    searchOptionItem.value = optionValue.name

                    //find suboptions for option value
                    optionValue.suboptions.forEach { offerOption ->
                        var offerOptionItem =
                            options.find { it.option.id == offerOption.id }

                        //add option to the list
                        if (offerOptionItem == null) {
                            offerOptionItem = ListItem.OptionItem(offerOption)

                            // Each insert goes to index + 1, so suboptions A, B end up as parent,
                            // B, A; rows that are already present are not duplicated.
                            options.add(index + 1, offerOptionItem)
                        }

                        //set value if it is exist
                        if (searchOptions.containsKey(offerOption.id)) {
                            val offerOptionValueIds = searchOptions[offerOption.id]!!

                            if (offerOption.multiselect) {
                                val offerOptionName = offerOption.values.find {
                                    it.id == offerOptionValueIds[0]
                                }?.name

                                offerOptionName?.let {
                                    offerOptionItem.value = it
                                    offerOptionItem.multiselectCount =
                                        if (offerOptionValueIds.size == 1) null else offerOptionValueIds.size - 1
                                }
                            } else {
                                offerOption.values.find {
                                    it.id == offerOptionValueIds[0]
                                }?.let {
                                    offerOptionItem.value = it.name
                                }
                            }
                        }
                    }
                }
            }
        }

        viewState.showOptions(options)
    }

    /**
     * Passes a copy of the search with rubric set to null, together with the screen key and the
     * public-profile flag.
     */
    fun onCategoryClicked() {
        localRouter.navigateTo(
            Screens.CategoryListScreen(
                screenKey,
                search.deepCopy(rubric = null),
                "options",
                isPublicProfile
            )
        )
    }

    fun switchViewType(viewType: Int) {
        // attachView reads this value back on the next attach.
        feedInteractor.viewType = viewType
    }

    /**
     * Only changes the query in memory; it is persisted on the next saveSearch.
     */
    fun onSearchQueryEntered(query: String) {
        search.query = query
    }

    /**
     * Saves the current form first, so the inputs survive the trip to the value list. Multiselect
     * lists receive the already chosen ids; single-select lists do not. The chosen value comes
     * back as an OptionValueEvent.
     */
    fun onOptionClicked(
        option: Option,
        query: String,
        maxPrice: String,
        minPrice: String,
        hasMedia: Boolean,
        minFullSpace: String,
        maxFullSpace: String
    ) {
        saveSearch(query, maxPrice, minPrice, hasMedia, minFullSpace, maxFullSpace)

        if (option.multiselect) {
            localRouter.navigateTo(
                Screens.OptionsMultiselectListScreen(
                    OptionValuesWrapper(
                        option.id,
                        option.values,
                        option.name,
                        search.options?.get(option.id)
                    ), isPublicProfile
                )
            )
        } else {
            val wrapper = OptionValuesWrapper(
                option.id,
                option.values,
                option.name
            )

            if (isPublicProfile) {
                localRouter.navigateTo(Screens.OptionsListWithFragmentScreen(wrapper))
            } else {
                localRouter.navigateTo(Screens.OptionsListScreen(wrapper))
            }
        }
    }

    /**
     * The analytics event is sent before validation, so it is reported even when the search is
     * rejected.
     */
    fun onSearchClicked(
        query: String,
        maxPrice: String,
        minPrice: String,
        hasMedia: Boolean,
        minFullSpace: String,
        maxFullSpace: String
    ) {
        analyticsManager.reportEvent(
            "click_send_search",
            hashMapOf(
                "search_category" to (search.category?.name ?: ""),
                "search_text" to search.query
            )
        )

        // Checked only when both bounds are filled; e.g. min 500 and max 100 shows the message and
        // nothing is saved.
        if (maxPrice.isNotEmpty() && minPrice.isNotEmpty() && maxPrice.toInt() < minPrice.toInt()) {
            viewState.showMessage("Некорректная цена")
            return
        }

        if (minFullSpace.isNotEmpty() && maxFullSpace.isNotEmpty() && maxFullSpace.toInt() < minFullSpace.toInt()) {
            viewState.showMessage("Некорректная площадь")
            return
        }

        saveSearch(query, maxPrice, minPrice, hasMedia, minFullSpace, maxFullSpace)

        // With key 0 the feed screen is replaced by a new one keyed screenKey + 1. With any other
        // key the feed with that key is told to refresh, and this screen exits.
        if (screenKey == 0) {
            if (isPublicProfile) {

                // Only filled fields are added to the analytics params; search_has_media and
                // search_allfilters are always added.
                val params = LinkedHashMap<String, Any?>()
                if (minFullSpace.isNotEmpty()) {
                    params["search_min_full_space"] = minFullSpace
                }
                if (maxFullSpace.isNotEmpty()) {
                    params["search_max_full_space"] = maxFullSpace
                }
                if (minPrice.isNotEmpty()) {
                    params["search_min_price"] = minPrice
                }
                if (maxPrice.isNotEmpty()) {
                    params["search_max_price"] = maxPrice
                }
                if (search.category != null) {
                    params["search_categories"] = search.category?.name
                }
                if (search.subcategory != null) {
                    params["search_subcategory"] = search.subcategory?.name ?: ""
                }
                params["search_has_media"] = hasMedia.toString()
                if (search.options != null && search.options?.isNotEmpty() == true) {
                    val optionsParams = LinkedHashMap<String, Any>()
                    search.options?.forEach {
                        // Each value list is sent as its string form, keyed by the option id.
                        optionsParams[it.key.toString()] = it.value.toString()
                    }
                    params["search_options"] = optionsParams
                }
                params["search_allfilters"] = 1
                analyticsManager.reportEvent(
                    "clickSearchFilterBusinessProfile",
                    params
                )

                localRouter.navigateTo(
                    Screens.SearchPublicProfileScreen(
                        search.deepCopy(),
                        false
                    )
                )
            } else {
                //обновить поиск в ленте
                localRouter.replaceScreen(
                    Screens.FeedScreen(
                        screenKey + 1,
                        search.deepCopy(),
                        0
                    )
                )
            }
        } else {
            rxBus.send(
                FeedRefreshEvent(
                    screenKey,
                    search.deepCopy()
                )
            )
            localRouter.exit()
        }
    }

    /**
     * Empty strings become null and others become Int; e.g. query "" gives null and minPrice "250"
     * gives 250. The write blocks the calling thread, and a failure is only logged, so the
     * in-memory search keeps the new values anyway.
     */
    private fun saveSearch(
        query: String,
        maxPrice: String,
        minPrice: String,
        hasMedia: Boolean,
        minFullSpace: String,
        maxFullSpace: String
    ) {
        search.query = if (query.isEmpty()) null else query
        search.maxFullSpace = if (maxFullSpace.isNotEmpty()) maxFullSpace.toInt() else null
        search.minFullSpace = if (minFullSpace.isNotEmpty()) minFullSpace.toInt() else null
        search.maxPrice = if (maxPrice.isNotEmpty()) maxPrice.toInt() else null
        search.minPrice = if (minPrice.isNotEmpty()) minPrice.toInt() else null
        search.hasMedia = hasMedia

        try {
            optionsInteractor.saveSearchEntryDb(search).blockingGet()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun onBackPressed() {
        localRouter.exit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending options load so it cannot reach the view state after destruction.
        disposable?.dispose()
    }

    /**
     * With showCategory the whole search is reset, keeping only uid in public-profile mode.
     * Without it, category and query are kept and the subcategory, rubric, price, space, media and
     * option filters are dropped.
     */
    fun clearFilter(showCategory: Boolean) {
        search = if (showCategory) {
            if (isPublicProfile) {
                Search(
                    uid = search.uid
                )
            } else {
                Search()
            }
        } else {
            Search(
                category = search.category,
                query = search.query
            )
        }

        optionsInteractor.saveSearchEntryDb(search).blockingGet()

        refresh()
    }

    /**
     * Events for option ids that are not in the current rows are ignored.
     */
    private fun handleOptionValue(event: OptionValueEvent) {
        Timber.i("RxBus. Values: ${event.values}")
        val optionId = event.id
        val values = event.values

        val option = options.find {
            it.option.id == optionId
        } ?: return
        // Taken before clearSuboptions; suboption rows always sit after their parent, so removing
        // them leaves this index valid for showSuboptions.
        val index = options.indexOf(option)

        if (option.option.multiselect) {
            if (values.isNotEmpty()) {
                //save options
                setOptionValues(optionId, values.map { it.id })

                //set value
                options[index].value = values[0].name
                // Three chosen values, for example, show the first name and a count of 2.
                options[index].multiselectCount = if (values.size == 1) null else values.size - 1

            } else {
                //remove option value
                search.options?.remove(optionId)

                //remove value
                option.value = null
            }
        } else {
            if (values.isNotEmpty()) {
                //save options
                setOptionValues(optionId, values.map { it.id })

                //set value
                options[index].value = values[0].name

                //remove suboptions
                clearSuboptions(option.option)

                //show suboptions
                showSuboptions(values[0], index)
            } else {
                //remove option value
                search.options?.remove(optionId)

                //remove value
                option.value = null

                //remove suboptions
                clearSuboptions(option.option)
            }
        }

        viewState.showOptions(options)
    }

    /**
     * Replaces any earlier list stored for the same option id.
     */
    private fun setOptionValues(optionId: Int, valueIds: List<Int>) {
        if (search.options == null) {
            search.options = HashMap()
        }

        search.options?.put(optionId, valueIds)
    }

    /**
     * Walks every value of the option, not just the selected one, removing the matching rows and
     * their stored values; a suboption that has no row keeps its stored value.
     */
    private fun clearSuboptions(option: Option) {
        option.values.forEach { value ->
            if (value.suboptions.isNotEmpty()) {
                value.suboptions.forEach { subOption ->
                    val item = options.find {
                        it.option.id == subOption.id
                    }

                    item?.let {
                        options.remove(it)
                        search.options?.remove(subOption.id)
                    }
                }
            }
        }
    }

    /**
     * Each suboption is inserted at position + 1, so [X, Y, Z] appears as parent, Z, Y, X.
     */
    private fun showSuboptions(value: OptionValue, position: Int) {
        if (value.suboptions.isNotEmpty()) {
            value.suboptions.indices
                .map { value.suboptions[it] }
                .forEach {
                    options.add(position + 1, ListItem.OptionItem(it))
                }
        }
    }

    /**
     * Builds the title from the search type, e.g. category "Cars" with subcategory "Sedans" gives
     * "Cars / Sedans". The !! operators rely on type() only returning a level whose fields are
     * set.
     */
    private fun categoryName(search: Search): String = when (search.type()) {
        CategoryType.NONE -> resourceManager.getString(R.string.all_categories)
        CategoryType.CATEGORY -> search.category!!.name
        CategoryType.SUBCATEGORY -> search.category!!.name + " / " + search.subcategory!!.name
        CategoryType.RUBRIC -> search.category!!.name + " / " + search.subcategory!!.name + " / " + search.rubric!!.name
    }

}
