/*
 * Fetches a post and its similar posts, and sends complaints about a post through the server API.
 * It also keeps a view counter and a few flags in Prefs. The network methods subscribe on the io()
 * scheduler, while the flag methods read and write Prefs directly with nothing cached here.
 */
package ru.rallevel.doska.model.repository.post.info

import com.google.gson.JsonObject
import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.Similar
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.SchedulersProvider

class PostInfoRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    private val prefs: Prefs
) {
    /**
     * Has no backing field: both accessors delegate to prefs.postViews, so every read returns
     * whatever Prefs last stored.
     */
    var postViews: Int
        set(value) {
            prefs.postViews  = value
        }
        get() {
            return prefs.postViews
        }


    fun getPost(id: Int): Single<PostData> =
        api.getPost(id)
            .map{ it.data as PostData }
            .subscribeOn(schedulers.io())

    fun getSimilarPosts(id: Int): Single<Similar> =
        api.getSimilarPosts(id)
            .map {it.data as Similar}
            .subscribeOn(schedulers.io())

    fun sendComplaint(postId: Int, reasonId: Int) : Single<JsonObject> =
        api.sendComplaint(postId, reasonId)
            .flatMap{
                val response = it.asJsonObject
                // The reply is checked by hand rather than cast. A status of "error" becomes a
                // ServerError carrying the message field, and any other status passes the whole
                // object on. A reply that is not a JSON object, or that lacks status, throws
                // inside flatMap and also ends the Single with an error.
                return@flatMap if(response["status"].asString == "error"){
                    val msg = response["message"].asString
                    Single.error(ServerError(msg))
                }else Single.fromCallable{response}
            }
            .subscribeOn(schedulers.io())

    fun setShowPopupPublicProfile(show: Boolean){
        prefs.showPopupPublicProfile = show
    }
    fun getShowPopupPublicProfile(): Boolean{
        val show = prefs.showPopupPublicProfile
        return show
    }

    /**
     * Nullable, so callers must handle null besides true and false.
     */
    fun getIsTopup(): Boolean? = prefs.isTopup
    fun setIsTopup(isTopup: Boolean){
        prefs.isTopup = isTopup
    }

    fun getIsPaid(): Boolean? = prefs.isPaid
    fun setIsPaid(isPaid: Boolean){
        prefs.isPaid = isPaid
    }
}
