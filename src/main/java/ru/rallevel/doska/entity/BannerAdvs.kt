/*
 * Gson-mapped banner ad entry with media, HTML and target-link strings, made Parcelable so it can
 * travel in a Bundle.
 */
package ru.rallevel.doska.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerAdvs(
    @SerializedName("type") val type: String = "",
    @SerializedName("mediaUrl") val mediaUrl: String = "",
    @SerializedName("alternateMediaUrl") val alternateMediaUrl: String = "",
    @SerializedName("annexHtml") val annexHtml: String = "",
    @SerializedName("targetUrl") val targetUrl: String = "",
    @SerializedName("targetUrlTitle") val targetUrlTitle: String = ""
) : Parcelable
