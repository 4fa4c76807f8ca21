/*
 * Handles Firebase Cloud Messaging traffic. A data message with force_emergency_cache_reset only
 * stores a setting. A message with a uuid posts a notification that opens LuncherActivity with the
 * uuid and share URL as extras. New tokens go to the default SharedPreferences under "fcm_token".
 * showNotification waits on Glide for the image, which relies on FirebaseMessagingService
 * delivering messages off the main thread.
 */
package com.caltetra.ksf.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.caltetra.LuncherActivity;

import fi.ksfmedia.ostnyland.R;

import utils.AppUtils;
import utils.NotificationIds;

public class FirebaseNotificationService extends FirebaseMessagingService
{
    /**
     * Every notification gets this group key, so the system can bundle them together.
     */
    String notificationGroup = "fi.ksfmedia.hbl";

    /**
     * The channel id, name and title text come from string resources, and the image is optional.
     */
    private void showNotification(Context context, String uuid, String title, String imageUrl, String shareUrl)
    {
        Bundle bundle = new Bundle();

        Intent intent = new Intent(context, LuncherActivity.class);

        bundle.putString("uuid", uuid);
        // The extra key is lowercase "shareurl", while the incoming data key is "shareUrl".
        bundle.putString("shareurl", shareUrl);

        intent.putExtras(bundle);
        // If LuncherActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The notification's own id as request code (an equal intent under one code keeps its first extras),
        // with FLAG_ONE_SHOT; Android 12 and later also require a mutability flag,
        // so IMMUTABLE is added there.
        int flag = PendingIntent.FLAG_ONE_SHOT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            flag = PendingIntent.FLAG_ONE_SHOT |  PendingIntent.FLAG_IMMUTABLE;
        }

        // This one value serves both as the PendingIntent request code and as the notify id.
        int notificationId = NotificationIds.nextId();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flag);

        String channelId = context.getString(R.string.principal_notification_channel_id);
        String channelName = context.getString(R.string.principal_notification_channel_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.fcm_message))
                .setContentText(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setGroup(notificationGroup);

        // API 21 and later get the tinted icon; older versions get a black icon with no tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            // The color comes from the service's own resources, not from the context parameter.
            notificationBuilder.setColor(getResources().getColor(R.color.premiumBadge));
        }
        else
        {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_black);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try
        {
            FutureTarget<Bitmap> imageFutureBitmap = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .submit();

            // get() blocks until the bitmap loads. Any exception, such as a failed or null URL, is
            // logged, and the notification is posted without a picture.
            Bitmap image = imageFutureBitmap.get();
            notificationBuilder.setLargeIcon(image);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
            Glide.with(this).clear(imageFutureBitmap);
        }
        catch (Exception e)
        {
        	logging.AppLog.logError(e);
        }

        // From Android O a channel must exist before notify. Creating an existing id again keeps
        // that channel's importance as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void saveFcmToken(String token)
    {
        // A null token is skipped, and any stored token stays.
        if (token != null)
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("fcm_token", token);
            // apply writes to disk in the background.
            editor.apply();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
    	logging.AppLog.log("Notification received");

        // The reset key takes priority, so such a message shows no notification even when it also
        // carries a uuid.
        if (remoteMessage.getData().get("force_emergency_cache_reset") != null)
        {
            AppUtils.saveSetting(getApplicationContext(), "force_emergency_cache_reset", "on");
        }
        else
        {
        	String uuid = "";
        	String title = "";
        	String image = "";
        	String shareUrl = "";
        	
	        // A message with neither key is ignored. title and image may be null and are passed
	        // through as they are.
	        if (remoteMessage.getData().get("uuid") != null)
	        {
                try
	            {
                    uuid = remoteMessage.getData().get("uuid");
                    title = remoteMessage.getData().get("title");
                    image = remoteMessage.getData().get("image");

                    if (remoteMessage.getData().get("shareUrl") != null)
                    {
                        shareUrl = remoteMessage.getData().get("shareUrl");
                    }

                    showNotification(getApplicationContext(), uuid, title, image, shareUrl);
                }
	            catch (Exception e)
	            {
	                // A failure only prints a stack trace, and nothing is shown.
	                e.printStackTrace();
	            }
	        }
	    
        }
    }

    @Override
    public void onNewToken(String token)
    {
        // Each refreshed token overwrites the saved one.
        saveFcmToken(token);
    }

}
