/*
 * Caches the result of an app update check in private shared preferences, keyed by a scope string.
 * The scope is made from the package name, installer channel, version code, version name and
 * signed-in user id. checkUpdate runs on the main thread and limits how often attempts repeat for
 * one scope. It then asks Google Play's update API when the channel is "google", and otherwise
 * asks the app's own server through Retrofit. Each started check ends in finishCheck, guarded by a
 * request id and a 15-second timeout; finishCheck stores the result or marks the scope as failed,
 * then notifies listeners and runs queued callbacks. getCachedInfo and evaluatePolicy read the
 * stored result back only while its scope still matches and it is under a day old.
 */
package com.telnovex.timer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.telnovex.timer.model.AppUpdateInfo;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;
import app.util.AppVersionUtils;
import app.util.MarketUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppUpdateCache {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; getCachedInfo treats an older entry as absent.
     */
    public static final long CACHE_MAX_AGE_MS = 24 * 60 * 60 * 1000L;
    /**
     * 21,600,000 ms, six hours: the least gap between unforced attempts for the same scope; forced
     * attempts use 30 seconds instead.
     */
    public static final long ATTEMPT_INTERVAL_MS = 6 * 60 * 60 * 1000L;
    /**
     * Created lazily by getInstance and then shared, so all callers see the same checking state
     * and callback queue.
     */
    public static AppUpdateCache instance;

    public final Context appContext;
    public final SharedPreferences prefs;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners run each time a check starts and each time one finishes; they stay registered
     * until removed.
     */
    public final List<Runnable> listeners = new ArrayList<>();
    /**
     * One-shot callbacks for the running check, run once in finishCheck and then dropped.
     */
    public final List<Runnable> queuedCallbacks = new ArrayList<>();
    public boolean checking;
    /**
     * Incremented by every started check, so finishCheck can drop a late result or timeout from an
     * earlier check.
     */
    public int requestId;
    public String pendingScope;

    public AppUpdateCache(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds an
        // Activity.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("app-market-update-v1", Context.MODE_PRIVATE);
    }

    public static synchronized AppUpdateCache getInstance(Context context) {
        if (instance == null) instance = new AppUpdateCache(context);
        return instance;
    }

    public void addListener(Runnable listener) {
        // Duplicates are skipped, so one listener runs at most once per notification.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public boolean isChecking() {
        // A check started for another scope, such as a different user or app version, no longer
        // counts as running, so checkUpdate will start a new one.
        return checking && buildScopeKey().equals(pendingScope);
    }

    public AppUpdateInfo getCachedInfo() {
        String scope = buildScopeKey();
        // A result stored under another scope, for example before the user changed, counts as no
        // cache.
        if (!scope.equals(prefs.getString("scope", ""))) return null;
        long age = System.currentTimeMillis() - prefs.getLong("checkedAt", 0);
        // A negative age means the clock went backwards; it is treated as expired, the same as an
        // entry older than a day.
        if (age < 0 || age > CACHE_MAX_AGE_MS) return null;
        try {
            return new Gson().fromJson(prefs.getString("info", ""), AppUpdateInfo.class);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    public AppUpdatePolicy.Result evaluatePolicy() {
        AppUpdatePolicy.Result result = AppUpdatePolicy.resolveUpdateResult(
                getCachedInfo(),
                MarketUtils.getInstallerChannel(appContext),
                AppVersionUtils.getVersionCode(appContext),
                AppVersionUtils.getVersionName(appContext));
        // A CURRENT verdict is turned into UNKNOWN when the latest check for this scope failed, so
        // an older "up to date" result is not reported after a failed refresh.
        return result == AppUpdatePolicy.Result.CURRENT
                && buildScopeKey().equals(prefs.getString("failedScope", ""))
                ? AppUpdatePolicy.Result.UNKNOWN : result;
    }

    public void checkUpdate(boolean force, Runnable onComplete) {
        // All state here is touched only on the main thread, which is why the fields need no
        // locking.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> checkUpdate(force, onComplete));
            return;
        }
        String scope = buildScopeKey();
        // A caller joining a running check has its callback queued and run when that check
        // finishes.
        if (isChecking()) {
            if (onComplete != null) queuedCallbacks.add(onComplete);
            return;
        }
        long now = System.currentTimeMillis();
        long interval = now - prefs.getLong("attemptAt", 0);
        long minInterval = force ? 30_000L : ATTEMPT_INTERVAL_MS;
        // Throttle: with force false and an attempt 2 hours ago, 7,200,000 < 21,600,000, so
        // onComplete runs at once against the existing cache; a negative interval does not
        // throttle.
        if (scope.equals(prefs.getString("attemptScope", ""))
                && interval >= 0 && interval < minInterval) {
            if (onComplete != null) onComplete.run();
            return;
        }
        // A new check starts with only this caller's callback in the queue.
        queuedCallbacks.clear();
        if (onComplete != null) queuedCallbacks.add(onComplete);
        pendingScope = scope;
        checking = true;
        final int id = ++requestId;
        // The attempt is recorded before any answer arrives, so failed and timed-out attempts also
        // count toward the throttle.
        prefs.edit().putString("attemptScope", scope).putLong("attemptAt", now).apply();
        // Listeners run while isChecking is already true.
        notifyListeners();

        // Give up waiting for a result after 15 seconds.
        Runnable timeout = () -> finishCheck(id, scope, null);
        // If a real result finishes first, the timeout's finishCheck call finds the check already
        // done and returns.
        mainHandler.postDelayed(timeout, 15_000L);

        if ("google".equals(MarketUtils.getInstallerChannel(appContext))) {
            try {
                AppUpdateManagerFactory.create(appContext).getAppUpdateInfo()
                        .addOnSuccessListener(info -> {
                            AppUpdateInfo updateInfo = new AppUpdateInfo();
                            int availability = info.updateAvailability();
                            // Only these three states produce info; is_need_update is 0 only for
                            // UPDATE_NOT_AVAILABLE, so an update already in progress counts as
                            // needed. Any other state is treated as failed.
                            if (availability == UpdateAvailability.UPDATE_AVAILABLE
                                    || availability == UpdateAvailability.UPDATE_NOT_AVAILABLE
                                    || availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                updateInfo.setChannel("google");
                                updateInfo.setMarket_verified(Boolean.TRUE);
                                updateInfo.setIs_need_update(
                                        availability == UpdateAvailability.UPDATE_NOT_AVAILABLE ? 0 : 1);
                                updateInfo.setVersion_code((long) info.availableVersionCode());
                                finishCheck(id, scope, updateInfo);
                                mainHandler.removeCallbacks(timeout);
                            } else {
                                finishCheck(id, scope, null);
                            }
                        })
                        .addOnFailureListener(e -> {
                            finishCheck(id, scope, null);
                            mainHandler.removeCallbacks(timeout);
                        });
            } catch (RuntimeException ignored) {
                // Failing to create or query the update manager is treated as a failed check.
                finishCheck(id, scope, null);
                mainHandler.removeCallbacks(timeout);
            }
            return;
        }

        User user = AppSettings.getUser(appContext);
        // The server call needs an access token, so a check with no signed-in user fails at once.
        if (user == null) {
            finishCheck(id, scope, null);
            mainHandler.removeCallbacks(timeout);
            return;
        }
        String accessToken = user.getAccess_token();
        RetrofitUtil.createApi(ClientService.class, appContext).appMarketUpdate(
                accessToken,
                AppVersionUtils.getVersionName(appContext),
                0,
                Build.MODEL + "," + Build.VERSION.RELEASE,
                MarketUtils.getInstallerChannel(appContext),
                AppVersionUtils.getVersionCode(appContext),
                appContext.getPackageName()
        ).enqueue(new retrofit2.Callback<BaseModel<AppUpdateInfo>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseModel<AppUpdateInfo>> call,
                                   retrofit2.Response<BaseModel<AppUpdateInfo>> response) {
                User currentUser = AppSettings.getUser(appContext);
                BaseModel<AppUpdateInfo> body = response.body();
                // The data is kept only for an HTTP success with body code "200" while the same
                // access token is still signed in; otherwise null is passed, so an answer meant
                // for another account is never stored.
                boolean samePendingAccount = response.isSuccessful()
                        && body != null && "200".equals(body.getCode())
                        && currentUser != null && Objects.equals(accessToken, currentUser.getAccess_token());
                finishCheck(id, scope, samePendingAccount ? body.getData() : null);
                mainHandler.removeCallbacks(timeout);
            }

            @Override
            public void onFailure(retrofit2.Call<BaseModel<AppUpdateInfo>> call, Throwable t) {
                finishCheck(id, scope, null);
                mainHandler.removeCallbacks(timeout);
            }
        });
    }

    public final void finishCheck(int id, String scope, AppUpdateInfo info) {
        // Ignore results of superseded or already finished checks.
        if (id != requestId || !checking) return;
        // Callbacks still run below even when the scope changed during the check; only the storing
        // is skipped.
        checking = false;
        if (scope.equals(buildScopeKey())) {
            // Info is stored only when the policy gives it a verdict other than UNKNOWN. Otherwise
            // failedScope is set and the earlier cache is left in place, which evaluatePolicy then
            // downgrades.
            if (AppUpdatePolicy.resolveUpdateResult(info,
                    MarketUtils.getInstallerChannel(appContext),
                    AppVersionUtils.getVersionCode(appContext),
                    AppVersionUtils.getVersionName(appContext))
                    != AppUpdatePolicy.Result.UNKNOWN) {
                prefs.edit()
                        .putString("scope", scope)
                        .putLong("checkedAt", System.currentTimeMillis())
                        .putString("info", new Gson().toJson(info))
                        .remove("failedScope")
                        .apply();
            } else {
                prefs.edit().putString("failedScope", scope).apply();
            }
        }
        // Copying first lets a callback call checkUpdate, which clears and refills
        // queuedCallbacks, without changing the list being run.
        List<Runnable> callbacks = new ArrayList<>(queuedCallbacks);
        queuedCallbacks.clear();
        notifyListeners();
        for (Runnable callback : callbacks) callback.run();
    }

    public final void notifyListeners() {
        // Running a copy lets a listener remove itself while listeners are being notified.
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    /**
     * With channel "official", version code 42, version name "1.2.0" and no user, this yields the
     * package name followed by ":official:42:1.2.0:guest"; changing any part voids the cache and
     * the throttle.
     */
    public final String buildScopeKey() {
        User user = AppSettings.getUser(appContext);
        return appContext.getPackageName() + ":"
                + MarketUtils.getInstallerChannel(appContext) + ":"
                + AppVersionUtils.getVersionCode(appContext) + ":"
                + AppVersionUtils.getVersionName(appContext) + ":"
                + (user == null ? "guest" : user.getUser_id());
    }
}
