/*
 * Pairs one feed with its posts, parsed by Gson from the "posts" and "feed" JSON keys.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName
import ru.rallevel.doska.entity.post.PostData

data class CustomFeedPostData(

    @SerializedName("posts")
    val posts: List<PostData>,

    @SerializedName("feed")
    val feed: CustomFeed
)
