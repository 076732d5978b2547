/*
 * Keeps custom feeds in step between the server and the local database. Single feeds and the feed
 * list are read from the database, while getCustomFeedsServer downloads the list, replaces the
 * stored copy, then re-reads it. Feed posts come straight from the server in pages of the injected
 * default size. Every returned stream subscribes on the io scheduler.
 */
package ru.rallevel.doska.model.repository.custom_feed

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.DefaultPageSize
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.entity.CustomFeedData
import ru.rallevel.doska.entity.CustomFeedPostData
import ru.rallevel.doska.extension.toEntity
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.system.SchedulersProvider

class CustomFeedRepository @Inject constructor(
    private val api: DoskaApi,
    private val database: AppDatabase,
    private val schedulers: SchedulersProvider,
    @DefaultPageSize private val defaultPageSizeWrapper: PrimitiveWrapper<Int>
) {
    /**
     * Unwrapped once at construction, so every page request uses the same size.
     */
    private val defaultPageSize = defaultPageSizeWrapper.value

    fun getCustomFeed(id: Int): Single<CustomFeed> {
        return database.customFeedDao.getCustomFeed(id)
            .subscribeOn(schedulers.io())
    }

    // Stores the server feeds locally and returns them as read back from the database
    fun getCustomFeedsServer(name: String): Single<List<CustomFeed>> {
        // A failure at any stage (network, save or re-read) yields an empty list, not the
        // previously stored feeds.
        return api.getCustomFeeds(name)
            .subscribeOn(schedulers.io())
            .map { response: ServerResponse<CustomFeedData> -> response.data.feeds }
            .flatMap { feeds: List<CustomFeed> ->
                saveCustomFeeds(feeds)
                    .toSingle { feeds }
            }
            .flatMap { getCustomFeedsDatabase() }
            .onErrorReturn { emptyList() }
    }

    private fun saveCustomFeeds(customFeeds: List<CustomFeed>): Completable {
        // Deferred until subscription, so nothing is deleted or inserted unless the chain above
        // subscribes.
        return Completable.fromCallable { database.customFeedDao.deleteAndInsert(customFeeds) }
            .subscribeOn(schedulers.io())
    }

    fun getCustomFeedsDatabase(): Single<List<CustomFeed>> {
        // Each stored row is converted with toEntity one by one and collected back into a list; an
        // empty table gives an empty list.
        return database.customFeedDao.getCustomFeeds()
            .subscribeOn(schedulers.io())
            .flattenAsObservable { it }
            .map { it.toEntity() }
            .toList()
    }

    fun getCustomFeedPosts(id: Int, page: Int): Single<CustomFeedPostData> {
        // The page number is zero-based and becomes an offset, e.g. page 2 with size 20 requests
        // 20 items from offset 40.
        return api.getCustomFeedPosts(id, defaultPageSize, page * defaultPageSize)
            .map { response: ServerResponse<CustomFeedPostData> -> response.data }
            .subscribeOn(schedulers.io())
    }
}
