/*
 * Connects the UI side to MusicService. Each instance opens a MediaBrowserCompat connection when
 * it is created and, once the service accepts, builds a MediaControllerCompat on the service's
 * session. Connection outcomes, playback state, current metadata and session events are
 * republished as LiveData through postValue, so the callbacks may run on any thread.
 * mediaController and transportControls work only after onConnected has run; before that, the
 * lateinit access throws.
 */
package com.caltetra.ksf.Services

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event
import api.Resource

class MusicServiceConnection(context: Context) {
    private val _connectionStatus = MutableLiveData<Event<Resource<Boolean>>>()
    val connectionStatus: LiveData<Event<Resource<Boolean>>> = _connectionStatus

    private val _loading = MutableLiveData<Event<Resource<Boolean>>>()
    val loading: LiveData<Event<Resource<Boolean>>> = _loading

    private val _playbackState = MutableLiveData<PlaybackStateCompat>()
    val playbackState: LiveData<PlaybackStateCompat> = _playbackState

    private val _nowPlaying = MutableLiveData<MediaMetadataCompat>()
    val nowPlaying: LiveData<MediaMetadataCompat> = _nowPlaying

    /**
     * This must be declared before mediaBrowser, because property initializers run in order and
     * the browser is built with this callback.
     */
    private val callback = MediaBrowserConnectionCallback(context)

    lateinit var mediaController: MediaControllerCompat

    /**
     * Connecting starts in the constructor, so results arrive through callback without a separate
     * call.
     */
    private val mediaBrowser = MediaBrowserCompat(context, ComponentName(context, MusicService::class.java), callback, null).apply {
        connect()
    }

    /**
     * parentId must be an id the service handles, such as the "root_id" it returns as root.
     */
    fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, callback)
    }

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    private inner class MediaBrowserConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {

        /**
         * Service is connected, so build a media controller on top of its session.
         */
        override fun onConnected() {
            Log.d("MusicServiceConnection", "CONNECTED")
            val mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            mediaController?.run {
                this@MusicServiceConnection.mediaController = this
            }

          // This is posted only after mediaController is set, so observers reacting to success can
          // use transportControls.
          _connectionStatus.postValue(Event(Resource.success(true)))
        }

        override fun onConnectionSuspended() {
            Log.d("MusicServiceConnection", "SUSPENDED")
            _connectionStatus.postValue(Event(Resource.error("Anslutningen avbröts.", false)))
        }

        /**
         * Service refused our connection.
         */
        override fun onConnectionFailed() {
            Log.d("MusicServiceConnection", "FAILED")
            _connectionStatus.postValue(Event(Resource.error("Kunde inte ansluta till tjänsten.", false)))
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            _nowPlaying.postValue(metadata)
        }

        override fun onPlaybackStateChanged(it: PlaybackStateCompat?) {
            _playbackState.postValue(it)
        }

        override fun onSessionDestroyed() {
            // A destroyed session is reported the same way as a suspended connection.
            callback.onConnectionSuspended()
        }
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            // Only "NETWORK_ERROR", sent by MusicService when the library fails to load, produces
            // an error. Its first Triple element becomes the message, and other events are
            // ignored.
            when (event) {
                "NETWORK_ERROR" -> Triple("Kan inte ansluta till servern. Vänligen kontrollera din internetanslutning.", null, null)

                else -> null
            }?.let { (myMessage, systemMessage, message) ->
                _loading.postValue(Event(Resource.error(myMessage, null)))
            }
        }
    }
}
