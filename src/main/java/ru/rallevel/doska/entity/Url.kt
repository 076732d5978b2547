/*
 * Response body that carries a single url string.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class Url(@SerializedName("url") val url: String)
