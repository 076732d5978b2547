package ru.rallevel.doska.model.interactor.addpost

import android.net.Uri
import com.garmevex.android.library.api.GarmevexFile
import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.model.repository.addpost.VideoUploadRepository

/**
 * Passes straight through to the repository; the Single yields the uploaded GarmevexFile.
 */
class VideoUploadInteractor @Inject constructor(
    private val repository: VideoUploadRepository
) {

    fun uploadVideo(uri: Uri): Single<GarmevexFile> = repository.uploadVideo(uri)

}
