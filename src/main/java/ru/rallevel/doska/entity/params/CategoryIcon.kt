/*
 * Holds one category icon read by Gson, keyed by id, with a url that may be null.
 */
package ru.rallevel.doska.entity.params

import com.google.gson.annotations.SerializedName

data class CategoryIcon(@SerializedName("id")
                        val id: Int,
                        @SerializedName("url")
                        val url: String?,
                        val name: String = "")
