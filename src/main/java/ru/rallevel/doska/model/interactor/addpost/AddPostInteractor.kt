/*
 * Gives the add-post screen one entry point. Posting, validation, phone and WhatsApp values are
 * passed straight to AddPostRepository. The two permission methods choose which runtime
 * permissions to ask for from the Android version and hand them to PermissionsRepository. The
 * Observables return whatever Boolean that repository emits, unchanged.
 */
package ru.rallevel.doska.model.interactor.addpost

import android.Manifest
import android.os.Build
import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.post.PostAddResponse
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.repository.addpost.AddPostRepository
import ru.rallevel.doska.model.repository.global.PermissionsRepository

class AddPostInteractor @Inject constructor(
    private val addPostRepository: AddPostRepository,
    private val permissionsRepository: PermissionsRepository
) {

    fun addPost(post: PostRequest): Single<PostAddResponse> = addPostRepository.addPost(post)

    fun validatePost(post: PostRequest): Single<JsonElement> = addPostRepository.validatePost(post)

    fun getPhone(): String = addPostRepository.getPhone()

    fun getWhatsApp(): Boolean = addPostRepository.getWhatsApp()

    fun requestCameraPermission(): Observable<Boolean> {
        // Android 13 (API 33) split shared storage into per-media permissions, so that branch asks
        // for images, video and audio instead of the external-storage pair. Camera and microphone
        // are requested on every version.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsRepository.requestPermissions(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        } else {
            permissionsRepository.requestPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    }

    fun requestCameraAndStoragePermission(): Observable<Boolean> {
        // There are three ranges. API 23 to 32 asks for camera and write storage, and API 33 and
        // above asks for camera and the three media permissions. Below 23 only write storage is
        // requested, so camera is not part of the request there.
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
