/*
 * Describes a rubric and its posting rules as Gson maps them from JSON. The SerializedName
 * annotations link the Kotlin names to the differently spelled JSON keys.
 */
package ru.rallevel.doska.entity.category

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable, unlike OptionValue, so it cannot go into a Parcel as it stands.
 */
data class Rubric(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("isNeedPhoneVerify") val needPhoneVerify: Boolean,
    @SerializedName("isShowMap") val showMap: Boolean,
    @SerializedName("isPriceRequired") val priceRequired: Boolean,
    @SerializedName("priceMinLength") val priceMinLength: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("isBanFreeForProvider") val banFreeForProvider: Boolean,
    @SerializedName("isBanFreeForAnonym") val banFreeForAnonym: Boolean,
    @SerializedName("isPhotoRequired") val photoRequired: Boolean,
    @SerializedName("isMapRequired") val mapRequired: Boolean
)
