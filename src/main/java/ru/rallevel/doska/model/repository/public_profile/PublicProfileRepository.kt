/*
 * Fetches and edits public profile data through DoskaApi and keeps the profile's category list in
 * three tiers: an in-memory field, a JSON string in a named SharedPreferences file, and the
 * server. getCategories tries these tiers in that order and stops at the first non-empty list. A
 * storage read copies its result into memory, and a non-empty server result is written to both
 * memory and storage. updateCategories skips both caches and goes straight to the server. The
 * remaining methods are thin getters and setters over business profile flags in Prefs.
 */
package ru.rallevel.doska.model.repository.public_profile

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.public_profile.EditPublicProfile
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.repository.global.PublicProfileCategoryStorageWrapper
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.Serializer
import timber.log.Timber

class PublicProfileRepository @Inject constructor(
    private val api: DoskaApi,
    private val prefs: Prefs,
    private val serializer: Serializer,
    private val schedulers: SchedulersProvider
) {

    fun getPublicProfileData(uid: String): Single<PublicProfile> {
        return api.getPublicProfileInfo(uid)
            .map { it.data as PublicProfile }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun putProfileData(body: EditPublicProfile): Single<ProfileData> {
        return api.putProfile(body)
            .map { it.data as ProfileData }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    // Кэш списка категорий
    private var publicProfileCategoriesCache: List<PublicProfile.Category> = emptyList()

    /**
     * fromCallable reads the field at subscription time, so each subscription sees the latest
     * cached list rather than the one present when the Single was built.
     */
    private fun getPublicProfileCategoriesMemoryCache() = Single.fromCallable { publicProfileCategoriesCache }

    /**
     * Получение категорий
     * Источник данных выбирается в зависимости от данных в источнике
     */
    fun getCategories(uid: String): Single<List<PublicProfile.Category>> {
        // concat subscribes to the sources one after another, and first cancels once a non-empty
        // list arrives. The server is therefore asked only when memory and storage are both empty.
        // If all three are empty the result is an empty list, and a server error still reaches the
        // caller.
        return Single.concat(
            getPublicProfileCategoriesMemoryCache(),
            getPublicProfileCategoriesStorage(),
            getPublicProfileCategoriesServer(uid)
        )
            .filter { it.isNotEmpty() }
            .first(emptyList())
    }

    /**
     * Обновление кэша с сервера
     */
    fun updateCategories(uid: String): Single<List<PublicProfile.Category>> {
        // Unlike the profile calls above, neither this method nor getCategories applies observeOn,
        // so results arrive on the io scheduler thread.
        return getPublicProfileCategoriesServer(uid)
    }

    /**
     * Кэш категорий на стороне хранилища
     */
    private fun getPublicProfileCategoriesStorage(): Single<List<PublicProfile.Category>> {
        return Single
            .fromCallable {
                // An empty JSON array is the default when nothing has been saved. Any failure in
                // reading or deserializing is turned into an empty list by onErrorReturn below,
                // which getCategories treats as a miss.
                prefs.getSharedPreferences(PUBLIC_PROFILE_CATEGORIES_DATA).getString(PUBLIC_PROFILE_KEY_CATEGORIES, "[]")
            }
            .map { serializer.deserialize(it, PublicProfileCategoryStorageWrapper::class.java) }
            .map { it.categories }
            .doOnSuccess { saveToMemoryCachePublicProfileCategories(it) }
            .subscribeOn(schedulers.io())
            .onErrorReturn { emptyList() }
    }

    /**
     * Категории с сервера
     */
    private fun getPublicProfileCategoriesServer(uid: String): Single<List<PublicProfile.Category>> {
        return api.getPublicProfileInfo(uid)
            .map {
                // A missing categories field becomes an empty list, so the Single succeeds instead
                // of emitting null.
                Timber.i("getCategory server")
                (it.data as PublicProfile).categories ?: emptyList()
            }
            .doOnSuccess {
                // Empty server results are not cached, so a later getCategories call asks the
                // server again instead of serving an empty list.
                if (it.isNotEmpty()) {
                    saveToMemoryCachePublicProfileCategories(it)
                    saveToStoragePublicProfileCategories(it)
                }
            }
            .subscribeOn(schedulers.io())
    }

    private fun saveToMemoryCachePublicProfileCategories(categories: List<PublicProfile.Category>) {
        publicProfileCategoriesCache = categories
    }

    private fun saveToStoragePublicProfileCategories(categories: List<PublicProfile.Category>) {
        val json = serializer.serialize(PublicProfileCategoryStorageWrapper(categories))
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.getSharedPreferences(PUBLIC_PROFILE_CATEGORIES_DATA).edit()
            .putString(PUBLIC_PROFILE_KEY_CATEGORIES, json)
            .apply()
    }

    fun getPublicProfileCacheOptions(categoryId: Int?, subcategoryId: Int?): List<Option>? {
        // blockingGet waits on the calling thread for the storage read and refreshes the memory
        // cache as a side effect. The method returns null when storage is empty or when the
        // category, the subcategory or its options are absent.
        return getPublicProfileCategoriesStorage().blockingGet().find {
            it.id == categoryId }?.subcategories?.find { it.id == subcategoryId }?.options
    }

    fun getPromoUrlBusinessProfile(): String = prefs.promoUrlBusinessProfile
    fun getShowPopupEditButtonBusinessProfile(): Boolean = prefs.showPopupEditButtonBusinessProfile
    fun getShowPopupAlertEditBusinessProfile(): Boolean = prefs.showPopupAlertEditBusinessProfile
    fun getIsSendQueryMetricaBusinessProfile(): Boolean = prefs.isSendQueryMetricaBusinessProfile
    fun setShowPopupEditButtonBusinessProfile(show: Boolean) {
        prefs.showPopupEditButtonBusinessProfile = show
    }
    fun setShowPopupAlertEditBusinessProfile(show: Boolean) {
        prefs.showPopupAlertEditBusinessProfile = show
    }
    fun setIsSendQueryMetricaBusinessProfile(show: Boolean) {
        prefs.isSendQueryMetricaBusinessProfile = show
    }

    companion object {
        /**
         * Names the SharedPreferences file, and the constant below is the single key inside it
         * that holds the serialized category wrapper.
         */
        private const val PUBLIC_PROFILE_CATEGORIES_DATA = "public_profile_category_data"
        private const val PUBLIC_PROFILE_KEY_CATEGORIES = "public_profile_ct_categories"
    }
}
