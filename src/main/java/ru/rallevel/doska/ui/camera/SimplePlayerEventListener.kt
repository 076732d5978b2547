package ru.rallevel.doska.ui.camera

import com.google.android.exoplayer2.Player

/**
 * Gives empty defaults for these Player.Listener callbacks, so implementers override only the ones
 * they use.
 */
interface SimplePlayerEventListener : Player.Listener {
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onSeekProcessed() {
    }
}
