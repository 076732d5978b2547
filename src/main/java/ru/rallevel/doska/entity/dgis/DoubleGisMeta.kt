/*
 * Gson model of response meta: a status code plus the error that is read on failure.
 */
package ru.rallevel.doska.entity.dgis

import com.google.gson.annotations.SerializedName

data class DoubleGisMeta(
        @SerializedName("code") val code: Int,
        @SerializedName("error") val error: DoubleGisError
)
