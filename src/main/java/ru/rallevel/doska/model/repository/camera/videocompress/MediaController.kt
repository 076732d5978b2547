package ru.rallevel.doska.model.repository.camera.videocompress

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer
import timber.log.Timber

/**
 * Cuts a clip out of a video without re-encoding: the audio and video samples between the two
 * times are copied into a new MP4. The cut starts at the key frame at or before startTime; the
 * muxer counts the clip's time from its first sample.
 */
class MediaController private constructor() {

    companion object {
        private val instance = MediaController()

        fun getInstance() = instance
    }

    /**
     * startTime and endTime are in microseconds; -1 means the start or the end of the source.
     * Returns false when the source can't be read or the output can't be written.
     */
    fun convertVideo(sourcePath: String, destination: File, startTime: Long, endTime: Long): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(sourcePath)
            muxer = MediaMuxer(destination.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // Source track index to muxer track index, for the audio and video tracks only.
            val tracks = HashMap<Int, Int>()
            var bufferSize = 1024 * 1024
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    tracks[i] = muxer.addTrack(format)
                    // Camera clips keep their orientation as metadata, which the new file must carry too.
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION))
                    }
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                }
            }
            if (tracks.isEmpty()) return false

            if (startTime > 0) extractor.seekTo(startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            muxer.start()

            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val sampleTime = extractor.sampleTime
                if (endTime > 0 && sampleTime > endTime) break
                info.set(
                    0,
                    size,
                    sampleTime,
                    if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                )
                muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                extractor.advance()
            }
            muxer.stop()
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
