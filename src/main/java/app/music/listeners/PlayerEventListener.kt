/*
 * Shows one fixed long toast on the service for every playback error the player reports; the error
 * itself is never inspected.
 */
package app.music.listeners

import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.caltetra.ksf.Services.MusicService

class PlayerEventListener(private val service: MusicService) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Toast.makeText(service, "An unknown error occured", Toast.LENGTH_LONG).show()
    }
}
