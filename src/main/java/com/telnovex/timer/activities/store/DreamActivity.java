/*
 * Shows the dreams for one device key as rows, each with a bar sized by how much the dream's value
 * exceeds the device's stored freedom time. initData reads the key from the launching intent and
 * calls loadDreams. Its success callback stores the list in dreams and calls refreshDreams to
 * rebuild the rows. Tapping a row opens a realize confirmation or the detail screen, and a row
 * button asks for an accelerate amount. Realize and accelerate successes subtract the spent value
 * from the freedom time saved in AppSettings. Child screens return with REQUEST_CODE, and a
 * RESULT_OK from them triggers a fresh load.
 */
package com.telnovex.timer.activities.store;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.Dream;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import app.prefs.AppSettings;
import app.util.DensityUtil;
import app.util.ScreenUtil;
import app.util.StatusBarUtil;
import app.util.ToastHelper;

import app.binding.ConstraintHeaderBinding;

import retrofit2.Call;

import java.util.List;

public class DreamActivity extends BaseActivity<ConstraintHeaderBinding> implements View.OnClickListener {
    /**
     * Every child screen here is started with this request code. onActivityResult reloads only
     * for it.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Device key taken from the launching intent in initData. It is sent with every server call
     * and selects which device's freedom time is read and written.
     */
    public String key;
    /**
     * Last list returned by the server; null until the first load succeeds. accelerateDream
     * changes its entries in place before redrawing.
     */
    public List<Dream> dreams;

    /**
     * Sends the realize request for this device key. value is the dream's remaining value passed
     * from onRealizeConfirmed, and it is only spent locally once the server answers with code 200.
     * Any other code shows the server message and changes nothing.
     */
    public final void dreamComeTrue(String dreamId, String name, float value, String createTime) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .dream_come_true(AppSettings.getUser(getActivity()).getAccess_token(), this.key, dreamId);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    // The dream's full value is deducted from the stored freedom time before the
                    // realize screen opens. That screen uses REQUEST_CODE, so a RESULT_OK
                    // from it reloads the list.
                    DreamActivity.this.saveFreedomTime(DreamActivity.this.readFreedomTime() - value);
                    Intent intent = new Intent();
                    intent.setClass(DreamActivity.this.getActivity(), RealizeDreamActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("create_time", createTime);
                    DreamActivity.this.startActivityForResult(intent, REQUEST_CODE);
                    return;
                }
                ToastHelper.showTimed(DreamActivity.this.getActivity(), baseModel.getMsg());
            }
        });
    }

    /**
     * realize is true for a tap on the row and false for the detail button. With enough freedom
     * time a tap asks for confirmation; every other case opens the detail screen with the dream,
     * the freedom time under "bei" and the key. E.g. value 30 and freedom 50 from a row tap gives
     * the dialog, while freedom 20 opens the details.
     */
    public final void openDream(Dream dream, float freedomTime, boolean realize) {
        // A dream whose value is covered by the freedom time can be realized right away
        if (dream.getDream_value() <= freedomTime && realize) {
            new MaterialDialog.Builder(getActivity()).content(getString(R.string.Za))
                    .positiveText(getString(R.string.B9)).negativeText(getString(R.string.y4))
                    .onPositive((dialog, action) -> onRealizeConfirmed(dream, dialog, action)).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DreamDetailActivity.class);
            intent.putExtra("dream", dream);
            intent.putExtra("bei", freedomTime);
            intent.putExtra("key", this.key);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * When the freedom time already covers the dream, there is nothing to accelerate, so it shows
     * a toast and returns. Otherwise it asks for a numeric input of 1 to 10 characters and passes
     * it to onAccelerateInput.
     */
    public final void showAccelerateDialog(float freedomTime, Dream dream) {
        if (freedomTime >= dream.getDream_value()) {
            ToastHelper.showTimed(getActivity(), getString(R.string.K8));
            return;
        }
        new MaterialDialog.Builder(this).title(getString(R.string.ne)).inputRangeRes(1, 10, R.color.N)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.oe), null,
                (dialog, input) -> onAccelerateInput(freedomTime, dream, dialog, input))
                .positiveText(getString(R.string.B9)).show();
    }

    /**
     * Reads the stored freedom time for key. A missing device, a null or empty string, or text
     * that fails to parse all give 0. E.g. "12.5" gives 12.5f and "abc" gives 0.
     */
    public final float readFreedomTime() {
        Device deviceById = AppSettings.getDeviceById(getActivity(), this.key);
        if (deviceById == null || deviceById.getFreedom_time() == null || deviceById.getFreedom_time().length() == 0) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(deviceById.getFreedom_time());
        } catch (Exception unused) {
            return 0.0f;
        }
    }

    @Override
    public ConstraintHeaderBinding createBinding() {
        return ConstraintHeaderBinding.inflate(getLayoutInflater());
    }

    /**
     * The dialog arguments are unused. The dream is realized at its current remaining value.
     */
    public final void onRealizeConfirmed(Dream dream, MaterialDialog dialog, DialogAction action) {
        dreamComeTrue(dream.getDream_id(), dream.getName(), dream.getDream_value(), dream.getCreate_time());
    }

    /**
     * Reached only from the confirmation shown when the typed amount is larger than the dream's
     * value, so exactly the remaining value is spent.
     */
    public final void onAccelerateAllConfirmed(Dream dream, MaterialDialog dialog, DialogAction action) {
        accelerateDream(dream, dream.getDream_value());
    }

    /**
     * An amount above the freedom time is refused, and an amount above the dream's value asks to
     * spend only that value. Any other amount is sent as typed. E.g. with freedom 40 and value 25:
     * 50 is refused, 30 asks to spend 25, and 10 accelerates by 10.
     */
    public final void onAccelerateInput(float freedomTime, Dream dream, MaterialDialog dialog, CharSequence input) {
        float amount = Float.parseFloat(input.toString());
        if (amount > freedomTime) {
            ToastHelper.showTimed(getActivity(), getString(R.string.s4));
            return;
        }
        float dream_value = dream.getDream_value();
        if (amount > dream_value) {
            new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.Ke, dream_value, dream_value))
                    .positiveText(getString(R.string.B9)).negativeText(getString(R.string.y4))
                    .onPositive((confirmDialog, action) -> onAccelerateAllConfirmed(dream, confirmDialog, action)).show();
            return;
        }
        accelerateDream(dream, amount);
    }

    public final void onAccelerateClick(float freedomTime, Dream dream, View view) {
        showAccelerateDialog(freedomTime, dream);
    }

    public final void onDreamItemClick(Dream dream, float freedomTime, View view) {
        openDream(dream, freedomTime, true);
    }

    public final void onDreamDetailClick(Dream dream, float freedomTime, View view) {
        openDream(dream, freedomTime, false);
    }

    /**
     * On code 200 the stored freedom time drops by value, and the same Dream object loses value
     * from its remaining value and gains it in its accelerated total. The list is then redrawn
     * locally without a server reload. E.g. freedom 40, dream 25 and value 10 become freedom 30
     * and dream 15.
     */
    public final void accelerateDream(Dream dream, float value) {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .dreamAccelerate(AppSettings.getUser(this).getAccess_token(), dream.getDream_id(), this.key, value);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    DreamActivity.this.saveFreedomTime(DreamActivity.this.readFreedomTime() - value);
                    dream.setDream_value(dream.getDream_value() - value);
                    dream.setTotal_accelerate_value(dream.getTotal_accelerate_value() + value);
                    DreamActivity.this.refreshDreams();
                    return;
                }
                ToastHelper.showTimed(DreamActivity.this.getActivity(), baseModel.getMsg());
            }
        });
    }

    /**
     * On code 200 the whole list is replaced and redrawn; on any other code the server message is
     * shown and the old list stays.
     */
    public final void loadDreams() {
        Call call = RetrofitUtil.createApi(ClientService.class, getActivity())
                .getDreamList(AppSettings.getUser(this).getAccess_token(), this.key);
        new APIHttpClient<>(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int code) {
                super.onFailure(resultError, code);
            }

            @Override
            public void onSYouSuccess(Object response) {
                super.onSYouSuccess(response);
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    DreamActivity.this.dreams = (List) baseModel.getData();
                    DreamActivity.this.refreshDreams();
                    return;
                }
                ToastHelper.showTimed(DreamActivity.this.getActivity(), baseModel.getMsg());
            }
        });
    }

    /**
     * Rebuilds every row from dreams, so old rows are removed first. A null or empty list shows
     * leftPanel instead and leaves rightPanel empty.
     */
    public final void refreshDreams() {
        if (this.binding.rightPanel.getChildCount() > 0) {
            this.binding.rightPanel.removeAllViews();
        }
        List<Dream> list = this.dreams;
        if (list == null || list.size() <= 0) {
            this.binding.leftPanel.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.leftPanel.setVisibility(View.GONE);
        // Read once, so every row and its click lambdas share the same freedom time for this
        // redraw.
        final float freedomTime = readFreedomTime();
        // Largest remaining value, used to scale the bar heights
        float maxValue = 0.0f;
        for (Dream dream : this.dreams) {
            // Only shortfalls above zero count, so maxValue stays 0 when the freedom time covers
            // every dream.
            if (dream.getDream_value() - freedomTime > maxValue) {
                maxValue = dream.getDream_value() - freedomTime;
            }
        }
        // The span for the bars is the screen width minus 292dp converted to pixels.
        float screenWidth = ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 292.0f);
        for (final Dream dream : this.dreams) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.o4, null, false);
            View bar = row.findViewById(R.id.jp);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            // Height is the dream's shortfall over freedom time, scaled so the largest shortfall
            // fills the span. Covered dreams get 0, and a zero maxValue skips the division. E.g.
            // shortfalls of 10 and 40 with an 800px span give 200px and 800px.
            layoutParams.height = maxValue > 0.0f
                    ? (int) (Math.max(0.0f, dream.getDream_value() - freedomTime) * screenWidth / maxValue)
                    : 0;
            bar.setLayoutParams(layoutParams);
            ((TextView) row.findViewById(R.id.im)).setText(dream.getName());
            // Each row wires three listeners: one child starts accelerating, the row itself tries
            // to realize, and another child opens the detail screen.
            row.findViewById(R.id.S).setOnClickListener(view -> onAccelerateClick(freedomTime, dream, view));
            row.setOnClickListener(view -> onDreamItemClick(dream, freedomTime, view));
            row.findViewById(R.id.m9).setOnClickListener(view -> onDreamDetailClick(dream, freedomTime, view));
            this.binding.rightPanel.addView(row);
        }
    }

    /**
     * Stored as a decimal string built by concatenation, e.g. 30.0f becomes "30.0", which
     * readFreedomTime parses back.
     */
    public final void saveFreedomTime(float freedomTime) {
        AppSettings.updateFreedomTime(getActivity(), this.key, freedomTime + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.T;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail, realize and create screens all return here with REQUEST_CODE, and the list
        // is then fetched again from the server.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            loadDreams();
        }
    }

    @Override
    public void onClick(View view) {
        // Add opens the create screen with the key and REQUEST_CODE, so a RESULT_OK from it
        // reloads the list.
        if (view == this.binding.titleBar.backButton) {
            finish();
        } else if (view == this.binding.titleBar.addButton) {
            presenter.launchForResultWithExtra("key", this.key, CreateDreamActivity.class, REQUEST_CODE);
        }
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.t));
        findViewById(R.id.J8).setBackgroundResource(R.color.t);
        this.binding.titleBar.titleText.setTextColor(Color.WHITE);
        this.binding.titleBar.titleText.setText(getString(R.string.M8));
        this.binding.titleBar.backButton.setBackgroundResource(R.drawable.Rb);
        this.binding.titleBar.addButton.setBackgroundResource(R.drawable.Ob);
        // The key has to be set before loadDreams, which sends it to the server.
        this.key = getIntent().getStringExtra("key");
        loadDreams();
    }

    @Override
    public void initListener() {
        super.initListener();
        this.binding.titleBar.backButton.setOnClickListener(this);
        this.binding.titleBar.addButton.setOnClickListener(this);
    }
}
