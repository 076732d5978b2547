/*
 * Carries the confirmMoveToLS flag for JSON and passes it between Android components as a
 * Parcelable.
 */
package ru.rallevel.doska.entity

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PutProfileFlags(
    @Expose
    @SerializedName("confirmMoveToLS")
    var confirmMoveToLS: Boolean? = true
) : Parcelable
