/*
 * Holds a transaction record parsed by Gson; Kotlin callers may omit postId and provideDate, which
 * then default to null.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

data class PostTransactionInfo constructor(
        @SerializedName("id") val id: Int,
        @SerializedName("postId") val postId: Int? = null,
        @SerializedName("status") val status: String,
        @SerializedName("provideDate") val provideDate: String? = null)
