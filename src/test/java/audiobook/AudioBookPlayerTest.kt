/*
 * Plays an audio book end to end through the player service. Preferences are seeded with a book, a
 * stored position of 5000 ms and a logged-in, permitted session, and the book is then started from
 * the audio-book tab. The test observes the ExoPlayer of the service returned by
 * SystemMediaSession.bindPlayer, under the media-session shadows in the config. await and step
 * advance the main looper 10 ms at a time with a short real sleep, because playback progress and
 * the stored position update asynchronously.
 */
package audiobook

import android.app.Application
import android.app.Notification
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import com.caltetra.ksf.Activities.MainActivity
import com.google.android.exoplayer2.Player
import fi.ksfmedia.ostnyland.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration
import launcher.SystemMediaSession

/** The player over MusicService: a subscriber starts the book from the audio-book tab; the service plays
 *  the stub server's file from the stored position, posts its notification, seeks, pauses and stores the position. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemMediaSession.Session::class, SystemMediaSession.Controller::class, SystemMediaSession.Controls::class])
class AudioBookPlayerTest {
    @Test
    fun subscriberPlaysSeeksAndPausesTheBook() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The position is stored as a string, so later checks parse it or compare it as text.
        // Session and permission are both true, so the tab's start opens the player rather than
        // the login.
        prefs.edit().putString("sp_audio_book_title", "Skärgårdens ljud").putString("sp_audio_book_author", "A. Författare")
            .putString("sp_audio_book_img", "").putString("sp_audio_book_last_position", "5000")
            .putString("audio_book_file", "https://api.newsroom.example/media/tone.wav?seconds=600&hz=440")
            .putBoolean("sp_user_session_status", true).putBoolean("sp_user_session_permission", true).commit()
        // The service is bound first, and its ExoPlayer is kept for all later checks.
        val service = SystemMediaSession.bindPlayer(app)
        val exo = service.exoPlayer

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openAudioBookScreen()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.findFragmentByTag("MainAudioBookScreen")!!.requireView()
            .findViewById<View>(R.id.playContainer)!!.performClick()
        // Connected: the book is prepared, not playing, at the stored position.
        await { exo.playbackState == Player.STATE_READY }
        // The stored 5000 ms is applied when the book is prepared, and playWhenReady stays false
        // until play is tapped.
        assertEquals(5000L, exo.currentPosition)
        assertTrue(!exo.playWhenReady)

        val player = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        player.findViewById<View>(R.id.ivPlayPauseDetail)!!.performClick()
        await { exo.isPlaying }
        val start = exo.currentPosition
        // A later position together with a stored value above 5000 shows that playback advanced
        // and that progress was written back.
        await { exo.currentPosition > start && prefs.getString("sp_audio_book_last_position", "")!!.toLong() > 5000 }
        // The notification most recently passed to startForeground by the service.
        val notification = shadowOf(service).lastForegroundNotification!!
        assertEquals(R.drawable.ic_music, notification.smallIcon.resId)
        assertEquals("Skärgårdens ljud", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // A drag of the seek bar past half the book: the player seeks there and the half-way flag is stored.
        val seekBar = player.findViewById<SeekBar>(R.id.seekBar)!!
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        // The progress of 400 000 is checked below against currentPosition in milliseconds, that
        // is 400 s of the 600-second file, past its half.
        seekBar.progress = 400_000
        drag.onStopTrackingTouch(seekBar)
        await { exo.currentPosition >= 400_000 && prefs.getBoolean("sp_audio_book_event", false) }

        // Pause (the rewind-looking button): playback stops and the stored position is the player's.
        player.findViewById<View>(R.id.exo_rew)!!.performClick()
        await { !exo.isPlaying && prefs.getString("sp_audio_book_last_position", "") == exo.currentPosition.toString() }
        val paused = exo.currentPosition
        // Twenty more steps confirm that the position no longer moves once paused.
        repeat(20) { step() }
        assertEquals(paused, exo.currentPosition)
        assertTrue(paused >= 400_000)
    }

    private fun await(done: () -> Boolean) {
        // Up to 3000 steps, roughly 30 seconds of looper time plus the real sleeps, before failing
        // with "not reached".
        for (i in 0 until 3000) if (done()) return else step()
        throw AssertionError("not reached")
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
