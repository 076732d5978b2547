package ru.rallevel.doska.entity.category

import com.google.gson.annotations.SerializedName

/**
 * Top of the category tree, with subcategories, rubrics and options nested inline. It is also
 * stored as JSON, so keep the annotation strings when renaming properties.
 */
data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("isPriority") val priority: Boolean,
    @SerializedName("count") val count: Int,
    @SerializedName("isShowFullSpace") val showFullSpace: Boolean,
    @SerializedName("subcategories") val subcategories: List<Subcategory>
)
