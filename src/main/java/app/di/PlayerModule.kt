/*
 * Supplies the ExoPlayer pieces for audio playback: media audio attributes, a player that uses
 * them, and a data source factory tagged with the app's user agent. The attributes must be built
 * first, since providePlayer takes them as an argument.
 */
package app.di

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import fi.ksfmedia.ostnyland.R

object PlayerModule {
    fun providePlayer(context: Context, audioAttributes: AudioAttributes): ExoPlayer =
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Passing true lets the player manage audio focus itself, pausing or ducking when
                // another app takes focus.
                setAudioAttributes(audioAttributes, true)
                // Pauses playback when output becomes noisy, for example when headphones are
                // unplugged.
                setHandleAudioBecomingNoisy(true)
            }

    fun provideDataSourceFactory(context: Context): DefaultDataSourceFactory {
        return DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.getString(R.string.app_name))
        )
    }

    fun provideAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
    }
}
