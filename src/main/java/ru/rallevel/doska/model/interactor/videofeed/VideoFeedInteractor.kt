/*
 * Builds feed pages for a listing screen from a Search and shapes the results into list items.
 * getData chooses the path: the first page of a non-video feed goes through getFeedData, which
 * zips page-0 posts with a category banner, and then handleFirstPageData puts header items before
 * the posts. Every other request maps the posts straight to a token/posts pair. The remaining
 * methods pass flags and stored lists through to FeedRepository unchanged.
 */
package ru.rallevel.doska.model.interactor.videofeed

import com.google.gson.JsonObject

import io.reactivex.Single

import javax.inject.Inject

import ru.rallevel.doska.entity.CategoryBanner
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.entity.FeedData
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.repository.main.feed.FeedRepository
import ru.rallevel.doska.ui.global.list.ListItem

class VideoFeedInteractor @Inject constructor(
    private val repository: FeedRepository,
    private val appInteractor: AppInteractor
) {

    fun showTooltip(): Boolean = repository.showTooltip()

    fun setShowTooltip(show: Boolean) = repository.setShowTooltip(show)

    fun showSurvey(): Boolean = repository.showSurvey()

    fun setShowSurvey(show: Boolean) = repository.setShowSurvey(show)

    fun clickCategoryForShowSurvey(): Boolean = repository.clickCategoryForShowSurvey()

    fun setClickCategoryForShowSurvey(click: Boolean) = repository.setClickCategoryForShowSurvey(click)

    fun threeSwipeVideofeedForShowSurvey(): Boolean = repository.threeSwipeVideofeedForShowSurvey()

    fun setThreeSwipeVideofeedForShowSurvey(click: Boolean) = repository.setThreeSwipeVideofeedForShowSurvey(click)

    fun getCategoriesVideo(): List<ListItem.CategoryVideoItem> = repository.getCategoriesVideo()
    fun setCategoriesVideo(list: List<ListItem.CategoryVideoItem>) = repository.setCategoriesVideo(list)

    fun getData(screenKey: Int, page: Int, search: Search, isVideo: Boolean)
            : Single<Pair<String, List<Any>>> {

        // Only page 0 with isVideo false gets the header-built list; for example page 0 with
        // isVideo true, or page 2 of any feed, returns just the token and the raw posts.
        val single: Single<Pair<String, List<Any>>> =
            if (page == 0 && !isVideo) {

                getFeedData(screenKey, search).map {
                    handleFirstPageData(search, it)
                }

            } else {

                getPosts(page, search).map {
                    Pair(it.token, it.posts)
                }

            }
        return single
    }

    private fun getFeedData(screenKey: Int, search: Search): Single<FeedData> {
        val feedData = getPosts(0, search)

        // Without a category a default CategoryBanner is used, so zip still has a value for the
        // banner slot.
        val bannerSingle =
            if (search.category != null) {
                getBanner(search.category!!.id)
            } else {
                Single.just(CategoryBanner())
            }

        // zip emits only after both sources succeed, and an error in either fails the whole
        // Single. customFeeds is reset to an empty list here, so a CustomFeedItem is never added
        // on this path.
        return Single.zip(feedData, bannerSingle, { data, categoryBanner ->
            data.customFeeds= mutableListOf<CustomFeed>()
            data.banner=categoryBanner
            data
        })
    }

    fun sendComplaint(postId: Int, reasonId: Int): Single<JsonObject> =
        repository.sendComplaint(postId, reasonId)

    private fun getBanner(cid: Int) =
        repository.getBannerInfoServer(cid)

    /**
     * Search fields become query parameters. A false hasMedia or hasVideo is sent as null rather
     * than false, so that filter is only passed when it is on; option keys are turned into
     * strings.
     */
    private fun getPosts(page: Int, search: Search) =
        repository.getPosts(
            page = page,
            cid = search.category?.id,
            sid = search.subcategory?.id,
            rid = search.rubric?.id,
            query = search.query,
            maxPrice = search.maxPrice,
            minPrice = search.minPrice,
            hasMedia = if (search.hasMedia) true else null,
            hasVideo = if (search.hasVideo) true else null,
            // option values are sent as their list text without spaces, e.g. "[1,2]"
            options = HashMap<String, String>().apply {
                search.options?.forEach { (key, value) ->
                    put(key.toString(), value.toString().replace(" ", ""))
                }
            },
            minFullSpace = search.minFullSpace,
            maxFullSpace = search.maxFullSpace
        )

    /**
     * Headers are added only when the page has posts, and an empty page yields the token with an
     * empty list. When there are posts, the order is banner if its html is non-empty, custom
     * feeds, companies, the switch with the subtitle, and then the posts.
     */
    private fun handleFirstPageData(search: Search, feedData: FeedData): Pair<String, List<Any>> {
        val list = mutableListOf<Any>()
        if (feedData.posts.isNotEmpty()) {

            feedData.banner?.let {
                if (it.html.isNotEmpty()) list.add(it)
            }

            if (feedData.customFeeds.isNotEmpty()) {
                list.add(ListItem.CustomFeedItem(feedData.customFeeds))
            }

            // A company row is added only when organizations is non-null and non-empty, paired
            // with the button taken from AppInteractor.
            feedData.organizations?.let {
                if (it.isNotEmpty()) list.add(
                    ListItem.CompanyListItem(
                        appInteractor.getOrganizationsButton(),
                        feedData.organizations
                    )
                )
            }

            val subtitle = search.subtitle()

            list.add(ListItem.SwitchItem(subtitle))
            list.addAll(feedData.posts)
        }
        return Pair(feedData.token, list)
    }

    /**
     * NONE gives a fixed label and CATEGORY gives the category name. Any other type uses the
     * subcategory name, and the !! throws if that field is null.
     */
    private fun Search.subtitle(): String = when (this.type()) {
        CategoryType.NONE -> "Все объявления"
        CategoryType.CATEGORY -> this.category!!.name
        else -> this.subcategory!!.name
    }

    fun getUpdateNotificationKey() = repository.getPrefsUpdNotificationKey()
}
