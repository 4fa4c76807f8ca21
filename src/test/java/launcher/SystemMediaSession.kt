package launcher

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import com.caltetra.ksf.Services.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

// The device's part, for the launcher and the player test: Robolectric's media session service is an empty proxy, so
// a framework MediaController reaches no session. These shadows do the system's part for the one session in this
// process: transport controls reach its callback, and a controller's metadata and queue are the session's.
class SystemMediaSession {
    companion object {
        private var callback: MediaSession.Callback? = null
        private var handler: Handler? = null
        private var sessionMetadata: MediaMetadata? = null
        private var sessionQueue: List<MediaSession.QueueItem>? = null
        private fun send(call: (MediaSession.Callback) -> Unit) { handler!!.post { call(callback!!) } }

        /** Robolectric creates no service on a bind: makes the player's service, as a device does when the app binds it. */
        @JvmStatic fun bindPlayer(app: Application): MusicService {
            val service = Robolectric.buildService(MusicService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java),
                service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
            return service
        }
    }

    @Implements(MediaSession::class)
    class Session : ShadowMediaSession() {
        @Implementation protected fun setCallback(cb: MediaSession.Callback?, h: Handler?) {
            callback = cb
            handler = h ?: Handler(Looper.getMainLooper())
        }
        @Implementation protected fun setMetadata(m: MediaMetadata?) { sessionMetadata = m }
        @Implementation protected fun setQueue(q: List<MediaSession.QueueItem>?) { sessionQueue = q }
    }

    @Implements(MediaController::class)
    class Controller : ShadowMediaController() {
        @Implementation override fun getMetadata(): MediaMetadata? = sessionMetadata
        @Implementation protected fun getQueue(): List<MediaSession.QueueItem>? = sessionQueue
    }

    @Implements(MediaController.TransportControls::class)
    class Controls {
        @Implementation protected fun play() = send { it.onPlay() }
        @Implementation protected fun pause() = send { it.onPause() }
        @Implementation protected fun stop() = send { it.onStop() }
        @Implementation protected fun seekTo(position: Long) = send { it.onSeekTo(position) }
        @Implementation protected fun playFromMediaId(id: String, extras: Bundle?) = send { it.onPlayFromMediaId(id, extras) }
    }
}
