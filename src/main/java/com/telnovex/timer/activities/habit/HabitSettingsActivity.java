/*
 * Settings screen for the brain of the id passed in the "key" extra. The switch reflects and
 * stores a per-id flag in AppSettings under BRAIN_ENABLED_PREFIX plus the id, read through
 * isBrainEnabled. Each of two text rows opens a confirm dialog; confirming sends a reset request
 * with reset index "1" or "2" and the user's access token, and shows a toast with the result.
 */
package com.telnovex.timer.activities.habit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.util.ToastHelper;

import app.prefs.AppSettings;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

import app.binding.SwitchRowBinding;

/**
 * 习惯设置页面
 **/

public class HabitSettingsActivity extends BaseActivity<SwitchRowBinding> {
    /**
     * The stored key is this prefix plus the id; a missing value reads as true.
     */
    public static final String BRAIN_ENABLED_PREFIX = "habit_brain_enabled_";

    /**
     * Id from the "key" extra; it is sent as time_palace_id and forms the preference key.
     */
    public String palaceId;

    @Override
    public int getLayoutId() {
        return R.layout.i0;
    }

    @Override
    public SwitchRowBinding createBinding() {
        return SwitchRowBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        palaceId = getIntent().getStringExtra("key");
        binding.includedBinding.tipText.setText(R.string.Tc);
        binding.includedBinding.backIcon.setImageResource(R.drawable.D6);
        binding.includedBinding.backIcon.setOnClickListener(this::onBackClick);

        // The checked state is set before the listener is attached, so the initial value is not
        // written back.
        binding.switchCompat.setChecked(isBrainEnabled(this, palaceId));
        binding.switchCompat.setOnCheckedChangeListener(this::onSwitchChanged);
        binding.subtitleText.setOnClickListener(this::onResetLevel2Click);
        binding.titleText.setOnClickListener(this::onResetLevel1Click);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * With no id nothing is saved, which matches isBrainEnabled returning true for an empty id.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!TextUtils.isEmpty(palaceId)) {
            AppSettings.saveBoolean(this, BRAIN_ENABLED_PREFIX + palaceId, isChecked);
        }
    }

    private void onResetLevel1Click(View view) {
        showResetDialog(R.string.Bc, "1");
    }

    private void onResetLevel2Click(View view) {
        showResetDialog(R.string.Cc, "2");
    }

    /**
     * Only the onPositive callback starts the reset, using the index chosen by the clicked row.
     */
    public final void showResetDialog(int titleRes, String resetIndex) {
        new MaterialDialog.Builder(this)
                .title(titleRes)
                .content(R.string.Dc)
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok)
                .onPositive((dialog, which) -> onResetConfirmed(resetIndex, dialog, which))
                .show();
    }

    /**
     * The dialog and the chosen action are ignored; only the reset index is passed on.
     */
    public final void onResetConfirmed(String resetIndex, MaterialDialog dialog, DialogAction which) {
        resetBrain(resetIndex);
    }

    public final void resetBrain(String resetIndex) {
        // Returns before building the request when the id is empty or no user is stored.
        if (TextUtils.isEmpty(palaceId) || AppSettings.getUser(this) == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(this).getAccess_token());
        params.put("time_palace_id", palaceId);
        params.put("reset_index", resetIndex);

        Call call = RetrofitUtil.createApi(ClientService.class, this).reset(params);
        new APIHttpClient<>(this, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                // Code "200" shows the success string; any other code shows the server message.
                if ("200".equals(baseModel.getCode())) {
                    ToastHelper.showTimed(HabitSettingsActivity.this, getString(R.string.p5));
                } else {
                    ToastHelper.showTimed(HabitSettingsActivity.this, baseModel.getMsg());
                }
            }

            @Override
            public void onFailure(ResultError errorBody, int code) {
                super.onFailure(errorBody, code);
            }
        });
    }

    /**
     * Static so other code can read the flag with only a Context; an empty id, or a flag never
     * saved, counts as enabled.
     */
    public static boolean isBrainEnabled(Context context, String palaceId) {
        if (TextUtils.isEmpty(palaceId)) {
            return true;
        }
        return AppSettings.getBoolean(context, BRAIN_ENABLED_PREFIX + palaceId, true);
    }
}
