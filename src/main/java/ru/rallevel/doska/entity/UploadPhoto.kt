/*
 * Tracks one local photo by id and uri, with a mutable upload state and urls filled in later.
 */
package ru.rallevel.doska.entity

import android.net.Uri
import ru.rallevel.doska.entity.post.UploadImage

data class UploadPhoto(
    val id: Long,
    val uri: Uri,
    var state: State = State.START,
    var urls: UploadImage? = null
) {
    /**
     * New photos start in START.
     */
    enum class State {
        START, LOADING, READY, ERROR
    }
}
