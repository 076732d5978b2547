/*
 * Turns a Search into feed requests for a public profile and assembles the first page of results
 * as a header of category chips and quick-filter chips followed by posts. getSearchPostData is the
 * entry point: page 0 goes through handleFirstPageData, which picks category items from the feed
 * response or from cached rubrics and builds quick filters from cached option metadata. Later
 * pages return bare posts. The remaining methods delegate profile, category and popup-flag reads
 * and writes to the repository. Category lookups chain getCategories, then getSubcategories, then
 * rubrics or options.
 */
package ru.rallevel.doska.model.interactor.public_profile

import io.reactivex.Single

import javax.inject.Inject

import ru.rallevel.doska.entity.FeedData
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.Rubric
import ru.rallevel.doska.entity.public_profile.EditPublicProfile
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.extension.categoriesId
import ru.rallevel.doska.extension.categoriesName
import ru.rallevel.doska.extension.categoriesType
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.repository.main.feed.FeedRepository
import ru.rallevel.doska.model.repository.public_profile.PublicProfileRepository
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.ui.global.list.ListItem

/**
 * Combines the profile repository, the app-wide rubric cache from AppInteractor and the shared
 * feed repository.
 */
class PublicProfileInteractor @Inject constructor(private val repository: PublicProfileRepository,
                                                  private val appInteractor: AppInteractor,
                                                  private val feedRepository: FeedRepository,
                                                  private val schedulers: SchedulersProvider) {
    /**
     * Caps how many price, area and option filters count toward the chip row. Suboption chips are
     * added without being counted.
     */
    private val MAX_OPTION_COUNT = 5

    fun getPublicProfileData(uid: String): Single<PublicProfile> {
        return repository.getPublicProfileData(uid)
    }

    /**
     * Returns only the posts, with no category header, whatever the page.
     */
    fun getPostData(page: Int, search: Search): Single<List<Any>> =
        getPosts(page, search).map { it.posts }

    /**
     * Only page 0 gets the header item prepended. Other pages return posts only, so list consumers
     * see the header once.
     */
    fun getSearchPostData(page: Int, search: Search): Single<List<Any>> {
        return if (page == 0) {
            getFeedData(search).map {
                handleFirstPageData(search, it)
            }
        } else {
            getPosts(page, search).map { it.posts }
        }
    }

    private fun getFeedData(search: Search): Single<FeedData> =
        getPosts(0, search)

    /**
     * The header item is a PublicProfileCategoriesItem. It gets deep copies of the search, so the
     * quick filters and the header never share mutable state with the caller's Search.
     */
    private fun handleFirstPageData(search: Search, feedData: FeedData): List<Any> {
        val posts: MutableList<Any> = mutableListOf()
        when {
            feedData.categories.isNotEmpty() -> {
                // The cached rubrics are used only in the fallback check and, through
                // setRubricsFromCache, as its result.
                val cacheRubrics = getCacheRubrics(search.category?.id, search.subcategory?.id)
                // Fall back to cached rubrics when the feed categories don't include them
                if (search.subcategory != null && cacheRubrics != null && cacheRubrics.isNotEmpty() && !feedData.categories.any { it.id == cacheRubrics[0].id }) {
                    val categories = setRubricsFromCache(search)
                    posts.add(ListItem.PublicProfileCategoriesItem(categories, search.deepCopy(), addQuickFilters(search.deepCopy())))
                } else {
                    // The trailing false is passed explicitly here, while setRubricsFromCache
                    // leaves that argument at its default.
                    val categories = feedData.categories.map { categoryItem -> ListItem.CategoryItem(categoryItem.id, categoryItem.name, null, categoryItem.count, localCategoriesType(search), false) }
                    posts.add(ListItem.PublicProfileCategoriesItem(categories, search.deepCopy(), addQuickFilters(search.deepCopy())))
                }
            }
            else -> {
                val categories: MutableList<ListItem.CategoryItem> = mutableListOf()
                if (search.rubric == null) {
                    categories.addAll(setRubricsFromCache(search))
                }
                if (search.category != null) {
                    posts.add(ListItem.PublicProfileCategoriesItem(categories, search.deepCopy(), addQuickFilters(search.deepCopy())))
                }
            }
        }
        if (feedData.posts.isNotEmpty()) {
            posts.addAll(feedData.posts)
        }
        return posts
    }

    /**
     * Builds the chip row. The first chips name the current category path, then come area and
     * option chips. Price is counted toward the cap but gets no chip.
     */
    private fun addQuickFilters(search: Search): List<ListItem.QuickFilterItem> {
        val quickFilterList: MutableList<ListItem.QuickFilterItem> = mutableListOf()
        // With a rubric chosen, both the subcategory and rubric chips are shown, even if the
        // subcategory name or id is null.
        if (search.rubric != null) {
            quickFilterList.addAll(listOf(
                ListItem.QuickFilterItem(
                    search.subcategory?.name,
                    QuickFilterType.SUBCATEGORY_TYPE,
                    search.subcategory?.id,
                    null,
                    true,
                ),
                ListItem.QuickFilterItem(
                    search.rubric?.name,
                    QuickFilterType.RUBRIC_TYPE,
                    search.rubric?.id,
                    null,
                    true,
                ),
            )
            )
        } else {
            // Without a rubric, a single chip describes the deepest selected level, as reported by
            // the categoriesName, categoriesType and categoriesId extensions.
            quickFilterList.add(ListItem.QuickFilterItem(search.categoriesName(), search.categoriesType(), search.categoriesId(), null, true))
        }
        var filterCount = 0
        if (search.minFullSpace != null || search.maxFullSpace != null) {
            quickFilterList.add(ListItem.QuickFilterItem("Площадь", QuickFilterType.AREA_TYPE, null, null, true))
            filterCount += 1
        }
        // Example: with both area and price set, filterCount is 2, so at most 3 option chips
        // follow.
        if (search.minPrice != null || search.maxPrice != null) {
            filterCount += 1
        }
        if (!search.options.isNullOrEmpty()) {
            val options = getPublicProfileCacheOptions(search.category?.id, search.subcategory?.id)
            if (options != null) {
                // Options are visited in map order. Once 5 counted filters are reached, any later
                // options are skipped silently.
                search.options!!.forEach {
                    if (filterCount < MAX_OPTION_COUNT) {
                        // A key not found among top-level options is looked up as a suboption id.
                        // If it matches neither, no chip is added.
                        if (options.firstOrNull { option -> option.id == it.key } == null) {
                            val suboption = getCacheSuboptions(search.category?.id, search.subcategory?.id, it.key)
                            if (suboption != null) {
                                // The chip's count is the number of selected values for that key.
                                // filterCount is left unchanged, so suboption chips can exceed the
                                // cap.
                                quickFilterList.add(ListItem.QuickFilterItem(suboption.name, QuickFilterType.SUBOPTION_TYPE, it.key, it.value.size, true))
                            }
                        } else {
                            quickFilterList.add(ListItem.QuickFilterItem(
                                name = options.firstOrNull { option -> option.id == it.key }?.name,
                                type = if (options.firstOrNull { option -> option.id == it.key }?.multiselect == true) QuickFilterType.OPTIONS_TYPE else QuickFilterType.OPTION_TYPE,
                                id = it.key,
                                count = it.value.size,
                                chosen = true))
                            filterCount += 1
                        }
                    }
                }
            }
        }
        return quickFilterList
    }

    /**
     * Maps Search onto the feed request. The same path serves page 0 via getFeedData and later
     * pages.
     */
    fun getPosts(page: Int, search: Search): Single<FeedData> {
        val options = HashMap<String, String>()
        val searchOptions = search.options
        if (searchOptions != null) {
            if (searchOptions.isNotEmpty()) {
                for ((key, value) in searchOptions) {
                    // Keys and values are stringified and all spaces are stripped from values. For
                    // example, a value printing as "[1, 2]" is sent as "[1,2]".
                    options[key.toString()] = value.toString().replace(" ", "")
                }
            }
        }
        return feedRepository.getPosts(page,
            cid = search.category?.id,
            sid = search.subcategory?.id,
            rid = search.rubric?.id,
            query = search.query,
            maxPrice = search.maxPrice,
            minPrice = search.minPrice,
            hasMedia = if (search.hasMedia) true else null,
            hasVideo = if (search.hasVideo) true else null,
            options = options,
            minFullSpace = search.minFullSpace,
            maxFullSpace = search.maxFullSpace,
            uid = search.uid,
            sort = search.sort)
    }

    fun putProfileData(body: EditPublicProfile): Single<ProfileData> {
        return repository.putProfileData(body)
    }

    fun getCategories(uid: String): Single<List<PublicProfile.Category>> {
        return repository.getCategories(uid)
    }

    fun getSubcategories(uid: String, categoryId: Int): Single<List<PublicProfile.Category.Subcategory>> {
        // Filtering the category tree runs on the computation scheduler, after the repository call
        // emits.
        return getCategories(uid).observeOn(schedulers.computation())
            .map { data ->
                data.firstOrNull { it.id == categoryId }?.subcategories
            }
    }

    fun getRubrics(uid: String, categoryId: Int, subCategoryId: Int): Single<List<PublicProfile.Category.Subcategory.Rubric>> {
        return getSubcategories(uid, categoryId)
            .map { data ->
                data.firstOrNull { it.id == subCategoryId }?.rubrics
            }
    }

    fun getOptions(uid: String, categoryId: Int, subcategoryId: Int): Single<List<Option>> {
        return getSubcategories(uid, categoryId)
            .map { data ->
                data.firstOrNull { it.id == subcategoryId }?.options ?: emptyList()
            }
    }

    fun getPublicProfileCacheOptions(categoryId: Int?, subcategoryId: Int?): List<Option>? = repository.getPublicProfileCacheOptions(categoryId, subcategoryId)

    fun updateCategories(uid: String): Single<List<PublicProfile.Category>> = repository.updateCategories(uid)

    /**
     * Searches every cached option's values depth-first and returns the first suboption whose id
     * equals optionKey. It returns null if there is no cache or no match.
     */
    fun getCacheSuboptions(categoryId: Int?, subcategoryId: Int?, optionKey: Int): Option? {
        getPublicProfileCacheOptions(categoryId, subcategoryId)?.forEach { option ->
            option.values.forEach { value ->
                val currentOption = value.suboptions.firstOrNull { subOption ->
                    subOption.id == optionKey
                }
                if (currentOption != null) {
                    return currentOption
                }
            }
        }
        return null
    }

    private fun setRubricsFromCache(search: Search): MutableList<ListItem.CategoryItem> {
        val categories: MutableList<ListItem.CategoryItem> = mutableListOf()
        getCacheRubrics(search.category?.id, search.subcategory?.id)?.forEach {
            // Each cached rubric becomes a CategoryItem whose filter type is one level below the
            // current search depth.
            categories.add(ListItem.CategoryItem(it.id, it.name, null, it.count, localCategoriesType(search)))
        }
        return categories
    }

    fun getCacheRubrics(categoryId: Int?, subcategoryId: Int?): List<Rubric>? =
        appInteractor.getCacheRubrics(categoryId, subcategoryId)

    /**
     * Maps the current selection depth to the type of the next level to drill into. NONE gives
     * CATEGORY_TYPE and SUBCATEGORY gives RUBRIC_TYPE. Any other depth gives null.
     */
    private fun localCategoriesType(search: Search): QuickFilterType? {
        return when (search.type()) {
            CategoryType.NONE -> QuickFilterType.CATEGORY_TYPE
            CategoryType.CATEGORY -> QuickFilterType.SUBCATEGORY_TYPE
            CategoryType.SUBCATEGORY -> QuickFilterType.RUBRIC_TYPE
            else -> null
        }
    }

    /**
     * The business-profile getters and setters below pass straight through to the repository. Each
     * flag is read and written by a matching pair.
     */
    fun getPromoUrlBusinessProfile() = repository.getPromoUrlBusinessProfile()

    fun getShowPopupEditButtonBusinessProfile() = repository.getShowPopupEditButtonBusinessProfile()

    fun setShowPopupEditButtonBusinessProfile(show: Boolean) = repository.setShowPopupEditButtonBusinessProfile(show)

    fun getShowPopupAlertEditBusinessProfile() = repository.getShowPopupAlertEditBusinessProfile()

    fun setShowPopupAlertEditBusinessProfile(show: Boolean) = repository.setShowPopupAlertEditBusinessProfile(show)

    fun getIsSendQueryMetricaBusinessProfile() = repository.getIsSendQueryMetricaBusinessProfile()

    fun setIsSendQueryMetricaBusinessProfile(show: Boolean) = repository.setIsSendQueryMetricaBusinessProfile(show)
}
