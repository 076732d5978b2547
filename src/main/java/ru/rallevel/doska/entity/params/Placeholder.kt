/*
 * Holds one placeholder, an id and its url, as read into the placeholders list of Params.
 */
package ru.rallevel.doska.entity.params

import com.google.gson.annotations.SerializedName

data class Placeholder(@SerializedName("id")
                       val id: Int,
                       @SerializedName("url")
                       val url: String)
