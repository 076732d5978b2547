/*
 * Parcelable Gson model pairing banner HTML with its BannerAdvs list, both empty when missing.
 */
package ru.rallevel.doska.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryBanner(
    @SerializedName("html") val html: String = "",
    @SerializedName("advs") val advs: List<BannerAdvs> = listOf()
) : Parcelable
