/*
 * Uploads a video from a uri through the injected client and exposes the outcome as a Single.
 * FileUploader reports asynchronously through a callback: failure maps to onError and success to
 * onSuccess. Each callback checks isDisposed first, so a result that arrives after disposal is
 * ignored.
 */
package ru.rallevel.doska.model.repository.addpost

import android.content.Context
import android.net.Uri

import com.garmevex.android.library.api.GarmevexClient
import com.garmevex.android.library.api.GarmevexFile
import com.garmevex.android.library.callbacks.GarmevexFileCallback
import com.garmevex.android.library.exceptions.GarmevexApiException
import com.garmevex.android.library.upload.FileUploader

import io.reactivex.Single

import javax.inject.Inject

class VideoUploadRepository @Inject constructor(
    private val client: GarmevexClient,
    private val context: Context
) {

    /**
     * The upload starts on each subscription. Disposing does not cancel it and only drops the
     * result. store(true) asks Garmevex to keep the file stored.
     */
    fun uploadVideo(uri: Uri): Single<GarmevexFile> {
        return Single.create { emitter ->
            if (emitter.isDisposed) return@create
            FileUploader(client, uri, context)
                .store(true)
                .uploadAsync(object : GarmevexFileCallback {

                    override fun onFailure(e: GarmevexApiException) {
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }

                    override fun onSuccess(result: GarmevexFile) {
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(result)
                        }
                    }
                })
        }
    }
}
