package ru.rallevel.doska.entity.post

import com.google.gson.annotations.SerializedName

import ru.rallevel.doska.model.interactor.addpost.ImageUploadException

data class UploadImageResponse(
        @SerializedName("uploadedImage") val data: UploadImage,
        @SerializedName("errors") val errors: List<String>?
) {
    // Throws the first reported error, if any, otherwise returns the uploaded image
    fun data(): UploadImage {
        // The let block yields Unit or null, which run ignores; a null or empty errors list
        // returns the image.
        return errors?.let {
            if (it.isNotEmpty()) throw ImageUploadException(it[0])
        }.run { data }
    }
}
