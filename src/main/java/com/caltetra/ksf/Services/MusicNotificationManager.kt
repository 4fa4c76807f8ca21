/*
 * Builds and drives the media-style playback notification for a media session. The init block sets
 * up an ExoPlayer PlayerNotificationManager with notification id 1 and channel "music", ties it to
 * the session token and to a description adapter, and showNotification then attaches the player it
 * follows. The adapter reads the title, subtitle, icon URI and content intent from a
 * MediaControllerCompat on the same session, so the notification shows whatever metadata the
 * session currently publishes. The cover image is loaded asynchronously with Glide and delivered
 * later through the library's BitmapCallback.
 */
package com.caltetra.ksf.Services

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import fi.ksfmedia.ostnyland.R

class MusicNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val newSongCallback: () -> Unit
) {

    private val notificationManager: PlayerNotificationManager

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)

        notificationManager = PlayerNotificationManager.Builder(
                context,
                1,
                "music"
            ).setSmallIconResourceId(R.drawable.ic_music)
                .setChannelNameResourceId(R.string.principal_notification_channel_name)
                .setMediaDescriptionAdapter(PlayerNotificationAdapter(mediaController))
                .setNotificationListener(notificationListener)
                .build().apply {
                    // Linking the session token ties the notification's media-style controls to
                    // this session.
                    setMediaSessionToken(sessionToken)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                }
    }

    fun showNotification(player: Player) {
        // The notification follows this player's state from this call on.
        notificationManager.setPlayer(player)
    }

    private inner class PlayerNotificationAdapter(private val mediaController: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return mediaController.sessionActivity
        }

        override fun getCurrentContentTitle(player: Player): CharSequence {
            // Call callback when this is generated new Media item.
            newSongCallback()
            // A null title turns into the text "null" through toString.
            return mediaController.metadata.description.title.toString()
        }

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // Returning null means no image is ready yet. When Glide finishes, the target passes
            // the bitmap to the callback, which refreshes the notification.
            Glide.with(context).asBitmap().load(mediaController.metadata.description.iconUri)
                .into(NotificationBitmapTarget(callback))

            return null
        }

        override fun getCurrentContentText(player: Player): CharSequence {
            return mediaController.metadata.description.subtitle.toString()
        }
    }

    private class NotificationBitmapTarget(private val callback: PlayerNotificationManager.BitmapCallback) :
        CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback.onBitmap(resource)
        }

        /**
         * Nothing is shown in place of the image when Glide clears the load.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
}
