/*
 * Links the MusicService lifecycle to the player notification. An ongoing notification posted
 * while the shared isStarted flag is false starts the service and promotes it to the foreground
 * with that notification. If the system refuses, the failure is recorded and, unless a stored
 * preference is false, a broadcast is sent. Cancelling the notification saves the playback
 * position, logs an analytics event with the stored title and position, then leaves the
 * foreground, clears isStarted and stops the service.
 */
package app.music.listeners

import analytics.AnalyticsFactory
import analytics.AudioBookEvent
import analytics.ParamsBuilder
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import app.ApplicationHolder
import logging.AppLog
import utils.AppUtils
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.caltetra.ksf.Services.MusicService

class ServiceNotificationListener(private val service: MusicService) :
    PlayerNotificationManager.NotificationListener {

    /**
     * Created once per listener from the application context, so events are logged without
     * depending on the service as a context.
     */
    private var analytics: FirebaseAnalytics = AnalyticsFactory.get(ApplicationHolder.application)

    override fun onNotificationPosted(
        notificationId: Int, notification: Notification, ongoing: Boolean
    ) {
        // Non-ongoing postings, and repeat postings once isStarted is true, do nothing, so the
        // service is promoted at most once per start.
        if (ongoing && !service.isStarted) {
            try {
                ContextCompat.startForegroundService(
                    service,
                    Intent(service.applicationContext, MusicService::class.java)
                )

                // The overload taking a foreground service type exists only from API 29; older
                // versions use the two-argument call, both with notification id 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    service.startForeground(
                        1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    )
                } else {
                    service.startForeground(1, notification)
                }
                // Set only after both calls succeed, so a refused start leaves the flag false and
                // the next ongoing posting tries again.
                service.isStarted = true
            } catch (e: ForegroundServiceStartNotAllowedException) {
                FirebaseCrashlytics.getInstance().recordException(e)

                // The preference defaults to true, so the broadcast is sent unless that key was
                // stored as false.
                if (service.applicationContext.getSharedPreferences(
                        "showForegroundServiceDialog", Context.MODE_PRIVATE
                    ).getBoolean(
                        "ShouldShowForegroundServiceDialog", true
                    )
                ) {
                    Intent().apply {
                        action = "onForegroundServiceError"
                    }.also {
                        service.sendBroadcast(it)
                    }
                }
            }
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        AppLog.logger.info("onNotificationCancelled")

        // Saved before the service stops so the position outlives it.
        AppUtils.putString(
            service.applicationContext, "sp_audio_book_last_position", service.exoPlayer.currentPosition.toString()
        )

        logStopEvent(
            AppUtils.getString(
                service.applicationContext,
                "sp_audio_book_title",
                "empty"
            ),
            service.exoPlayer.currentPosition.toString()
        )

        // Clearing isStarted here lets a later ongoing notification start and promote the service
        // again.
        service.stopForeground(true)
        service.isStarted = false
        service.stopSelf()
    }

    private fun logStopEvent(title: String?, extra: String?) {
        AppLog.logger.tag("sendNotificationStopped").info("Stop")
        val eventName = AudioBookEvent.LastListened.eventName
        val params = ParamsBuilder()
        // A null title or extra is left out of the event parameters rather than sent empty.
        title?.let { params.put("audio_book_title", it) }
        extra?.let { params.put("audio_book_extra", it) }
        analytics.logEvent(eventName, params.build())
    }
}
