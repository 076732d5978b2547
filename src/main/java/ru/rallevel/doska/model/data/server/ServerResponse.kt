/*
 * Wraps backend replies in a result status, a payload and a message, exposing the payload only
 * through a check.
 */
package ru.rallevel.doska.model.data.server

import com.google.gson.annotations.SerializedName

data class ServerResponse<out T>(
    @SerializedName("result")
    val result: String,
    @SerializedName("data")
    private val rawData: T,
    @SerializedName("msg")
    val message: String
) {

    /**
     * Each read compares result with ERROR and throws the server's message as ServerError. Any
     * other result value returns the payload.
     */
    val data: T
        get() {
            if (result == ERROR) throw ServerError(message)
            return rawData
        }

    companion object {
        const val ERROR = "error"
        const val SUCCESS = "success"
    }
}
