/*
 * Forwards thumbnail, gallery and video-conversion requests to the camera and video editor
 * repositories, adjusting and logging trim bounds before conversion, and passes analytics events
 * on to AppInteractor.
 */
package ru.rallevel.doska.model.interactor.camera

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.repository.camera.CameraRepository
import ru.rallevel.doska.model.repository.camera.VideoEditorRepository
import timber.log.Timber

class CameraInteractor @Inject constructor(
    private val repository: CameraRepository,
    private val videoRepository: VideoEditorRepository,
    private val appInteractor: AppInteractor
) {

    fun getThumbnails(filePath: String) = videoRepository.getThumbnails(filePath)

    fun getGalleryThumb() = repository.getGalleryThumb()

    fun convertVideo(filePath: String, startTime: Long, endTime: Long, duration: Long): Single<String> {
        Timber.i("startTime $startTime, endTime $endTime, duration $duration")
        // A start of 0 or an end equal to duration becomes -1, and other bounds are multiplied by
        // 1000; e.g. start 0, end 3000, duration 5000 gives -1 and 3000000.
        return videoRepository.convertVideo(
            filePath, if (startTime == 0L) -1 else startTime * 1000, if (endTime == duration) -1 else endTime * 1000
        )
    }

    fun reportEvent(event: String, data: HashMap<String, String>? = null) = appInteractor.reportEvent(event, data)

}
