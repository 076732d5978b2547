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

/**
 * Gathers post data, favorite state and service package payment state behind one interactor.
 */
class PostInfoInteractor @Inject constructor(
    private val repository: PostInfoRepository,
    private val favoritePostsInteractor: FavoritePostsInteractor,
    private val servicePackageInteractor: ServicePackageInteractor
) {

    fun getPost(id: Int): Single<PostData> = repository.getPost(id)

    fun getSimilarPosts(id: Int): Single<Similar> = repository.getSimilarPosts(id)

    fun sendComplaint(postId: Int, reasonId: Int): Single<JsonObject> =
        repository.sendComplaint(postId, reasonId)


    fun isFavorite(id: Int): Single<Boolean> =
        favoritePostsInteractor.isFavorite(id)

    /**
     * checked is the desired favorite state for this post.
     */
    fun sendFavorite(post: PostData, checked: Boolean) = favoritePostsInteractor.send(post, checked)

    fun getPostViews(): Int = repository.getPostViews()

    fun setPostViews(value: Int) = repository.setPostViews(value)


    fun getShowPopupPublicProfile(): Boolean = repository.getShowPopupPublicProfile()

    fun setShowPopupPublicProfile(show: Boolean) = repository.setShowPopupPublicProfile(show)

    /**
     * May give null, although the setter only ever stores true or false.
     */
    fun getIsTopup(): Boolean? = repository.getIsTopup()

    fun setIsTopup(isTopup: Boolean) = repository.setIsTopup(isTopup)

    /**
     * Same as getIsTopup: null can be read, never written here.
     */
    fun getIsPaid(): Boolean? = repository.getIsPaid()

    fun setIsPaid(isPaid: Boolean) = repository.setIsPaid(isPaid)


    /**
     * Payment status comes from the service package interactor, not from the post repository.
     */
    fun checkPayStatus(id: Int): Single<PostTransactionInfo> = servicePackageInteractor.checkPayStatus(id)

    /**
     * Null can be read here, while setPostUid only accepts a value.
     */
    fun getPostUid(): Int? = servicePackageInteractor.getPostUid()

    fun setPostUid(uid: Int) = servicePackageInteractor.setPostUid(uid)

}
