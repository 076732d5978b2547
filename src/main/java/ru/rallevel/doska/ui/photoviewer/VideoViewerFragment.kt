/*
 * Plays one video with ExoPlayer inside a Moxy view whose presenter decides what to play and where
 * to resume. The presenter is built from a Toothpick scope that receives the URL and the local
 * flag from the arguments, and it then drives the fragment through initVideo, showVideo and
 * showProgress. The player is created with the view and released in onDestroy; onPause hands its
 * play flag and position back to the presenter before pausing. While the player is ready and
 * playing, an Rx interval advances the custom seek bar; it is disposed whenever playback pauses or
 * a new timer starts.
 */
package ru.rallevel.doska.ui.photoviewer

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentVideoViewerBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.VideoLocal
import ru.rallevel.doska.di.qualifier.VideoUrl
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.photoviewer.VideoViewerPresenter
import ru.rallevel.doska.presentation.photoviewer.VideoViewerView
import ru.rallevel.doska.ui.global.BaseFragment

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class VideoViewerFragment : BaseFragment(), VideoViewerView {

    override val layoutRes = R.layout.fragment_video_viewer
    private val binding: FragmentVideoViewerBinding by ViewBindingDelegate(this, FragmentVideoViewerBinding::class)

    @InjectPresenter
    lateinit var presenter: VideoViewerPresenter

    @ProvidePresenter
    fun createPresenter(): VideoViewerPresenter {
        // The hash code gives each fragment instance its own child scope name under server_scope,
        // so two open viewers do not share bindings.
        val scopeName = "VideoViewerScope_${hashCode()}"
        val scope = Toothpick.openScopes("server_scope", scopeName)
        // Binds the URL argument under the VideoUrl qualifier and the local flag, inside a
        // PrimitiveWrapper, under VideoLocal, so the presenter can receive both by injection.
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).withName(VideoUrl::class.java).toInstance(arguments?.getString(ARG_URL))
                bind(PrimitiveWrapper::class.java).withName(VideoLocal::class.java).toInstance(PrimitiveWrapper(arguments?.getBoolean(ARG_LOCAL)))
            }
        })
        val presenter = scope.getInstance(VideoViewerPresenter::class.java)
        // The child scope is closed right after the presenter is obtained, so it does not outlive
        // creation; the presenter keeps whatever it was given.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    companion object {
        private const val ARG_URL = "vva_url"
        private const val ARG_LOCAL = "vva_local"

        fun newInstance(
            url: String,
            local: Boolean = false
        ): VideoViewerFragment {
            return VideoViewerFragment().apply {
                arguments = bundleOf(
                    ARG_URL to url,
                    ARG_LOCAL to local
                )
            }
        }
    }

    /**
     * Subscription that moves the seek bar; null until the first timer starts.
     */
    private var disposable: Disposable? = null
    private lateinit var player: SimpleExoPlayer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment outlives its view, so a player left from an earlier view is released before
        // a new one replaces it.
        if (::player.isInitialized) player.release()
        player = SimpleExoPlayer.Builder(requireContext()).build().apply {
            addListener(object : Player.Listener {
                // Every state change is forwarded to the presenter. The timer is only touched in
                // READY: if playback is on, it starts from the current position; if paused, it is
                // disposed.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    presenter.onPlayerStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        if (playWhenReady) {
                            startTimer(player.currentPosition)
                        } else {
                            disposable?.dispose()
                        }
                    }
                }
            })
        }
        binding.videoPlayerView.player = player
    }

    override fun onPause() {
        super.onPause()
        // The presenter keeps the play flag and position so it can pass them back through
        // showVideo when the view returns.
        presenter.saveVideoState(player.playWhenReady, player.currentPosition)
        player.playWhenReady = false
        disposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player of the last view, since onViewCreated only releases earlier ones.
        player.release()
        disposable?.dispose()
    }

    override fun initVideo(url: String) {
        val uri = Uri.parse(url)
        setupMedia(uri)
        player.prepare()
        player.playWhenReady = true
        binding.videoSeekBarView.setProgress(0f)
    }

    override fun showVideo(playWhenReady: Boolean, position: Long) {
        Timber.i("seekVideo : position $position, playWhenReady $playWhenReady")
        player.playWhenReady = playWhenReady
        player.seekTo(position)
        // Example: position 3000 ms in a 12000 ms video gives 0.25, filling a quarter of the bar.
        val progress = (position * 1f / player.duration).toFloat()
        binding.videoSeekBarView.setProgress(progress)
    }

    override fun showProgress(show: Boolean) {
        binding.progressView.visible(show)
        // The indicator and the player are never shown together.
        binding.videoPlayerView.visible(!show)
    }

    private fun setupMedia(uri: Uri) {
        val mediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
    }

    fun onPagePause() {
        // Only stops playback; no state is saved, and stopping the timer is left to the player
        // listener.
        player.playWhenReady = false
    }

    // Advances the seek bar every 50 ms until the remaining duration has elapsed
    private fun startTimer(position: Long) {
        // Example: duration 10000 ms at position 2000 ms leaves 8000 ms, so take lets 160 ticks
        // through, and tick 40 sets the bar to 0.2 + 0.2 = 0.4.
        val remains = player.duration - position
        if (remains <= 0) return
        Timber.i("duration ${player.duration}")
        // Disposing any earlier subscription keeps a single timer driving the bar.
        disposable?.dispose()
        disposable = Observable.interval(50, TimeUnit.MILLISECONDS)
            .take((player.duration - position) / 50)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { l ->
                    binding.videoSeekBarView.setProgress(position * 1f / player.duration + l * 50f / player.duration)
                },
                { throwable -> Timber.e(throwable) },
                {
                    // Releases the finished subscription once every tick has been emitted.
                    disposable?.dispose()
                }
            )
    }

}
