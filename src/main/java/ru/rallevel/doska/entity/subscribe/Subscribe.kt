/*
 * Gson-mapped subscription filter built around a required token. It also holds an optional
 * category, subcategory, rubric, search query, option list and numeric bounds. hasMedia is the
 * only non-null flag and defaults to false.
 */
package ru.rallevel.doska.entity.subscribe

import com.google.gson.annotations.SerializedName

/**
 * Each min/max or from/to bound is nullable on its own, so a range may be open at either end; the
 * class does not check that min is at most max.
 */
data class Subscribe(
    @SerializedName("token")
    val token: String,
    @SerializedName("categoryId")
    val categoryId: Int? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("subcategoryId")
    val subcategoryId: Int? = null,
    @SerializedName("subcategoryName")
    val subcategoryName: String? = null,
    @SerializedName("rubricId")
    val rubricId: Int? = null,
    @SerializedName("rubricName")
    val rubricName: String? = null,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("options")
    val options: List<SubscribeOption>? = null,
    @SerializedName("minPrice")
    val minPrice: Int? = null,
    @SerializedName("maxPrice")
    val maxPrice: Int? = null,
    @SerializedName("yearFrom")
    val yearFrom: Int? = null,
    @SerializedName("yearTo")
    val yearTo: Int? = null,
    @SerializedName("minFullSpace")
    val minFullSpace: Int? = null,
    @SerializedName("maxFullSpace")
    val maxFullSpace: Int? = null,
    @SerializedName("hasMedia")
    val hasMedia: Boolean = false,
)
