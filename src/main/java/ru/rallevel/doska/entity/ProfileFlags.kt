/*
 * Reads a single profile flag from JSON with Gson.
 */
package ru.rallevel.doska.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key ends in "2", so needConfirmMoveToLS is filled from needConfirmMoveToLS2.
 */
data class ProfileFlags(
    @SerializedName("needConfirmMoveToLS2")
    val needConfirmMoveToLS: Boolean
)
