/*
 * Gson-mapped verification reply: a required result and an optional message.
 */
package ru.rallevel.doska.entity.response

import com.google.gson.annotations.SerializedName

data class PhoneVerifyResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("msg")
    val message: String? = null,
)
