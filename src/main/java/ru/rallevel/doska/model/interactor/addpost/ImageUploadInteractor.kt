/*
 * Uploads photos through one shared PublishSubject. send pushes an UploadPhoto in, and
 * testObservable reads the bytes, Base64-encodes them and uploads them as a multipart part. It
 * then emits the same object with its urls and state filled in. Failures are caught per photo, so
 * a failing photo is emitted in the ERROR state and the stream keeps running. The permission
 * methods choose permissions from the Android version.
 */
package ru.rallevel.doska.model.interactor.addpost

import android.Manifest
import android.os.Build
import android.util.Base64
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.model.repository.addpost.ImageUploadRepository
import ru.rallevel.doska.model.repository.global.PermissionsRepository
import ru.rallevel.doska.model.system.SchedulersProvider

class ImageUploadInteractor @Inject constructor(
    private val repository: ImageUploadRepository,
    private val permissionsRepository: PermissionsRepository,
    private val schedulers: SchedulersProvider,
) {

    /**
     * PublishSubject does not replay, so a photo sent before testObservable is subscribed is never
     * uploaded. Each subscriber runs its own upload of every photo.
     */
    private val uploader = PublishSubject.create<UploadPhoto>()

    fun testObservable(): Observable<UploadPhoto> {
        return uploader
            .subscribeOn(schedulers.io())
            .flatMapSingle { photo ->
                repository.getByteArrayByUri(photo.uri)
                    .observeOn(schedulers.computation())
                    .map { Base64.encode(it, Base64.DEFAULT) }
                    .map { it.toRequestBody("image/jpeg".toMediaTypeOrNull()) }
                    .map {
                        // Form field "photo", with a file name built from the current millisecond
                        // time and no extension.
                        MultipartBody.Part.createFormData(
                            "photo",
                            "DOSKA_ANDROID_${System.currentTimeMillis()}",
                            it
                        )
                    }
                    .observeOn(schedulers.io())
                    .flatMap(repository::uploadImage)
                    .map {
                        // Changes the object that was passed to send, so any caller holding that
                        // reference sees the new urls and state.
                        photo.urls = it
                        photo
                    }
                    .doOnSuccess { photo.state = UploadPhoto.State.READY }
                    .doOnError { photo.state = UploadPhoto.State.ERROR }
                    .onErrorReturnItem(photo)
            }
    }

    /**
     * Emits on the shared subject, and the item is dropped when no subscriber is attached.
     */
    fun send(uploadPhoto: UploadPhoto) {
        uploader.onNext(uploadPhoto)
    }

    fun requestStoragePermission() : Single<Boolean> {
        // Below API 33 only write storage is requested, and first(false) takes the first result,
        // or false if the stream completes without one. From API 33 the method answers true
        // without asking.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionsRepository
                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .first(false)
        } else {
            Single.just(true)
        }
    }

    fun requestCameraAndStoragePermission(): Observable<Boolean> {
        // Same three version ranges as AddPostInteractor, so below API 23 camera is not requested.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                permissionsRepository.requestPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> permissionsRepository.requestPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
            else -> permissionsRepository.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
