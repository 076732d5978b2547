/*
 * Carries a suggestion built from optional category, subcategory and rubric name/id pairs plus a
 * query string.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys (catName maps to categoryName); every field defaults to
 * null, so any subset may be set.
 */
data class Suggest(
    @SerializedName(value = "catName") val categoryName: String? = null,
    @SerializedName(value = "catId") val categoryId: Int? = null,
    @SerializedName(value = "subcatName") val subcategoryName: String? = null,
    @SerializedName(value = "subcatId") val subcategoryId: Int? = null,
    @SerializedName(value = "rubricName") val rubricName: String? = null,
    @SerializedName(value = "rubricId") val rubricId: Int? = null,
    @SerializedName(value = "query") val query: String? = null
)
