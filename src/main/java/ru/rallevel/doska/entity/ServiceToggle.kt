/*
 * Holds one keyed setting read from JSON; value is untyped and may be null.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class ServiceToggle(
    @SerializedName("id") val id: Int,
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: Any?
)
