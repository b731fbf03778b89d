/*
 * Robolectric tests for the clock's Wi-Fi setup flow. Step 2 reads the phone's current network and
 * takes a password. OpenNetActivity passes group_id, SSID, BSSID and password on to step 3. Step 3
 * provisions the clock and routes to the fail or success screen, and those screens lead back to
 * step 2 or home. phoneOnWifi sets up a connected network through shadows, and step3 builds the
 * intent that step 3 reads. ConnectionWifiActivity is checked separately for saving and enabling
 * the network it is handed.
 */
package com.telnovex.timer.jobs.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.activities.main.ConnectFailActivity;
import com.telnovex.timer.activities.main.ConnectStep2Activity;
import com.telnovex.timer.activities.main.ConnectStep3Activity;
import com.telnovex.timer.activities.main.ConnectSuccessActivity;
import com.telnovex.timer.activities.main.ConnectionWifiActivity;
import com.telnovex.timer.activities.main.OpenNetActivity;
import com.telnovex.timer.support.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/** Wi-Fi setup of a clock: enter the network, provision it (the device is a stand-in that fails), the result screens. */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {

    /**
     * 2412 MHz is the 2.4 GHz band's channel 1 frequency, so no band warning is expected.
     */
    private static void phoneOnWifi(String ssid) {
        phoneOnWifi(ssid, 2412);
    }

    /**
     * Grants fine location and turns location on, because step 2 disables its button when location
     * is off. The WifiManager shadow then returns this connection info.
     */
    private static void phoneOnWifi(String ssid, int mhz) {
        Application app = (Application) Dev.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setNetworkId(3);
        shadowOf(info).setFrequency(mhz);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void wifiStepTakesPasswordAndHandsNetworkToProvisioning() {
        Dev.signIn("13900000921");
        phoneOnWifi("HomeNet");
        ConnectStep2Activity step2 = Robolectric.buildActivity(ConnectStep2Activity.class,
                new Intent(Dev.app(), ConnectStep2Activity.class).putExtra("group_id", "XCTWIFI001")).setup().get();
        assertEquals("HomeNet", step2.binding.caption.getText().toString());
        assertTrue(step2.binding.button.isEnabled());

        // With the password empty, the click must show a toast and start no activity.
        step2.binding.button.performClick();
        assertNotNull(Dev.toast());
        assertNull(Dev.started(step2));

        // With a password entered, the click opens OpenNetActivity, whose first button forwards
        // every value to step 3.
        step2.binding.input.setText("secret-1");
        step2.binding.button.performClick();
        Intent open = Dev.started(step2);
        assertEquals(OpenNetActivity.class.getName(), Dev.target(open));
        OpenNetActivity openNet = Robolectric.buildActivity(OpenNetActivity.class, open).setup().get();
        openNet.binding.firstButton.performClick();
        Intent step3 = Dev.started(openNet);
        assertEquals(ConnectStep3Activity.class.getName(), Dev.target(step3));
        assertEquals("XCTWIFI001", step3.getStringExtra("group_id"));
        assertEquals("HomeNet", step3.getStringExtra("SSID"));
        assertEquals("aa:bb:cc:dd:ee:ff", step3.getStringExtra("Bssid"));
        assertEquals("secret-1", step3.getStringExtra("PSW"));
    }

    @Test
    public void wifiStepWithoutWifiKeepsNextOff() {
        Dev.signIn("13900000922");
        ConnectStep2Activity step2 = Robolectric.buildActivity(ConnectStep2Activity.class,
                new Intent(Dev.app(), ConnectStep2Activity.class).putExtra("group_id", "XCTWIFI002")).setup().get();
        assertTrue(step2.binding.caption.getText().length() > 0);
        assertTrue(!step2.binding.button.isEnabled());
    }

    @Test
    public void wifiStepWarnsOf5GhzAndNeedsLocationOn() {
        Dev.signIn("13900000925");
        // 5180 MHz lies in the 5 GHz band, so the caption is the SSID, a newline, then the G9
        // string.
        phoneOnWifi("FastNet", 5180);
        ConnectStep2Activity step2 = Robolectric.buildActivity(ConnectStep2Activity.class,
                new Intent(Dev.app(), ConnectStep2Activity.class).putExtra("group_id", "XCTWIFI003")).setup().get();
        assertEquals("FastNet\n" + step2.getString(com.telnovex.timer.R.string.G9), step2.binding.caption.getText().toString());
        assertTrue(step2.binding.button.isEnabled());

        // Turning location off and calling refreshWifi on the live screen must replace the caption
        // with E9 and disable the button.
        shadowOf((LocationManager) Dev.app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        step2.refreshWifi();
        assertEquals(step2.getString(com.telnovex.timer.R.string.E9), step2.binding.caption.getText().toString());
        assertTrue(!step2.binding.button.isEnabled());
    }

    /**
     * Builds the four extras that step 3 reads, matching those checked at the end of the Wi-Fi
     * step test.
     */
    private static Intent step3(String code) {
        return new Intent(Dev.app(), ConnectStep3Activity.class).putExtra("group_id", code)
                .putExtra("SSID", "HomeNet").putExtra("Bssid", "aa:bb:cc:dd:ee:ff").putExtra("PSW", "secret-1");
    }

    @Test
    public void failedProvisioningOpensFailScreenWhichRetriesStep2() {
        Dev.signIn("13900000923");
        // With Bluetooth off and a code that is never bound, provisioning must end on
        // ConnectFailActivity, and step 3 must finish itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ConnectStep3Activity step3 = Robolectric.buildActivity(ConnectStep3Activity.class, step3("XCTNOTBOUND1")).setup().get();
        // peekNextStartedActivity leaves the started intent queued, so it can still be read on the
        // next line.
        Ui.await(() -> shadowOf(step3).peekNextStartedActivity() != null, 20000);
        Intent fail = Dev.started(step3);
        assertEquals(ConnectFailActivity.class.getName(), Dev.target(fail));
        assertTrue(step3.isFinishing());

        ConnectFailActivity failed = Robolectric.buildActivity(ConnectFailActivity.class, fail).setup().get();
        // the two result screens share a layout: each says what happened
        assertEquals(failed.getString(R.string.d4), failed.binding.titleText.getText().toString());
        // The success screen is built without extras; its title must differ from the fail screen's
        // title.
        ConnectSuccessActivity done = Robolectric.buildActivity(ConnectSuccessActivity.class).setup().get();
        assertNotEquals(failed.binding.titleText.getText().toString(), done.binding.titleText.getText().toString());
        // Tapping the fail title goes back to step 2 with the same group_id, so the user can
        // retry.
        failed.binding.titleText.performClick();
        Intent again = Dev.started(failed);
        assertEquals(ConnectStep2Activity.class.getName(), Dev.target(again));
        assertEquals("XCTNOTBOUND1", again.getStringExtra("group_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deviceReportedActiveShowsDoneAndGoesHome() {
        JsonObject user = Dev.signIn("13900000924");
        // The clock is bound first and Bluetooth is on, so step 3 reaches the state that shows
        // firstButton.
        Dev.bind(user, "XCTACTIVE01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectStep3Activity step3 = Robolectric.buildActivity(ConnectStep3Activity.class, step3("XCTACTIVE01")).setup().get();
        Ui.await(() -> step3.binding.firstButton.getVisibility() == View.VISIBLE, 20000);
        // the four steps show on a phone, each with its text, all on the first screen
        for (android.widget.TextView step : new android.widget.TextView[] {step3.binding.label1, step3.binding.label2,
                step3.binding.label3, step3.binding.label4}) {
            // Each label must be laid out with a non-zero height, carry text and lie within the
            // screen.
            Ui.await(() -> step.getHeight() > 0, 5000);
            assertTrue(step.getText().length() > 0);
            assertTrue(Dev.onScreen(step));
        }
        // Home is opened with flag 1 and device_code, the extras that MainActivity's firmware
        // check in FirmwareTest reads.
        step3.binding.firstButton.performClick();
        Intent home = Dev.started(step3);
        assertEquals(MainActivity.class.getName(), Dev.target(home));
        assertEquals(1, home.getIntExtra("flag", 0));
        assertEquals("XCTACTIVE01", home.getStringExtra("device_code"));
    }

    @Test
    public void connectedScreenGoesHome() {
        // Needs no sign-in: the title tap must open MainActivity and finish this screen.
        ConnectSuccessActivity done = Robolectric.buildActivity(ConnectSuccessActivity.class).setup().get();
        done.binding.titleText.performClick();
        assertEquals(MainActivity.class.getName(), Dev.target(Dev.started(done)));
        assertTrue(done.isFinishing());
    }

    @Test
    public void connectWifiScreenJoinsTheGivenNetwork() {
        // An empty password must save an open network (KeyMgmt.NONE) with its SSID wrapped in
        // quotes, as WifiConfiguration expects, and must enable that network.
        ScanResult network = new ScanResult();
        network.SSID = "ClockAP";
        Robolectric.buildActivity(ConnectionWifiActivity.class, new Intent(Dev.app(), ConnectionWifiActivity.class)
                .putExtra("WIFI", network).putExtra("PSW", "")).setup();
        WifiManager wifi = (WifiManager) Dev.app().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"ClockAP\"", saved.SSID);
        assertTrue(saved.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(saved.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);

        // The same ScanResult is reused. Each intent parcels it when built, so the second launch
        // sees "HomeNet".
        network.SSID = "HomeNet";
        Robolectric.buildActivity(ConnectionWifiActivity.class, new Intent(Dev.app(), ConnectionWifiActivity.class)
                .putExtra("WIFI", network).putExtra("PSW", "secret-1")).setup();
        // Both networks are now configured, so this one is looked up by its quoted SSID. Its
        // preSharedKey must hold the quoted password, and it must be the one last enabled.
        WifiConfiguration secured = wifi.getConfiguredNetworks().stream().filter(c -> c.SSID.equals("\"HomeNet\"")).findFirst().get();
        assertEquals("\"secret-1\"", secured.preSharedKey);
        assertEquals(secured.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }
}
