/*
 * Runs the playback service. onCreate creates an active media session and publishes its token,
 * then links the injected ExoPlayer to that session through MediaSessionConnector, a queue
 * navigator and the notification manager. Browser clients get a single root, and its children are
 * the library's media items once the library reports ready. Both that first load and play requests
 * from the session's preparer end in preparePlayer, which rebuilds the player's source and seeks
 * to a song and the saved position.
 */
package com.caltetra.ksf.Services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.upstream.DataSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import audiobook.AudioBookLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.music.listeners.PlayerEventListener
import app.music.listeners.ServiceNotificationListener
import lb.MusicPlaybackPreparer
import utils.AppUtils

@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class MusicService : Hilt_MusicService() {

    @Inject
    lateinit var audioBookLibrary: AudioBookLibrary

    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    private lateinit var musicNotificationManager: MusicNotificationManager

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    private var currentMetadata: MediaMetadataCompat? = null

    @Inject
    lateinit var dataSourceFactory: DataSource.Factory

    @Inject
    lateinit var exoPlayer: ExoPlayer

    private lateinit var musicPlayerEventListener: PlayerEventListener

    var isStarted: Boolean = false
    private var ready: Boolean = false

    override fun onCreate() {
        super.onCreate()

        audioBookLibrary.loadAudioBook(applicationContext)

        val activityIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val activityPendingIntent: PendingIntent? = when {
            activityIntent != null -> {
                when {
                    // From API 31 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
                    // refreshes an existing intent with request code 0.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        PendingIntent.getActivity(
                            this,
                            0,
                            activityIntent,
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                    else -> PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
            }
            else -> null
        }

        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            setSessionActivity(activityPendingIntent)
            isActive = true
        }

        // Clients connect only after this token is set. MusicServiceConnection builds its
        // controller from it.
        sessionToken = mediaSession.sessionToken

        musicNotificationManager = MusicNotificationManager(
            this,
            mediaSession.sessionToken,
            ServiceNotificationListener(this)
        ) {
            // Each time the notification asks for a new title, the player's duration is stored in
            // savedDuration (read by SongViewModel).
            savedDuration = exoPlayer.duration
        }

        // Runs when a client asks the session to play an item. Setting currentMetadata first makes
        // preparePlayer look the item up instead of using index 0.
        val musicPlaybackPreparer = MusicPlaybackPreparer(audioBookLibrary) {
            currentMetadata = it

            preparePlayer(
                audioBookLibrary.songs,
                it,
                true
            )
        }

        mediaSessionConnector = MediaSessionConnector(mediaSession).also { connector ->
            connector.setPlaybackPreparer(musicPlaybackPreparer)
        }

        // The navigator reads descriptions by player window index, so the player's source must
        // list songs in the same order as audioBookLibrary.songs.
        mediaSessionConnector.setQueueNavigator(MusicQueueNavigator())
        mediaSessionConnector.setPlayer(exoPlayer)


        musicPlayerEventListener = PlayerEventListener(this)
        exoPlayer.addListener(musicPlayerEventListener)

        musicNotificationManager.showNotification(exoPlayer)
    }
    companion object {
        /**
         * This is written only by the notification title callback, so it holds the player duration
         * from the last notification refresh.
         */
        var savedDuration: Long = 0
            private set
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops playback, but the player is released only in onDestroy.
        exoPlayer.stop()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Coroutines are cancelled first, and the listener is removed before the player is
        // released. The session is deactivated before it is released.
        serviceScope.cancel()
        exoPlayer.removeListener(musicPlayerEventListener)
        exoPlayer.release()
        mediaSession.run {
            isActive = false
            release()
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        // Every client gets the same root, whose id must match the "root_id" case below.
        return MediaBrowserServiceCompat.BrowserRoot("root_id", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        when (parentId) {
            "root_id" -> {
                // whenReady reports whether the callback has already run. If it has not, detach
                // lets the result be sent later from that callback instead of before this method
                // returns.
                val resultsSent = audioBookLibrary.whenReady { success ->
                    if(success){
                        result.sendResult(audioBookLibrary.mediaItems)
                        // The ready flag makes this first-load preparation happen once per service
                        // instance. With playNow false, the first song is loaded but not started.
                        if(!ready && audioBookLibrary.songs.isNotEmpty()){
                            preparePlayer(
                                audioBookLibrary.songs,
                                audioBookLibrary.songs[0],
                                false
                            )
                            ready = true
                        }
                    } else {
                        mediaSession.sendSessionEvent("NETWORK_ERROR", null)
                        result.sendResult(null)
                    }
                }
                if(!resultsSent) {
                    result.detach()
                }
            }
        }
    }

    private inner class MusicQueueNavigator : TimelineQueueNavigator(mediaSession) {
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            return audioBookLibrary.songs[windowIndex].description
        }
    }

    private fun preparePlayer(
        songs: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playNow: Boolean
    ) {
        // currentMetadata stays null until a client asks to play an item, so until then the index
        // is 0. After that, indexOf gives -1 if itemToPlay is not in songs.
        val currentSongIndex = if (currentMetadata == null) 0 else songs.indexOf(itemToPlay)
        exoPlayer.setMediaSource(audioBookLibrary.buildConcatenatingSource(dataSourceFactory))
        exoPlayer.prepare()
        // One stored position is applied to whichever song is chosen. It must parse as a Long, and
        // the default "0" starts at the beginning.
        val lastPosition = AppUtils.getPrefString(
            applicationContext,
            "sp_audio_book_last_position",
            "0"
        )
        exoPlayer.seekTo(currentSongIndex, lastPosition.toLong())
        exoPlayer.playWhenReady = playNow
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }
}
