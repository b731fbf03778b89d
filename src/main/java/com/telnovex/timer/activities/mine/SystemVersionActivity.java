/*
 * Shows the installed version and the update state held by AppUpdateCache, and drives a single
 * action button from that state. While the screen is resumed, refreshTask is registered as a cache
 * listener and a fresh check is requested, so each cache notification reruns updateViews. onPause
 * removes the same Runnable instance, which is why it is kept in a final field. The button sends
 * installer channels other than "official" to an app market; on the official channel it either
 * opens SystemVersionUpdateActivity or starts another check.
 */
package com.telnovex.timer.activities.mine;

import android.graphics.Color;
import android.view.View;

import app.binding.CardBinding;
import app.util.AppVersionUtils;
import app.util.MarketUtils;
import app.util.ToastHelper;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.utils.AppUpdateCache;
import com.telnovex.timer.utils.AppUpdatePolicy;

public class SystemVersionActivity extends BaseActivity<CardBinding> {
    public final Runnable refreshTask = this::updateViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_version;
    }

    @Override
    public void onPause() {
        AppUpdateCache.getInstance(this).removeListener(refreshTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUpdateCache.getInstance(this).addListener(refreshTask);
        AppUpdateCache.getInstance(this).checkUpdate(true, null);
        // Renders right away instead of waiting for the first listener call.
        updateViews();
    }

    @Override
    public CardBinding createBinding() {
        return CardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.header.backButton.setImageResource(R.drawable.ic_back);
        binding.header.titleText.setText(R.string.system_version_title);
        binding.thirdLabel.setText(getString(R.string.current_version_prefix) + AppVersionUtils.getVersionName(this));
        updateViews();
    }

    @Override
    public void setListeners() {
        binding.header.backButton.setOnClickListener((view) -> {
            finish();
        });
        binding.button.setOnClickListener((view) -> {
            String installer = MarketUtils.getInstallerChannel(this);
            // A null channel also fails this equality test and takes the market path, and the
            // return keeps the update logic for the official channel only.
            if (!"official".equals(installer)) {
                if (!MarketUtils.openMarket(this, installer)) {
                    ToastHelper.showTimed(this, getString(R.string.market_open_failed));
                }
                return;
            }

            if (AppUpdateCache.getInstance(this).evaluatePolicy() == AppUpdatePolicy.Result.AVAILABLE) {
                presenter.launch(SystemVersionUpdateActivity.class);
            } else {
                // Without an available update, tapping asks for a new check, and the registered
                // refreshTask redraws when the cache calls its listeners.
                AppUpdateCache.getInstance(this).checkUpdate(true, null);
            }
        });
    }

    private void updateViews() {
        // Listener calls can arrive after the binding is gone or while the activity is finishing,
        // so the view update is skipped in those cases.
        if (binding == null || isFinishing()) return;
        AppUpdateCache updateCache = AppUpdateCache.getInstance(this);
        AppUpdatePolicy.Result policy = updateCache.evaluatePolicy();
        boolean hasUpdateCandidate = policy == AppUpdatePolicy.Result.AVAILABLE;
        boolean isOfficialChannel = "official".equals(MarketUtils.getInstallerChannel(this));
        boolean checking = updateCache.isChecking();

        binding.contentLayout.setVisibility(hasUpdateCandidate ? View.VISIBLE : View.GONE);
        // The status label is hidden only when an update is available and no check is running; a
        // running check always shows it.
        binding.secondLabel.setVisibility((hasUpdateCandidate && !checking) ? View.GONE : View.VISIBLE);
        binding.secondLabel.setText(checking ? R.string.update_checking
                : (policy == AppUpdatePolicy.Result.UNKNOWN ? R.string.update_status_unknown
                : (hasUpdateCandidate ? R.string.update_available : R.string.already_latest_version)));
        binding.button.setEnabled(!checking);
        // Text precedence is checking, then update available, then non-official channel, then a
        // plain check; for example, the official channel with a policy other than AVAILABLE and no
        // check running gives check_for_update.
        binding.button.setText(checking ? R.string.update_checking
                : (hasUpdateCandidate ? R.string.update_now
                : (!isOfficialChannel ? R.string.go_to_market : R.string.check_for_update)));
        binding.button.setBackgroundResource(checking ? R.color.button_disabled : R.color.button_enabled);
        binding.button.setTextColor(checking ? getResources().getColor(R.color.text_disabled) : Color.WHITE);
    }
}
