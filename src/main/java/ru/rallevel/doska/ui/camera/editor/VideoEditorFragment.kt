/*
 * Plays a recorded video file and lets the user trim it with a timeline before confirming. The
 * presenter comes from a Toothpick scope that holds the file path passed to newInstance. The
 * presenter drives the screen through showVideo and showThumbnails. A player listener takes the
 * duration on the first READY state and starts or stops a stop timer as playback toggles. The
 * timeline moves the left and right trim bounds. The timer rewinds to the left bound and pauses
 * once the right bound is reached.
 */
package ru.rallevel.doska.ui.camera.editor

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentVideoEditorBinding
import ru.rallevel.doska.di.qualifier.VideoUrl
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.camera.editor.VideoEditorPresenter
import ru.rallevel.doska.presentation.camera.editor.VideoEditorView
import ru.rallevel.doska.ui.global.BaseFragment

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class VideoEditorFragment : BaseFragment(), VideoEditorView {

    override val layoutRes = R.layout.fragment_video_editor
    private val binding by ViewBindingDelegate(this, FragmentVideoEditorBinding::class)

    @InjectPresenter
    lateinit var presenter: VideoEditorPresenter

    @ProvidePresenter
    fun createPresenter(): VideoEditorPresenter {
        // Adding hashCode gives each fragment instance its own child scope under camera_scope. Its
        // module binds the file path as a String qualified with VideoUrl.
        val scopeName = "VideoEditorScope_${hashCode()}"
        val scope = Toothpick.openScopes("camera_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java)
                    .withName(VideoUrl::class.java)
                    .toInstance(arguments?.getString(ARG_FILE_PATH))
            }
        })
        val presenter = scope.getInstance(VideoEditorPresenter::class.java)
        // The scope is closed right after the presenter is taken. The presenter stays reachable
        // through Moxy's bind.
        Toothpick.closeScope(scopeName)
        return presenter
    }

    private var disposable: Disposable? = null
    private lateinit var player: SimpleExoPlayer
    private var progressLeft: Long = 0
    private var progressRight: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            setNavigationOnClickListener { presenter.onBackPressed() }
            inflateMenu(R.menu.video_editor_menu)
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_ready) {
                    // The full player duration is passed, not the trim bounds.
                    presenter.onReadyClicked(player.duration)
                }
                return@setOnMenuItemClickListener true
            }
        }

        binding.readyButton.setOnClickListener {
            // Pausing first keeps the video from playing on while the presenter handles the
            // confirmation.
            if (player.playWhenReady) {
                player.playWhenReady = false
            }

            presenter.onReadyClicked(player.duration)
        }

        // A player left over from an earlier view of this same fragment instance is released
        // before a new one is built.
        if (::player.isInitialized) player.release()
        player = SimpleExoPlayer.Builder(requireContext()).build()
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    // progressRight is still 0 only until the first READY state, so the duration
                    // is taken just once.
                    if (progressRight == 0L) {
                        binding.videoTimelineView.setVideoDuration(player.duration)
                        progressRight = player.duration
                        // The hint appears for videos of 15500 ms or longer.
                        binding.descTextView.visible(progressRight >= 15500)
                    }

                    if (playWhenReady) {
                        // The timer runs from the current position to the right trim bound.
                        startTimer(player.currentPosition, progressRight)
                    } else {
                        disposable?.dispose()
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    // When the end is reached, playback rewinds to the left trim bound and pauses.
                    player.seekTo(progressLeft)
                    player.playWhenReady = false
                }
            }
        })

        binding.videoTimelineView.setOnVideoTimelineListener(object :
            VideoTimelineView.OnVideoTimelineListener {
            override fun onLeftProgressChanged(progress: Float) {
                presenter.onLeftProgressChange(progress)
                // The fraction is scaled by the duration. For example, 0.25 of a 20000 ms video
                // gives 5000 ms.
                progressLeft = (player.duration * progress).toLong()
                player.seekTo(progressLeft)
                Timber.i("left $progress")
            }

            override fun onRightProgressChanged(progress: Float) {
                presenter.onRightProgressChange(progress)
                // The new right bound is only stored. The running timer is cancelled and playback
                // paused, so the next play starts a timer with this bound.
                progressRight = (player.duration * progress).toLong()
                disposable?.dispose()
                player.playWhenReady = false
                Timber.i("right $progress")
            }
        })

        binding.videoPlayerView.player = player
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
        player.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        player.release()
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun showThumbnails(thumbnails: List<Drawable>) {
        binding.thumbnailsView.setThumbnails(thumbnails)
    }

    override fun showVideo(filePath: String) {
        val uri = Uri.fromFile(File(filePath))
        setupMedia(uri)
        // prepare follows setMediaItem. Reaching READY then triggers the listener above.
        player.prepare()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun setupMedia(uri: Uri) {
        player.setMediaItem(MediaItem.fromUri(uri))
    }

    // Stops playback at the left trim bound once the selected range has played
    private fun startTimer(startMs: Long, endMs: Long) {
        // For example, starting at 2000 ms with a bound of 9500 ms gives a delta of 7500, so
        // take(7) completes after about 7 s. Any delta under 1000 gives take(0), which completes
        // at once and stops playback immediately.
        val delta = endMs - startMs
        if (delta <= 0) {
            return
        }

        // Only one timer may run, so an earlier one is cancelled first.
        disposable?.dispose()

        disposable = Observable
            .interval(1000, TimeUnit.MILLISECONDS)
            .take(delta / 1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i(it.toString()) },
                { },
                {
                    // Because of observeOn, this completion handler runs on the main thread, where
                    // the player is touched.
                    player.seekTo(progressLeft)
                    player.playWhenReady = false
                    disposable?.dispose()
                }
            )
    }

    companion object {
        private const val ARG_FILE_PATH = "vef_file_path"

        fun newInstance(filePath: String): VideoEditorFragment {
            val fragment = VideoEditorFragment()
            val bundle = Bundle()
            // createPresenter reads this key back.
            bundle.putString(ARG_FILE_PATH, filePath)
            fragment.arguments = bundle
            return fragment
        }
    }

}
