/*
 * Gives presentation code a single entry point to app settings, server parameters, the category
 * tree, profile flags and search history. Most methods pass straight through to AppRepository, and
 * profile data is written to ProfileRepository. Parameter getters block the calling thread until
 * the parameters Single emits. Category lookups load the full category list once per call and then
 * search it on the computation scheduler for the requested category, subcategory or rubric.
 * Search-history reads are moved to the io scheduler before they are handed back.
 */
package ru.rallevel.doska.model.interactor.global

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.ResponseBody
import ru.rallevel.doska.entity.BaseUrl
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.ProfileFlags
import ru.rallevel.doska.entity.PutProfileFlags
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.ServiceToggle
import ru.rallevel.doska.entity.Url
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.Rubric
import ru.rallevel.doska.entity.category.Subcategory
import ru.rallevel.doska.entity.params.CategoryIcon
import ru.rallevel.doska.entity.params.MapUrl
import ru.rallevel.doska.entity.params.OrganizationsButton
import ru.rallevel.doska.entity.params.Params
import ru.rallevel.doska.entity.params.Placeholder
import ru.rallevel.doska.entity.subscribe.IsBanned
import ru.rallevel.doska.model.data.database.entity.SearchDb
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.repository.global.AppRepository
import ru.rallevel.doska.model.repository.profile.ProfileRepository
import ru.rallevel.doska.model.system.SchedulersProvider

class AppInteractor @Inject constructor(
    private val repository: AppRepository,
    private val profileRepository: ProfileRepository,
    private val schedulers: SchedulersProvider
) {

    fun isAppRegistered(): Boolean {
        return repository.isAppRegistered()
    }

    /**
     * The data map is optional and defaults to null, so an event can be reported by name alone.
     */
    fun reportEvent(event: String, data: HashMap<String, String>? = null): Single<ServerResponse<ResponseBody>> {
        return repository.reportEvent(event, data)
    }

    fun getParamsServer(): Single<Params> {
        return repository.getParamsServer()
    }

    /**
     * blockingGet holds the calling thread until the in-memory parameters Single emits, and
     * rethrows its error if it fails. The same applies to every getter built on getParamsMemory
     * below.
     */
    fun getPlaceholdres(): List<Placeholder> {
        return repository.getParamsMemory().map(Params::placeholders).blockingGet()
    }

    /**
     * Unlike the other parameter getters, this one reads through getParams rather than
     * getParamsMemory, but it still blocks the caller until a value arrives.
     */
    fun getCategoryIcons(): List<CategoryIcon> {
        return repository.getParams().map(Params::categoryIcons).blockingGet()
    }

    fun getCacheRubrics(categoryId: Int?, subcategoryId: Int?): List<Rubric>? {
        return repository.getCacheRubrics(categoryId, subcategoryId)
    }

    fun getSupportPhone(): String {
        return repository.getParamsMemory().map(Params::supportPhone).blockingGet()
    }

    fun getOrganizationsButton(): OrganizationsButton {
        return repository.getParamsMemory().map(Params::organizationsButton).blockingGet()
    }

    fun getMapUrl(): MapUrl {
        return repository.getParamsMemory().map(Params::mapUrl).blockingGet()
    }

    fun getFilePath(): String {
        return repository.getParamsMemory().map(Params::filePath).blockingGet()
    }

    fun isVideo(): Boolean {
        return repository.getParamsMemory().map(Params::video).blockingGet()
    }

    fun getCategories(): Single<List<Category>> {
        return repository.getCategories()
    }

    fun updateCategories(): Single<List<Category>> {
        return repository.updateCategories()
    }

    /**
     * Moves the search to the computation scheduler. If no category has the id, the mapper yields
     * null, and RxJava's map turns that into an error rather than an empty list.
     */
    fun getSubcategories(categoryId: Int): Single<List<Subcategory>> {
        return getCategories().observeOn(schedulers.computation())
            .map { it.firstOrNull { category -> category.id == categoryId }?.subcategories }
    }

    /**
     * Chains onto getSubcategories, so an unknown categoryId fails before the subcategory search
     * starts. A missing subcategoryId gives null rubrics, with the same error outcome.
     */
    fun getRubrics(categoryId: Int, subcategoryId: Int): Single<List<Rubric>> {
        return getSubcategories(categoryId)
            .map { it.firstOrNull { subcategory -> subcategory.id == subcategoryId }?.rubrics }
    }

    /**
     * Result holders that keep the matched parent objects together, so callers can read names and
     * ids from each level without searching again.
     */
    data class CategoryFullData(val category: Category, val subcategory: Subcategory, val rubric: Rubric)
    data class CategoryPartialData(val category: Category, val subcategory: Subcategory)

    /**
     * Walks the tree level by level: flatten categories, keep the first with id cid, then inside
     * it the first subcategory with sid, then the first rubric with rid. For example, cid=3,
     * sid=7, rid=12 emits one triple only if category 3 holds subcategory 7 and that holds rubric
     * 12. A miss at any level leaves the stream empty, and firstOrError then signals
     * NoSuchElementException.
     */
    fun getCategoryFullData(cid: Int, sid: Int, rid: Int): Single<CategoryFullData> {
        return getCategories().observeOn(schedulers.computation())
            .flattenAsObservable { it }
            .filter { category -> category.id == cid }.take(1)
            .flatMap { category ->
                Single.fromCallable { category }
                    .map { it.subcategories }
                    .flattenAsObservable { it }
                    .filter { subcategory -> subcategory.id == sid }.take(1)
                    .map { subcategory -> Pair(category, subcategory) }
                    .flatMap { (category, subcategory) ->
                        Single.fromCallable { subcategory }
                            .map { it.rubrics }
                            .flattenAsObservable { it }
                            .filter { rubric -> rubric.id == rid }.take(1)
                            .map { rubric -> CategoryFullData(category, subcategory, rubric) }
                    }
            }
            .firstOrError()
    }

    /**
     * Same two-level search as getCategoryFullData without the rubric step. It errors with
     * NoSuchElementException when either cid or sid matches nothing.
     */
    fun getCategorySubcategory(cid: Int, sid: Int): Single<CategoryPartialData> {
        return getCategories().observeOn(schedulers.computation())
            .flattenAsObservable { it }
            .filter { category -> category.id == cid }.take(1)
            .flatMap { category ->
                Single.fromCallable { category }
                    .map { it.subcategories }
                    .flattenAsObservable { it }
                    .filter { subcategory -> subcategory.id == sid }.take(1)
                    .map { subcategory -> CategoryPartialData(category, subcategory) }
            }
            .firstOrError()
    }

    /**
     * There is no take(1) here, because firstOrError already completes on the first category whose
     * id matches. An unknown id gives NoSuchElementException.
     */
    fun getCategory(id: Int): Single<Category> {
        return getCategories().observeOn(schedulers.computation())
            .flattenAsObservable { it }
            .filter { it.id == id }
            .firstOrError()
    }

    /**
     * Built on getCategory, so a missing category fails first and its error reaches the caller
     * unchanged.
     */
    fun getSubcategory(cid: Int, sid: Int): Single<Subcategory> {
        return getCategory(cid).map(Category::subcategories)
            .flattenAsObservable { it }
            .filter { subcategory -> subcategory.id == sid }
            .firstOrError()
    }

    /**
     * Built on getSubcategory, so each missing level (category, subcategory, rubric) ends the
     * chain with NoSuchElementException.
     */
    fun getRubric(cid: Int, sid: Int, rid: Int): Single<Rubric> {
        return getSubcategory(cid, sid).map(Subcategory::rubrics)
            .flattenAsObservable { it }
            .filter { rubric -> rubric.id == rid }
            .firstOrError()
    }

    fun getResolvedUrl(url: String, query: String?): Single<ServerResponse<Url>> {
        return repository.getResolvedUrl(url, query)
    }

    fun getIsBannedInfo(phoneNumber: String?, login: String?): Single<ServerResponse<IsBanned>> {
        return repository.getIsBanned(phoneNumber, login)
    }

    fun getSavedVersionCode(): Int {
        return repository.getSavedVersionCode()
    }

    fun saveVersionCode(currentVersionCode: Int) {
        repository.saveVersionCode(currentVersionCode)
    }

    fun saveUpdateAvailability(canUpdate: Boolean) {
        repository.saveUpdateAvailability(canUpdate)
    }

    fun getUpdateAvailability(): Boolean {
        return repository.getUpdateAvailability()
    }

    fun getUpdateNotification(): Boolean {
        return repository.getUpdateNotification()
    }

    fun getUpdateNotificationToggle(): Boolean {
        return repository.getUpdateNotificationToggle()
    }

    fun saveUpdateNotification(show: Boolean) {
        repository.setUpdateNotification(show)
    }

    fun getFeatureToggles(): Single<ServerResponse<List<ServiceToggle>>> {
        return repository.getFeatureToggles()
    }

    fun getBaseUrl(): Single<BaseUrl> {
        return repository.getBaseUrl()
    }

    fun setUpdateNotificationToggle(notificationToggle: Boolean) {
        repository.setUpdateNotificationToggle(notificationToggle)
    }

    fun getInfoBannerToggle(): Boolean {
        return repository.getInfoBannerToggle()
    }

    fun setInfoBannerToggle(bannerToggle: Boolean) {
        repository.setInfoBannerToggle(bannerToggle)
    }

    fun getBrandingToggle(): Boolean {
        return repository.getBrandingToggle()
    }

    fun setBrandingToggle(brandingToggle: Boolean) {
        repository.setBrandingToggle(brandingToggle)
    }

    fun setFeatureVideo(show: Boolean) {
        repository.setFeatureVideo(show)
    }

    fun getFeatureVideo(): Boolean {
        return repository.getFeatureVideo()
    }

    fun setVideoFeedToggle(toggle: Boolean) {
        repository.setVideoFeedToggle(toggle)
    }

    fun getVideoFeedToggle(): Boolean {
        return repository.getVideoFeedToggle()
    }

    fun setVideoFeedShowTooltip(show: Boolean) {
        repository.setVideoFeedShowTooltip(show)
    }

    fun getVideoFeedShowTooltip(): Boolean {
        return repository.getVideoFeedShowTooltip()
    }

    fun setVideoFeedShowSurvey(show: Boolean) {
        repository.setVideoFeedShowSurvey(show)
    }

    fun getVideoFeedShowSurvey(): Boolean {
        return repository.getVideoFeedShowSurvey()
    }

    fun setVideoFeedSwitchCategories(show: Boolean) {
        repository.setVideoFeedSwitchCategories(show)
    }

    fun getVideoFeedSwitchCategories(): Boolean {
        return repository.getVideoFeedSwitchCategories()
    }

    fun setVideoFeedThreeSwipe(show: Boolean) {
        repository.setVideoFeedThreeSwipe(show)
    }

    fun getVideoFeedThreeSwipe(): Boolean {
        return repository.getVideoFeedThreeSwipe()
    }

    fun setIsAdmin(isAdmin: Boolean) {
        repository.setIsAdmin(isAdmin)
    }

    fun getIsAdmin(): Boolean {
        return repository.getIsAdmin()
    }

    fun setIsModer(isModer: Boolean) {
        repository.setIsModer(isModer)
    }

    fun getIsModer(): Boolean {
        return repository.getIsModer()
    }

    /**
     * Saves a whole batch of server-sent toggles in one call. The nine writes run one after
     * another with no rollback, so an exception part-way leaves the earlier values stored and the
     * later ones not.
     */
    fun saveToggles(
        notificationToggle: Boolean,
        bannerToggle: Boolean,
        brandingToggle: Boolean,
        videoFeedToggle: Boolean,
        postDeactivationToggle: Boolean,
        ignoredCategories: String,
        showPublicProfile: Boolean,
        showBusinessProfile: Boolean,
        doubleGisServiceKey: String,
    ) {
        repository.setUpdateNotificationToggle(notificationToggle)
        repository.setBrandingToggle(brandingToggle)
        repository.setInfoBannerToggle(bannerToggle)
        repository.setVideoFeedToggle(videoFeedToggle)
        // The repository method names are spelled with "Deactvation"; they must be called exactly
        // as declared.
        repository.setDeactvationDialogToggle(postDeactivationToggle)
        repository.setDeactvationDialogIgnoredCategories(ignoredCategories)
        repository.setShowPublicProfile(showPublicProfile)
        repository.setShowBusinessProfile(showBusinessProfile)
        repository.setDoubleGisServiceKeyToggle(doubleGisServiceKey)
    }

    fun getDeactivationDialogToggle(): Boolean {
        return repository.getDeactivationDialogToggle()
    }

    fun getDeactivationDialogIgnoredCategories(): String {
        return repository.getDeactvationDialogIgnoredCategories()
    }

    fun showPublicProfile(): Boolean {
        return repository.showPublicProfile()
    }

    fun showBusinessProfile(): Boolean {
        return repository.showBusinessProfile()
    }

    fun getProfileData(): Single<ProfileData> {
        return repository.getProfileData()
    }

    fun getProfileFlags(): Single<ProfileFlags> {
        return repository.getProfileFlags()
    }

    fun putProfileData(body: PutProfileFlags): Single<String> {
        return repository.putProfileFlags(body)
    }

    /**
     * Copies role, agency and wallet fields from fetched profile data into ProfileRepository. It
     * does not write the admin and moderator values kept by AppRepository through setIsAdmin and
     * setIsModer.
     */
    fun handleProfileData(profileData: ProfileData) {
        profileRepository.setAdmin(profileData.isAdmin)
        profileRepository.setModer(profileData.isModer)
        profileRepository.setIsAgency(profileData.isAgency)
        profileRepository.saveWallet(profileData.wallet)
    }


    fun saveSearchHistoryDB(search: Search): Completable {
        return repository.saveSearchHistoryDB(search)
    }

    /**
     * The repository may return null. The safe call passes that null through, and otherwise
     * subscribeOn makes the database query run on the io scheduler whichever thread subscribes.
     */
    fun getLastSearchEntryDb(): Single<SearchDb>? {
        return repository.getLastSearchEntryDb()?.subscribeOn(schedulers.io())
    }

    /**
     * Same null handling and io scheduling as getLastSearchEntryDb, applied to a single entry
     * chosen by id.
     */
    fun getSearchEntryByIdDb(id: Int): Single<SearchDb>? {
        return repository.getSearchEntryByIdDb(id)?.subscribeOn(schedulers.io())
    }

    fun clearSearchHistory(): Completable {
        return repository.clearSearchHistory()
    }

    /**
     * Either id may be null and is passed through as given. The result is nullable, so callers
     * must handle a missing cache entry.
     */
    fun getCacheOptions(categoryId: Int?, subcategoryId: Int?): List<Option>? {
        return repository.getCacheOptions(categoryId, subcategoryId)
    }

    fun resetTopupCacheInfo() {
        repository.resetTopupCacheInfo()
    }
}
