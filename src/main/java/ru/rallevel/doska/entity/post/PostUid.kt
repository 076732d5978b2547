/*
 * Gson-mapped pair of an integer uid and its status string.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

data class PostUid(
        @SerializedName("uid") val uid: Int,
        @SerializedName("status") val status: String
)
