/*
 * Runs the official-channel update download. initView calls checkUpdate, which finishes the screen
 * unless the channel is "official", the cached policy is AVAILABLE and the cached info has both a
 * version and a URL. Only then is UpdateService bound; on connection the service receives that URL
 * and version, and a listener records progress and, on success or failure, unbinds and closes the
 * screen, as a disconnection also does. The bound flag links bindUpdateService,
 * unbindUpdateService and onDestroy so the connection is released once.
 */
package com.telnovex.timer.activities.mine;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.binding.ProgressCardBinding2;
import callback.UpdateDownloadListener;
import app.util.MarketUtils;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.AppUpdateInfo;
import com.telnovex.timer.service.UpdateService;
import com.telnovex.timer.utils.AppUpdateCache;
import com.telnovex.timer.utils.AppUpdatePolicy;

public class SystemVersionUpdateActivity extends BaseActivity<ProgressCardBinding2> {

    public AppUpdateInfo updateInfo;
    public int progress;
    /**
     * Holds the bindService result; false means there is nothing to unbind.
     */
    private boolean bound;


    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UpdateService mService = ((UpdateService.UpdateBinder) iBinder).getService();
            // updateInfo, its URL and its version are non-null here, because checkUpdate binds
            // only after checking all three.
            mService.startUpdate(updateInfo.getUrl(), updateInfo.getLatest_version());
            mService.setListener(new UpdateDownloadListener() {
                @Override
                public void onSuccess() {
                    unbindUpdateService();
                    finish();
                }

                @Override
                public void onProgress(int i) {
                    // Only stored here; onBackPressed reads it to decide whether back is allowed.
                    progress = i;
                }

                @Override
                public void onFailure() {
                    unbindUpdateService();
                    finish();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            unbindUpdateService();
            finish();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_system_version_update;
    }

    @Override
    public void onBackPressed() {
        // 下载完成前不允许返回
        if (progress < 100) {
            // progress starts at 0, so back stays blocked until the listener reports 100 or more.
            return;
        }
        super.onBackPressed();
    }

    public void bindUpdateService() {
        Intent intent = new Intent(this, UpdateService.class);
        bound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void unbindUpdateService() {
        if (bound) {
            // Clearing the flag first means a later call, such as from onDestroy after onSuccess,
            // skips a second unbindService.
            bound = false;
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onDestroy() {
        unbindUpdateService();
        super.onDestroy();
    }

    @Override
    public ProgressCardBinding2 createBinding() {
        return ProgressCardBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.includedHeader.backImage.setImageResource(R.drawable.ic_back);
        binding.includedHeader.titleText.setText(getString(R.string.system_version_title));
        checkUpdate();
    }

    public final void checkUpdate() {
        if (!"official".equals(MarketUtils.getInstallerChannel(this))) {
            finish();
            return;
        }
        if (AppUpdateCache.getInstance(this).evaluatePolicy() != AppUpdatePolicy.Result.AVAILABLE) {
            finish();
            return;
        }
        updateInfo = AppUpdateCache.getInstance(this).getCachedInfo();
        if (updateInfo != null && updateInfo.getLatest_version() != null && updateInfo.getUrl() != null) {
            bindUpdateService();
        } else {
            finish();
        }
    }

}
