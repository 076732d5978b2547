/*
 * Holds a Gson-parsed add-post response, where the JSON key redirectUrl is read into url.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

data class PostAddResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("redirectUrl")
        val url: String
)
