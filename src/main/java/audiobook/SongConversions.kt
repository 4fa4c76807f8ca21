package audiobook

import android.support.v4.media.MediaMetadataCompat
import com.caltetra.ksf.Models.Song

/**
 * Returns null when there is no description. A null media id becomes an empty string.
 */
fun MediaMetadataCompat.toSong(): Song? {
    return description?.let {
        Song(
            it.mediaId?: "",
            it.t().toString(),
            it.p().toString(),
            it.k().toString(),
            it.e().toString()
        )
    }
}
