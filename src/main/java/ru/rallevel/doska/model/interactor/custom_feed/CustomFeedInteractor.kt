/*
 * Delegates custom feed lookups to CustomFeedRepository and flattens a page of feed posts into one
 * mixed list.
 */
package ru.rallevel.doska.model.interactor.custom_feed

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.model.repository.custom_feed.CustomFeedRepository

class CustomFeedInteractor @Inject constructor(private val repository: CustomFeedRepository) {

    fun getCustomFeed(id: Int) = repository.getCustomFeed(id)

    fun getCustomFeedDatabase() = repository.getCustomFeedsDatabase()

    fun getCustomFeedsServer(name: String) = repository.getCustomFeedsServer(name)

    fun getCustomFeedPosts(id: Int, page: Int): Single<List<Any>> = repository.getCustomFeedPosts(id, page).map { data ->
        val postsList = ArrayList<Any>()
        // Only page 0 puts the feed object ahead of its posts, so callers get a heading item once
        // and plain posts on later pages.
        if (page == 0) postsList.add(data.feed)
        postsList.addAll(data.posts)
        postsList
    }

}
