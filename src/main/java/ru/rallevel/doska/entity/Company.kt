/*
 * Gson-mapped company record whose JSON "id" lands in postId; siteUrl and title may be absent and
 * default to null.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class Company(

    @SerializedName("id")
    val postId: Int,

    @SerializedName("picUrl")
    val picUrl: String,

    @SerializedName("url")
    val siteUrl: String? = null,

    @SerializedName("title")
    val title: String? = null
)
