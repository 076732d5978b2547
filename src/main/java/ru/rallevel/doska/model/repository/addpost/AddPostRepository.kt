/*
 * Wraps the post-creation API calls so they run on the io scheduler and emit only the data field
 * of each response. It also returns the phone and the WhatsApp flag held in AuthHolder.
 */
package ru.rallevel.doska.model.repository.addpost

import com.google.gson.JsonElement

import io.reactivex.Single

import javax.inject.Inject

import ru.rallevel.doska.entity.post.PostAddResponse
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.system.SchedulersProvider

class AddPostRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    private val authHolder: AuthHolder
) {

    fun addPost(post: PostRequest): Single<PostAddResponse> {
        return api.addPost(post)
            .subscribeOn(schedulers.io())
            .map { it.data }
    }

    /**
     * Follows the same path as addPost but emits the raw JSON data instead of a typed response.
     */
    fun validatePost(post: PostRequest): Single<JsonElement> {
        return api.validatePost(post)
            .subscribeOn(schedulers.io())
            .map { it.data }
    }

    fun getPhone(): String {
        return authHolder.phone
    }

    fun getWhatsApp(): Boolean {
        return authHolder.isWhatsApp
    }
}
