package features;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether chat message notifications can be shown: the user has not turned off this app's notifications. */
public final class ChatFeatureFlags {
    private static ChatFeatureFlags instance;

    private final Context appContext;

    private ChatFeatureFlags(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized ChatFeatureFlags getInstance(Context context) {
        if (instance == null) {
            instance = new ChatFeatureFlags(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return NotificationManagerCompat.from(appContext).areNotificationsEnabled();
    }
}
