/*
 * Wraps the JSON "feeds" array so Gson can parse a response listing feeds.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class CustomFeedData(
    @SerializedName("feeds") val feeds: List<CustomFeed>
)
