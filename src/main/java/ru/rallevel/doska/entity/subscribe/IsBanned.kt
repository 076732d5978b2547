/*
 * Gson-mapped ban status with its message, both fields non-null types.
 */
package ru.rallevel.doska.entity.subscribe

import com.google.gson.annotations.SerializedName

data class IsBanned(
    @SerializedName("isBanned")
    val isBanned: Boolean,
    @SerializedName("message")
    val message: String,
)
