/*
 * Groups a list of posts under a type label and is Parcelable, so it can be put into Android
 * bundles.
 */
package ru.rallevel.doska.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.rallevel.doska.entity.post.PostData

@Parcelize
data class Similar(
    @SerializedName(value = "type") val type: String = "",
    @SerializedName(value = "posts") val posts: List<PostData>
) : Parcelable
