/*
 * Wraps server calls for one post: fetching it or its edit form, listing deactivation reasons, and
 * changing its status. Each method subscribes the API's Single on the io() scheduler. The fetching
 * methods cast the response's data field, so a data value of another type, or null, ends the
 * Single with an error.
 */
package ru.rallevel.doska.model.repository.post.info

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostEdit
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.system.SchedulersProvider
import okhttp3.ResponseBody

class MyPostInfoRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider
) {

    fun getPost(id: Int): Single<PostData> =
        api.getPost(id)
            .map{ it.data as PostData }
            .subscribeOn(schedulers.io())

    /**
     * activate, deactivate and delete all go through statusPost with an action string; only
     * deactivate passes a reason id, and the other two pass null.
     */
    fun activate(id: Int) =
        api.statusPost("activate", id, null)
            .subscribeOn(schedulers.io())

    fun deactivate(id: Int, reasonId: Int?): Single<ServerResponse<ResponseBody>>
            = api.statusPost("deactivate", id, reasonId)
        .subscribeOn(schedulers.io())

    fun delete(id: Int): Single<ServerResponse<ResponseBody>> =
        api.statusPost("delete", id, null)
            .subscribeOn(schedulers.io())


    fun getPostEdit(id: Int) =
        api.getPostEdit(id)
            .map{ it.data as PostEdit }
            .subscribeOn(schedulers.io())

    fun getDeactivationReasons() =
        api.getDeactivationReasons()
            .map { it.data as List<DeactivationReason> }
            .subscribeOn(schedulers.io())

}
