/*
 * Gson model of a full response, whose data getter hands out the result only when meta reports
 * success.
 */
package ru.rallevel.doska.entity.dgis

import com.google.gson.annotations.SerializedName

import ru.rallevel.doska.model.data.server.ServerError

data class DoubleGisResponse(
        @SerializedName("meta") val meta: DoubleGisMeta,
        @SerializedName("result") val result: DoubleGisResult
){
    val data: DoubleGisResult
        get() {
            // Any code other than 200 throws ServerError with the meta error message, so a caller
            // of data never gets the result in that case.
            if(meta.code != 200)
                throw ServerError(meta.error.message)
            return result
        }
}
