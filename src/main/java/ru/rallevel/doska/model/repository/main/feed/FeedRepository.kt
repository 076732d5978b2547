/*
 * Backs the feed with paged post queries, complaints and category banners from DoskaApi, plus
 * pass-through flags from Prefs for tooltips, survey triggers, view type and video categories. All
 * network Singles subscribe on io and none observes on ui, so results reach callers on a
 * background thread. The default page size is read once from the injected wrapper and used by
 * getPosts.
 */
package ru.rallevel.doska.model.repository.main.feed

import com.google.gson.JsonObject

import io.reactivex.Single

import java.util.HashMap

import javax.inject.Inject

import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.DefaultPageSize
import ru.rallevel.doska.entity.CategoryBanner
import ru.rallevel.doska.entity.FeedData
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.ui.global.list.ListItem

class FeedRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    private val prefs: Prefs,
    @DefaultPageSize private val defaultPageSizeWrapper: PrimitiveWrapper<Int>
) {

    /**
     * Read once at construction; getPosts uses this value as the default pageSize argument.
     */
    private val defaultPageSize = defaultPageSizeWrapper.value

    /**
     * A null list from prefs becomes an empty list, so callers never see null.
     */
    fun getCategoriesVideo(): List<ListItem.CategoryVideoItem> = prefs.getCategoriesVideo() ?: emptyList()
    fun setCategoriesVideo(list: List<ListItem.CategoryVideoItem>) = prefs.setCategoriesVideo(list)

    fun showTooltip() = prefs.showTooltip()
    fun setShowTooltip(show: Boolean) = prefs.setShowTooltip(show)

    fun showSurvey() = prefs.showSurvey()

    fun setShowSurvey(show: Boolean) {
        prefs.setShowSurvey(show)
    }


    /**
     * This flag and the three-swipe one below are separate survey triggers, each stored and read
     * independently through Prefs.
     */
    fun clickCategoryForShowSurvey() = prefs.clickCategoryForShowSurvey()

    fun setClickCategoryForShowSurvey(click: Boolean) {
        prefs.setClickCategoryForShowSurvey(click)
    }
    fun threeSwipeVideofeedForShowSurvey() = prefs.threeSwipeVideofeedForShowSurvey()

    fun setThreeSwipeVideofeedForShowSurvey(click: Boolean) {
        prefs.setThreeSwipeVideofeedForShowSurvey(click)
    }

    /**
     * The offset is pageSize * page. With a pageSize of 20, page 3
     * starts at item 60; with a pageSize of 10, at item 30. Page 0 starts at 0.
     */
    fun getPosts(
        page: Int,
        pageSize: Int = defaultPageSize,
        cid: Int? = null,
        sid: Int? = null,
        rid: Int? = null,
        query: String? = null,
        maxPrice: Int? = null,
        minPrice: Int? = null,
        hasMedia: Boolean? = null,
        hasVideo: Boolean? = null,
        options: HashMap<String, String>,
        minFullSpace: Int? = null,
        maxFullSpace: Int? = null,
        region: String? = null,
        uid: String? = null,
        sort: Int? = null
    ): Single<FeedData> = api.getPosts(
        pageSize * page, pageSize, cid, sid, rid, query, maxPrice, minPrice,
        hasMedia, hasVideo, options, minFullSpace, maxFullSpace, region, uid, sort
    )
        .map { it.data as FeedData }
        .subscribeOn(schedulers.io())

    /**
     * The server can answer a complaint with status "error" inside a normal body. flatMap turns
     * that into a ServerError carrying the server's message, so the failure reaches onError. Any
     * other status passes the object through.
     */
    fun sendComplaint(postId: Int, reasonId: Int): Single<JsonObject> = api.sendComplaint(postId, reasonId)
        .flatMap {
            val jsonObject = it.asJsonObject
            if (jsonObject["status"].asString == "error") {
                Single.error<JsonObject>(ServerError(jsonObject["message"].asString))
            } else {
                Single.fromCallable { jsonObject }
            }
        }
        .subscribeOn(schedulers.io())

    fun getViewType() = prefs.getViewType()
    fun setViewType(viewType: Int) = prefs.setViewType(viewType)

    /**
     * map comes after subscribeOn, so the cast also runs on the io thread.
     */
    fun getBannerInfoServer(cid: Int): Single<CategoryBanner> =
        api.getBannerInfo(cid)
            .subscribeOn(schedulers.io())
            .map { it.data as CategoryBanner}

    /**
     * The Prefs getters below are plain pass-throughs with no caching.
     */
    fun getPrefsAppDataName(): String = prefs.getAppDataName()

    fun getPrefsUpdNotificationKey() : String = prefs.getUpdateNotificationKey()

    fun getBrandingToggle() : Boolean = prefs.getBrandingToggle()
}
