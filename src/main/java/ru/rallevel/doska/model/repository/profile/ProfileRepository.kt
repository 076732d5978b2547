/*
 * Wraps the profile endpoints of DoskaApi and several stored values from Prefs and AuthHolder in
 * one injectable class. Each network method casts the response's data field to the expected type,
 * runs the request on the io scheduler and delivers the result on the ui scheduler, so callers can
 * bind results to views directly. The paged list requests turn a zero-based page number into a
 * size and an offset using the injected default page size. The remaining methods are synchronous
 * reads and writes of login, wallet amounts and role flags.
 */
package ru.rallevel.doska.model.repository.profile

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.DefaultPageSize
import ru.rallevel.doska.entity.InfoBanner
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.Wallet
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.SchedulersProvider

class ProfileRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    private val authHolder: AuthHolder,
    private val prefs: Prefs,
    @DefaultPageSize pageSizeWrapper: PrimitiveWrapper<Int>
) {

    /**
     * Unwrapped once at construction, so every paged request from this instance uses the same page
     * size.
     */
    private val pageSize: Int = pageSizeWrapper.value

    fun getProfileData(): Single<ProfileData> {
        // If data is not a ProfileData, the cast fails inside map, and the failure arrives as an
        // error of the returned Single rather than being thrown at the call site.
        return api.getProfile()
            .map { it.data as ProfileData }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getArchivePosts(page: Int): Single<List<PostData>> {
        // The offset is page times pageSize, so with a page size of 20, page 0 gives offset 0 and
        // page 2 gives offset 40.
        return api.getArchivePosts(pageSize, page * pageSize)
            .map { it.data as List<PostData> }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getInfoBanner(): Single<InfoBanner> {
        return api.getInfoBanner()
            .map { it.data as InfoBanner }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getActivePosts(page: Int): Single<List<PostData>> {
        // Uses the same paging arithmetic as getArchivePosts, so both lists advance by whole
        // pages.
        return api.getActivePosts(pageSize, page * pageSize)
            .map { it.data as List<PostData> }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Reads the same AuthHolder field that saveLogin writes.
     */
    fun isLogin() = authHolder.login

    fun saveLogin(login: String) {
        authHolder.login = login
    }

    fun isTopicPrefix() = prefs.topicPrefix

    fun saveTopicPrefix(topicPrefix: String) {
        prefs.topicPrefix = topicPrefix
    }

    /**
     * Stores both amounts in Prefs, where SettingRepository.getBonus and getCash read them back.
     */
    fun saveWallet(wallet: Wallet) {
        prefs.bonus = wallet.bonus
        prefs.cash = wallet.cash
    }

    fun setAdmin(admin: Boolean){
        prefs.isAdmin = admin
    }

    fun setModer(moder: Boolean) {
        prefs.isModer = moder
    }

    fun getBannerToggle(): Boolean = prefs.infoBannerToggle

    fun setIsAgency(isAgency: Boolean){
        prefs.isAgency = isAgency
    }

    fun getIsAgency() = prefs.isAgency
}
