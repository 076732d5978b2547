/*
 * Carries one subscription option as a key–value pair, with Gson reading each property from the
 * JSON field of the same name.
 */
package ru.rallevel.doska.entity.subscribe

import com.google.gson.annotations.SerializedName

data class SubscribeOption(@SerializedName("keyId") val keyId: Int,
                           @SerializedName("title") val title: String,
                           @SerializedName("valueId") val valueId: Int,
                           @SerializedName("value") val value: String)
