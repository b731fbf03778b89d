/*
 * Checks the background IM service and its recovery path in one test. Creating
 * WukongImBackgroundService must post a foreground notification that opens MainActivity.
 * Destroying it must leave an AlarmManager alarm whose PendingIntent carries RECOVER_ACTION, and
 * WukongImRecoveryReceiver must start the service again from that intent only while the user is
 * signed in. All steps share the Application, so the started services are cleared before each
 * receiver call and each check sees only what that call started.
 */
package com.telnovex.timer.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.service.WukongImBackgroundService;
import com.telnovex.timer.service.WukongImRecoveryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import app.prefs.AppSettings;

/** The background message service: its ongoing notification, and the alarm that brings it back after it is killed. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageServiceTest extends ChatTestBase {

    @Test
    public void killedServiceIsRestartedByTheRecoveryAlarmWhileSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        signedIn(home, "13900000190", "T1MSGSVC01");
        ServiceController<WukongImBackgroundService> service = Robolectric.buildService(WukongImBackgroundService.class).create();
        // Only create() has run, so the foreground notification must already be posted from
        // onCreate.
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(MainActivity.class.getName(), shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());

        service.destroy();
        // The PendingIntent's saved intent is the broadcast the system would deliver when the
        // alarm fires, so it can be passed straight to the receiver.
        Intent recover = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WukongImRecoveryReceiver.RECOVER_ACTION, recover.getAction());
        shadowOf(app).clearStartedServices();
        new WukongImRecoveryReceiver().onReceive(app, recover);
        assertEquals(WukongImBackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // signed out: the alarm restarts nothing and no new alarm is set
        AppSettings.setLoginState(app, false);
        shadowOf(app).clearStartedServices();
        new WukongImRecoveryReceiver().onReceive(app, recover);
        WukongImRecoveryReceiver.scheduleRecovery(app, 1000);
        assertNull(shadowOf(app).getNextStartedService());
        // getNextScheduledAlarm already took the earlier alarm off the shadow's queue, so null
        // here shows that neither the signed-out receiver call nor scheduleRecovery with its 1000
        // ms delay added one.
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
