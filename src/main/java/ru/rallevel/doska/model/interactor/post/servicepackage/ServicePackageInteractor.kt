/*
 * Builds the service-pack selection list for a post and passes payment calls through to the
 * repository. getServicePacks loads the packs and attaches each pack's pay info from a separate
 * request. handleData then turns them into a single list: a header with cash and bonus, the packs
 * by falling price with one marked selected, and two link footers. The other methods forward pay
 * status, paid flag, top-up flag and post uid to the repository.
 */
package ru.rallevel.doska.model.interactor.post.servicepackage

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.post.PostTransactionInfo
import ru.rallevel.doska.entity.post.PostUid
import ru.rallevel.doska.model.repository.post.servicepackage.ServicePackageRepository
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.ui.global.list.ListItem

class ServicePackageInteractor @Inject constructor(
    private val repository: ServicePackageRepository,
    private val resourceManager: ResourceManager
) {

    fun getServicePacks(cid: Int?, sid: Int?, rid: Int?, postId: Int?, newPost: Boolean?): Single<List<Any>> {
        return repository.getServicePack(cid, sid, rid, postId, newPost).flattenAsObservable { it }
            .flatMapSingle { item ->
                repository.getPostPayInfo(cid, sid, rid, postId, item.id)
                    .map { postPayInfo ->
                        item.postPayInfo = postPayInfo
                        item
                    }
            }
            .toList()
            .map { packs -> handleData(packs, postId == null) }
    }

    fun payPost(postId: Int, servicePack: Int): Single<PostUid> {
        return repository.payPost(postId, servicePack)
    }

    private fun handleData(packs: List<ServicePack>, addFreePack: Boolean): List<Any> {
        val items = mutableListOf<Any>()
        items.add(ListItem.ServicePackHeaderItem(repository.getCash(), repository.getBonus()))
        val sortedPacks = packs.toMutableList()
        // Pack 13 is selected when present, otherwise the first pack. The list copies share the
        // pack objects, so setting selected marks the pack added below. An empty list makes
        // first() throw and the Single fail.
        if (sortedPacks.firstOrNull { it.id == 13 } != null) {
            sortedPacks.toMutableList().firstOrNull { it.id == 13 }?.selected = true
        } else {
            (sortedPacks.toMutableList().first()).selected = true
        }
        items.addAll(sortedPacks.sortedByDescending { it.price }) // сортировка по убывающей цене
        items.add(
            ListItem.ServicePackFooterItem(
                "<u>${resourceManager.getString(R.string.link_offer_title)}</u>",
                R.string.link_offer
            )
        )
        items.add(
            ListItem.ServicePackFooterItem(
                "<u>${resourceManager.getString(R.string.link_bonus_title)}</u>",
                R.string.link_bonus
            )
        )
        return items
    }

    fun checkPayStatus(id: Int): Single<PostTransactionInfo> {
        return repository.checkPayStatus(id)
    }

    fun setIsPaid(isPaid: Boolean) {
        repository.setIsPaid(isPaid)
    }

    fun getIsTopup(): Boolean {
        // Throws NullPointerException when the repository has no top-up value.
        return repository.getIsTopup()!!
    }

    fun setPostUid(uid: Int) {
        repository.setPostUid(uid)
    }

    fun getPostUid(): Int? {
        return repository.getPostUid()
    }
}
