package com.telnovex.timer.im.wukong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.im.push.PushCoordinator;
import com.telnovex.timer.model.User;

import app.notify.WakeupPayload;
import app.prefs.AppSettings;

/**
 * Opened from a tapped push notification (extra "hab_push", the raw wake-up payload). A payload
 * meant for the signed-in account wakes the chat connection and opens the chat it names through
 * the main screen, as a chat notification does (a one-to-one channel is customer service, a
 * group channel the family chat); anything else just opens the main screen. Shows no UI itself.
 */
public final class PushOpenActivity extends Activity {
    public static final String EXTRA_PUSH = "hab_push";
    public static final int CHANNEL_TYPE_PERSONAL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String raw = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PUSH);
        WakeupPayload payload = PushCoordinator.parsePayload(this, raw);
        User user = AppSettings.getUser(this);
        if (payload != null && user != null) {
            WukongSession.resumeOnMainThread(getApplicationContext());
            String accountId = user.getUser_id();
            boolean customer = payload.channelType == CHANNEL_TYPE_PERSONAL;
            main.putExtra("hab_notification_account", accountId)
                    .putExtra("hab_notification_channel", payload.channelId)
                    .putExtra("hab_notification_family", customer ? ""
                            : WukongChannelCache.getFamilyIdForChannel(accountId, payload.channelId));
            if (customer) {
                main.putExtra(MainActivity.EXTRA_OPEN_CUSTOMER_SERVICE, true);
            }
        }
        startActivity(main);
        finish();
    }
}
