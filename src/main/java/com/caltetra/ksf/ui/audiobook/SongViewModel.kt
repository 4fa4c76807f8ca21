/*
 * Feeds the song screen's progress display by polling the connection's playback state every 100 ms
 * in viewModelScope. Each pass publishes an estimated position and the duration held in
 * MusicService.savedDuration. The loop has no exit of its own and ends only when viewModelScope is
 * cancelled as the ViewModel is cleared.
 */
package com.caltetra.ksf.ui.audiobook

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caltetra.ksf.Services.MusicService
import com.caltetra.ksf.Services.MusicServiceConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SongViewModel(
    musicServiceConnection: MusicServiceConnection
): ViewModel() {
    private val playbackState = musicServiceConnection.playbackState

    private val durationSource: MutableLiveData<Long> = MutableLiveData()
    val duration: LiveData<Long> = durationSource

    private val positionSource: MutableLiveData<Long> = MutableLiveData()
    val position: LiveData<Long> = positionSource

    init {
        startPositionUpdates()
    }

    private fun startPositionUpdates() {
        viewModelScope.launch {
            while (true) {
                // While playing, the position is extrapolated from the last reported update using
                // elapsed time and speed. Otherwise the reported position is used, and the value
                // is null before any state exists.
                val newValue = playbackState.value?.let { state ->
                    if (state.state == PlaybackStateCompat.STATE_PLAYING)
                    {
                        // Calculate the elapsed time between the last position update and now and
                        // unless paused, we can assume (delta * speed) + current position is
                        // approximately the latest position.
                        val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                        (state.position + (timeDelta * state.playbackSpeed)).toLong()
                    } else {
                        state.position
                    }
                }
                // Posting only on change avoids waking observers on every tick while paused or
                // stopped.
                if (position.value != newValue) {
                    positionSource.postValue(newValue)
                }

                // Zero or negative durations are ignored; a positive one is re-posted every tick
                // even when unchanged.
                if (MusicService.savedDuration > 0L) durationSource.postValue(MusicService.savedDuration)

                // This suspension is also where cancellation from viewModelScope stops the loop.
                delay(100)
            }
        }
    }
}
