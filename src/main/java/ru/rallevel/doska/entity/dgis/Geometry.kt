/*
 * Gson model of an item's geometry, keeping only the JSON selection field, exposed as point.
 */
package ru.rallevel.doska.entity.dgis

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("selection") val point: String
)
