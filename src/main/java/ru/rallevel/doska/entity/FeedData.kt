package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName
import ru.rallevel.doska.entity.params.CategoryIcon
import ru.rallevel.doska.entity.post.PostData

/**
 * One feed page. Every parameter has a default, so Gson runs the no-arg constructor and absent
 * keys keep these values. banner, customFeeds and categoryIcons are filled in by the app.
 */
data class FeedData(
    @SerializedName("posts") val posts: List<PostData> = listOf(),
    @SerializedName("count") val count: Int? = null,
    @SerializedName("token") val token: String = "",
    @SerializedName("categories") var categories: List<Category> = listOf(),
    @SerializedName("organizations") val organizations: List<Company>? = null
) {
    var banner: CategoryBanner? = null
    var customFeeds: List<CustomFeed> = listOf()
    var categoryIcons: List<CategoryIcon> = listOf()

    /**
     * A child of the searched level (subcategory or rubric) with its post count.
     */
    data class Category(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("count") val count: Int
    )
}
