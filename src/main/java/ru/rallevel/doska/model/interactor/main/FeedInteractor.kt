/*
 * Builds the data for a feed screen from a Search: posts are fetched through the repository, and
 * on page 0 they are combined with a category banner and custom feeds, then flattened into an
 * ordered list of view items. Later pages return only the paging token and the raw posts. The
 * first-page path runs getFeedData, which zips the three sources, then handleFirstPageData, which
 * turns the result into list items. handleFirstPageData writes totalPostCount and subtitle reads
 * it, so the header text follows the latest first page. Rubric, option and suboption names for the
 * quick-filter chips come from AppInteractor's cache rather than from the response.
 */
package ru.rallevel.doska.model.interactor.main

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.CategoryBanner
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.entity.FeedData
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.params.CategoryIcon
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.Rubric
import ru.rallevel.doska.entity.category.Subcategory
import ru.rallevel.doska.entity.subscribe.IsBanned
import ru.rallevel.doska.extension.toPostCountString
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.repository.main.feed.FeedRepository
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.ui.global.list.ListItem

class FeedInteractor
@Inject constructor(
    private val repository: FeedRepository,
    private val appInteractor: AppInteractor,
    private val customFeedInteractor: CustomFeedInteractor,
    private val resourceManager: ResourceManager
) {
    // Set from each first page, or 0 when its count is absent, and feeds subtitle().
    private var totalPostCount = 0
    // Caps the price, area and option chips in addQuickFilters; once the count reaches this value
    // no more option chips are added and a "more" chip is appended.
    private val MAX_OPTION_COUNT = 5

    // Read and written straight through the repository, so nothing is held in this class.
    var viewType: Int
        get() = repository.getViewType()
        set(value) {
            repository.setViewType(value)
        }

    // Emits false when the query has text or the search type is neither SUBCATEGORY nor RUBRIC.
    // Otherwise it emits the showMap flag of the subcategory or rubric fetched from appInteractor.
    // The !! arguments are evaluated when this function is called, before anything subscribes.
    fun showMap(search: Search): Single<Boolean> {
        // If search contains text, then disable current map.
        if (!search.query.isNullOrBlank()) {
            return Single.fromCallable { false }
        }

        return when (search.type()) {
            CategoryType.SUBCATEGORY -> appInteractor
                .getSubcategory(search.category!!.id, search.subcategory!!.id)
                .map { subcategory -> subcategory.showMap }
            CategoryType.RUBRIC -> appInteractor
                .getRubric(search.category!!.id, search.subcategory!!.id, search.rubric!!.id)
                .map { rubric -> rubric.showMap }
            else -> Single.fromCallable { false }
        }
    }

    // Returns the paging token with the items to show: page 0 yields the full list of header items
    // plus posts, and any other page yields only the posts of that page.
    fun getData(screenKey: Int, page: Int, search: Search): Single<Pair<String, List<Any>>> {
        return if (page == 0) {
            getFeedData(screenKey, search)
                .map { feedData -> handleFirstPageData(search, feedData) }
        } else {
            getPosts(page, search)
                .map { feedData -> Pair(feedData.token, feedData.posts) }
        }
    }

    // For screenKey 0 the loaded categories become icons: first an "all categories" icon with id
    // -1 that takes the cached icon URL of id 0, then one icon per category with its cached URL,
    // or null when none matches. For any other key the icons are cleared.
    private fun getFeedData(screenKey: Int, search: Search): Single<FeedData> {
        val postsSingle = getPosts(0, search)
            .doOnSuccess {
                if (screenKey == 0) {
                    val categoryIcons = mutableListOf<CategoryIcon>()
                    categoryIcons += CategoryIcon(
                        id = -1,
                        name = resourceManager.getString(R.string.all_categories),
                        url = appInteractor.getCategoryIcons().firstOrNull { it.id == 0 }?.url
                    )
                    categoryIcons += it.categories.map { category ->
                        CategoryIcon(
                            id = category.id,
                            name = category.name,
                            url = appInteractor.getCategoryIcons().firstOrNull { it.id == category.id }?.url
                        )
                    }
                    it.categoryIcons = categoryIcons
                    // Clearing categories after copying them into icons sends handleFirstPageData
                    // down its empty-categories branch.
                    it.categories = emptyList()
                } else {
                    it.categoryIcons = emptyList()
                }
            }

        // Runs as soon as getFeedData is called, before any of the Singles below are subscribed.
        appInteractor.updateCategories()

        // A banner is requested only when a category is selected and the branding toggle is on;
        // otherwise an empty CategoryBanner stands in, so the zip always has three sources.
        val bannerSingle = if (search.category != null && repository.getBrandingToggle()) {
            getBanner(search.category!!.id)
        } else {
            Single.just(CategoryBanner())
        }

        // Add custom feeds
        val customFeedsSingle = if (screenKey != 0) {
            Single.just(emptyList<CustomFeed>())
        } else {
            // Only screenKey 0 fetches custom feeds; other screens get an empty list.
            customFeedInteractor.getCustomFeedsServer("android")
        }

        // Zip waits for all three results and attaches the banner and custom feeds to the posts'
        // FeedData; an error from any source fails the whole result.
        return Single.zip(postsSingle, bannerSingle, customFeedsSingle) { feedData, banner, customFeeds ->
            feedData.customFeeds = customFeeds
            feedData.banner = banner

            return@zip feedData
        }
    }

    private fun getBanner(cid: Int): Single<CategoryBanner> {
        return repository.getBannerInfoServer(cid)
    }

    private fun getPosts(
        page: Int,
        search: Search
    ): Single<FeedData> {
        // Maps the Search onto repository parameters. hasMedia and hasVideo are sent as true or
        // null, never false, and null options become an empty map.
        return repository.getPosts(
            page = page,
            cid = search.category?.id,
            sid = search.subcategory?.id,
            rid = search.rubric?.id,
            query = search.query,
            maxPrice = search.maxPrice,
            minPrice = search.minPrice,
            hasMedia = if (search.hasMedia) true else null,
            hasVideo = if (search.hasVideo) true else null,
            options = search.options?.let { options ->
                val optionMap = HashMap<String, String>()
                if (options.isNotEmpty()) {
                    options.forEach {
                        // Keys and values are stringified, and spaces are stripped from the value
                        // text; for example, a list value printing as "[1, 2]" is sent as "[1,2]".
                        optionMap[it.key.toString()] = it.value.toString().replace(" ", "")
                    }
                }
                optionMap
            } ?: HashMap(),
            minFullSpace = search.minFullSpace,
            maxFullSpace = search.maxFullSpace,
            uid = search.uid,
            sort = search.sort
        )
    }

    private fun handleFirstPageData(
        search: Search,
        feedData: FeedData
    ): Pair<String, MutableList<Any>> {
        val data = mutableListOf<Any>()

        // A missing count is stored as 0, which makes subtitle fall back to a fixed string or a
        // name.
        totalPostCount = feedData.count ?: 0

        if (feedData.categories.isEmpty()) {
            // With a rubric selected no category chips are listed; otherwise the cached rubrics of
            // the current category and subcategory are shown.
            val categories: List<ListItem.CategoryItem> = if (search.rubric == null) {
                setRubricsFromCache(search)
            } else {
                emptyList()
            }
            // Without a selected category this branch adds no CategoriesItem at all.
            if (search.category != null) {
                val quickFilters = addQuickFilters(search)
                data.add(ListItem.CategoriesItem(categories, quickFilters))
            }
        } else {
            // The first cached rubric's id is used as a marker. If the loaded categories lack it,
            // they are not this subcategory's rubrics, so the cached rubrics are shown instead.
            // An empty cacheRubrics has no marker, so the loaded categories are shown.
            val cacheRubrics = getCacheRubrics(search.category?.id, search.subcategory?.id)
            // Show cached rubrics when the loaded categories are not the rubrics of this subcategory
            if (search.subcategory != null
                && !cacheRubrics.isNullOrEmpty()
                && feedData.categories.none { categoryItem ->
                    categoryItem.id == cacheRubrics[0].id
                }
            ) {
                val categories = setRubricsFromCache(search)
                val quickFilters = addQuickFilters(search)
                val title = resourceManager.getString(R.string.all_rubrics)
                data.add(ListItem.CategoriesItem(categories, quickFilters, title))
            } else {
                // Loaded categories are shown as subcategories, with ids, names and counts copied
                // from the response.
                val categories = getCategoriesItems(feedData.categories)
                val quickFilters = addQuickFilters(search)
                val title = resourceManager.getString(R.string.all_subcategories)
                data.add(ListItem.CategoriesItem(categories, quickFilters, title))
            }
        }

        // When the page has no posts, everything after the categories item is dropped, including
        // the banner, custom feeds, icons, organizations and header.
        if (feedData.posts.isNotEmpty()) {
            // Items are added in a fixed order: banner with non-empty html, custom feeds, category
            // icons, organizations, then the switch header and the posts.
            if (feedData.banner != null && feedData.banner!!.html.isNotEmpty()) {
                data.add(feedData.banner!!)
            }

            if (feedData.customFeeds.isNotEmpty()) {
                data.add(ListItem.CustomFeedItem(feedData.customFeeds))
            }

            if (feedData.categoryIcons.isNotEmpty()) {
                val icons = feedData.categoryIcons.map {
                    ListItem.CategoryIconItem(it.id, it.name, url = it.url)
                }
                data.add(ListItem.CategoriesIconItem(icons, categoriesName(search)))
            }

            if (!feedData.organizations.isNullOrEmpty()) {
                data.add(
                    ListItem.CompanyListItem(
                        appInteractor.getOrganizationsButton(), feedData.organizations
                    )
                )
            }

            // subtitle reads totalPostCount, which was set above for this same page.
            data.add(ListItem.SwitchItem(subtitle(search)))

            data.addAll(feedData.posts)
        }

        return Pair(feedData.token, data)
    }

    // Gives the label for the category chip and the icon row: a fixed string with no selection,
    // the category or subcategory name otherwise, and null for any other type.
    private fun categoriesName(search: Search): String? {
        return when (search.type()) {
            CategoryType.NONE -> {
                resourceManager.getString(R.string.categories)
            }
            CategoryType.CATEGORY -> {
                search.category?.name
            }
            CategoryType.SUBCATEGORY -> {
                search.subcategory?.name
            }
            else -> null
        }
    }

    // NONE and CATEGORY share a chip type; any other type yields null.
    private fun categoriesType(search: Search): QuickFilterType? {
        return when (search.type()) {
            CategoryType.NONE -> QuickFilterType.CATEGORY_TYPE
            CategoryType.CATEGORY -> QuickFilterType.CATEGORY_TYPE
            CategoryType.SUBCATEGORY -> QuickFilterType.SUBCATEGORY_TYPE
            else -> null
        }
    }

    private fun categoriesId(search: Search): Int? {
        return when (search.type()) {
            // With no selection the id is -1, the same id given to the "all categories" icon in
            // getFeedData.
            CategoryType.NONE -> -1
            CategoryType.CATEGORY -> search.category?.id
            CategoryType.SUBCATEGORY -> search.subcategory?.id
            else -> null
        }
    }

    // Shows the post count when it is non-zero. With no category, the count is shown only if a
    // query, hasMedia or a price bound is set. Otherwise a fallback is used: a fixed string with
    // no category, else the category name, and for every other type the subcategory name, which
    // must then be non-null.
    private fun subtitle(search: Search): String {
        return when (search.type()) {
            CategoryType.NONE -> if ((search.query != null
                        || search.hasMedia
                        || search.minPrice != null
                        || search.maxPrice != null)
                && totalPostCount != 0
            ) {
                totalPostCount.toPostCountString(resourceManager)
            } else {
                resourceManager.getString(R.string.all_posts)
            }
            CategoryType.CATEGORY -> if (totalPostCount != 0) {
                totalPostCount.toPostCountString(resourceManager)
            } else {
                search.category!!.name
            }
            else -> if (totalPostCount != 0) {
                totalPostCount.toPostCountString(resourceManager)
            } else {
                search.subcategory!!.name
            }
        }
    }

    // Builds chips in this order: the location chips (subcategory plus rubric, or one chip from
    // the categories helpers), then price, area and cached options up to MAX_OPTION_COUNT, then an
    // optional "more" chip and an inactive price chip.
    private fun addQuickFilters(search: Search): List<ListItem.QuickFilterItem> {
        val quickFilterItems = mutableListOf<ListItem.QuickFilterItem>()

        if (search.rubric != null) {
            quickFilterItems += listOf(
                ListItem.QuickFilterItem(
                    search.subcategory?.name,
                    QuickFilterType.SUBCATEGORY_TYPE,
                    search.subcategory?.id,
                    null,
                    true
                ),
                ListItem.QuickFilterItem(search.rubric?.name, QuickFilterType.RUBRIC_TYPE, search.rubric?.id, null, true)
            )
        } else {
            quickFilterItems += ListItem.QuickFilterItem(
                categoriesName(search), categoriesType(search), categoriesId(search), null, true
            )
        }

        // Example: with price and area set the count starts the option loop at 2. Options three,
        // four and five raise it to 5, a sixth option is skipped, and the "more" chip is added.
        var optionCount = 0

        if (search.minPrice != null || search.maxPrice != null) {
            optionCount++

            quickFilterItems += ListItem.QuickFilterItem(
                resourceManager.getString(R.string.price),
                QuickFilterType.PRICE_TYPE,
                null,
                null,
                true
            )
        }

        if (search.minFullSpace != null || search.maxFullSpace != null) {
            optionCount++

            quickFilterItems += ListItem.QuickFilterItem(
                resourceManager.getString(R.string.area),
                QuickFilterType.AREA_TYPE,
                null,
                null,
                true
            )
        }

        if (!search.options.isNullOrEmpty()) {
            // If no options are cached for this category and subcategory, no option chips are
            // produced at all.
            getCacheOptions(search.category?.id, search.subcategory?.id)?.let { cacheOptions ->
                search.options!!.forEach { (key, values) ->
                    if (optionCount < MAX_OPTION_COUNT) {
                        val option = cacheOptions
                            .firstOrNull { it.id == key }

                        // A key that matches no cached option is looked up as a suboption.
                        // Suboption chips do not raise optionCount, and nothing is added when the
                        // lookup fails.
                        if (option == null) {
                            getCacheSuboptions(search.category?.id, search.subcategory?.id, key)?.let {
                                quickFilterItems += ListItem.QuickFilterItem(
                                    it.name, QuickFilterType.SUBOPTION_TYPE, key, values.size, true
                                )
                            }
                        } else {
                            // For select-year options a negative key gets the "[до]" suffix, and
                            // zero or a positive key gets "[от]".
                            val optionName = if (option.type == "select-year") {
                                "${option.name} ${if (key < 0) "[до]" else "[от]"}"
                            } else option.name

                            // Multiselect options get OPTIONS_TYPE and single-choice options get
                            // OPTION_TYPE. Each chip carries the number of selected values.
                            val optionType = if (option.multiselect) {
                                QuickFilterType.OPTIONS_TYPE
                            } else {
                                QuickFilterType.OPTION_TYPE
                            }

                            optionCount++

                            quickFilterItems += ListItem.QuickFilterItem(
                                optionName, optionType, key, values.size, true
                            )
                        }
                    }
                }
            }
        }

        if (optionCount >= MAX_OPTION_COUNT) {
            quickFilterItems += ListItem.QuickFilterItem(
                "Еще...",
                QuickFilterType.MORE_TYPE,
                null,
                null,
                true
            )
        }

        // With a rubric selected and no price range set, a price chip is still offered, passing
        // false as the last argument where the other chips pass true.
        if (search.minPrice == null && search.maxPrice == null && search.rubric != null) {
            quickFilterItems += ListItem.QuickFilterItem(
                resourceManager.getString(R.string.price),
                QuickFilterType.PRICE_TYPE,
                null,
                null,
                false
            )
        }

        return quickFilterItems
    }

    // Copies id, name and count one to one; an empty input gives an empty list.
    private fun getCategoriesItems(items: List<FeedData.Category>): List<ListItem.CategoryItem> =
        if (items.isNotEmpty()) {
            items.map {
                ListItem.CategoryItem(
                    id = it.id,
                    name = it.name,
                    count = it.count
                )
            }
        } else {
            emptyList()
        }

    // A null rubric cache yields an empty list, not null.
    private fun setRubricsFromCache(search: Search): List<ListItem.CategoryItem> {
        val categories = mutableListOf<ListItem.CategoryItem>()
        getCacheRubrics(search.category?.id, search.subcategory?.id)?.forEach { rubric ->
            categories += ListItem.CategoryItem(
                id = rubric.id,
                name = rubric.name,
                count = rubric.count
            )
        }

        return categories
    }

    // This method and the ones below up to getCacheOptions pass straight through to the repository
    // or appInteractor without adding logic.
    fun getAppDataName(): String {
        return repository.getPrefsAppDataName()
    }

    fun getUpdateNotificationKey(): String {
        return repository.getPrefsUpdNotificationKey()
    }

    fun getIsBannedInfo(
        phoneNumber: String?,
        login: String?
    ): Single<ServerResponse<IsBanned>> {
        return appInteractor.getIsBannedInfo(phoneNumber, login)
    }

    fun getCategories(): Single<List<Category>> {
        return appInteractor.getCategories()
    }

    fun getSubcategories(categoryId: Int): Single<List<Subcategory>> {
        return appInteractor.getSubcategories(categoryId)
    }

    // May return null when nothing is cached; callers here treat null the same as an empty list.
    fun getCacheRubrics(categoryId: Int?, subcategoryId: Int?): List<Rubric>? {
        return appInteractor.getCacheRubrics(categoryId, subcategoryId)
    }

    fun getRubrics(
        categoryId: Int,
        subcategoryId: Int
    ): Single<List<Rubric>> {
        return appInteractor.getRubrics(categoryId, subcategoryId)
    }

    fun getCacheOptions(categoryId: Int?, subcategoryId: Int?): List<Option>? {
        return appInteractor.getCacheOptions(categoryId, subcategoryId)
    }

    // Walks each cached option's values and returns the first suboption whose id equals optionKey,
    // searching options in order and then values. The return inside the inline forEach leaves the
    // whole function. It returns null when nothing is cached or nothing matches.
    fun getCacheSuboptions(categoryId: Int?, subcategoryId: Int?, optionKey: Int): Option? {
        getCacheOptions(categoryId, subcategoryId)?.forEach { option ->
            option.values.forEach { value ->
                val suboption = value.suboptions.firstOrNull {
                    it.id == optionKey
                }

                if (suboption != null) {
                    return suboption
                }
            }
        }

        return null
    }
}
