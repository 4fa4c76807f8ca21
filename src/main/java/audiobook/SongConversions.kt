/*
 * Turns media metadata into a Song through its description, or gives null when there is none.
 */
package audiobook

import android.support.v4.media.MediaMetadataCompat
import com.caltetra.ksf.Models.Song

/**
 * A null mediaId becomes empty text, but other null fields become the text "null" through
 * toString.
 */
fun MediaMetadataCompat.toSong(): Song? {
    return description?.let {
        Song(
            it.mediaId?: "",
            it.title.toString(),
            it.subtitle.toString(),
            it.mediaUri.toString(),
            it.iconUri.toString()
        )
    }
}
