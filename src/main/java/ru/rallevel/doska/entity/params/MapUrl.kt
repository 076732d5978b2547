/*
 * Pairs two map address strings, rurl and url, that Gson reads under the same names.
 */
package ru.rallevel.doska.entity.params

import com.google.gson.annotations.SerializedName

data class MapUrl(@SerializedName("rurl")
                  val rurl: String,
                  @SerializedName("url")
                  val url: String)
