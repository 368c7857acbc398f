/*
 * Bound service that shows an ongoing notification naming the course and video while cached video
 * plays in the background. Callers bind through bindService, which creates the service if needed,
 * then call start and stop on the returned PlayBinder. start posts or replaces notification 1001
 * and stop cancels it. onDestroy calls stop so the notification does not outlive the service.
 */
package com.ixtetia.comfuture.polyv.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

/**
 * 描述: 缓存视频后台播放服务，后台播放时在通知栏显示正在播放的课程
 */
public class CacheBackgroundPlayService extends Service {
    private static final String CHANNEL_ID = "cache_background_play";
    private static final int NOTIFICATION_ID = 1001;
    private final PlayBinder playBinder = new PlayBinder();

    /**
     * 绑定后台播放服务
     */
    public static void bindService(Context context, ServiceConnection connection) {
        // BIND_AUTO_CREATE starts the service on first bind; it stays alive while any connection
        // is bound.
        context.bindService(new Intent(context, CacheBackgroundPlayService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return playBinder;
    }

    @Override
    public void onDestroy() {
        playBinder.stop();
        super.onDestroy();
    }

    /**
     * As an inner class it runs in the service's context, so getSystemService and the builders use
     * this service.
     */
    public class PlayBinder extends Binder {
        /**
         * 开始后台播放：显示课程名、视频名的通知
         */
        public void start(String courseTitle, String playTitle, int iconRes) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // Android 8.0 and later need a channel; creating one with an existing id leaves it in
            // place, so each start can call this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台播放", NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(CacheBackgroundPlayService.this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(CacheBackgroundPlayService.this);
            }
            // A fixed id means a later start replaces the earlier notification instead of adding a
            // second; setOngoing keeps the user from swiping it away.
            manager.notify(NOTIFICATION_ID, builder.setSmallIcon(iconRes).setContentTitle(courseTitle)
                    .setContentText(playTitle).setOngoing(true).build());
        }

        /**
         * 停止后台播放
         */
        public void stop() {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }
}
