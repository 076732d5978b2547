/*
 * Describes one custom feed as Gson reads it from JSON: titles, four image URLs, a search URL,
 * optional text, link, type and goal, plus a nullable sort position. It appears both in lists of
 * feeds and alongside the posts of a single feed.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class CustomFeed(

    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("subtitle")
    val subtitle: String,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("thumbUrl")
    val thumbUrl: String,

    @SerializedName("previewUrl")
    val previewUrl: String,

    @SerializedName("normalUrl")
    val normalUrl: String,

    @SerializedName("originalUrl")
    val originalUrl: String,

    @SerializedName("ymGoal")
    val ymGoal: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("type")
    val type: String?,

    // Позиция
    @SerializedName("sort")
    val sort: Int?,

    @SerializedName("searchUrl")
    val searchUrl: String
)
