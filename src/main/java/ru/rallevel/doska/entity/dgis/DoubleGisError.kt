/*
 * Gson model of the error in a response's meta block: its type and message.
 */
package ru.rallevel.doska.entity.dgis

import com.google.gson.annotations.SerializedName

data class DoubleGisError(
        @SerializedName("type") val type: String,
        @SerializedName("message") val message: String
)
