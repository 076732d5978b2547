/*
 * Central repository that several screens share. It wraps server calls from DoskaApi, runs them on
 * the IO scheduler, and keeps the app-wide categories and params. Categories are looked up in
 * memory, then in JSON stored in SharedPreferences, then on the server, and the first non-empty
 * list wins. A server result is written back to both caches. Params are looked up in memory before
 * the server, and some server fields are persisted to Prefs. The rest passes flags straight
 * through to Prefs, handles profile requests, and reads and writes search history through the
 * database DAO.
 */
package ru.rallevel.doska.model.repository.global

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.ResponseBody
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.BaseUrl
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.ProfileFlags
import ru.rallevel.doska.entity.PutProfileFlags
import ru.rallevel.doska.entity.Report
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.ServiceToggle
import ru.rallevel.doska.entity.Url
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.Rubric
import ru.rallevel.doska.entity.params.MapUrl
import ru.rallevel.doska.entity.params.OrganizationsButton
import ru.rallevel.doska.entity.params.Params
import ru.rallevel.doska.entity.subscribe.IsBanned
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.database.entity.SearchDb
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.Serializer
import timber.log.Timber

/**
 * В этом репозитории должны храниться общие сущности для всего приложения, нужные на разных экранах
 */
class AppRepository @Inject constructor(
    private val api: DoskaApi,
    private val prefs: Prefs,
    private val serializer: Serializer,
    private val schedulers: SchedulersProvider,
    private val resourceManager: ResourceManager,
    private val appDatabase: AppDatabase

) {

    /**
     * CATEGORIES_DATA names the SharedPreferences file, and KEY_CATEGORIES is the key in it that
     * holds the serialized CategoryStorageWrapper JSON.
     */
    companion object {
        private const val CATEGORIES_DATA = "category_data"
        private const val KEY_CATEGORIES = "ct_categories"
    }

    /**
     * Starts empty, so the first getCategories call falls through to storage or the server.
     * saveToMemoryCache replaces the whole list. getCacheRubrics and getCacheOptions read it
     * synchronously, so they return null until some load has filled it.
     */
    private var categoriesCache = emptyList<Category>()
    private var optionsCache: List<Option>? = null

    /**
     * The default params come from string resources and Prefs. placeholders and categoryIcons
     * start empty, so the getParams filter rejects this object and the server is queried. The
     * video flag and organizationsButton are read back from what saveParamsToMemoryCache persisted
     * earlier.
     */
    private var paramsCache = Params(
        placeholders = mutableListOf(),
        categoryIcons = mutableListOf(),
        mapUrl = MapUrl(
            rurl = resourceManager.getString(R.string.map_tile_url),
            url = resourceManager.getString(R.string.map_tile_url)
        ),
        filePath = resourceManager.getString(R.string.file_path),
        supportPhone = resourceManager.getString(R.string.support_phone),
        apps = hashMapOf(),
        video = prefs.getFeatureVideo(),
        organizationsButton = prefs.getOrganizationsButton() ?: getDefaultOrganizationsButton(),
        bizProfilePromo = resourceManager.getString(R.string.business_profile_promo_url)
    )

    /**
     * Fallback used when Prefs holds no organizations button. It is called during field
     * initialization, which works because resourceManager is a constructor property and is already
     * set.
     */
    private fun getDefaultOrganizationsButton(): OrganizationsButton {
        return OrganizationsButton(
            title = resourceManager.getString(R.string.organizations_button_title),
            url = resourceManager.getString(R.string.organizations_button_url)
        )
    }

    fun isAppRegistered(): Boolean {
        return prefs.isAppRegistered()
    }

    /**
     * Wraps the event name and optional data in a Report. Only subscribeOn is set, so the response
     * arrives on the IO thread and the caller must switch threads itself.
     */
    fun reportEvent(event: String, data: HashMap<String, String>?): Single<ServerResponse<ResponseBody>> {
        return api.report(Report(event, data))
            .subscribeOn(schedulers.io())
    }

    /**❗ Не учитывать кэш других параметров при получении с сервера!*/
    fun getParamsServer(): Single<Params> {
        // A response whose data is not a Params makes the cast throw, so the Single errors and
        // nothing is cached. On success the whole paramsCache is replaced, and video,
        // organizationsButton and bizProfilePromo are written to Prefs.
        return api.getParams()
            .map { it.data as Params }
            .doOnSuccess { params ->
                saveParamsToMemoryCache(params)
            }
            .subscribeOn(schedulers.io())
    }

    fun getParamsMemory(): Single<Params> {
        // This runs when the method is called, not on subscription, so the cached object always
        // reflects the latest video flag, even after setFeatureVideo changed Prefs directly.
        paramsCache.video = prefs.getFeatureVideo()
        // paramsCache is read at subscription time, so a server result saved after the call but
        // before subscription is the one emitted.
        return Single.fromCallable { paramsCache }
    }

    /**
     * concat subscribes to the sources one after another, and first() stops at the first params
     * with non-empty icons and placeholders, so the server is skipped when memory already
     * qualifies. A server error propagates. If the server result also fails the filter, the
     * default is the object that paramsCache held when getParams was called.
     */
    fun getParams(): Single<Params> {
        return Single.concat(
            getParamsMemory(),
            getParamsServer()
        )
            .filter { it.categoryIcons.isNotEmpty() && it.placeholders.isNotEmpty() }
            .first(paramsCache)
    }

    //todo что делать если нет данных?
    fun getCategories(): Single<List<Category>> {
        // Example of a fresh start: memory gives an empty list, and storage yields an empty list
        // because nothing was saved or it failed to parse. Both are filtered out, so the server
        // list is emitted and cached. Storage errors are swallowed, but server errors propagate.
        // If all three sources are empty, the result is an empty list.
        return Single.concat(
            getCategoriesMemoryCache(),
            getCategoriesStorage(),
            getCategoriesServer()
        )
            .filter { it.isNotEmpty() }
            .first(emptyList())
    }

    fun getCacheRubrics(categoryId: Int?, subcategoryId: Int?): List<Rubric>? {
        // The null check inside the predicate makes a null id match nothing, so the result is null
        // instead of an item that happens to have a matching id.
        val category = categoriesCache.firstOrNull { categoryId != null && it.id == categoryId }
        val subcategory = category?.subcategories?.firstOrNull { subcategoryId != null && it.id == subcategoryId }
        return subcategory?.rubrics
    }

    /**
     * Same lookup as getCacheRubrics, but it returns the options of the matched subcategory, or
     * null if any step misses.
     */
    fun getCacheOptions(categoryId: Int?, subcategoryId: Int?): List<Option>? {
        val category = categoriesCache.firstOrNull { categoryId != null && it.id == categoryId }
        val subcategory = category?.subcategories?.firstOrNull { subcategoryId != null && it.id == subcategoryId }
        return subcategory?.options
    }

    /** Загрузить категории с сервера, минуя кэш. */
    fun updateCategories(): Single<List<Category>> {
        // Skips both caches for reading, but getCategoriesServer still overwrites the memory cache
        // and storage with the result.
        return getCategoriesServer()
    }

    private fun getCategoriesMemoryCache(): Single<List<Category>> {
        return Single.fromCallable { categoriesCache }
    }

    private fun getCategoriesStorage(): Single<List<Category>> {
        // The read runs lazily on the IO scheduler. Any failure in reading, deserializing or
        // unwrapping becomes an empty list through onErrorReturn, so getCategories moves on to the
        // server.
        return Single.fromCallable {
            prefs.getSharedPreferences(CATEGORIES_DATA)
                .getString(KEY_CATEGORIES, "[]")
        }
            .map { serializer.deserialize(it, CategoryStorageWrapper::class.java) }
            .map { it.categories }
            .doOnSuccess {
                // Whatever was loaded, even an empty list, replaces the memory cache.
                saveToMemoryCache(it)
            }
            .subscribeOn(schedulers.io())
            .onErrorReturn { emptyList() }
    }

    private fun getCategoriesServer(): Single<List<Category>> {
        return api.getCategories("full")
            .map {
                Timber.i("getCategory server")
                // The unchecked cast means a payload of the wrong shape is only detected when
                // elements are used, not here.
                it.data as List<Category>
            }
            .doOnSuccess { categories ->
                saveToMemoryCache(categories)
                // The list is stored so that the next cold start can be served by
                // getCategoriesStorage without the network.
                saveToStorage(categories)
            }
            .subscribeOn(schedulers.io())
    }

    private fun saveToMemoryCache(categories: List<Category>) {
        this.categoriesCache = categories
    }

    private fun saveToStorage(categories: List<Category>) {
        val json = serializer.serialize(CategoryStorageWrapper(categories))
        // apply() writes asynchronously, so a read right after this may still see the previous
        // JSON on disk, although the memory cache is already updated.
        prefs.getSharedPreferences(CATEGORIES_DATA).edit().putString(KEY_CATEGORIES, json).apply()
    }

    /**
     * Only video and organizationsButton are read back when paramsCache is initialized.
     * bizProfilePromo is persisted here, but the initial value comes from resources.
     */
    private fun saveParamsToMemoryCache(params: Params) {
        paramsCache = params
        prefs.setFeatureVideo(params.video)
        prefs.setOrganizationsButton(params.organizationsButton)
        prefs.setPromoUrlBusinessProfile(params.bizProfilePromo)
    }


    /**
     * Network wrappers from here through getBaseUrl set only subscribeOn(io), with no observeOn,
     * so the results are delivered on the IO thread.
     */
    fun getResolvedUrl(url: String, query: String?) : Single<ServerResponse<Url>> {
        return api.getResolvedUrl(url, query)
            .subscribeOn(schedulers.io())
    }

    fun getIsBanned(phoneNumber : String?, login : String?) : Single<ServerResponse<IsBanned>> {
        return api.isBanned(phoneNumber, login)
            .subscribeOn(schedulers.io())
    }

    /**
     * The methods from here through setDoubleGisServiceKeyToggle delegate straight to Prefs, run
     * synchronously on the calling thread, and keep no copy in this class.
     */
    fun getSavedVersionCode(): Int {
        return prefs.getSavedVersionCode()
    }

    fun saveVersionCode(currentVersionCode: Int) {
        prefs.setVersionCode(currentVersionCode)
    }

    fun saveUpdateAvailability(canUpdate: Boolean) {
        prefs.setCanUpdate(canUpdate)
    }

    fun getUpdateAvailability(): Boolean {
        return prefs.getCanUpdate()
    }

    fun setUpdateNotification(show: Boolean) {
        prefs.setUpdateNotification(show)
    }

    fun getUpdateNotification(): Boolean {
        return prefs.getUpdateNotification()
    }

    fun getFeatureToggles(): Single<ServerResponse<List<ServiceToggle>>> {
        return api.getToggles()
            .subscribeOn(schedulers.io())
    }

    fun getServiceToggles(): Single<List<ServiceToggle>> {
        return api.getServiceToggles()
            .subscribeOn(schedulers.io())
    }

    fun getBaseUrl(): Single<BaseUrl> {
        return api.getBaseUrl()
            .subscribeOn(schedulers.io())
    }

    fun setBrandingToggle(toggle: Boolean) {
        prefs.setBrandingToggle(toggle)
    }

    fun getBrandingToggle(): Boolean {
        return prefs.getBrandingToggle()
    }

    fun setInfoBannerToggle(toggle: Boolean) {
        prefs.setInfoBannerToggle(toggle)
    }

    fun getInfoBannerToggle(): Boolean {
        return prefs.getInfoBannerToggle()
    }

    fun setFeatureVideo(show: Boolean) {
        prefs.setFeatureVideo(show)
    }

    fun getFeatureVideo(): Boolean {
        return prefs.getFeatureVideo()
    }

    fun setVideoFeedToggle(toggle: Boolean) {
        prefs.setVideoFeedToggle(toggle)
    }

    fun getVideoFeedToggle(): Boolean {
        return prefs.getVideoFeedToggle()
    }

    /**
     * The public name differs from the Prefs key method it wraps. The same is true of the
     * switch-categories and three-swipe pairs below.
     */
    fun setVideoFeedShowTooltip(show: Boolean) {
        prefs.setShowTooltip(show)
    }

    fun getVideoFeedShowTooltip(): Boolean {
        return prefs.showTooltip()
    }

    fun setVideoFeedShowSurvey(show: Boolean) {
        prefs.setShowSurvey(show)
    }

    fun getVideoFeedShowSurvey(): Boolean {
        return prefs.showSurvey()
    }

    fun setVideoFeedSwitchCategories(show: Boolean) {
        prefs.setClickCategoryForShowSurvey(show)
    }

    fun getVideoFeedSwitchCategories(): Boolean {
        return prefs.clickCategoryForShowSurvey()
    }

    fun setVideoFeedThreeSwipe(show: Boolean) {
        prefs.setThreeSwipeVideofeedForShowSurvey(show)
    }

    fun getVideoFeedThreeSwipe(): Boolean {
        return prefs.threeSwipeVideofeedForShowSurvey()
    }

    fun setIsAdmin(isAdmin: Boolean) {
        prefs.setAdmin(isAdmin)
    }

    fun getIsAdmin() = prefs.isAdmin()

    fun setIsModer(isModer: Boolean) {
        prefs.setModer(isModer)
    }

    fun getIsModer() = prefs.isModer()

    fun setUpdateNotificationToggle(notificationToggle: Boolean) {
        prefs.setUpdateNotificationToggle(notificationToggle)
    }

    fun getUpdateNotificationToggle(): Boolean {
        return prefs.getUpdateNotificationToggle()
    }

    fun setDeactvationDialogToggle(deactivationDialogToggle: Boolean) {
        prefs.setDeactivationDialog(deactivationDialogToggle)
    }

    fun getDeactivationDialogToggle(): Boolean {
        return prefs.getDeactivationDialog()
    }

    fun setShowPublicProfile(showPublicProfileToggle: Boolean) {
        prefs.setShowPublicProfileToggle(showPublicProfileToggle)
    }

    fun showPublicProfile(): Boolean {
        return prefs.getShowPublicProfileToggle()
    }

    fun setShowBusinessProfile(showBusinessProfileToggle: Boolean) {
        prefs.setShowBusinessProfileToggle(showBusinessProfileToggle)
    }

    fun showBusinessProfile(): Boolean {
        return prefs.getShowBusinessProfileToggle()
    }

    fun setDeactvationDialogIgnoredCategories(ignoredCategories: String) {
        prefs.setDeactivationDialogIgnoredCategories(ignoredCategories)
    }

    fun getDeactvationDialogIgnoredCategories(): String {
        return prefs.getDeactivationDialogIgnoredCategories()
    }

    fun setDoubleGisServiceKeyToggle(doubleGisServiceKey: String) {
        prefs.setDoubleGisServiceKey(doubleGisServiceKey)
    }


    /*------------------------Profile---------------*/

    fun getProfileData(): Single<ProfileData> {
        // Unlike the other network wrappers, the profile calls also observe on the UI scheduler,
        // so subscribers can touch views directly.
        return api.getProfile()
            .map { it.data as ProfileData }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getProfileFlags(): Single<ProfileFlags> {
        return api.getProfileFlags()
            .map { it.data as ProfileFlags }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun putProfileFlags(body : PutProfileFlags): Single<String> {
        return api.putProfileFlags(body)
            .map { it.result }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /*------------------------Database--------------*/

    fun saveSearchHistoryDB(search: Search): Completable {
        // Copies each Search field by hand, so any field added to Search or SearchDb must be added
        // here as well. Nothing is inserted until the Completable is subscribed, and completion is
        // delivered on IO.
        return Completable.fromCallable {
            appDatabase.getSearchHistoryDao()
                .insert(
                    SearchDb(
                        id = 0,
                        category = search.category,
                        subcategory = search.subcategory,
                        rubric = search.rubric,
                        query = search.query,
                        minPrice = search.minPrice,
                        maxPrice = search.maxPrice,
                        hasMedia = search.hasMedia,
                        hasVideo = search.hasVideo,
                        options = search.options,
                        minFullSpace = search.minFullSpace,
                        maxFullSpace = search.maxFullSpace
                    )
                )
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
    }

    fun getLastSearchEntryDb(): Single<SearchDb>? {
        // The DAO may return null, and the null passes through, so callers must handle a missing
        // Single as well as its errors.
        return appDatabase.getSearchHistoryDao().getLastSearch()?.subscribeOn(schedulers.io())
    }

    fun getSearchEntryByIdDb(id: Int): Single<SearchDb>? {
        return appDatabase.getSearchHistoryDao().getSearchById(id)?.subscribeOn(schedulers.io())
    }

    fun clearSearchHistory(): Completable {
        // fromCallable defers clear() until subscription, and the work runs on the IO scheduler.
        return Completable
            .fromCallable { appDatabase.getSearchHistoryDao().clear() }
            .subscribeOn(schedulers.io())
    }

    /*---------------Top Up-------------*/

    fun resetTopupCacheInfo(){
        // The three top-up values are written synchronously on the calling thread, one after
        // another.
        prefs.setIsTopup(true)
        prefs.setIsPaid(false)
        prefs.setPostUid(-1)
    }


}
