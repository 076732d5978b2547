/*
 * Gathers what a post's info screen needs from three sources. The post, similar posts and
 * complaints come from PostInfoRepository. Favorite state comes from FavoritePostsInteractor, and
 * payment status from ServicePackageInteractor. Stored values are also exposed as properties: the
 * view count and flags come from the repository, and the post uid comes from
 * ServicePackageInteractor.
 */
package ru.rallevel.doska.model.interactor.post.info

import com.google.gson.JsonObject
import io.reactivex.Single
import ru.rallevel.doska.entity.Similar
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostTransactionInfo
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor
import ru.rallevel.doska.model.repository.post.info.PostInfoRepository
import javax.inject.Inject

class PostInfoInteractor @Inject constructor(
    private val repository: PostInfoRepository,
    private val favoritePostsInteractor: FavoritePostsInteractor,
    private val servicePackageInteractor: ServicePackageInteractor
) {

    fun getPost(id: Int): Single<PostData> = repository.getPost(id)

    fun getSimilarPosts(id: Int): Single<Similar> = repository.getSimilarPosts(id)

    /**
     * The raw JsonObject is returned without parsing, so the caller reads any fields it needs.
     */
    fun sendComplaint(postId: Int, reasonId: Int): Single<JsonObject> =
        repository.sendComplaint(postId, reasonId)


    fun isFavorite(id: Int): Single<Boolean> =
        favoritePostsInteractor.isFavorite(id)

    /**
     * The whole post and the checked state go to FavoritePostsInteractor.send unchanged.
     */
    fun sendFavorite(post: PostData, checked: Boolean) = favoritePostsInteractor.send(post, checked)

    /**
     * Delegation to the property reference means every read and write goes straight to
     * repository.postViews. Nothing is held in this class.
     */
    var postViews: Int by repository::postViews


    /**
     * This is read synchronously, with no Rx wrapping, unlike the calls above.
     */
    fun getShowPopupPublicProfile(): Boolean = repository.getShowPopupPublicProfile()

    fun setShowPopupPublicProfile(show: Boolean) = repository.setShowPopupPublicProfile(show)

    /**
     * The repository may give null (it never stores one); a null read throws here.
     */
    var isTopup: Boolean
        get() = repository.getIsTopup()!!
        set(isTopup) = repository.setIsTopup(isTopup)

    /**
     * Same as isTopup: a null read throws, none is ever written here.
     */
    var isPaid: Boolean
        get() = repository.getIsPaid()!!
        set(isPaid) = repository.setIsPaid(isPaid)


    /**
     * The same ServicePackageInteractor also holds postUid below.
     */
    fun checkPayStatus(id: Int): Single<PostTransactionInfo> = servicePackageInteractor.checkPayStatus(id)

    /**
     * A null read throws here; only values are ever written.
     */
    var postUid: Int
        get() = servicePackageInteractor.getPostUid()!!
        set(uid) = servicePackageInteractor.setPostUid(uid)

}
