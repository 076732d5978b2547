/*
 * Maps a JSON title and value string pair, and @Parcelize generates Parcelable code so it can
 * travel in a Bundle.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostOption(
        @SerializedName("title") val title: String,
        @SerializedName("value") val value: String
) : Parcelable
