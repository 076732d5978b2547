/*
 * Covers paid services for posts: balances read from Prefs, the list of service packs, price info
 * for a chosen pack, paying for a post, and checking the payment status. The network calls
 * subscribe on the io() scheduler and cast the response data to the expected type, so a mismatched
 * or null data field ends the Single with an error. A post uid can be kept in Prefs between calls
 * through setPostUid and getPostUid.
 */
package ru.rallevel.doska.model.repository.post.servicepackage

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.post.PostPayInfo
import ru.rallevel.doska.entity.post.PostTransactionInfo
import ru.rallevel.doska.entity.post.PostUid
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.SchedulersProvider

class ServicePackageRepository @Inject constructor(
    private val api: DoskaApi,
    private val prefs: Prefs,
    private val schedulers: SchedulersProvider
) {
    fun getBonus() = prefs.bonus

    fun getCash() = prefs.cash

    /**
     * All five filters are nullable and are passed unchanged to getServicePacks, nulls included.
     */
    fun getServicePack(
        cid: Int?,
        sid: Int?,
        rid: Int?,
        postId: Int?,
        newPost: Boolean?
    ): Single<List<ServicePack>> =
        api.getServicePacks(cid, sid, rid, postId, newPost)
            .map { it.data as List<ServicePack> }
            .subscribeOn(schedulers.io())

    fun getPostPayInfo(
        cid: Int?,
        sid: Int?,
        rid: Int?,
        id: Int?,
        servicePack: Int
    ): Single<PostPayInfo> =
        api.getPayPostInfo(cid, sid, rid, id, servicePack)
            .map { it.data as PostPayInfo }
            .subscribeOn(schedulers.io())

    fun payPost(
        postId: Int,
        servicePack: Int
    ): Single<PostUid> =
        api.payPost(postId, servicePack)
            .map {  it.data as PostUid }
            .subscribeOn(schedulers.io())

    fun checkPayStatus(id: Int): Single<PostTransactionInfo> =
        api.payPostStatus(id)
            .map {  it.data as PostTransactionInfo }
            .subscribeOn(schedulers.io())

    /**
     * Writes the same Prefs property isPaid that PostInfoRepository reads through getIsPaid.
     */
    fun setIsPaid(isPaid: Boolean){
        prefs.isPaid = isPaid
    }
    fun getIsTopup(): Boolean? = prefs.isTopup

    fun setPostUid(uid: Int) {
        prefs.postUid = uid
    }

    fun getPostUid(): Int? {
        val uid = prefs.postUid
        return uid
    }
}
