/*
 * Drives the map search filter screen. It turns the current Search into category, subcategory and
 * rubric labels and a list of option rows, and it writes the user's choices back into that Search.
 * On first attach it calls refresh and subscribes to two RxBus events. A category event replaces
 * the search and refreshes. An option value event updates one row and its suboption rows. The
 * `options` list is shared by the load path (showSearchOptionsInfo) and the event path
 * (handleOptionValue, clearSuboptions, showSuboptions), and each path ends by passing it to
 * showOptions. Option and search clicks save the price, area and media fields into the search and
 * the database, then navigate within the feed tab's router.
 */
package ru.rallevel.doska.presentation.main.options

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.OptionValuesWrapper
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.main.OptionsInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.rxbus.FeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.OptionValueEvent
import ru.rallevel.doska.model.system.rxbus.OptionsCategoryEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.global.list.ListItem
import timber.log.Timber

/**
 * The injected `search` is held in a var. saveSearch and setOptionValues change it in place, while
 * category events and clearFilter replace it with another object.
 */
class MapOptionsPresenter @Inject constructor(
    private val optionsInteractor: OptionsInteractor,
    private val schedulers: SchedulersProvider,
    localCiceroneHolder: LocalCiceroneHolder,
    private val rxBus: RxBus,
    private val resourceManager: ResourceManager,
    @ScreenKey screenKeyWrapper: PrimitiveWrapper<Int>,
    private var search: Search,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<MapOptionsView>() {

    /**
     * Holds only the pending options load, so a new loadOptions call can cancel the previous one
     * and onDestroy can dispose it. The other subscriptions are passed to connect() instead.
     */
    private var disposable: Disposable? = null
    /**
     * Last scroll offset reported by onPause. It stays null until the first pause, and in that
     * case attachView restores nothing.
     */
    private var scrollY: Int? = null
    /**
     * Router of the cicerone registered under "TAB_FEED", so every navigation call here works on
     * that tab's stack.
     */
    private val localRouter: Router = localCiceroneHolder.getCicerone("TAB_FEED").router
    private val screenKey = screenKeyWrapper.value

    /**
     * Rows shown by the view: top-level options, with suboption rows of a chosen value placed
     * after their parent. The same list object is handed to showOptions each time.
     */
    private var options: MutableList<ListItem.OptionItem> = mutableListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs before the subscriptions, so the injected search is drawn before any bus event can
        // replace it.
        refresh()
        rxBus.listen(OptionsCategoryEvent::class.java)
            .subscribe({ event ->
                this.search = event.search
                refresh()
            }, { e -> Timber.e(e) })
            .connect()
        rxBus.listen(OptionValueEvent::class.java)
            .subscribe({ event ->
                handleOptionValue(event)
            }, { e -> Timber.e(e) })
            .connect()
    }

    override fun attachView(view: MapOptionsView?) {
        super.attachView(view)
        // Runs on every attach, not only the first, so a re-attached view gets back the offset
        // stored by onPause.
        scrollY?.let { y ->
            viewState.setScrollY(y)
        }
    }

    fun onPause(y: Int) {
        this.scrollY = y
    }

    private fun refresh() {
        Timber.i("RxBus. Search: $search")
        // Labels are set first. Category info and options are then loaded independently of each
        // other.
        viewState.showCategory(categoryName(search))
        viewState.showSubcategory(subcategoryName(search))
        viewState.showRubric(rubricName(search))
        // With a category set, loadCategory supplies its showFullSpace flag asynchronously.
        // Without one, showSearchInfo gets false.
        if (search.category != null) {
            loadCategory(search.category!!.id)
        } else {
            viewState.showSearchInfo(search, false)
        }
        if (search.subcategory != null) {
            // Requires search.category to be non-null whenever subcategory is, because of the
            // `!!`.
            loadOptions(search.category!!.id, search.subcategory!!.id)
        } else {
            // With no subcategory the shared list is emptied and shown, which also drops any
            // suboption rows.
            options.clear()
            viewState.showOptions(options)
        }
    }

    /**
     * Its subscription goes to connect() rather than `disposable`, so repeated refreshes do not
     * cancel it.
     */
    private fun loadCategory(cid: Int) {
        optionsInteractor.getCategory(cid)
            .observeOn(schedulers.ui())
            .subscribe({ c ->
                viewState.showSearchInfo(search, c.showFullSpace)
            }, { e -> Timber.e(e) })
            .connect()
    }

    private fun loadOptions(cid: Int, sid: Int) {
        // Disposing the earlier load keeps a late result for an older subcategory from overwriting
        // the list.
        disposable?.dispose()
        disposable = optionsInteractor.getOptions(cid, sid)
            .map { options -> options.map { option -> ListItem.OptionItem(option) } }
            .observeOn(schedulers.ui())
            .subscribe({ items -> showSearchOptionsInfo(items) }, { e -> Timber.e(e) })
    }

    /**
     * Rebuilds the list from fresh items, then copies saved selections from search.options into
     * it. For a multiselect option the row shows the first saved value's name plus a count of the
     * rest. For example, ids [5, 8, 9] give the name of value 5 and a count of 2, while a single
     * id gives a null count.
     */
    private fun showSearchOptionsInfo(data: List<ListItem.OptionItem>) {
        options.clear()
        options.addAll(data)
        // The lambda parameter `options` shadows the field here, so the row list is reached
        // through this@MapOptionsPresenter.
        search.options?.let { options ->
            if (options.isNotEmpty()) {
                options.forEach { (optionId, valueIds) ->
                    val item = this@MapOptionsPresenter.options.firstOrNull { (op) -> op.id == optionId }
                    if (item != null) {
                        // Position of the parent row. Suboption rows are inserted directly after
                        // it.
                        val index = this@MapOptionsPresenter.options.indexOf(item)
                        if (item.option.multiselect) {
                            // Only the first saved id is matched against the option's values.
                            val ov = item.option.values.firstOrNull { (id) -> id == valueIds[0] }
                            if (ov != null) {
                                item.value = ov.name
                                item.multiselectCount = if (valueIds.size == 1) null else valueIds.size - 1
                            }
                        } else {
                            val ov = item.option.values.firstOrNull { (id) -> id == valueIds[0] }
                            if (ov != null) {
                                item.value = ov.name
                                // For a single-choice option, each suboption of the chosen value
                                // gets a row. An existing row is reused; otherwise a new one is
                                // inserted at index + 1. Suboptions A then B therefore end up
                                // ordered parent, B, A.
                                ov.suboptions.forEach { so ->
                                    val existingItem = this@MapOptionsPresenter.options.firstOrNull { (o) -> o.id == so.id }
                                    val subopt = existingItem ?: run {
                                        ListItem.OptionItem(so).apply { this@MapOptionsPresenter.options.add(index + 1, this) }
                                    }
                                    // A saved value for the suboption is applied the same way as
                                    // for top-level options, and multiselect rows also get the
                                    // extra count.
                                    if (options.containsKey(so.id)) {
                                        options[so.id]?.let { soValIds ->
                                            if (so.multiselect) {
                                                val sovi = so.values.firstOrNull { (id) -> id == soValIds[0] }
                                                sovi?.let { soValue ->
                                                    subopt.value = soValue.name
                                                    subopt.multiselectCount =
                                                        if (soValIds.size == 1) null else soValIds.size - 1
                                                }
                                            } else {
                                                val sovi = so.values.firstOrNull { (id) -> id == soValIds[0] }
                                                sovi?.let { soValue ->
                                                    subopt.value = soValue.name
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        viewState.showOptions(options)
    }

    fun onSubcategoryClicked() {
        // Opens the category list with search.deepCopy, setting subcategory and rubric to null, so
        // the choice restarts below the current category.
        localRouter.navigateTo(
            Screens.CategoryListScreen(
                screenKey,
                search.deepCopy(subcategory = null, rubric = null),
                "map_options",
                false
            )
        )
    }

    fun onRubricClicked() {
        // Rubrics need a subcategory. Without one, the user gets a message instead of navigation.
        if (search.subcategory != null) {
            localRouter.navigateTo(Screens.CategoryListScreen(screenKey, search.deepCopy(), "map_options", false))
        } else {
            viewState.showMessage(resourceManager.getString(R.string.select_subcategory))
        }
    }

    /**
     * Saves the form fields before leaving. The option's currently saved value ids, or null, go to
     * the list screen. Multiselect options open the multiselect list with false as the second
     * argument.
     */
    fun onOptionClicked(option: Option, maxPrice: String, minPrice: String, hasMedia: Boolean, minFullSpace: String, maxFullSpace: String) {
        saveSearch(maxPrice, minPrice, hasMedia, minFullSpace, maxFullSpace)
        val ow = OptionValuesWrapper(
            option.id,
            option.values,
            option.name,
            search.options?.get(option.id)
        )
        if (option.multiselect) {
            localRouter.navigateTo(
                Screens.OptionsMultiselectListScreen(
                    OptionValuesWrapper(
                        option.id,
                        option.values,
                        option.name,
                        search.options?.get(option.id)
                    ), false
                )
            )
        } else {
            localRouter.navigateTo(Screens.OptionsListScreen(ow))
        }
    }

    fun onSearchClicked(
        maxPrice: String,
        minPrice: String,
        hasMedia: Boolean,
        minFullSpace: String,
        maxFullSpace: String
    ) {
        // Reported before validation, so rejected taps are counted too.
        analyticsManager.reportEvent("click_send_search", hashMapOf("search_in_map" to true))
        // Ranges are checked only when both ends are filled. For example, min 500 with max 300
        // shows the price error and returns before anything is saved.
        if (maxPrice.isNotEmpty() && minPrice.isNotEmpty() && maxPrice.toInt() < minPrice.toInt()) {
            viewState.showMessage("Некорректная цена")
            return
        }
        if (minFullSpace.isNotEmpty() && maxFullSpace.isNotEmpty() && maxFullSpace.toInt() < minFullSpace.toInt()) {
            viewState.showMessage("Некорректная площадь")
            return
        }
        saveSearch(maxPrice, minPrice, hasMedia, minFullSpace, maxFullSpace)
        // With screen key 0, this screen is replaced by a new feed screen with key 1 and the
        // copied search. Any other key sends a FeedRefreshEvent with the same key and closes this
        // screen.
        if (screenKey == 0) {
            localRouter.replaceScreen(Screens.FeedScreen(screenKey + 1, search.deepCopy(), 0))
        } else {
            rxBus.send(FeedRefreshEvent(screenKey, search.deepCopy()))
            localRouter.exit()
        }
    }

    /**
     * Empty fields become null, so a cleared field removes the bound instead of setting it to 0.
     * The database write blocks the calling thread, and a failure is only logged, so the caller
     * still navigates.
     */
    private fun saveSearch(maxPrice: String, minPrice: String, hasMedia: Boolean, minFullSpace: String, maxFullSpace: String) {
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
        // Cancels a pending options load so its callback cannot reach the view state after
        // destruction.
        disposable?.dispose()
    }

    fun clearFilter() {
        // Keeps only category and query. Every other filter and option selection falls back to
        // Search's constructor defaults.
        search = Search(category = search.category, query = search.query)
        refresh()
    }

    /**
     * Applies values chosen on an option list screen to the matching row and to search.options.
     * Events with ids not found among the rows are ignored. For single-choice options, the old
     * suboption rows are dropped and those of the new first value are inserted.
     */
    private fun handleOptionValue(event: OptionValueEvent) {
        Timber.i("RxBus. Values: ${event.values}")
        val id = event.id
        val values = event.values
        val itemIndex = options.indexOfFirst { (op) -> op.id == id }
        val item = if (itemIndex != -1) options[itemIndex] else return

        if (item.option.multiselect) {
            if (values.isNotEmpty()) {
                val valueIds = values.map { it.id }
                setOptionValues(id, valueIds)
                options[itemIndex].value = values[0].name
                options[itemIndex].multiselectCount = if (values.size == 1) null else values.size - 1
            } else {
                // An empty selection removes the option's key from the search and clears the row
                // text.
                search.options?.let { if (it.containsKey(id)) it.remove(id) }
                item.value = null
            }
        } else {
            if (values.isNotEmpty()) {
                val valueIds = values.map { it.id }
                setOptionValues(id, valueIds)
                options[itemIndex].value = values[0].name
                // Old suboption rows and their saved ids are removed before the new value's
                // suboptions go under the parent.
                clearSuboptions(item.option)
                showSuboptions(values[0], itemIndex)
            } else {
                search.options?.let { if (it.containsKey(id)) it.remove(id) }
                item.value = null
                clearSuboptions(item.option)
            }
        }
        viewState.showOptions(options)
    }

    private fun setOptionValues(optionId: Int, valueIds: List<Int>) {
        // Creates the map on first use. Any earlier ids for the option are overwritten.
        if (search.options == null) search.options = hashMapOf()
        search.options!![optionId] = valueIds
    }

    private fun clearSuboptions(option: Option) {
        // Covers the suboptions of every value of the option, not only the selected one, and also
        // removes their saved ids from the search.
        option.values.forEach { ov ->
            ov.suboptions.forEach { o ->
                options.firstOrNull { (op) -> op.id == o.id }?.let { item ->
                    options.remove(item)
                    search.options?.let { opts -> if (opts.containsKey(o.id)) opts.remove(o.id) }
                }
            }
        }
    }

    private fun showSuboptions(value: OptionValue, position: Int) {
        // Each suboption is inserted at position + 1, so they appear beneath the parent in reverse
        // of their list order.
        if (value.suboptions.isNotEmpty()) {
            value.suboptions.forEach { subopt ->
                options.add(position + 1, ListItem.OptionItem(subopt))
            }
        }
    }

    private fun categoryName(search: Search): String {
        // Builds a path label from search.type(). The `!!` calls rely on each level being set
        // whenever type() reports it. For example, category A, subcategory B and rubric C give "A
        // / B / C".
        return when (search.type()) {
            CategoryType.NONE -> resourceManager.getString(R.string.all_categories)
            CategoryType.CATEGORY -> search.category!!.name
            CategoryType.SUBCATEGORY -> "${search.category!!.name} / ${search.subcategory!!.name}"
            CategoryType.RUBRIC -> "${search.category!!.name} / ${search.subcategory!!.name} / ${search.rubric!!.name}"
        }
    }

    private fun subcategoryName(search: Search): String {
        // NONE and CATEGORY fall back to the "all subcategories" string.
        return when (search.type()) {
            CategoryType.SUBCATEGORY -> search.subcategory!!.name
            CategoryType.RUBRIC -> search.subcategory!!.name
            else -> resourceManager.getString(R.string.all_subcategories)
        }
    }

    private fun rubricName(search: Search): String {
        // Every level except RUBRIC falls back to the "all rubrics" string.
        return when (search.type()) {
            CategoryType.RUBRIC -> search.rubric!!.name
            else -> resourceManager.getString(R.string.all_rubrics)
        }
    }

}
