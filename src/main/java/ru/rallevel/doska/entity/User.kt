package ru.rallevel.doska.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user as the auth screens hand it on; gender is a number, birthday a string.
 */
@Parcelize
data class User(
    val token: String,
    val login: String,
    val phone: String,
    val name: String,
    val gender: Int,
    val birthday: String,
    val topicPrefix: String
) : Parcelable
