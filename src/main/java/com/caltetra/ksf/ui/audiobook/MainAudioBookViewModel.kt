/*
 * Gives the audiobook screen its data and playback controls through a MusicServiceConnection. On
 * construction it subscribes to the "root_id" children, turns each MediaItem into a Song, and
 * publishes the list through songs, first as loading and then as success. The connection's status,
 * metadata and playback-state LiveData are exposed directly rather than copied. The transport
 * methods read playbackState to estimate the live position, then call transportControls. onCleared
 * removes the subscription using the same callback instance stored during init.
 */
package com.caltetra.ksf.ui.audiobook

import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.Resource
import event.Event
import com.caltetra.ksf.Models.Song
import com.caltetra.ksf.Services.MusicServiceConnection

class MainAudioBookViewModel(private val connection: MusicServiceConnection) : ViewModel() {

    private val songsSource: MutableLiveData<Resource<List<Song>>> = MutableLiveData()
    val songs: LiveData<Resource<List<Song>>> = songsSource

    /**
     * Kept private and never read here; subscriptionResults is connection.loading, not a
     * subscription-specific stream.
     */
    private val operationResults: LiveData<Event<Resource<Boolean>>>
    val subscriptionResults: LiveData<Event<Resource<Boolean>>>
    val currentMetadata: LiveData<MediaMetadataCompat>
    val playbackState: LiveData<PlaybackStateCompat>
    /**
     * Assigned through also() before subscribe() receives the callback, so onCleared can
     * unsubscribe that exact instance.
     */
    private lateinit var rootCallback: MediaBrowserCompat.SubscriptionCallback

    init {
        operationResults = connection.connectionStatus
        subscriptionResults = connection.loading
        currentMetadata = connection.nowPlaying
        playbackState = connection.playbackState
        // Observers see the loading state until the first onChildrenLoaded arrives; if it never
        // arrives, songs stays loading.
        songsSource.postValue(Resource.loading(null))

        connection.subscribe("root_id", object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
                super.onChildrenLoaded(parentId, children)
                val itemsList = children.map { child ->
                    val mediaId = child.mediaId!!
                    // A null title, subtitle or URI becomes the text "null" here, because
                    // toString() on a nullable value yields "null" rather than null.
                    val title = child.description.title.toString()
                    val subtitle = child.description.subtitle.toString()
                    val details = child.description.mediaUri.toString()
                    val icon = child.description.iconUri.toString()
                    Song(mediaId, title, subtitle, details, icon)
                }
                // postValue can be called from any thread; each later onChildrenLoaded for this
                // parent replaces the whole list again.
                songsSource.postValue(Resource.success(itemsList))
            }
        }.also { rootCallback = it })
    }

    override fun onCleared() {
        super.onCleared()
        // Must pass the same id and callback object used in subscribe, or the browser keeps the
        // subscription alive.
        connection.unsubscribe("root_id", rootCallback)
    }

    fun seekTo(position: Long) {
        connection.transportControls.seekTo(position)
    }

    fun pause() {
        connection.transportControls.pause()
    }

    fun stop() {
        connection.transportControls.stop()
    }

    /**
     * Jumps back 15 s from an estimated live position and does nothing if no playback state is
     * known yet. For example, at position 20000 last updated 2000 ms ago at speed 1.0, the
     * estimate is 22000 and the seek goes to 7000. At an estimate of 10000, 10000 - 15000 <= 0, so
     * it seeks to 0 instead of a negative position.
     */
    fun rewind() {
        playbackState.value?.let {
            val currentPosition = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                // Calculate the elapsed time between the last position update and now and
                // unless paused, we can assume (delta * speed) + current position is
                // approximately the latest position.
                val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                (it.position + (timeDelta * it.playbackSpeed)).toLong()
            } else {
                it.position
            }
            if (currentPosition - 15000 <= 0) {
                seekTo(0)
            } else {
                // The position is estimated again with a fresh clock read, so while playing it can
                // be a few milliseconds later than the value checked above.
                val latestPosition = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                    val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                    (it.position + (timeDelta * it.playbackSpeed)).toLong()
                } else {
                    it.position
                }
                seekTo(latestPosition - 15000)
            }

        }
    }

    /**
     * Either toggles the item that is already loaded or starts a new one by media id. A state of
     * buffering, playing or paused counts as prepared; any other state, or a missing one, starts
     * the item with playFromMediaId.
     */
    fun playSong(mediaItem: Song, bookItem: Boolean) {
        val isPrepared = playbackState.value?.state?.let { it == PlaybackStateCompat.STATE_BUFFERING ||
                it == PlaybackStateCompat.STATE_PLAYING ||
                it == PlaybackStateCompat.STATE_PAUSED } ?: false

        if (isPrepared && mediaItem.mediaId ==
            currentMetadata.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {

            playbackState.value?.let {
                // The when has no else branch. A playing item with bookItem false, or a paused
                // item whose actions allow neither play nor play-pause, leaves playback unchanged.
                when {
                    it.state == PlaybackStateCompat.STATE_BUFFERING ||
                            it.state == PlaybackStateCompat.STATE_PLAYING ->
                        if (bookItem) connection.transportControls.pause()
                    (it.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((it.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    it.state == PlaybackStateCompat.STATE_PAUSED) ->
                        connection.transportControls.play()
                }
            }
        } else {
            connection.transportControls.playFromMediaId(mediaItem.mediaId, null)
        }
    }

    /**
     * Skips 15 s forward from the estimated position, except when stopped or when no state is
     * known. For example, paused at 30000, it seeks to 45000.
     */
    fun fastForward() {
        playbackState.value?.let {
            if (it.state != PlaybackStateCompat.STATE_STOPPED) {
                val currentPosition = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                    // Calculate the elapsed time between the last position update and now and
                    // unless paused, we can assume (delta * speed) + current position is
                    // approximately the latest position.
                    val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                    (it.position + (timeDelta * it.playbackSpeed)).toLong()
                } else {
                    it.position
                }
                seekTo(currentPosition + 15000)
            }
        }
    }

    class RootChildrenCallback : MediaBrowserCompat.SubscriptionCallback()
}
