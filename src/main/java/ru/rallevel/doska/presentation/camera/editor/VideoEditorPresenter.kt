/*
 * Drives the video trimming screen. On first attach it shows the video at filePath and loads its
 * thumbnails through CameraInteractor, while the view reports the trim handle positions. When
 * ready is clicked, those positions are scaled by the duration into start and end times and the
 * video is converted. The converted result is then broadcast as a VideoEvent and the flow chain is
 * finished. A single Disposable slot holds whichever of the thumbnail or conversion jobs is
 * current, and it is disposed on destroy.
 */
package ru.rallevel.doska.presentation.camera.editor

import android.os.Build
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.qualifier.VideoUrl
import ru.rallevel.doska.model.interactor.camera.CameraInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.model.system.rxbus.VideoEvent
import ru.rallevel.doska.presentation.global.BasePresenter
import timber.log.Timber

@InjectViewState
class VideoEditorPresenter @Inject constructor(
    @VideoUrl private val filePath: String,
    private val router: FlowRouter,
    private val rxBus: RxBus,
    private val interactor: CameraInteractor,
    private val schedulers: SchedulersProvider
) : BasePresenter<VideoEditorView>() {

    /**
     * Holds only the latest thumbnail or conversion subscription, so starting a conversion cancels
     * a thumbnail load that is still running; the error report is tracked separately through
     * connect.
     */
    private var disposable : Disposable? = null
    /**
     * Trim bounds as fractions of the duration; the defaults 0 and 1 keep the whole clip if the
     * handles are never moved.
     */
    private var progressLeft = 0f
    private var progressRight = 1f

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showVideo(filePath)
        disposable = interactor.getThumbnails(filePath)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                viewState.showThumbnails(it)
            }, {
                Timber.e(it)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun onLeftProgressChange(progress : Float) {
        progressLeft = progress
    }

    fun onRightProgressChange(progress : Float){
        progressRight = progress
    }

    fun onReadyClicked(duration : Long){
        disposable?.dispose()
        // Example: with progressLeft 0.25, progressRight 0.75 and duration 8000, the range passed
        // is 2000 to 6000, and toLong truncates any fractional part.
        disposable = interactor.convertVideo(filePath, (progressLeft * duration).toLong(), (progressRight * duration).toLong(), duration)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                rxBus.send(VideoEvent(it))
                router.finishChain()
                Timber.i("filePath $it")
            }, {
                Timber.e(it)
                // A failed conversion is reported as a videoError event with OS, model, version
                // and screen details; a failure of that report is only logged.
                connect(
                    interactor.reportEvent("videoError", hashMapOf("os" to "Android ${Build.VERSION.RELEASE}",
                        "model" to Build.MODEL, "version" to "4.8.0", "screen" to "VideoEditorFragment"))
                        .observeOn(schedulers.ui())
                        .subscribe({}, { Timber.e(it) })
                )
            })
    }

    /**
     * Replaces this screen with the camera instead of exiting the flow.
     */
    fun onBackPressed(){
        router.replaceScreen(Screens.CameraScreen)
    }

}
