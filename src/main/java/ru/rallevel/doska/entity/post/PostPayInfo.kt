/*
 * Carries three integer amounts, cash, bonus and diff, that Gson reads from JSON.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

data class PostPayInfo(
        @SerializedName("cash") val cash: Int,
        @SerializedName("bonus") val bonus: Int,
        @SerializedName("diff") val diff: Int
)
