/*
 * Gson model for the "baseUrl" string, which stays null when absent.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class BaseUrlDoska(
    @SerializedName("baseUrl") val doskaUrl: String? = null
)
