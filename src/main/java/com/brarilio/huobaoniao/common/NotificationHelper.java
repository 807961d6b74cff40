/*
 * Turns push messages into system notifications through one shared instance. loadIconAndShow
 * either shows a message at once or hands it to a NotificationIconListener, which calls back into
 * show once the picture has loaded or failed. show builds the tap intent for PushWebActivity and
 * picks the channel and defaults from the sound and vibration settings in AppConfig. The instance
 * holds the application context, the notification manager, the image loader and a running id
 * counter.
 */
package com.brarilio.huobaoniao.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.reader.view.PushWebActivity;

/**
 * Shows push messages as notifications; a tap opens the message's page in PushWebActivity.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    /**
     * Created on the first call to getInstance and then shared for the life of the process.
     */
    private static NotificationHelper instance;

    /**
     * The application context is kept, not the caller's, so the singleton never holds on to an
     * activity.
     */
    private Context context;
    private NotificationManager manager;
    private ImageLoader imageLoader;
    /**
     * Grows by one for each notification shown.
     */
    private int nextId;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        imageLoader = ImageLoaderConfig.initImageLoader(this.context);
    }

    /**
     * Synchronized so that two threads arriving together still create only one instance.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Loads the message's picture for the large icon, then shows it; without a picture, or when it
     * fails to load, the message shows without one.
     */
    public void loadIconAndShow(NotificationData data) {
        if (data.imgUrl == null) {
            show(data, null);
        } else {
            imageLoader.loadImage(data.imgUrl, new NotificationIconListener(this, data));
        }
    }

    void show(NotificationData data, Bitmap icon) {
        Intent intent = new Intent(context, PushWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", data.url);
        intent.putExtra("title", data.title);
        intent.putExtra("desc", data.desc);
        intent.putExtra("imgUrl", data.imgUrl);
        // The same fresh id serves as both the PendingIntent request code and the notification id.
        // Distinct request codes keep each message's PendingIntent separate; otherwise
        // FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications, since their
        // intents differ only in extras. Distinct notification ids keep each message from
        // replacing the last.
        int id = nextId++;
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Sound and vibration follow the user's settings: before Android 8 through the defaults, from
        // Android 8 on through the channel, one per combination of the two.
        String channelId = CHANNEL_ID + (AppConfig.voiceEnabled ? "_sound" : "") + (AppConfig.vibrationEnabled ? "_vibrate" : "");
        if (Build.VERSION.SDK_INT >= 26) {
            // A channel's sound and vibration can't be changed once it exists, so each setting
            // combination gets its own id: "push", "push_sound", "push_vibrate" or
            // "push_sound_vibrate". Creating an existing channel again does nothing.
            NotificationChannel channel = new NotificationChannel(channelId, "推送", NotificationManager.IMPORTANCE_DEFAULT);
            if (!AppConfig.voiceEnabled) {
                channel.setSound(null, null);
            }
            channel.enableVibration(AppConfig.vibrationEnabled);
            manager.createNotificationChannel(channel);
        }
        // The defaults matter only before Android 8; on later versions the channel decides sound
        // and vibration.
        int defaults = 0;
        if (AppConfig.voiceEnabled) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (AppConfig.vibrationEnabled) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(data.title)
                .setContentText(data.desc)
                .setTicker(data.title)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pending);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        manager.notify(id, builder.build());
    }
}
