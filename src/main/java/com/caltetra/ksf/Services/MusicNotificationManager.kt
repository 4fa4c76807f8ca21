package com.caltetra.ksf.Services

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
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
            ).e(R.drawable.ic_music)
                .b(R.string.principal_notification_channel_name)
                .setMediaDescriptionAdapter(PlayerNotificationAdapter(mediaController))
                .setNotificationListener(notificationListener)
                .build().apply {
                    setMediaSessionToken(sessionToken)
                    w(NotificationCompat.PRIORITY_MAX)
                }
    }

    fun showNotification(player: Player) {
        notificationManager.setPlayer(player)
    }

    private inner class PlayerNotificationAdapter(private val mediaController: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        override fun a(player: Player): PendingIntent? {
            return mediaController.e()
        }

        override fun b(player: Player): CharSequence {
            // Call callback when this is generated new Media item.
            newSongCallback()
            return mediaController.b().description.t().toString()
        }

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            // The artwork loads asynchronously; returning null shows no large icon until the
            // BitmapCallback delivers the bitmap.
            Glide.t(context).c().C0(mediaController.b().description.e())
                .x0(NotificationBitmapTarget(callback))

            return null
        }

        override fun d(player: Player): CharSequence {
            return mediaController.b().description.p().toString()
        }
    }

    private class NotificationBitmapTarget(private val callback: PlayerNotificationManager.BitmapCallback) :
        p3.c_2<Bitmap>() {

        override fun e(resource: Bitmap, transition: q3.b_2<in Bitmap>?) {
            callback.onBitmap(resource)
        }

        /**
         * Nothing needs clearing when the load is cleared, because the bitmap was already handed
         * to the notification.
         */
        override fun m(placeholder: Drawable?) {

        }
    }
}
