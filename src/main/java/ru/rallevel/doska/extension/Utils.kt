package ru.rallevel.doska.extension

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.security.MessageDigest

object Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }

    /**
     * The file path the media store keeps for a picked item; when it keeps none, the uri's own
     * path, which may not be readable.
     */
    fun getPathFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (cursor.moveToFirst() && index >= 0 && cursor.getString(index) != null) return cursor.getString(index)
            }
        }
        return uri.path
    }

    /**
     * Copies the picked content into filesDir/newDirName under the uri's last path segment and
     * returns the copy's path, or null when it cannot be read.
     */
    fun copyFileToInternalStorage(uri: Uri?, newDirName: String, context: Context?): String? {
        if (context == null || uri == null) return null
        val dir = File(context.filesDir, newDirName).apply { mkdirs() }
        val file = File(dir, (uri.lastPathSegment ?: "file").substringAfterLast('/'))
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.path
        } catch (e: IOException) {
            null
        }
    }
}
