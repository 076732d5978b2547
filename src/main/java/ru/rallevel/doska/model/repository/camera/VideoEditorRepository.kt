/*
 * Makes preview frames and trimmed copies of a video, each as a Single on the io scheduler.
 * getThumbnails samples frameNum evenly spaced frames with MediaMetadataRetriever. convertVideo
 * hands trimming to the MediaController singleton and emits the output file path.
 */
package ru.rallevel.doska.model.repository.camera

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Environment
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import ru.rallevel.doska.model.repository.camera.videocompress.MediaController
import ru.rallevel.doska.model.system.SchedulersProvider
import timber.log.Timber

class VideoEditorRepository @Inject constructor(
    private val context: Context,
    private val schedulers: SchedulersProvider
) {

    /**
     * Number of thumbnails taken across the video.
     */
    private val frameNum  = 8

    fun getThumbnails(filePath: String): Single<List<Drawable>> =
        Single.fromCallable {
            val thumbs = mutableListOf<Drawable>()
            val mmr = MediaMetadataRetriever()
            try {
            mmr.setDataSource(filePath)
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            if (duration != null) {
                // Duration is in milliseconds. For example, 16000 ms gives an interval of 2000 ms
                // and frames at 0, 2 s, up to 14 s. A missing duration leaves the list empty.
                val interval = duration / frameNum
                val resources = context.resources
                Timber.i("duration $duration, interval $interval")
                for (i in 0 until frameNum) {
                    // The value is multiplied by 1000 because getFrameAtTime takes microseconds.
                    // OPTION_CLOSEST_SYNC returns the nearest sync frame, so a frame may differ
                    // from the exact sample time.
                    val frame = mmr.getFrameAtTime(i * interval * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    thumbs.add(BitmapDrawable(resources, frame))
                }
            }
            } finally {
                // The retriever is released even when setDataSource throws. fromCallable then
                // passes that exception to onError.
                mmr.release()
            }
            thumbs.toList()
        }.subscribeOn(schedulers.io())

    fun convertVideo(filePath: String, startTime: Long, endTime: Long) : Single<String> {
        Timber.i("startTime $startTime, endTime $endTime")
        // The file name is fixed when convertVideo is called, not when the Single is subscribed,
        // so subscribing again targets the same path.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/VIDEO_" + System.currentTimeMillis() + ".mp4")
        return Single.create<String> { emitter ->
            if (!emitter.isDisposed) {
                // The conversion runs synchronously inside create on the io thread. A false result
                // ends the Single with a plain Exception.
                MediaController.getInstance().convertVideo(filePath, file, startTime, endTime).also { success ->
                    when (success) {
                        true -> if (!emitter.isDisposed) emitter.onSuccess(file.path)
                        else -> if (!emitter.isDisposed) emitter.onError(Exception())
                    }
                }
            }
        }.subscribeOn(schedulers.io())
    }
}
