/*
 * Models a priced service pack; only id, title and price carry Gson field annotations.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.rallevel.doska.entity.post.PostPayInfo

/**
 * selected starts false and, like postPayInfo, can be reassigned after construction.
 */
data class ServicePack(
    @Expose @SerializedName(value = "id") val id: Int,
    @Expose @SerializedName(value = "title") val title: String,
    @Expose @SerializedName(value = "price") val price: Int,
    var postPayInfo: PostPayInfo,
    var selected: Boolean = false
)
