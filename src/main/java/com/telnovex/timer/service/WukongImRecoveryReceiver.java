/*
 * Restarts the background messaging service after a delay, using an alarm that broadcasts to this
 * receiver, as long as the user is still logged in.
 */
package com.telnovex.timer.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.prefs.AppSettings;

public final class WukongImRecoveryReceiver extends BroadcastReceiver {
    public static final String RECOVER_ACTION = "com.telnovex.timer.action.RECOVER_WUKONG_MESSAGES";
    public static final int REQUEST_CODE = 7411;

    public static void scheduleRecovery(Context context, long delayMs) {
        if (context == null || !AppSettings.isLoggedIn(context)) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // A fixed request code and action give one shared PendingIntent, so a new schedule
        // replaces any pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                REQUEST_CODE,
                new Intent(context, WukongImRecoveryReceiver.class).setAction(RECOVER_ACTION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // The delay is at least one second, so 0 becomes 1000 ms. This wakeup alarm can fire while
        // the device is idle.
        alarmManager.setAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + Math.max(1000L, delayMs),
                pendingIntent
        );
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || !AppSettings.isLoggedIn(context)) {
            return;
        }
        WukongImBackgroundService.launch(context);
    }
}
