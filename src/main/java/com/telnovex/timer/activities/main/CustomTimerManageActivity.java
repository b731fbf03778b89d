/*
 * Manages eight custom timer slots for one device: it loads them from the server, pads them into a
 * fixed eight-slot list, and draws them in a 3-3-2 grid next to a matching grid of preset
 * durations. A switch turns configuration on or off on the server; while it is on, tapping a slot
 * opens an editor for name, type and duration, and saving posts that slot and reloads the list.
 * The flags mSwitchHandling and mSaving keep programmatic switch changes and pending toggle
 * requests out of the switch listener, and mIsEditing decides what back and save do.
 */
package com.telnovex.timer.activities.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.EditFormBinding3;
import app.prefs.AppSettings;
import app.util.ToastHelper;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.BaseActivity;
import com.telnovex.timer.model.BaseModel;
import com.telnovex.timer.model.CustomTimerItem;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.net.APIHttpClient;
import com.telnovex.timer.net.APIHttpResponseHandler;
import com.telnovex.timer.net.ClientService;
import com.telnovex.timer.net.ResultError;
import com.telnovex.timer.net.RetrofitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CustomTimerManageActivity extends BaseActivity<EditFormBinding3> {
    public static final int COLOR_ORANGE = Color.parseColor("#FF9040");
    public static final int COLOR_GREEN = Color.parseColor("#A6D12C");
    public static final int COLOR_GRAY = Color.parseColor("#999999");
    public static final int COLOR_DARK_GRAY = Color.parseColor("#333333");
    public static final int COLOR_LIGHT_GRAY = Color.parseColor("#EFEFEF");
    /**
     * Default minutes per slot, indexed by slot number minus one, so slot 4 defaults to 10. The
     * same eight values fill the duration grid, so the grid and slot code both rely on exactly
     * eight entries.
     */
    public static final int[] DURATION_OPTIONS = {1, 3, 5, 10, 15, 30, 45, 60};

    /**
     * Device passed in through the intent bundle; when it is null, getDevice falls back to the
     * current device from AppSettings.
     */
    public Device mTimePalaceData;
    /**
     * After fillSlots it holds slots 1 to 8 in order, which buildSlotGrid relies on when it reads
     * indexes 0 to 7.
     */
    public final List<CustomTimerItem> mTimers = new ArrayList<>();

    /**
     * Mirrors the switch and decides whether slots show names and accept taps.
     */
    public boolean mConfigEnabled;
    public String mSelectedType = "timer";
    public int mSelectedDuration = 15;
    public CustomTimerItem mEditingTimer;
    /**
     * True while a toggle request is pending; the switch listener ignores changes during that
     * time.
     */
    public boolean mSaving;
    /**
     * Set around programmatic setChecked calls so the listener does not treat them as user
     * toggles.
     */
    public boolean mSwitchHandling;
    public boolean mIsEditing;

    @Override
    public int getLayoutId() {
        return R.layout.O;
    }

    @Override
    public EditFormBinding3 createBinding() {
        return EditFormBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        Bundle bundleData = getIntent().getBundleExtra("device");
        if (bundleData != null) {
            mTimePalaceData = (Device) bundleData.getSerializable("timePalace");
        }
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        binding.saveButton.setOnClickListener(v -> onSaveClick(v));
        binding.reminderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onConfigSwitchChanged(buttonView, isChecked));
        // Tab clicks only change the selected type and tab styling; the value is read when saving.
        binding.stopwatchTab.setOnClickListener(v -> onStopwatchClick(v));
        binding.timerTab.setOnClickListener(v -> onTimerClick(v));
        binding.tomatoTab.setOnClickListener(v -> onTomatoClick(v));
        // The duration grid does not depend on server data, so it is built once before the timers
        // are requested.
        buildDurationGrid();
        loadCustomTimers();
    }

    private void onBackClick(View v) {
        handleBack();
    }

    private void onSaveClick(View v) {
        // Save acts only while the editor is open.
        if (mIsEditing) {
            saveCurrentTimer();
        }
    }

    private void onConfigSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Skips changes made by applyConfigSwitch or loadCustomTimers, and any change that arrives
        // while a toggle request is pending.
        if (mSwitchHandling || mSaving) {
            return;
        }
        // The previous value is kept so toggleConfig can put the switch back if the request fails.
        boolean oldValue = mConfigEnabled;
        mConfigEnabled = isChecked;
        // Any open edit is closed and the grid is redrawn in the new mode before the server
        // confirms the change.
        resetEditor();
        buildSlotGrid();
        toggleConfig(isChecked, oldValue);
    }

    private void onStopwatchClick(View v) {
        selectType("stopwatch");
    }

    public final void handleBack() {
        // Back first closes an open editor; only a second back finishes the activity.
        if (mIsEditing) {
            resetEditor();
        } else {
            finish();
        }
    }

    public final void loadCustomTimers() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        String token = AppSettings.getUser(getActivity()).getAccess_token();
        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = apiService.customTimerList(token, device.getTime_palace_id());
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onSYouSuccess(Object response) {
                BaseModel<List<CustomTimerItem>> baseModel = (BaseModel<List<CustomTimerItem>>) response;
                // Only a 200 code that has data replaces the list. Otherwise the server message is
                // shown and the current slots stay.
                if (baseModel.getCode().equals("200") && baseModel.getData() != null) {
                    mTimers.clear();
                    mTimers.addAll(baseModel.getData());
                    // fillSlots runs before mConfigEnabled is recomputed, so default slots created
                    // here take the previous switch state.
                    fillSlots();
                    // The switch state comes from the first slot's config_enabled; an empty list
                    // means off.
                    mConfigEnabled = !mTimers.isEmpty() && mTimers.get(0).getConfig_enabled() == 1;
                    // The guard flag keeps this setChecked from firing a toggle request back to
                    // the server.
                    mSwitchHandling = true;
                    binding.reminderSwitch.setChecked(mConfigEnabled);
                    mSwitchHandling = false;
                    buildSlotGrid();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    // Normalizes the list to exactly eight slots, filling missing ones with defaults.
    public final void fillSlots() {
        // Slots outside 1 to 8 are dropped, and when two items share a slot index the later one in
        // the list wins.
        Map<Integer, CustomTimerItem> slotMap = new HashMap<>();
        for (CustomTimerItem timer : mTimers) {
            if (timer.getSlot_index() >= 1 && timer.getSlot_index() <= 8) {
                slotMap.put(timer.getSlot_index(), timer);
            }
        }
        mTimers.clear();
        for (int slot = 1; slot <= 8; slot++) {
            CustomTimerItem item = slotMap.get(slot);
            if (item == null) {
                // Missing slots get a default placeholder that carries the current switch state.
                item = createSlotItem(slot, mConfigEnabled ? 1 : 0);
            }
            // An item without a positive duration gets its slot's default, so slot 8 gets 60
            // minutes. An empty type becomes timer.
            if (item.getDuration_minutes() <= 0) {
                item.setDuration_minutes(DURATION_OPTIONS[slot - 1]);
            }
            if (TextUtils.isEmpty(item.getTimer_type())) {
                item.setTimer_type("timer");
            }
            mTimers.add(item);
        }
        Collections.sort(mTimers, Comparator.comparingInt(CustomTimerItem::getSlot_index));
    }

    /**
     * Builds a placeholder for an unconfigured slot, with id slot_N, type timer, that slot's
     * default duration and enabled set to 1.
     */
    public final CustomTimerItem createSlotItem(int slot, int configEnabled) {
        CustomTimerItem item = new CustomTimerItem();
        item.setTimer_id("slot_" + slot);
        item.setSlot_index(slot);
        item.setTimer_type("timer");
        item.setDuration_minutes(DURATION_OPTIONS[slot - 1]);
        item.setConfig_enabled(configEnabled);
        item.setEnabled(1);
        return item;
    }

    public final void buildSlotGrid() {
        // Padding first ensures mTimers has eight entries for the fixed index math below.
        fillSlots();
        binding.slotGrid.removeAllViews();
        for (int row = 0; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(62)
            );
            if (row > 0) {
                rowParams.topMargin = dpToPx(10);
            }

            // Rows hold 3, 3 and 2 slots and index = row * 3 + col. The last cell (row 2, col 1)
            // is index 7, which is slot 8.
            int itemCount = row == 2 ? 2 : 3;
            for (int col = 0; col < itemCount; col++) {
                int index = row * 3 + col;
                CustomTimerItem item = mTimers.get(index);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                if (col > 0) {
                    cellParams.leftMargin = dpToPx(8);
                }
                rowLayout.addView(createSlotView(item), cellParams);
            }

            // A grey label fills the ninth cell so the last row lines up with the two rows above
            // it.
            if (row == 2) {
                LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                placeholderParams.leftMargin = dpToPx(8);
                TextView placeholder = createLabel(getString(R.string.Rh), 13, COLOR_GRAY, true);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackground(createRoundedBackground(Color.parseColor("#F5F5F5"), dpToPx(8)));
                rowLayout.addView(placeholder, placeholderParams);
            }

            binding.slotGrid.addView(rowLayout, rowParams);
        }
    }

    public final void buildDurationGrid() {
        binding.durationGrid.removeAllViews();
        for (int row = 0; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(38)
            );
            if (row > 0) {
                rowParams.topMargin = dpToPx(8);
            }

            int itemCount = row == 2 ? 2 : 3;
            for (int col = 0; col < itemCount; col++) {
                // Uses the same 3-3-2 mapping as the slot grid, over the eight DURATION_OPTIONS.
                int duration = DURATION_OPTIONS[row * 3 + col];
                TextView option = createLabel(duration + " min", 12, COLOR_GREEN, true);
                option.setGravity(Gravity.CENTER);
                // The tag carries the minutes so onDurationClick and refreshDurationSelection can
                // read them back.
                option.setTag(duration);
                option.setOnClickListener(v -> onDurationClick(v));
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                if (col > 0) {
                    cellParams.leftMargin = dpToPx(8);
                }
                rowLayout.addView(option, cellParams);
            }
            binding.durationGrid.addView(rowLayout, rowParams);
        }
        refreshDurationSelection();
    }

    /**
     * Walks every row of the duration grid and gives the cell whose tag equals mSelectedDuration
     * an orange border and text. If the duration is not one of the eight options, for example 20,
     * no cell is highlighted.
     */
    public final void refreshDurationSelection() {
        for (int rowIndex = 0; rowIndex < binding.durationGrid.getChildCount(); rowIndex++) {
            View rowView = binding.durationGrid.getChildAt(rowIndex);
            if (!(rowView instanceof LinearLayout)) {
                continue;
            }
            LinearLayout rowLayout = (LinearLayout) rowView;
            for (int colIndex = 0; colIndex < rowLayout.getChildCount(); colIndex++) {
                View view = rowLayout.getChildAt(colIndex);
                if (view instanceof TextView && view.getTag() instanceof Integer) {
                    boolean selected = (Integer) view.getTag() == mSelectedDuration;
                    view.setBackground(selected ? createBorderedBackground(Color.WHITE, COLOR_ORANGE, dpToPx(5))
                            : createBorderedBackground(Color.WHITE, COLOR_LIGHT_GRAY, dpToPx(5)));
                    ((TextView) view).setTextColor(selected ? COLOR_ORANGE : COLOR_GREEN);
                }
            }
        }
    }

    public final void onDurationClick(View v) {
        mSelectedDuration = (Integer) v.getTag();
        refreshDurationSelection();
    }

    public final void onTimerClick(View v) {
        selectType("timer");
    }

    public final void onTomatoClick(View v) {
        selectType("tomato");
    }

    public final void onSlotClick(CustomTimerItem timer, View v) {
        // Slots open the editor only while configuration is on.
        if (!mConfigEnabled) {
            return;
        }
        editItem(timer);
    }

    public final void editItem(CustomTimerItem timer) {
        mIsEditing = true;
        mEditingTimer = timer;
        mSelectedType = TextUtils.isEmpty(timer.getTimer_type()) ? "timer" : timer.getTimer_type();
        // Missing values fall back to defaults, so slot 2 with 0 minutes opens in the editor as 3
        // minutes.
        mSelectedDuration = timer.getDuration_minutes() > 0 ? timer.getDuration_minutes() : DURATION_OPTIONS[timer.getSlot_index() - 1];
        binding.inputField.setText(timer.getName() == null ? "" : timer.getName());
        // Puts the cursor after the existing name.
        binding.inputField.setSelection(binding.inputField.getText().length());
        binding.editorRow.setVisibility(View.VISIBLE);
        // The switch is hidden while editing, so the mode cannot be toggled in the middle of an
        // edit.
        binding.reminderSwitch.setVisibility(View.GONE);
        binding.saveButton.setVisibility(View.VISIBLE);
        // selectType also restyles the three type tabs to match the slot's type.
        selectType(mSelectedType);
        refreshDurationSelection();
    }

    public final View createSlotView(CustomTimerItem timer) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setPadding(dpToPx(4), 0, dpToPx(4), 0);
        container.setBackground(createBorderedBackground(Color.WHITE, COLOR_LIGHT_GRAY, dpToPx(8)));
        container.setOnClickListener(v -> onSlotClick(timer, v));

        // With configuration off, the cell shows only the duration and min. With it on, it shows
        // the item's display name, type name and value text.
        TextView title = createLabel(mConfigEnabled ? timer.displayName(this) : String.valueOf(timer.getDuration_minutes()),
                mConfigEnabled ? 13 : 16, COLOR_GREEN, true);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        container.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(28)));

        TextView unit = createLabel(mConfigEnabled ? timer.typeName(this) + "  " + timer.valueText() : "min",
                11, COLOR_GREEN, false);
        unit.setGravity(Gravity.CENTER);
        unit.setSingleLine(true);
        container.addView(unit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(20)));
        return container;
    }

    // Sets the switch without triggering its change listener.
    public final void applyConfigSwitch(boolean enabled) {
        mConfigEnabled = enabled;
        mSwitchHandling = true;
        binding.reminderSwitch.setChecked(enabled);
        mSwitchHandling = false;
        buildSlotGrid();
    }

    /**
     * Returns to the non-editing layout. The selected type and duration are left as they were
     * until the next editItem overwrites them.
     */
    public final void resetEditor() {
        mIsEditing = false;
        mEditingTimer = null;
        binding.inputField.setText("");
        binding.editorRow.setVisibility(View.GONE);
        binding.saveButton.setVisibility(View.GONE);
        binding.reminderSwitch.setVisibility(View.VISIBLE);
    }

    public final void saveCurrentTimer() {
        if (mEditingTimer == null) {
            return;
        }
        // The name is trimmed; a blank name shows a message and sends nothing.
        String name = binding.inputField.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showTimed(getActivity(), getString(R.string.ym));
            return;
        }
        saveTimer(mEditingTimer.getSlot_index(), name, mSelectedType, mSelectedDuration);
    }

    public final void saveTimer(int slot, String name, String timerType, int durationMinutes) {
        Device device = getDevice();
        // Without a device or a logged-in user, a failure message is shown and no request is made.
        if (device == null || AppSettings.getUser(getActivity()) == null) {
            ToastHelper.showTimed(getActivity(), getString(R.string.Ji));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("time_palace_id", device.getTime_palace_id());
        // Saving a slot always sends config_enabled and enabled as 1, whatever the item held
        // before.
        params.put("config_enabled", 1);
        params.put("slot_index", slot);
        params.put("name", name);
        params.put("timer_type", timerType);
        // A non-positive duration falls back to the slot default, so slot 3 sends 5.
        params.put("duration_minutes", durationMinutes > 0 ? durationMinutes : DURATION_OPTIONS[slot - 1]);
        params.put("enabled", 1);

        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = apiService.customTimerSave(params);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                ToastHelper.showTimed(getActivity(), getString(R.string.Ji));
            }

            @Override
            public void onSYouSuccess(Object response) {
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    // After a successful save the editor closes and the list is reloaded, so the
                    // grid shows what the server stored.
                    resetEditor();
                    loadCustomTimers();
                } else {
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
            }
        });
    }

    public final void toggleConfig(boolean enabled, boolean oldValue) {
        Device device = getDevice();
        if (device == null || AppSettings.getUser(getActivity()) == null) {
            // Without a device or user, the switch is reverted locally and no request is sent.
            applyConfigSwitch(oldValue);
            return;
        }
        // mSaving and the disabled switch block further toggles until enableSave runs.
        mSaving = true;
        binding.reminderSwitch.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", AppSettings.getUser(getActivity()).getAccess_token());
        params.put("time_palace_id", device.getTime_palace_id());
        // Only the flag is sent here, without any slot fields.
        params.put("config_enabled", enabled ? 1 : 0);

        ClientService apiService = RetrofitUtil.createApi(ClientService.class, getActivity());
        Call call = apiService.customTimerSave(params);
        new APIHttpClient(getActivity(), call).doRequest(new APIHttpResponseHandler() {
            @Override
            public void onFailure(ResultError resultError, int statusCode) {
                super.onFailure(resultError, statusCode);
                // Failure reverts the switch through the guarded path, so the revert does not
                // start another request.
                applyConfigSwitch(oldValue);
                enableSave();
            }

            @Override
            public void onSYouSuccess(Object response) {
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.getCode().equals("200")) {
                    // Success reloads the timers, which also reads the switch state again from the
                    // first slot.
                    loadCustomTimers();
                } else {
                    applyConfigSwitch(oldValue);
                    ToastHelper.showTimed(getActivity(), baseModel.getMsg());
                }
                // enableSave runs after both outcomes so the switch can be used again.
                enableSave();
            }
        });
    }

    public final void enableSave() {
        mSaving = false;
        binding.reminderSwitch.setEnabled(true);
    }

    public final void selectType(String type) {
        mSelectedType = type;
        // Exactly one tab is highlighted for stopwatch, timer or tomato; any other type leaves all
        // three unhighlighted.
        styleTypeTab(binding.stopwatchTab, "stopwatch".equals(type));
        styleTypeTab(binding.timerTab, "timer".equals(type));
        styleTypeTab(binding.tomatoTab, "tomato".equals(type));
    }

    public final void styleTypeTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? COLOR_ORANGE : COLOR_GRAY);
        tab.setTypeface(tab.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);
        tab.setBackground(selected ? createBorderedBackground(Color.WHITE, COLOR_ORANGE, dpToPx(5))
                : createBorderedBackground(Color.WHITE, Color.parseColor("#DCDCDC"), dpToPx(5)));
    }

    private TextView createLabel(String text, int sizeSp, int color, boolean bold) {
        TextView label = new TextView(this);
        label.setText(text == null ? "" : text);
        label.setTextSize(sizeSp);
        label.setTextColor(color);
        label.setGravity(Gravity.CENTER_VERTICAL);
        if (bold) {
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
        }
        return label;
    }

    public final GradientDrawable createRoundedBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public final GradientDrawable createBorderedBackground(int fillColor, int strokeColor, int radius) {
        GradientDrawable drawable = createRoundedBackground(fillColor, radius);
        // Math.max keeps the stroke at least one pixel wide even where rounding 1dp would give
        // zero.
        drawable.setStroke(Math.max(1, dpToPx(1)), strokeColor);
        return drawable;
    }

    public final Device getDevice() {
        // Prefers the device from the intent and falls back to the current device in AppSettings,
        // which may also be null.
        return mTimePalaceData == null ? AppSettings.getCurrentDevice(this) : mTimePalaceData;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 62dp at density 2.75 gives 170.5 + 0.5 = 171.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
