/*
 * An unchecked exception that holds only an optional message.
 */
package ru.rallevel.doska.model.interactor.addpost

class ImageUploadException(message: String?) : RuntimeException(message)
