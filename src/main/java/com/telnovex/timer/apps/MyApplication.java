/*
 * Installs MultiDex. On each launch it starts IM, push, share and analytics SDKs and other
 * libraries only when a stored consent key exists, and only once in the main process. initServices
 * is the single gate: onCreate calls it when the key exists, and the initialized flag makes later
 * calls return at once. After setup, a receiver forwards Wi-Fi and location-provider broadcast
 * actions into a LiveData that is read through observeStrings. A shared video proxy cache server
 * is created on first request.
 */
package com.telnovex.timer.apps;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import startup.AppInitializer;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.telnovex.timer.R;
import com.telnovex.timer.im.push.PushManager;
import com.telnovex.timer.im.wukong.WukongSession;
import com.telnovex.timer.service.WukongImBackgroundService;

import app.prefs.AppSettings;

import com.bumptech.glide.request.target.ViewTarget;

public class MyApplication extends MultiDexApplication {

    // 接收到的定位 / WiFi 广播 action
    public MutableLiveData<String> stringLiveData;
    public static volatile MyApplication instance;

    public HttpProxyCacheServer proxyCacheServer;
    /**
     * Guards initServices against repeats and tells onTerminate whether the receiver was
     * registered.
     */
    public boolean initialized;

    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION) ||
                    action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // stringLiveData is created before the receiver is registered, so it is set here;
                // setValue is allowed because a receiver registered without a Handler runs on the
                // main thread.
                stringLiveData.setValue(action);
            }
        }
    };

    public MyApplication() {
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            synchronized (MyApplication.class) {
                if (instance == null) {
                    instance = new MyApplication();
                }
            }
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done before onCreate so that classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the agree_protocol key nothing starts at launch; services start only if
        // initServices is called later.
        if (AppSettings.contains(this, "agree_protocol")) {
            initServices();
        }
    }

    /**
     * 隐私合规：仅在用户同意后初始化 IM、推送与第三方 SDK，且只在主进程执行一次。
     */
    public void initServices() {
        // Other processes of the app return here, since only the process named after the package
        // passes isMainProcess.
        if (initialized || !isMainProcess()) {
            return;
        }
        initialized = true;
        WukongSession.start(this);
        WukongImBackgroundService.launch(this);
        PushManager.initOnce(this);



        // The SDK classes are reached by reflection and every Throwable is swallowed, so a missing
        // class or method skips the rest of this block while startup continues.
        try {
            Class<?> platformConfig = Class.forName("com.umeng.socialize.PlatformConfig");
            platformConfig.getMethod("setWeixin", String.class, String.class)
                    .invoke(null, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
            platformConfig.getMethod("setQQZone", String.class, String.class)
                    .invoke(null, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            Class<?> umConfig = Class.forName("com.umeng.commonsdk.UMConfigure");
            umConfig.getMethod("setLogEnabled", boolean.class).invoke(null, false);
            umConfig.getMethod("setEncryptEnabled", boolean.class).invoke(null, true);
            int phone = (Integer) umConfig.getField("DEVICE_TYPE_PHONE").get(null);
            umConfig.getMethod("init", Context.class, String.class, String.class, int.class, String.class)
                    .invoke(null, this, "YOUR_UMENG_APP_KEY", "umeng", phone, "YOUR_UMENG_PUSH_SECRET");
            Class<?> shareApi = Class.forName("com.umeng.socialize.UMShareAPI");
            shareApi.getMethod("get", Context.class).invoke(null, this);
        } catch (Throwable ignored) {
        }

        AppInitializer.init(this);
        stringLiveData = new MutableLiveData<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Location-provider changes are listened for only on API 28 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(networkReceiver, filter);
        ViewTarget.setTagId(R.id.l4);
        Utils.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregistering a receiver that was never registered throws, so this uses the same
        // initialized gate.
        if (initialized) {
            unregisterReceiver(networkReceiver);
        }
    }

    public final HttpProxyCacheServer createProxyCacheServer() {

        return new HttpProxyCacheServer(this);
    }

    public void observeStrings(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        // Precondition: initServices has run, since stringLiveData is null until then.
        stringLiveData.observe(lifecycleOwner, observer);
    }

    public final boolean isMainProcess() {
        // API 28 and later read the process name directly; older versions look up this pid among
        // the running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getPackageName().equals(Application.getProcessName());
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // If the process list is unavailable, the process counts as not main, so initServices does
        // nothing.
        if (am == null || am.getRunningAppProcesses() == null) return false;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == pid) {
                return getPackageName().equals(p.processName);
            }
        }
        return false;
    }

    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        // The cast requires this class to be the manifest's application; the server is then
        // created once and reused by later calls.
        MyApplication app = (MyApplication) context.getApplicationContext();
        HttpProxyCacheServer server = app.proxyCacheServer;
        if (server == null) {
            app.proxyCacheServer = server = app.createProxyCacheServer();
        }
        return server;
    }
}
