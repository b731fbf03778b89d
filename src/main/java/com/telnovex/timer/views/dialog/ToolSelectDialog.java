/*
 * Holds the tool settings in fields that the constructor normalises, and builds a bottom sheet in
 * code in onCreate. The sheet has three mode radio buttons, a minutes picker for type 0, four
 * tomato pickers for type 2 and a scrolling mini-app list. Choosing a mode writes type, and
 * showMode then switches which picker block is visible. finish reads every picker back into the
 * fields and hands them to the result listener. loadMiniApps runs once at the end of onCreate, so
 * deviceId and the mini-app listener must be set before the dialog is first shown.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.HomeMiniAppCatalog;
import com.telnovex.timer.model.MiniAppPermission;
import com.telnovex.timer.model.ScheduleToolBinding;
import com.telnovex.timer.model.User;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.List;

import app.prefs.AppSettings;
import retrofit2.Call;

/**
 * The toolbox of a habit or schedule: a countdown timer of some minutes (type 0), a stopwatch
 * (type 1) or a tomato clock (type 2: work period, short rest, long rest, and after how many
 * periods the long rest comes). Confirm hands the choice to the result listener with selected
 * true, clear with selected false. When a device and a mini-app listener are given, the mini apps
 * installed on that device are listed too; picking one hands it over with its binding JSON.
 */
public class ToolSelectDialog extends Dialog {

    /** The chosen tool; selected is false when the tool was cleared. */
    public interface OnToolSelectListener {
        void onToolSelect(boolean selected, int type, int timerMinute, int tomatoPeriod,
                          int shortRestPeriod, int longRestPeriod, int longRestIntervalNum);
    }

    /** A mini app picked as the tool, with its ScheduleToolBinding JSON. */
    public interface OnMiniAppSelectListener {
        void onMiniAppSelected(MiniAppPermission permission, String bindingJson);
    }

    public final Context context;
    public int type;
    public int timerMinute;
    public int tomatoPeriod;
    public int shortRestPeriod;
    public int longRestPeriod;
    public int longRestIntervalNum;
    public ScheduleToolBinding toolBinding;
    public String deviceId;
    public OnToolSelectListener resultListener;
    public OnMiniAppSelectListener miniAppListener;

    public NumberPicker timerPicker;
    public NumberPicker periodPicker;
    public NumberPicker shortRestPicker;
    public NumberPicker longRestPicker;
    public NumberPicker intervalPicker;
    public LinearLayout timerLayout;
    public LinearLayout tomatoLayout;
    public LinearLayout miniAppLayout;

    public ToolSelectDialog(Context context, int type, int timerMinute, int tomatoPeriod,
                            int shortRestPeriod, int longRestPeriod, int longRestIntervalNum) {
        super(context);
        this.context = context;
        // Any type outside 0..2 falls back to the countdown, so a stored 5 opens as type 0.
        this.type = type < 0 || type > 2 ? 0 : type;
        // Unset values (0) start from the 25/5/15/4 tomato defaults and a 25-minute countdown.
        this.timerMinute = timerMinute > 0 ? timerMinute : 25;
        // A value of 0 or below takes the default, so a stored -1 acts as unset. Values above the
        // picker ranges are kept here and are clamped only when addPicker displays them.
        this.tomatoPeriod = tomatoPeriod > 0 ? tomatoPeriod : 25;
        this.shortRestPeriod = shortRestPeriod > 0 ? shortRestPeriod : 5;
        this.longRestPeriod = longRestPeriod > 0 ? longRestPeriod : 15;
        this.longRestIntervalNum = longRestIntervalNum > 0 ? longRestIntervalNum : 4;
    }

    public ToolSelectDialog setResultListener(OnToolSelectListener listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * This alias and setOnTimerSelectedListener both end in setResultListener and write the same
     * resultListener field.
     */
    public ToolSelectDialog setOnToolSelectListener(OnToolSelectListener listener) {
        return setResultListener(listener);
    }

    public ToolSelectDialog setOnTimerSelectedListener(OnToolSelectListener listener) {
        return setResultListener(listener);
    }

    /** The mini app bound so far (ScheduleToolBinding JSON; empty for none), shown as chosen. */
    public ToolSelectDialog bindFromJson(String json) {
        // toolBinding is read only when showMiniApps draws the rows, to decide which row gets the
        // check mark.
        this.toolBinding = ScheduleToolBinding.fromJson(json);
        return this;
    }

    public ToolSelectDialog setToolBinding(String json) {
        return bindFromJson(json);
    }

    /**
     * Both values are needed: loadMiniApps returns early unless the listener is set and deviceId
     * is non-empty.
     */
    public ToolSelectDialog setDeviceAndListener(String deviceId, OnMiniAppSelectListener listener) {
        this.deviceId = deviceId;
        this.miniAppListener = listener;
        return this;
    }

    public ToolSelectDialog setOnMiniAppSelectedListener(String deviceId, OnMiniAppSelectListener listener) {
        return setDeviceAndListener(deviceId, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        RadioGroup modes = new RadioGroup(context);
        modes.setOrientation(RadioGroup.HORIZONTAL);
        // Button i gets tag i, so the tag of the checked button equals the type value 0, 1 or 2.
        int[] names = {R.string.lv, R.string.au, R.string.Hv};
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // RadioGroup tracks the checked button by id, and the change listener finds it again
            // with findViewById, so each button needs its own generated id.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            button.setTag(i);
            modes.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // The preselection happens before the change listener is attached, so it does not call
            // showMode; onCreate calls showMode itself at the end.
            if (i == type) {
                button.setChecked(true);
            }
        }
        modes.setOnCheckedChangeListener((group, checkedId) -> {
            type = (Integer) group.findViewById(checkedId).getTag();
            showMode();
        });
        root.addView(modes);

        timerLayout = new LinearLayout(context);
        timerLayout.setGravity(Gravity.CENTER);
        // Countdown minutes run from 1 to 180.
        timerPicker = addPicker(timerLayout, context.getString(R.string.habit_minutes_unit), 1, 180, timerMinute);
        root.addView(timerLayout);

        tomatoLayout = new LinearLayout(context);
        tomatoLayout.setGravity(Gravity.CENTER);
        // Work period runs 1 to 120, the rests 1 to 60 each, and the long-rest interval 1 to 10.
        // Each column takes weight 1, so the four columns split the width equally.
        periodPicker = addPicker(tomatoLayout, context.getString(R.string.habit_tomato_work), 1, 120, tomatoPeriod);
        shortRestPicker = addPicker(tomatoLayout, context.getString(R.string.habit_tomato_short), 1, 60, shortRestPeriod);
        longRestPicker = addPicker(tomatoLayout, context.getString(R.string.habit_tomato_long), 1, 60, longRestPeriod);
        intervalPicker = addPicker(tomatoLayout, context.getString(R.string.habit_tool_interval), 1, 10, longRestIntervalNum);
        root.addView(tomatoLayout);

        miniAppLayout = new LinearLayout(context);
        miniAppLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView miniApps = new ScrollView(context);
        miniApps.addView(miniAppLayout);
        // A height of 0 with weight 1 makes the mini-app list take whatever height the other rows
        // leave.
        root.addView(miniApps, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        Button clear = new Button(context);
        clear.setText(R.string.habit_tool_clear);
        clear.setOnClickListener(v -> finish(false));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> finish(true));
        buttons.addView(clear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent frame, bottom gravity and full width make the dialog sit as a sheet
            // along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // showMode dereferences both picker layouts, so it can only run after they have been built
        // above.
        showMode();
        // Called last because its asynchronous callback fills miniAppLayout, which has to exist by
        // then.
        loadMiniApps();
    }

    /**
     * The start value is clamped into [min, max]: a timerMinute of 300 shows as 180, and a tomato
     * period of 25 shows unchanged.
     */
    public NumberPicker addPicker(LinearLayout parent, String label, int min, int max, int value) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(label);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        column.addView(title);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        column.addView(picker);
        parent.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Type 1 (stopwatch) hides both picker blocks, leaving only the mode row, the mini-app list
     * and the buttons.
     */
    public void showMode() {
        timerLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tomatoLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every picker is read whatever the mode, so a stopwatch result still carries the countdown
     * and tomato values. Clear sends those same values with selected false, so the listener must
     * check selected. Dismiss comes before the callback.
     */
    public void finish(boolean selected) {
        timerMinute = timerPicker.getValue();
        tomatoPeriod = periodPicker.getValue();
        shortRestPeriod = shortRestPicker.getValue();
        longRestPeriod = longRestPicker.getValue();
        longRestIntervalNum = intervalPicker.getValue();
        dismiss();
        if (resultListener != null) {
            resultListener.onToolSelect(selected, type, timerMinute, tomatoPeriod, shortRestPeriod,
                    longRestPeriod, longRestIntervalNum);
        }
    }

    /** Lists the device's installed mini apps (only with a device and a mini-app listener). */
    public void loadMiniApps() {
        // No request is made without a logged-in user, a mini-app listener and a non-empty
        // deviceId; the list then stays empty.
        User user = AppSettings.getUser(context);
        if (miniAppListener == null || TextUtils.isEmpty(deviceId) || user == null) {
            return;
        }
        ClientService api = RetrofitUtil.createApi(ClientService.class, context);
        Call call = api.installedMiniAppPermissions(user.getAccess_token(), deviceId, 1);
        new APIHttpClient<BaseModel>(context, call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object responseBody) {
                super.onSYouSuccess(responseBody);
                BaseModel result = (BaseModel) responseBody;
                // The response can arrive after the dialog is dismissed; isShowing stops rows from
                // being drawn into a closed dialog. Only a code equal to the string "200" with
                // non-null data counts as success.
                if (!isShowing() || result == null || !"200".equals(result.getCode()) || result.getData() == null) {
                    return;
                }
                // The data is cast unchecked to a list of MiniAppPermission, and it passes through
                // HomeMiniAppCatalog.select before any row is drawn.
                showMiniApps(HomeMiniAppCatalog.select((List<MiniAppPermission>) result.getData()));
            }
        });
    }

    public void showMiniApps(List<MiniAppPermission> apps) {
        // Clearing first makes a repeated call replace the rows instead of adding duplicates.
        miniAppLayout.removeAllViews();
        for (MiniAppPermission app : apps) {
            TextView row = new TextView(context);
            // A row counts as bound when its mini_app_id matches the id in the binding set through
            // bindFromJson.
            boolean bound = toolBinding != null && TextUtils.equals(toolBinding.getMini_app_id(), app.getMini_app_id());
            row.setText(bound ? "✓ " + app.displayName() : app.displayName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(bound ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x33, 0x33, 0x33));
            row.setPadding(0, dp(10), 0, dp(10));
            // Picking a row dismisses the dialog and reports only to miniAppListener, which cannot
            // be null here because loadMiniApps returns early without it. The result listener is
            // not called on this path. The JSON passed on is a fresh binding built from the picked
            // app.
            row.setOnClickListener(v -> {
                dismiss();
                miniAppListener.onMiniAppSelected(app, ScheduleToolBinding.miniApp(app).toJson());
            });
            miniAppLayout.addView(row);
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 0.75 is 7.5, which becomes 8.
     */
    public int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
