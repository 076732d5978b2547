/*
 * Gson wrapper whose "doska" JSON object is read into BaseUrlDoska.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class BaseUrl(
    @SerializedName("doska") val baseUrlDoska: BaseUrlDoska
)
