/*
 * Runs a press-and-hold video recorder and passes the recorded or picked file to the video editor.
 * Touch down and up are pushed into startRecordSubject. switchMap delays START by 450 ms, and a
 * STOP that arrives sooner cancels the pending START, so a short tap never starts recording. A
 * started recording runs a 16-second progress timer, held in timerDisposable and shared by STOP
 * and onDestroy. onVideoTaken drops missing, unreadable or sub-second files before replacing this
 * screen with the editor. Camera errors are reported with device details.
 */
package ru.rallevel.doska.presentation.camera

import android.media.MediaMetadataRetriever
import android.os.Build

import com.otaliastudios.cameraview.CameraException

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.Screens
import ru.rallevel.doska.model.interactor.camera.CameraInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

@InjectViewState
class CameraPresenter @Inject constructor(
        private val router: FlowRouter,
        private val schedulers: SchedulersProvider,
        private val interactor: CameraInteractor,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<CameraView>() {

    private var timerDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress(false, 0f)
        viewState.showGalleryThumb(interactor.getGalleryThumb())
        // On a quick tap the cancelled START never arrives, but the STOP is still delivered, so
        // stopRecord reaches the view without a startRecord before it.
        val d = startRecordSubject
                .switchMap { if (it == VideoState.START) Observable.fromCallable { it }.delay(450, TimeUnit.MILLISECONDS) else Observable.fromCallable { it } }
                .observeOn(schedulers.ui())
                .subscribe({
                    when (it) {
                        null -> Timber.i("null VideoState")
                        VideoState.START -> {
                            viewState.startRecord()
                            startTimer()
                        }
                        VideoState.STOP -> {
                            viewState.stopRecord()
                            // Only the timer stops here. The last progress value stays until
                            // onVideoTaken resets it.
                            timerDisposable?.dispose()
                        }
                    }
                }, {Timber.e(it)})
        connect(d)
    }

    private fun startTimer() {
        // Disposing any earlier timer first means a second START cannot leave two timers updating
        // progress.
        timerDisposable?.dispose()
        // 320 ticks of 50 ms last 16000 ms. Progress is it*50/16000: tick 0 gives 0, tick 160
        // gives 0.5 and tick 319 gives about 0.997. The completion handler then sets exactly 1.
        timerDisposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                .take(320)
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.showProgress(true, it * 50f / 16000)
                }, {
                    Timber.e(it)
                }, {
                    viewState.showProgress(true, 1f)
                })
    }

    fun onCameraError(exception: CameraException) {
        // The report's result is ignored and only its errors are logged. The exception is logged
        // afterwards and is not shown to the user.
        val d = interactor.reportEvent("videoError", hashMapOf(
            "os" to "Android ${Build.VERSION.RELEASE}",
            "model" to Build.MODEL,
            "version" to "4.8.0",
            "screen" to "CameraFragment"
        ))
                .observeOn(schedulers.ui())
                .subscribe({

                }, {
                    Timber.e(it)
                })
        connect(d)
        Timber.i(exception)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer subscription is not passed to connect, so it is disposed here on its own.
        timerDisposable?.dispose()
    }

    /**
     * Created during construction, so it already exists when onFirstViewAttach subscribes to it,
     * even though it is declared further down.
     */
    private val startRecordSubject = PublishSubject.create<VideoState>()

    fun onActionDown() {
        startRecordSubject.onNext(VideoState.START)
    }

    fun onActionUp() {
        startRecordSubject.onNext(VideoState.STOP)
    }

    fun onBackPressed() {
        router.finishChain()
    }

    fun onVideoTaken(filePath: String, isFromGallery: Boolean) {
        if (isFromGallery) analyticsManager.reportEvent("load_video")
        else analyticsManager.reportEvent("make_video")

        viewState.showProgress(false, 0f)
        // A missing file returns quietly and leaves the camera screen open.
        if (!File(filePath).exists()) return
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            val timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration is in milliseconds. "850" gives 850 < 1000, so the clip is discarded,
            // while "1000" passes. A null duration lets the clip through, and a non-numeric string
            // throws and is caught below.
            val time = timeString?.toLong()
            // videos shorter than one second are discarded
            if (time != null && time < 1000) return
        } catch (e: Exception) {
            return
        } finally {
            // Runs on every path, including the early returns in try and catch.
            retriever.release()
        }
        // Replacing rather than adding the screen means Back from the editor skips the camera.
        router.replaceScreen(Screens.VideoEditorScreen(filePath))
    }

    enum class VideoState {
        START, STOP
    }

}
