/*
 * Fetches geo-located posts that match optional filters, and full posts by id, from the server
 * API. Each response envelope is unwrapped to its data list, and both Singles subscribe on the IO
 * scheduler so the request runs off the caller's thread.
 */
package ru.rallevel.doska.model.repository.main.map

import io.reactivex.Single
import java.util.HashMap
import javax.inject.Inject
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostGeo
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.system.SchedulersProvider

class MapSearchRepository @Inject constructor(
        private val api: DoskaApi,
        private val schedulers: SchedulersProvider
) {

    /**
     * Every filter except options defaults to null and is passed to the API unchanged and in the
     * same order; options is required and has no default.
     */
    fun getGeoPosts(cid: Int? = null,
                    sid: Int? = null,
                    rid: Int? = null,
                    query: String? = null,
                    maxPrice: Int? = null,
                    minPrice: Int? = null,
                    hasMedia: Boolean? = null,
                    options: HashMap<String, String>,
                    minFullSpace: Int? = null,
                    maxFullSpace: Int? = null
    ): Single<List<PostGeo>> =
            api.getGeoPosts(cid, sid, rid, query, maxPrice, minPrice, hasMedia, options, minFullSpace, maxFullSpace)
                    .map {
                        it.data
                    }
                    .subscribeOn(schedulers.io())

    fun getPosts(ids: String): Single<List<PostData>> =
            api.getPost(ids)
                    .map {
                        it.data
                    }
                    .subscribeOn(schedulers.io())

}
