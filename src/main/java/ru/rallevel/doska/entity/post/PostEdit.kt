/*
 * Maps a post's editable state to and from JSON with Gson. Nested Option entries pair an option id
 * with a chosen value id, and PicUrls holds five URL variants for each picture.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

/**
 * Only id, cid, sid, rid and hasWhatsapp lack defaults, so the class has no no-arg constructor.
 * Gson then ignores the Kotlin defaults and leaves any field missing from the JSON null, zero or
 * false, even for non-null types.
 */
data class PostEdit(
        @SerializedName("id") val id: Int,
        @SerializedName("cid") val cid: Int,
        @SerializedName("sid") val sid: Int,
        @SerializedName("rid") val rid: Int,
        @SerializedName("title") val title: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("price") val price: String? = null,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("hasWhatsapp") val hasWhatsapp: Boolean,
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("longitude") val longitude: Double? = null,
        @SerializedName("options") val options: List<Option>? = null,
        @SerializedName("picsUrl") val picsUrl: List<PicUrls>? = null,
        @SerializedName("video") val video: List<PostVideo>? = null,
        @SerializedName("fullSpace") val fullSpace: Int? = null
) {
    data class Option(
            @SerializedName("optionId") val optionId: Int,
            @SerializedName("valueId") val valueId: Int
    )

    data class PicUrls(
            @SerializedName("thumbUrl") val thumbUrl: String,
            @SerializedName("previewUrl") val previewUrl: String,
            @SerializedName("normalUrl") val normalUrl: String,
            @SerializedName("originUrl") val originUrl: String,
            @SerializedName("cleanUrl") val cleanUrl: String
    )
}
