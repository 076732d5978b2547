/*
 * Account balances as two whole numbers, bonus and cash.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("bonus") val bonus: Int,
    @SerializedName("cash") val cash: Int
)
