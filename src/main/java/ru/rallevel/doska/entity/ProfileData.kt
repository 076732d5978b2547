/*
 * Holds a user profile that Gson parses from JSON, binding each property to its @SerializedName
 * key. It nests a Wallet and carries counts and role flags.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy() cover all twelve properties.
 */
data class ProfileData(
    @SerializedName("wallet")
    val wallet: Wallet,
    @SerializedName("login")
    val login: String,
    @SerializedName("topicPrefix")
    val topicPrefix: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("activeCount")
    val activeCount: Int,
    @SerializedName("archiveCount")
    val archiveCount: Int,
    @SerializedName("isAgency")
    val isAgency: Boolean,
    @SerializedName("isModer")
    val isModer: Boolean,
    @SerializedName("isAdmin")
    val isAdmin: Boolean,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("isBusiness")
    val isBusiness: Boolean
)
