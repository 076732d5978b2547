/*
 * Gson-mapped validation error: JSON "msg" fills message, "field" names the field.
 */
package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

data class PostValidateError(
        @SerializedName("field") val field: String,
        @SerializedName("msg") val message: String
)
