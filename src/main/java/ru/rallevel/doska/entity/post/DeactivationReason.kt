/*
 * Holds a deactivation reason that Gson fills from the JSON keys reason_code, reason_name and
 * reason_desc.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

data class DeactivationReason(
        @SerializedName("reason_code")
        val id: Int,
        @SerializedName("reason_name")
        val name: String,
        @SerializedName("reason_desc")
        val description: String
)
