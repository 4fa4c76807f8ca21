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

import androidx.core.app.h_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.k0_2;
import com.caltetra.LuncherActivity;
import com.caltetra.ksf.Models.DetailArticle;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;
import utils.NotificationIds;

public class FirebaseNotificationService extends FirebaseMessagingService
{
    /**
     * Every notification is put in this one group.
     */
    String notificationGroup = "fi.ksfmedia.hbl";

    /**
     * Builds and posts a notification that opens LuncherActivity with the article uuid and share
     * URL as extras.
     */
    private void showNotification(Context context, String uuid, String title, String imageUrl, String shareUrl)
    {
        Bundle bundle = new Bundle();

        Intent intent = new Intent(context, LuncherActivity.class);

        DetailArticle detailArticle = new DetailArticle(uuid, shareUrl);

        List<DetailArticle> articleDetailList = new ArrayList<>();

        articleDetailList.add(detailArticle);

        bundle.putString("uuid", uuid);
        bundle.putString("shareurl", shareUrl);

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT; Android 12 and later also require a mutability flag,
        // so IMMUTABLE is added there.
        int flag = PendingIntent.FLAG_ONE_SHOT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            flag = PendingIntent.FLAG_ONE_SHOT |  PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);

        String channelId = context.getString(R.string.principal_notification_channel_id);
        String channelName = context.getString(R.string.principal_notification_channel_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        h_2.e_2 notificationBuilder = new h_2.e_2(context, channelId)
                .q(context.getString(R.string.fcm_message))
                .p(title)
                .j(true)
                .E(defaultSoundUri)
                .o(pendingIntent)
                .u(notificationGroup);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            notificationBuilder.D(R.drawable.ic_notification);
            notificationBuilder.m(getResources().getColor(R.color.premiumBadge));
        }
        else
        {
            notificationBuilder.D(R.drawable.ic_notification_black);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try
        {
            // Blocks until the image downloads, so this must run off the main thread; any failure
            // just posts the notification without the image.
            o3.c_2<Bitmap> imageFutureBitmap = com.bumptech.glide.b_2.t(this)
                    .c()
                    .E0(imageUrl)
                    .H0();

            Bitmap image = imageFutureBitmap.get();
            notificationBuilder.v(image);
            notificationBuilder.F(new h_2.b_2().n(image));
            // Releases the Glide target after the bitmap is attached.
            com.bumptech.glide.b_2.t(this).g(imageFutureBitmap);
        }
        catch (Exception e)
        {
        	logging.AppLog.logError(e);
        }

        // From Android 8 a channel must exist before notify; recreating an existing one is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A fresh id per message so notifications don't replace each other.
        notificationManager.notify(NotificationIds.nextId(), notificationBuilder.c());
    }

    private void saveFcmToken(String token)
    {
        // Null tokens are skipped so a stored token is never overwritten with null.
        if (token != null)
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("fcm_token", token);
            editor.apply();
        }
    }

    @Override
    public void q(k0_2 remoteMessage)
    {
    	logging.AppLog.log("Notification received");

        // A cache-reset message only sets the flag and shows no notification.
        if (remoteMessage.i().get("force_emergency_cache_reset") != null)
        {
            AppUtils.saveSetting(getApplicationContext(), "force_emergency_cache_reset", "on");
        }
        else
        {
        	String uuid = "";
        	String title = "";
        	String image = "";
        	String shareUrl = "";
        	
	        // Messages without uuid are dropped; title and image may still be null.
	        if (remoteMessage.i().get("uuid") != null)
	        {
                try
	            {
                    uuid = remoteMessage.i().get("uuid");
                    title = remoteMessage.i().get("title");
                    image = remoteMessage.i().get("image");

                    // shareUrl stays empty when absent.
                    if (remoteMessage.i().get("shareUrl") != null)
                    {
                        shareUrl = remoteMessage.i().get("shareUrl");
                    }

                    showNotification(getApplicationContext(), uuid, title, image, shareUrl);
                }
	            catch (Exception e)
	            {
	                e.printStackTrace();
	            }
	        }
	    
        }
    }

    @Override
    public void s(String token)
    {
        saveFcmToken(token);
    }

}
