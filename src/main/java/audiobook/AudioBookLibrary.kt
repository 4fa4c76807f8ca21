/*
 * Keeps the audiobook as a list of MediaMetadataCompat entries built from stored preferences. It
 * exposes that list as playable MediaBrowserCompat items for browsing and as an ExoPlayer
 * concatenated source for playback. loadAudioBook moves the state from created through
 * initializing to initialized. Callers use whenReady, which runs their callback at once or queues
 * it until a final state is set. Each loadAudioBook call appends another entry to the list.
 */
package audiobook

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DataSource
import utils.AppUtils
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class AudioBookLibrary {
    // The live list itself, so changes made by the caller change this library.
    val songs = mutableListOf<MediaMetadataCompat>()
    /**
     * Callbacks waiting for a final state. No code here ever removes them, even after they run.
     */
    private val listeners: MutableList<(Boolean) -> Unit> = ArrayList()

    // Reaching a final state notifies every queued listener whether loading succeeded.
    private var state: InitState = InitState.STATE_CREATED
        private set(value) {
            // Only the two final states trigger the callbacks, and a move to initializing just
            // stores the value.
            if (value == InitState.STATE_INITIALIZED || value == InitState.STATE_ERROR) {
                synchronized(listeners) {
                    field = value
                    // Each callback gets true for initialized and false for error.
                    listeners.forEach { callback ->
                        callback(state == InitState.STATE_INITIALIZED)
                    }
                }
            } else {
                field = value
            }
        }

    /**
     * Builds a new list on every access. Each item takes its URI from METADATA_KEY_MEDIA_URI and
     * is flagged playable.
     */
    val mediaItems get() = songs.map {
        val desc = MediaDescriptionCompat.Builder()
            .setMediaUri(Uri.parse(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)))
            .setTitle(it.description.title)
            .setSubtitle(it.description.subtitle)
            .setMediaId(it.description.mediaId)
            .setIconUri(it.description.iconUri)
            .build()
        MediaBrowserCompat.MediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }.toMutableList()

    /**
     * Adds one progressive source per entry in list order, so a playlist index matches the same
     * index in songs.
     */
    fun buildConcatenatingSource(dataSourceFactory : DataSource.Factory): ConcatenatingMediaSource {
        val source = ConcatenatingMediaSource()

        songs.forEach {
            val videoSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)))
            source.addMediaSource(videoSource)
        }

        return source
    }

    /**
     * The audio file comes from a preference key without the sp_ prefix that the other four keys
     * share.
     */
    fun loadAudioBook(mContext : Context) {
        state = InitState.STATE_INITIALIZING
        val title = AppUtils.getPreference(mContext, "sp_audio_book_title","")
        val audioBookFile = AppUtils.getPreference(mContext, "audio_book_file","")
        val description = AppUtils.getPreference(mContext, "sp_audio_book_description","")
        val media = AppUtils.getPreference(mContext, "sp_audio_book_img","")
        val author = AppUtils.getPreference(mContext, "sp_audio_book_author","")

        // Every entry gets the same fixed media id, and the image string serves as both display
        // icon and album art.
        songs += MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, author)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "fi.ksfmedia.ostnyland")
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, media)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, audioBookFile)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, media)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
            .build()

        // Setting this runs every queued callback with true.
        state = InitState.STATE_INITIALIZED
    }

    // Runs the action at once when loading has finished, otherwise queues it until then.
    fun whenReady(action: (Boolean) -> Unit): Boolean = when(state) {
        // Returns false when the action is queued and true when it has already run.
        InitState.STATE_CREATED, InitState.STATE_INITIALIZING -> {
            listeners += action
            false
        }
        else -> {
            action(state == InitState.STATE_INITIALIZED)
            true
        }
    }
}
