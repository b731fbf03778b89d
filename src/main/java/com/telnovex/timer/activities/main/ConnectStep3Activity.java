/*
 * Provisions a device onto Wi‑Fi from the SSID, BSSID and password passed in the intent, then
 * waits for the server to report the device active. It first runs an ESPTouch broadcast in
 * WifiConfigTask. If that fails, or 45 s pass, it cancels the task and scans over BLE for a device
 * whose name starts with the prefix. It then connects to that device and sends the same network
 * over BluFi. Meanwhile a Timer polls the server every 8 s, and a 120 s timeout opens the fail
 * screen. The handler timeouts, timer, task, scan and BluFi client are shared state, and
 * releaseResources tears them all down together.
 */
package com.telnovex.timer.activities.main;

import androidx.viewbinding.ViewBinding;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import blufi.espressif.params.BlufiConfigureParams;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Status;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.binding.LoadingBinding;
import app.prefs.AppSettings;
import app.util.LogUtil;
import app.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ConnectStep3Activity extends BaseActivity<LoadingBinding> {

    /**
     * showStep switches on the literals 1, 2 and 3, so these values must keep matching its case
     * labels.
     */
    private static int STATE_CONNECTING = 1;
    private static int STATE_WIFI = 2;
    private static int STATE_DONE = 3;

    private String groupId;
    private String ssid, bssid, password;

    private Animation loadingAnimation;

    private BluetoothDevice bluetoothDevice;
    private BleScanCallback bleScanCallback;
    private blufi.espressif.BlufiClient blufiClient;
    /**
     * Scan results are accepted only when the advertised name starts with this text; nameless
     * devices are skipped.
     */
    private static String DEVICE_NAME_PREFIX = "BLUFI";

    /**
     * After this long onWifiTimeout abandons ESPTouch and starts the BLE scan.
     */
    private static final int WIFI_TIMEOUT_MS = 45000;
    /**
     * After this long onConnectTimeout opens the fail screen, whichever path is running, unless
     * releaseResources removed it first.
     */
    private static final int CONNECT_TIMEOUT_MS = 120000;
    /**
     * Polling begins 2000 ms after startStatusPolling and repeats at this period.
     */
    private static final int STATUS_POLL_PERIOD_MS = 8000;

    /**
     * A cancelled Timer cannot be scheduled again, so cancelTimer nulls it and startStatusPolling
     * builds a new one.
     */
    private Timer timer;

    private TimerTask timerTask;

    private Handler handler;
    private WifiConfigTask wifiConfigTask;

    /**
     * Kept in fields so handler.removeCallbacks gets the same Runnable instance that postDelayed
     * received; a fresh method reference would not match.
     */
    private Runnable connectTimeoutTask = this::onConnectTimeout;
    private Runnable wifiTimeoutTask = this::onWifiTimeout;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Handler for firstButton, which only becomes visible on the done step; it passes flag 1 and
     * the group id as device_code.
     */
    private void navigateToMain(View view) {
        Intent intent = new Intent();
        intent.putExtra("flag", 1);
        intent.putExtra("device_code", groupId);
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.C;
    }

    /**
     * Stops the timeouts, polling, ESPTouch, scan and BluFi client so none of them calls back into
     * a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public LoadingBinding createBinding() {
        return LoadingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindViews() {
        binding.header.container.setBackgroundColor(getResources().getColor(R.color.N2));
        binding.header.backButton.setImageResource(R.drawable.D6);
        binding.header.backButton.setOnClickListener(this::onBackClicked);
        binding.header.titleText.setText(R.string.b8);
        binding.header.titleText.setTextColor(getResources().getColor(R.color.X1));
        // initViews uses these extras and the handler created below, so this method must run
        // first.
        groupId = getIntent().getStringExtra("group_id");
        ssid = getIntent().getStringExtra("SSID");
        bssid = getIntent().getStringExtra("Bssid");
        password = getIntent().getStringExtra("PSW");
        binding.firstButton.setOnClickListener(this::navigateToMain);
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.f);
        LinearInterpolator interpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(interpolator);
        // The no‑argument Handler uses the looper of the thread calling bindViews, so both
        // timeouts run on that thread.
        handler = new Handler();
    }

    @Override
    public void initViews(Context context, Bundle savedInstanceState) {
        LogUtil.activity("配网开始");
        // Both timeouts are armed at the same moment: BLE fallback at 45 s, failure at 120 s.
        handler.postDelayed(connectTimeoutTask, CONNECT_TIMEOUT_MS);
        handler.postDelayed(wifiTimeoutTask, WIFI_TIMEOUT_MS);
        // Polling runs alongside both provisioning paths; only the server reporting status 1
        // reaches the done step.
        startStatusPolling();
        binding.icon4.startAnimation(loadingAnimation);
        binding.loadingView1.start();
        byte[] ssidBytes = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(ssid);
        byte[] passwordBytes = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(password);
        byte[] bssidBytes = com.espressif.iot.esptouch.util.TouchNetUtil.parseBssid2bytes(bssid);
        // doInBackground parses this text with Integer.parseInt, so "1" asks ESPTouch for one
        // result; an empty array would become -1.
        byte[] resultCount = "1".getBytes();
        // Only byte 0 is read, and only the value 1 turns the flag on, so 0x00 passes false to
        // setPackageBroadcast().
        byte[] broadcastFlag = new byte[]{0x00};
        // Any earlier task is cancelled before the field is replaced, so only one ESPTouch run is
        // active.
        if (wifiConfigTask != null) {
            wifiConfigTask.cancelTask();
        }
        wifiConfigTask = new WifiConfigTask(this);
        // doInBackground reads the arrays by position, in this order: ssid, bssid, password,
        // result count, broadcast flag.
        wifiConfigTask.execute(ssidBytes,bssidBytes,passwordBytes,resultCount,broadcastFlag);

    }

    /**
     * TimerTask.run executes on the Timer's own background thread, not the UI thread, so each poll
     * request starts from there.
     */
    private void startStatusPolling() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    checkDeviceActiveStatus();
                }
            };
        }

        // 计划任务，delay毫秒后开始执行，并且以后每个任务在上一个任务开始执行时计时
        timer.schedule(timerTask, 2000, STATUS_POLL_PERIOD_MS);
    }

    /**
     * Called from releaseResources; nulling both fields lets startStatusPolling create new ones
     * later.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Sends the stored user's access token and user id with the group id. Only a response with
     * code "200" and data status 1 ends provisioning. A failure is passed to the superclass
     * handler only, so polling carries on at the next period.
     */
    private void checkDeviceActiveStatus() {
        User user = AppSettings.getUser(getActivity());

        retrofit2.Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .clock_device_active_status(user.getAccess_token(),
                        user.getUser_id(),
                        groupId);

        APIHttpClient httpClient = new APIHttpClient<>(getActivity(), call);
        httpClient.doRequest(new APIHttpResponseHandler() {

            @Override
            public void onFailure(ResultError errorEntity, int code) {
                super.onFailure(errorEntity, code);
            }

            @Override
            public void onSYouSuccess(Object result) {
                super.onSYouSuccess(result);
                BaseModel model = (BaseModel) result;
                // The code is compared as the string "200", not as a number.
                if (model.getCode().equals("200")) {
                    if (((Status) model.getData()).getStatus() == 1) {//激活
                        // Teardown comes before the done screen; showStep(STATE_DONE) calls
                        // releaseResources again itself.
                        releaseResources();
                        showStep(STATE_DONE);
                    }
                }
            }

        });
    }

    /**
     * A null device goes straight to the fail screen. Any earlier client is closed and dropped, so
     * only one client is held at a time. Both callbacks are registered before connect() is
     * called.
     */
    private void connectBlufi(BluetoothDevice device) {
        if (device == null) {
            navigateToConnectFail();
            return;
        }
        LogUtil.activity("开始连接蓝牙 -> 蓝牙地址:" + device.getAddress());
        if (blufiClient != null) {
            blufiClient.close();
            blufiClient = null;
        }
        blufiClient = new blufi.espressif.BlufiClient(getApplicationContext(), device);
        blufiClient.setGattCallback(new GattCallback());
        blufiClient.setBlufiCallback(new BlufiCallbackImpl());
        blufiClient.connect();
    }

    /**
     * Fires 120 s after initViews; navigateToConnectFail finishes the activity, whose onDestroy
     * then releases everything.
     */
    private void onConnectTimeout() {
        navigateToConnectFail();
    }

    /**
     * Fires 45 s after initViews while ESPTouch may still be running; startBleScan cancels that
     * task before scanning.
     */
    private void onWifiTimeout() {
        startBleScan();
    }

    private void onGattConnectingState() {
        // Nothing to do when the GATT link comes up.
    }

    /**
     * Reuses the first device found by the scan. No retry count is kept, so each GATT disconnect
     * or error leads to a new connection attempt.
     */
    private void reconnectDevice() {
        if (bluetoothDevice != null) {
            LogUtil.activity("断开重连");
            connectBlufi(bluetoothDevice);
        }
    }

    private void onMtuRequestFinished() {
        // Nothing to do after the MTU request completes.
    }


    /**
     * Expects blufiClient to be set. Its only callers are onMtuChanged and onGattPrepared, which
     * run after connectBlufi.
     */
    private void sendBlufiConfig() {
        // Target network from the intent extras; the remaining fields are zero or null.
        BlufiConfigureParams params = new BlufiConfigureParams();
        params.setOpMode(1);
        params.setStaBSSID(bssid);
        params.setStaSSIDBytes(ssid.getBytes());
        params.setStaPassword(password);
        params.setSoftAPSecurity(0);
        params.setSoftAPSSID(null);
        params.setSoftAPPAssword(null);
        params.setSoftAPChannel(0);
        params.setSoftAPMaxConnection(0);
        LogUtil.activity("蓝牙开始配网");
        blufiClient.configure(params);
    }

    /**
     * The group id is forwarded so the fail screen can refer to the same group.
     */
    private void navigateToConnectFail() {
        presenter.launchWithExtra("group_id", groupId, ConnectFailActivity.class);
        finish();
    }

    /**
     * Polling stops first so no new poll starts during teardown. Then the timeouts are removed,
     * and the ESPTouch task, the scan and the BluFi client are stopped. Fields are nulled after
     * release so a later call skips them.
     */
    private void releaseResources() {
        cancelTimer();
        handler.removeCallbacks(wifiTimeoutTask);
        handler.removeCallbacks(connectTimeoutTask);
        if (wifiConfigTask != null) {
            wifiConfigTask.cancelTask();
            wifiConfigTask = null;
        }
        stopBleScan();
        if (blufiClient != null) {
            blufiClient.close();
            blufiClient = null;
        }
    }

    /**
     * ESPTouch is cancelled first so the two provisioning paths never run together. With Bluetooth
     * off it shows a toast and goes to the fail screen. On Android 12 and later without
     * BLUETOOTH_SCAN it returns without scanning, leaving the 120 s timeout to end the flow.
     */
    private void startBleScan() {
        if (wifiConfigTask != null) {
            wifiConfigTask.cancelTask();
            wifiConfigTask = null;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The scanner is fetched before the enabled check but is used only after it.
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (!bluetoothAdapter.isEnabled()) {
            ToastHelper.showTimed(this, getString(R.string.d4));
            navigateToConnectFail();
            return;
        }
        LogUtil.activity("开始扫描蓝牙");
        binding.label1.setText(R.string.xf);
        // One callback instance is reused so that stopBleScan passes the same object that
        // startScan received.
        if (bleScanCallback == null) {
            bleScanCallback = new BleScanCallback();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null filter list reports every advertiser; handleScanResult does the name filtering.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), bleScanCallback);
    }

    /**
     * When getBluetoothLeScanner returns null, which happens while the adapter is off, there is no
     * scan to stop.
     */
    private void stopBleScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            scanner.stopScan(bleScanCallback);
        }
    }

    /**
     * Step 1 marks the connecting panel. Step 2 marks the Wi‑Fi panel and moves the spinner from
     * the first stage to the second. Step 3 completes the screen and releases resources. Other
     * values do nothing. Step 2 can be reached both from ESPTouch success and from BluFi
     * acceptance.
     */
    private void showStep(int step) {
        switch (step) {
            case 1:
                binding.panel2.setVisibility(View.VISIBLE);
                binding.icon6.setBackground(getResources().getDrawable(R.drawable.T3));
                binding.label2.setText(R.string.a6);
                break;
            case 2:
                binding.panel3.setVisibility(View.VISIBLE);
                binding.icon7.setBackground(getResources().getDrawable(R.drawable.T3));
                binding.label3.setText(R.string.Tv);
                binding.loadingView1.stop();
                binding.icon4.clearAnimation();
                binding.icon4.setBackground(getResources().getDrawable(R.drawable.j9));
                binding.loadingView2.setVisibility(View.VISIBLE);
                binding.icon5.setVisibility(View.VISIBLE);
                binding.loadingView2.start();
                binding.icon5.startAnimation(loadingAnimation);
                break;
            case 3:
                // Steps 1 and 2 are replayed so the done screen is complete even when polling
                // succeeds before step 2 was ever shown.
                showStep(STATE_CONNECTING);
                showStep(STATE_WIFI);
                binding.icon8.setBackground(getResources().getDrawable(R.drawable.T3));
                binding.label4.setText(R.string.e8);
                binding.loadingView2.stop();
                binding.icon5.clearAnimation();
                binding.icon5.setBackground(getResources().getDrawable(R.drawable.j9));
                binding.label1.setText(R.string.Y7);
                binding.firstButton.setVisibility(View.VISIBLE);
                // This covers every route to the done screen, including the poll callback.
                releaseResources();
                break;
        }
    }


    private class BleScanCallback extends ScanCallback {

        public BleScanCallback() {
            super();
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult scanResult : results) {
                handleScanResult(scanResult);
            }
        }

        /**
         * A scan failure takes no action here; only the 120 s timeout leads to the fail screen.
         */
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        /**
         * The first matching device wins. Because bluetoothDevice is never cleared, later matches
         * and batch results are ignored, and reconnectDevice keeps using that device.
         */
        private void handleScanResult(ScanResult scanResult) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(ConnectStep3Activity.this,
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String name = scanResult.getDevice().getName();
            if (name != null && name.startsWith(DEVICE_NAME_PREFIX)) {
                LogUtil.activity("找到设备 -> 停止扫描 -> 开始连接蓝牙");

                if (bluetoothDevice == null) {
                    bluetoothDevice = scanResult.getDevice();
                    // The scan is stopped before connecting, so no more results arrive during the
                    // GATT connection.
                    stopBleScan();
                    connectBlufi(bluetoothDevice);
                }
            }
        }
    }

    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String devAddr = gatt.getDevice().getAddress();
            // A clean disconnect closes this GATT and reconnects through a new BluFi client.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        onGattConnectingState();
                        LogUtil.activity(String.format("GATT建立连接: %s", devAddr));
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(ConnectStep3Activity.this,
                                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        gatt.close();
                        reconnectDevice();
                        LogUtil.activity(String.format("GATT断开连接: %s", devAddr));
                        break;
                    default:
                        break;
                }
            } else {
                gatt.close();
                reconnectDevice();
                LogUtil.activity(String.format(Locale.ENGLISH, "GATT断开连接: %s, status=%d", devAddr, status));
            }
        }

        /**
         * The configuration is sent first and only then is setPostPackageLengthLimit() given the
         * MTU less the 3-byte ATT header, so an MTU of 128 gives 125. A failed MTU change still
         * sends the configuration, as does onGattPrepared when the MTU request is refused.
         */
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.activity(String.format(Locale.ENGLISH, "mtu设置完成, mtu=%d ", mtu));
                sendBlufiConfig();
                if (mtu > 0 && blufiClient != null) {
                    blufiClient.setPostPackageLengthLimit(mtu - 3);
                }
            } else {
                LogUtil.activity(String.format(Locale.ENGLISH, "mtu设置失败，mtu=%d, status=%d", mtu, status));
                sendBlufiConfig();
            }
            onMtuRequestFinished();
        }

        /**
         * A failed discovery calls disconnect, which reaches onConnectionStateChange and from
         * there reconnectDevice.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(ConnectStep3Activity.this,
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                gatt.disconnect();
                LogUtil.activity(String.format(Locale.ENGLISH, "搜索服务失败，status=%d", status));
            }
            LogUtil.activity(String.format(Locale.ENGLISH, "搜索服务成功，status=%d", status));
        }

        /**
         * A failed write disconnects in the same way, which also leads to a reconnect.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(ConnectStep3Activity.this,
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                gatt.disconnect();
                LogUtil.activity(String.format(Locale.ENGLISH, "写特征值失败，status=%d", status));
            }
            LogUtil.activity(String.format(Locale.ENGLISH, "写特征值成功，status=%d", status));
        }
    }

    public class BlufiCallbackImpl extends blufi.espressif.BlufiCallback {

        @Override
        public void onPostConfigureParams(blufi.espressif.BlufiClient client, int status) {
            // Status 0 counts as accepted. Other statuses are only logged, while the timeouts and
            // polling keep running.
            if (status != 0) {
                LogUtil.activity("提交配置参数失败, code=" + status);
            } else {
                // The device accepted the network over BluFi; the done step still waits for the
                // server poll.
                showStep(STATE_WIFI);
                LogUtil.activity("提交配置参数成功");
            }
        }

        @Override
        public void onDeviceStatusResponse(blufi.espressif.BlufiClient client, int status, blufi.espressif.response.BlufiStatusResponse response) {
            if (status != 0) {
                LogUtil.activity("设备状态返回失败, code=" + status);
            } else {
                LogUtil.activity(String.format("接收到设备数据:\n%s", response.generateValidInfo()));
                // The device joining the station network is only logged; completion is still
                // decided by polling.
                if (response.isStaConnectWifi()) {//蓝牙配网成功
                    LogUtil.activity("蓝牙配网成功 -> 开始请求心跳包");
                }
            }
        }

        /**
         * A missing service or characteristic disconnects, which leads to a reconnect. Otherwise
         * it requests an MTU of 128, and onMtuChanged then sends the configuration.
         */
        @Override
        public void onGattPrepared(blufi.espressif.BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                      BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            if (service == null) {
                LogUtil.activity("服务搜索失败");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(ConnectStep3Activity.this,
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                gatt.disconnect();
                return;
            }
            if (writeChar == null) {
                LogUtil.activity("写入特征值获取失败");
                gatt.disconnect();
                return;
            }
            if (notifyChar == null) {
                LogUtil.activity("通知特征值获取失败");
                gatt.disconnect();
                return;
            }
            LogUtil.activity("搜索服务与特征值成功");
            // If the request is refused, onMtuChanged never fires, so the configuration is sent here.
            boolean requestMtu = gatt.requestMtu(128);
            if (!requestMtu) {
                LogUtil.activity("mtu" + 128 + "设置失败");
                sendBlufiConfig();
                onMtuRequestFinished();
            }
        }
    }

    /**
     * Runs ESPTouch off the UI thread. onPreExecute and onPostExecute run on the UI thread and
     * reach the activity's showStep, handler and startBleScan directly.
     */
    public class WifiConfigTask extends AsyncTask<byte[], com.espressif.iot.esptouch.IEsptouchResult, List<com.espressif.iot.esptouch.IEsptouchResult>> {
        private WeakReference<ConnectStep3Activity> activityReference;

        /**
         * Guards construction of esptouchTask on the worker thread.
         */
        private final Object lock = new Object();

        /**
         * Written on the worker thread and read by cancelTask on the calling thread, so it may
         * still be null when a cancel happens.
         */
        private com.espressif.iot.esptouch.IEsptouchTask esptouchTask;

        public WifiConfigTask(ConnectStep3Activity context) {
            activityReference = new WeakReference<>(context);
        }

        /**
         * If cancelled before doInBackground builds esptouchTask, only the AsyncTask itself is
         * cancelled.
         */
        public void cancelTask() {
            this.cancel(true);
            if (esptouchTask != null) {
                esptouchTask.interrupt();
            }
        }


        /**
         * Shows step 1 on the UI thread before the broadcast begins.
         */
        @Override
        protected void onPreExecute() {
            showStep(ConnectStep3Activity.STATE_CONNECTING);
        }

        /**
         * Builds the ESPTouch task from the five arrays and blocks in executeForResults until the
         * requested number of results arrives or the task ends. onPostExecute then reads the
         * returned list.
         */
        @Override
        protected List<com.espressif.iot.esptouch.IEsptouchResult> doInBackground(byte[]... byteDatas) {
            ConnectStep3Activity activity = activityReference.get();
            int taskResultCount;
            synchronized (lock) {
                byte[] apSsid = byteDatas[0];
                byte[] apBssid = byteDatas[1];
                byte[] apPassword = byteDatas[2];
                byte[] resultCountBytes = byteDatas[3];
                byte[] broadcastFlag = byteDatas[4];
                // For example, the bytes of "1" give 1, and a zero‑length array gives -1.
                taskResultCount = resultCountBytes.length == 0 ? -1 : Integer.parseInt(new String(resultCountBytes));
                Context applicationContext = activity.getApplicationContext();
                esptouchTask = new com.espressif.iot.esptouch.EsptouchTask(apSsid, apBssid, apPassword, applicationContext);
                esptouchTask.setPackageBroadcast(broadcastFlag[0] == 1);
                // Each device result is published to onProgressUpdate, which only logs it.
                esptouchTask.setEsptouchListener(result -> publishProgress(result));

            }
            return esptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onProgressUpdate(com.espressif.iot.esptouch.IEsptouchResult... values) {
            Context context = activityReference.get();
            if (context != null) {
                LogUtil.activity("wifi配网返回结果:"+values[0]);
            }
        }

        /**
         * After cancelTask, AsyncTask calls onCancelled instead of this method. So a task stopped
         * by startBleScan or releaseResources does not start a second scan here.
         */
        @Override
        protected void onPostExecute(List<com.espressif.iot.esptouch.IEsptouchResult> result) {
            // Clearing the field makes later cancelTask calls from releaseResources or
            // startBleScan skip this finished task.
            activityReference.get().wifiConfigTask = null;
            if (result == null) {
                LogUtil.activity("wifi配网端口被占用 -> 切换蓝牙");
                // Each failure branch removes the 45 s timeout before scanning, so the timeout
                // cannot start a second scan later.
                handler.removeCallbacks(wifiTimeoutTask);
                startBleScan();
                return;
            }
            // Only the first result is checked, which matches the single result requested in
            // initViews.
            com.espressif.iot.esptouch.IEsptouchResult taskResult = result.get(0);
            if (taskResult.isCancelled()) {
                LogUtil.activity("wifi配网取消 -> 切换蓝牙");
                handler.removeCallbacks(wifiTimeoutTask);
                startBleScan();
                return;
            }
            if (!taskResult.isSuc()) {
                LogUtil.activity("wifi配网失败 -> 切换蓝牙");
                handler.removeCallbacks(wifiTimeoutTask);
                startBleScan();
                return;
            }
            LogUtil.activity("wifi配网成功");
            handler.removeCallbacks(wifiTimeoutTask);
            // ESPTouch success shows step 2 only; the 120 s timeout and polling keep running until
            // the server reports the device active.
            showStep(STATE_WIFI);
        }
    }


}
