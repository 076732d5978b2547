/*
 * Pairs a post id with its coordinates. The mutable show and active flags carry no @Expose, so a
 * Gson set to require @Expose skips them.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostGeo(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("latitude") @Expose val latitude: Double,
    @SerializedName("longitude") @Expose val longitude: Double,
    var show: Boolean = false,
    var active: Boolean = false
)
