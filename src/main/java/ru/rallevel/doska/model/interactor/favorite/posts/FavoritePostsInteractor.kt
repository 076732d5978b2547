/*
 * Syncs favorite-post toggles between the local database and the server. Toggles from send are
 * debounced, stored as pending add or remove, announced on RxBus, then pushed to the server and
 * marked synced or deleted locally. getPosts uploads pending ids and replaces the local table with
 * the server's list.
 */
package ru.rallevel.doska.model.interactor.favorite.posts

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.rallevel.doska.entity.FavoriteSyncRequest
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.data.database.entity.FavoritePostData
import ru.rallevel.doska.model.repository.favorite.posts.FavoritePostsRepository
import ru.rallevel.doska.model.system.rxbus.FavoritePostEvent
import ru.rallevel.doska.model.system.rxbus.RxBus

class FavoritePostsInteractor @Inject constructor(
    private val favoritePostsRepository: FavoritePostsRepository,
    private val rxBus: RxBus
) {
    private val favoriteSubject = PublishSubject.create<Pair<PostData, Boolean>>()

    /**
     * Debounce covers the whole stream, not each post: of toggles less than 200 ms apart only the
     * last passes, so quickly toggling two posts keeps just the second.
     */
    fun toFlowable() = favoriteSubject.toFlowable(BackpressureStrategy.BUFFER)
        .debounce(TIMEOUT, TimeUnit.MILLISECONDS)
        .flatMap { data ->
            favoritePostsRepository.addPostDatabase(
                data.first.id, if (data.second) ADD_STATE else DELETE_STATE
            ).toFlowable().map { data }
        }.doOnNext { rxBus.send(FavoritePostEvent(it.first, it.second)) }
        .flatMap { if (it.second) addPost(it.first.id).toFlowable() else deletePost(it.first.id).toFlowable() }

    fun send(post: PostData, checked: Boolean) {
        favoriteSubject.onNext(post to checked)
    }

    /**
     * Marks the row synced only on a true server reply, waiting on that write with blockingGet;
     * emits false either way.
     */
    private fun addPost(id: Int): Single<Boolean> {
        return favoritePostsRepository.addPostServer(id).flatMap { synced ->
            if (synced) {
                favoritePostsRepository.addPostDatabase(id, SYNC_STATE).blockingGet()
            }
            Single.fromCallable { false }
        }
    }

    private fun deletePost(id: Int): Single<Boolean> {
        return favoritePostsRepository.deletePostServer(id).flatMap { synced ->
            if (synced) {
                favoritePostsRepository.deletePostDatabase(id).blockingGet()
            }
            Single.fromCallable { false }
        }
    }

    fun getPosts() = Single.zip(
        getPostsByState(ADD_STATE), getPostsByState(DELETE_STATE)
    ) { adds, deletes -> FavoriteSyncRequest(adds, deletes) }
        .flatMap { favoritePostsRepository.getPosts(it.toString()) }
        .flatMap { clear(it) }
        .flatMap { posts ->
            val data = posts.map { FavoritePostData(it.id, SYNC_STATE) }
            // The local table was emptied after the server replied; these rows refill it with the
            // returned posts, all in SYNC_STATE.
            favoritePostsRepository.addPostsDatabase(data)
                .map { posts }
        }

    /**
     * A failed read counts as no pending ids, so the sync still runs.
     */
    private fun getPostsByState(state: String) = favoritePostsRepository.getPostIdsByStateDatabase(state)
        .onErrorReturn { arrayListOf() }

    private fun clear(posts: List<PostData>) = favoritePostsRepository.clearDatabase()
        .map { posts }

    /**
     * Any stored state other than DELETE_STATE counts as favorite; a missing row or read error
     * gives false.
     */
    fun isFavorite(id: Int) = favoritePostsRepository.getPostDatabase(id)
        .map { it.state != DELETE_STATE }
        .onErrorReturnItem(false)

    companion object {
        private const val TIMEOUT = 200L
        const val ADD_STATE = "add"
        const val DELETE_STATE = "remove"
        const val SYNC_STATE = "syncNetwork"
    }

}
