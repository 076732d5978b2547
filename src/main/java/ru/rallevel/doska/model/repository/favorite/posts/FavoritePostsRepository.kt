/*
 * Handles favorite posts on two independent sides: server calls that fetch posts or add and remove
 * a favorite, and a local table of post ids each tagged with a state string. Nothing here keeps
 * the two sides consistent, so callers must combine the server and database calls themselves.
 * Every stream subscribes on the io scheduler, and the database writes run only when subscribed.
 */
package ru.rallevel.doska.model.repository.favorite.posts

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.database.entity.FavoritePostData
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.system.SchedulersProvider

class FavoritePostsRepository @Inject constructor(
    private val api: DoskaApi,
    private val appDatabase: AppDatabase,
    private val schedulers: SchedulersProvider,
) {
    /**
     * The posts string is passed to the server unchanged.
     */
    fun getPosts(posts: String): Single<List<PostData>> {
        return api.getFavoritePosts(posts)
            .map { response: ServerResponse<List<PostData>> -> response.data }
            .subscribeOn(schedulers.io())
    }

    fun addPostServer(id: Int): Single<Boolean> {
        // The response data is read but then discarded: success maps to true and any error to
        // false, so callers cannot tell failure causes apart.
        return api.addFavoritePost(id)
            .map { response: ServerResponse<String> -> response.data }
            .map { true }
            .subscribeOn(schedulers.io())
            .onErrorReturn { false }
    }

    fun deletePostServer(id: Int): Single<Boolean> {
        return api.deleteFavoritePost(id)
            .map { response: ServerResponse<String> -> response.data }
            .map { true }
            .subscribeOn(schedulers.io())
            .onErrorReturn { false }
    }

    fun getPostDatabase(id: Int): Single<FavoritePostData> {
        return appDatabase.favoritePostsDao.getPost(id)
            .subscribeOn(schedulers.io())
    }

    fun getPostIdsByStateDatabase(state: String): Single<List<Int>> {
        // The DAO selects rows by state, and only their ids are kept.
        return appDatabase.favoritePostsDao.getPostsByState(state)
            .map { list -> list.map(FavoritePostData::id) }
            .subscribeOn(schedulers.io())
    }

    fun addPostDatabase(id: Int, state: String): Single<Unit> {
        // Emits Unit once the insert finishes; the row stores the id together with the given
        // state.
        return Single.fromCallable { appDatabase.favoritePostsDao.insert(FavoritePostData(id, state)) }
            .subscribeOn(schedulers.io())
    }

    fun addPostsDatabase(posts: List<FavoritePostData>): Single<Unit> {
        return Single.fromCallable { appDatabase.favoritePostsDao.insertList(posts) }
            .subscribeOn(schedulers.io())
    }

    fun deletePostDatabase(id: Int): Single<Unit> {
        return Single.fromCallable { appDatabase.favoritePostsDao.delete(id) }
            .subscribeOn(schedulers.io())
    }

    fun clearDatabase(): Single<Unit> {
        // Removes every favorite row locally and leaves the server unchanged.
        return Single.fromCallable { appDatabase.favoritePostsDao.clear() }
            .subscribeOn(schedulers.io())
    }
}
