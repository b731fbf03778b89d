/*
 * Foreground service that keeps the WukongSession running while a user is logged in. launch and
 * shutdown are its entry points. Each start re-checks the login and either stops the service, or
 * starts the session and asks to be recreated if killed. If the task is swiped away, or the
 * service is destroyed while logged in, WukongImRecoveryReceiver is asked to relaunch it after a
 * short delay.
 */
package com.telnovex.timer.service;

import androidx.annotation.Nullable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.im.wukong.WukongSession;

import androidx.core.content.ContextCompat;


import app.prefs.AppSettings;

public final class WukongImBackgroundService extends Service {
    public static final String CHANNEL_ID = "wukong_connection";
    public static final int NOTIFICATION_ID = 7410;

    public static void launch(Context context) {
        // Skipped when logged out. startForegroundService requires the service to call
        // startForeground soon afterwards, which onCreate does.
        if (context == null || !AppSettings.isLoggedIn(context)) {
            return;
        }
        ContextCompat.startForegroundService(context.getApplicationContext(), new Intent(context, WukongImBackgroundService.class));
    }

    public static void shutdown(Context context) {
        if (context == null) {
            return;
        }
        context.getApplicationContext().stopService(new Intent(context, WukongImBackgroundService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before startForeground posts a notification on it.
        createChannel();
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning START_NOT_STICKY after stopSelf keeps the system from recreating a service
        // with no user. START_STICKY below makes it restart after being killed.
        if (!AppSettings.isLoggedIn(this) || AppSettings.getUser(this) == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        WukongSession.start(this);
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        WukongImRecoveryReceiver.scheduleRecovery(this, 3000L);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // Only logged-in sessions schedule recovery, so stopping the service after logout does not
        // bring it back.
        if (AppSettings.isLoggedIn(this)) {
            WukongImRecoveryReceiver.scheduleRecovery(this, 5000L);
        }
        super.onDestroy();
    }

    public final Notification buildNotification() {
        // Tapping the ongoing notification opens MainActivity, reusing an existing instance
        // through CLEAR_TOP. FLAG_IMMUTABLE is required for PendingIntents on newer Android
        // versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                NOTIFICATION_ID,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.a)
                .setContentTitle("时间官消息服务")
                .setContentText("正在接收家庭群和在线客服消息")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory("service")
                .build();
    }

    public final void createChannel() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        // Low importance keeps the permanent notification quiet, and the badge is hidden.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息连接状态", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }
}
