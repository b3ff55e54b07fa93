/*
 * An Android service that stores itself in the static field M when it is created and builds its
 * playback notification on request. onBind returns null, so clients can start this service but
 * cannot bind to it.
 */
package com.ryanheise.audioservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** audio_service's media service: the running instance (M) and its playback notification. */
public class AudioService extends Service {
    public static AudioService M;
    // Whether the notification has been shown.
    public boolean I;

    @Override
    public void onCreate() {
        super.onCreate();
        M = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates the channel on every call before building the notification; Android 8 and later need
     * an existing channel, and creating an id that already exists has no effect.
     */
    public Notification g() {
        String channelId = getPackageName() + ".channel";
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel(channelId, "Playback", NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(this, channelId).setSmallIcon(android.R.drawable.ic_media_play).build();
    }
}
