/*
 * Drives a single-video player screen. On first attach it logs a playVideo event and hands the
 * view either the URL as given or a caching proxy URL. The view reports playback states through
 * onPlayerStateChanged and its play flag and position through saveVideoState. Every later attach
 * sends that saved state back with showVideo, so playback resumes where it stopped.
 */
package ru.rallevel.doska.presentation.photoviewer

import com.danikula.videocache.HttpProxyCacheServer
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.VideoLocal
import ru.rallevel.doska.di.qualifier.VideoUrl
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class VideoViewerPresenter @Inject constructor(
    @VideoUrl private val url: String,
    @VideoLocal localWrapper: PrimitiveWrapper<Boolean>,
    private val httpProxyCacheServer: HttpProxyCacheServer,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<VideoViewerView>() {

    private var playWhenReady = false
    private var position = 0L
    /**
     * Read once at construction. When true, the URL is played directly without the caching proxy.
     */
    private val local = localWrapper.value

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsManager.reportEvent("playVideo")
        viewState.initVideo(if (local) url else httpProxyCacheServer.getProxyUrl(url))
    }

    override fun attachView(view: VideoViewerView?) {
        super.attachView(view)
        // Sent on every attach, including the first, with false and 0 until saveVideoState is
        // called. The view state does not replay showVideo, so this call is what restores
        // playback.
        viewState.showVideo(playWhenReady, position)
    }

    // Player states: 2 - buffering, 3 - ready, 4 - ended
    fun onPlayerStateChanged(state: Int) {
        when (state) {
            2 -> viewState.showProgress(true)
            3 -> viewState.showProgress(false)
            // When playback ends, the view is rewound to 0 and paused. Any other state value is
            // ignored.
            4 -> viewState.showVideo(false, 0)
        }
    }

    /**
     * Only stores the values; they take effect on the next attachView.
     */
    fun saveVideoState(playWhenReady: Boolean, position: Long) {
        this.position = position
        this.playWhenReady = playWhenReady
    }
}
