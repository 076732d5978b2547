/*
 * Gson model of one result item; address and geometry may be absent from the JSON and then stay
 * null.
 */
package ru.rallevel.doska.entity.dgis

import com.google.gson.annotations.SerializedName

data class DoubleGisItem(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,

    @SerializedName("name") val name: String,
    @SerializedName("full_name") val full_name: String,
    @SerializedName("address_name") val address_name: String? = null,

    @SerializedName("geometry") val geometry: Geometry? = null
)
