/*
 * Posts a system notification for an incoming family-group or customer-service message after a
 * chain of filters. showMessageNotification drops the message unless all of these hold: another
 * user sent it, it is for the logged-in account, chat is enabled, a family channel maps to an
 * unmuted family id, and the delivery store accepts it. When a family's mute state is stale, it
 * loads that state through SilentInfoLoader and re-enters through notifyMessage. The notification
 * opens MainActivity with the account, channel and family as extras.
 */
package com.telnovex.timer.im.wukong;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.im.ImChannelType;
import com.telnovex.timer.im.model.HabMessage;
import com.telnovex.timer.model.User;

import app.notify.NotificationStateStore;
import app.prefs.AppSettings;

public final class MessageNotifier {
    /**
     * createChannel never updates an existing channel with this id, so its settings stay as first
     * created.
     */
    public static final String CHANNEL_ID = "wukong_chat_messages_v1";

    public static void createChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Below Android O there are no channels. On newer versions an existing channel is left as
        // is, which keeps any changes the user made.
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "家庭群和在线客服消息", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        channel.enableVibration(true);
        // Android vibration pattern in milliseconds: wait 0, vibrate 180, pause 120, vibrate 180.
        channel.setVibrationPattern(new long[]{0, 180, 120, 180});
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        manager.createNotificationChannel(channel);
    }

    public static void notifyMessage(Context context, HabMessage message, String channelId, ImChannelType type, String accountUserId) {
        showMessageNotification(context, message, channelId, type, accountUserId);
    }

    public static void showMessageNotification(Context context, HabMessage message, String channelId, ImChannelType type, String accountUserId) {
        // accountId comes from WukongChannelCache and is used for every later lookup and extra.
        // The sender check below still compares against the raw accountUserId.
        String accountId = WukongChannelCache.getValidUserId(context, accountUserId);
        if (context == null || message == null || type == null || isBlank(channelId) || message.getSender() == null) {
            return;
        }
        // Skips messages the account sent itself, and any message for an account other than the
        // one logged in now.
        if (isSameId(message.getSender().getUid(), accountUserId) || !isSelfSender(context, accountId)) {
            return;
        }
        if (!features.ChatFeatureFlags.getInstance(context).isEnabled()) {
            return;
        }
        boolean customer = type == ImChannelType.PERSONAL;
        // Any type other than PERSONAL is treated as a family channel and needs a family id from
        // the cache. Without one, nothing is shown.
        String familyId = customer ? "" : WukongChannelCache.getFamilyIdForChannel(accountId, channelId);
        if (!customer && familyId.isEmpty()) {
            return;
        }
        if (!customer && !NotificationStateStore.wasMuteUpdatedRecently(context, accountId, familyId)) {
            // Mute state is stale: refresh it first, then try this notification again.
            Context appContext = context.getApplicationContext();
            // The application context is captured so the deferred retry does not hold an Activity.
            SilentInfoLoader.requestSilentInfo(appContext, accountId, familyId, () -> notifyMessage(appContext, message, channelId, type, accountUserId));
            return;
        }
        if (!customer && NotificationStateStore.isMuted(context, accountId, familyId)) {
            return;
        }
        // When markDelivered returns false for this account, channel and client message number,
        // nothing is posted. The mark is made even if the notification manager below is null.
        if (!NotificationStateStore.markDelivered(context, accountId, channelId, message.getClientMsgNo())) {
            return;
        }
        createChannel(context);
        String senderName = customer ? "在线客服" : "家庭群";
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("hab_notification_account", accountId)
                .putExtra("hab_notification_channel", channelId)
                .putExtra("hab_notification_family", familyId);
        if (customer) {
            intent.putExtra("com.telnovex.timer.extra.OPEN_CUSTOMER_SERVICE", true);
        }
        // The request code is the hash of "account:channel", so repeat notifications for one
        // conversation reuse the same PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                (accountId + ":" + channelId).hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        android.app.Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.a)
                .setContentTitle(senderName)
                .setContentText("您有一条新消息")
                .setStyle(new NotificationCompat.BigTextStyle().bigText("您有一条新消息"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory("msg")
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .build();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            // The id hashes the channel id joined with the client message number. For example,
            // "c1" and 42 give "c142".hashCode(), so each message gets its own notification and a
            // repeat of the same message replaces it.
            manager.notify((channelId + message.getClientMsgNo()).hashCode(), notification);
        }
    }

    public static boolean isSameId(String value, String other) {
        // Both sides are trimmed and a null other counts as empty. A blank value never matches, so
        // isSameId(" 7", "7") is true but isSameId("", "") is false.
        return !isBlank(value) && value.trim().equals(other == null ? "" : other.trim());
    }

    public static boolean isSelfSender(Context context, String accountId) {
        User user = AppSettings.getUser(context);
        return AppSettings.isLoggedIn(context) && user != null && isSameId(user.getUser_id(), accountId);
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
