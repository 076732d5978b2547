/*
 * Holds thumb, preview and normal URLs for one photo, made parcelable by @Parcelize. As a plain
 * class, it lacks data-class equals and copy.
 */
package ru.rallevel.doska.entity.post

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class PostPhotoUrl(
        @SerializedName("thumbUrl") val thumbUrl: String,
        @SerializedName("previewUrl") val previewUrl: String,
        @SerializedName("normalUrl") val normalUrl: String
) : Parcelable
