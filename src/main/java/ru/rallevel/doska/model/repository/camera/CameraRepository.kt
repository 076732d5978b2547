/*
 * Reads the image collection in MediaStore and returns the file path of one row, closing the
 * cursor whether or not reading succeeds.
 */
package ru.rallevel.doska.model.repository.camera

import android.content.Context
import android.provider.MediaStore
import javax.inject.Inject

class CameraRepository @Inject constructor(private val context: Context) {

    // Path of the most recent gallery image, or "empty" if it can't be read
    fun getGalleryThumb(): String {
        val uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver
            .query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME), null, null, null)
        var result = ""
        try {
            // No sort order is passed, so moveToLast takes the last row in the provider's default
            // order. A null cursor, a missing column, no rows or a null path all throw, and each
            // of these yields "empty".
            result = try {
                val columnIndex: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                cursor.moveToLast()
                val photoPath = cursor.getString(columnIndex)
                photoPath!!
            } catch (e: Exception) {
                "empty"
            }
        }
        finally {
            cursor?.close()
        }
        return result
    }
}
