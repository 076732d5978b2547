package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

/**
 * bgColor is a colour string for Color.parseColor, e.g. "#FFEEDD"; empty keeps the default.
 */
data class InfoBanner(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("bgColor") val bgColor: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("link") val link: String
)
