/*
 * Gson-mapped response holding a token, a login, profile fields, a topic prefix and a timeout,
 * each bound to the JSON key named in its annotation.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class PhoneValidateData(
    @SerializedName("token") val token: String,
    @SerializedName("login") val login: String,
    @SerializedName("name") val name: String,
    @SerializedName("topicPrefix") val topicPrefix: String,
    @SerializedName("gender") val gender: Int,
    @SerializedName("birthday") val birthday: String,
    @SerializedName("timeout") val timeout: Int
)
