/*
 * Gson model of the result block: a total count and the listed items.
 */
package ru.rallevel.doska.entity.dgis

import com.google.gson.annotations.SerializedName

data class DoubleGisResult(
        @SerializedName("total") val total: Int,
        @SerializedName("items") val items: List<DoubleGisItem>
)
