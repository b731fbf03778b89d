/*
 * Connects AppUpdateCache to the UI. A check asks the shared cache to refresh, then reloads the
 * cached info and refreshes MainActivity's tab dots. For a manual check it may also show an update
 * dialog, but only when the policy says AVAILABLE, the installer channel is "official" and the
 * host Activity is still alive. startDownload binds UpdateService, and the service's download
 * listener drives a progress dialog until the download fails or completes.
 */
package com.telnovex.timer.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.model.AppUpdateInfo;
import com.telnovex.timer.service.UpdateService;
import com.telnovex.timer.views.ProgressDialog;
import com.telnovex.timer.views.UpdateDialog;

import app.prefs.AppSettings;
import app.util.LocaleUtils;
import app.util.MarketUtils;
import app.util.ToastHelper;

import callback.UpdateDownloadListener;

public class AppUpdateDialogController {

    public Context context;
    /**
     * While true, no dialog is shown for the version the user chose to ignore earlier.
     */
    public boolean skipSameVersion = true;
    public AppUpdateInfo updateInfo;
    public ProgressDialog progressDialog;

    public UpdateCallback callback;

    public interface UpdateCallback {
        void onDismiss();
    }

    public AppUpdateDialogController(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void checkUpdate() {
        requestUpdateCheck(false);
    }

    public void checkUpdateManually() {
        requestUpdateCheck(true);
    }

    public final void requestUpdateCheck(boolean manual) {
        AppUpdateCache cache = AppUpdateCache.getInstance(context);
        // Manual checks also pass force false, so they obey the six-hour throttle. When throttled,
        // the callback runs at once with whatever is cached.
        cache.checkUpdate(false, () -> onUpdateResult(cache, manual));
    }

    public final void onUpdateResult(AppUpdateCache cache, boolean manual) {
        updateInfo = cache.getCachedInfo();
        if (context instanceof MainActivity) {
            ((MainActivity) context).refreshTabRedDots();
        }
        // Automatic checks stop here after refreshing the dots; only manual ones can reach the
        // dialog.
        if (!manual || cache.evaluatePolicy() != AppUpdatePolicy.Result.AVAILABLE
                || !"official".equals(MarketUtils.getInstallerChannel(context))
                || !(context instanceof Activity)
                || ((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed()) return;
        // The saved alert version is the one stored by onIgnoreVersionClick.
        if (skipSameVersion && updateInfo.getLatest_version() != null
                && updateInfo.getLatest_version().equals(AppSettings.getVersionAlert(context))) return;
        showUpdateDialog(updateInfo);
    }

    public void startDownload() {
        // The policy is checked again because it may have changed since the dialog was shown.
        // updateInfo is then reloaded so that onServiceConnected downloads the current cached
        // release.
        if (!"official".equals(MarketUtils.getInstallerChannel(context))
                || AppUpdateCache.getInstance(context).evaluatePolicy()
                != AppUpdatePolicy.Result.AVAILABLE) return;
        updateInfo = AppUpdateCache.getInstance(context).getCachedInfo();
        try {
            Intent serviceIntent = new Intent(context, UpdateService.class);
            // BIND_AUTO_CREATE starts the service if needed; the download itself begins in
            // onServiceConnected.
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            progressDialog = new ProgressDialog(context).build().setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(AppUpdateInfo info) {
        String content = !LocaleUtils.isDefaultLocale(context)
                ? context.getString(R.string.ex)
                : context.getString(R.string.fx);

        UpdateDialog dialog = new UpdateDialog(context);
        dialog.build()
                .setContent(content, info)
                .setConfirmListener(this::onLaterClick)
                .setCancelListener(AppUpdateDialogController::ignoreClick);

        // A non-forced update gets an ignore action on the cancel button; a forced one hides that
        // button, so confirm is the only choice.
        if (info.getIs_force_update() == 0) {
            dialog.setCancelListener(view -> onIgnoreVersionClick(info, view));
        } else {
            dialog.hideCancelButton(true);
        }

        dialog.show();
    }

    /**
     * Does nothing; it serves as the cancel action until showUpdateDialog replaces it for
     * non-forced updates.
     */
    public static void ignoreClick(View v) {
    }

    public final void onLaterClick(View v) {
        if (callback != null) callback.onDismiss();
    }

    public final void onIgnoreVersionClick(AppUpdateInfo info, View v) {
        AppSettings.saveVersionAlert(context, info.getLatest_version());
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UpdateService service = ((UpdateService.UpdateBinder) iBinder).getService();
            // Relies on updateInfo set in startDownload before binding.
            service.startUpdate(updateInfo.getUrl(), updateInfo.getLatest_version());

            service.setListener(new UpdateDownloadListener() {
                @Override
                public void onError() {
                    // Unbinding on both error and completion releases the binding made in
                    // startDownload.
                    context.unbindService(serviceConnection);
                    ToastHelper.showTimed(context, context.getString(R.string.E8));
                    progressDialog.hide();
                }

                @Override
                public void onProgress(int progress) {
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onComplete() {
                    context.unbindService(serviceConnection);
                    progressDialog.setMessage(context.getString(R.string.D8));
                    progressDialog.hide();

                    // For a forced update the screen closes once the download completes; this cast
                    // needs the context to be an Activity.
                    if (updateInfo.getIs_force_update() == 1) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
}
