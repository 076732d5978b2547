/*
 * Uploads images and reads local images into byte arrays. uploadImage sends a multipart part on
 * the io scheduler and maps the response through data(). getByteArrayByUri turns a Glide callback
 * into a Single: Glide decodes the uri, encodes it as PNG, and the listener emits either the bytes
 * or an ImageUploadException.
 */
package ru.rallevel.doska.model.repository.addpost

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import io.reactivex.Single

import javax.inject.Inject

import okhttp3.MultipartBody

import ru.rallevel.doska.entity.post.UploadImage
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.interactor.addpost.ImageUploadException
import ru.rallevel.doska.model.system.SchedulersProvider

class ImageUploadRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    private val context: Context
) {
    companion object {
        private const val QUALITY = 75
        private const val TARGET_HEIGHT = 1280
        private const val TARGET_WIDTH = 1280
    }

    fun uploadImage(image: MultipartBody.Part): Single<UploadImage> {
        return api.uploadImage(image)
            .subscribeOn(schedulers.io())
            .map { it.data() }
    }

    fun getByteArrayByUri(uri: Uri): Single<ByteArray> {
        return Single.create<ByteArray> { emitter ->
            if (emitter.isDisposed) return@create

            // The 800x800 size set here is replaced by the later override(TARGET_WIDTH,
            // TARGET_HEIGHT) on the builder, so the image is fitted within 1280x1280. PNG is
            // lossless, so Bitmap compression ignores the quality value of 0.
            val options = RequestOptions()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(0)
                .override(800,800)
                .fitCenter()

            // preload() starts the load without a view target, and the result reaches the emitter
            // only through the listener. Disposing the Single does not cancel the Glide request;
            // the isDisposed checks only drop its outcome.
            Glide.with(context)
                .`as`(ByteArray::class.java)
                .apply(options)
                .override(TARGET_WIDTH, TARGET_HEIGHT)
                .load(uri)
                .listener(object : RequestListener<ByteArray> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<ByteArray>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (!emitter.isDisposed) {
                            emitter.onError(ImageUploadException(e?.message))
                        }
                        // Returning false leaves Glide to finish its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: ByteArray?,
                        model: Any?,
                        target: Target<ByteArray>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (!emitter.isDisposed) {
                            // If the resource is null, nothing is emitted.
                            resource?.let { emitter.onSuccess(it) }
                        }
                        return false
                    }
                })
                .preload()
        }
    }
}
