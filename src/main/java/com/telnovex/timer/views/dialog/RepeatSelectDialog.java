/*
 * Bottom-sheet dialog in which the user picks how a timer repeats: off, a preset (every day or
 * workdays), chosen weekdays, days of the month, days of the year, explicit dates, or an advanced
 * rule from CustomRepeatDialog. bindViews lays out the widgets and loads the state passed to the
 * constructor. Every handler then edits the shared fields repeatType, selectedValue,
 * holidayFilter, repeatDesc and customSummary, and redraws through updateVisibility,
 * refreshUnitList, updateWeekdays and applySelectedDates in that order. Each dismiss() runs
 * dispatchResult, which builds selectedValue from the weekday list or the calendar and sends it to
 * RepeatSelectListener, then to CustomRepeatListener.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RepeatAdapter2;
import app.adapter.UnitGridAdapter;
import app.binding.CalendarLayoutBinding;
import app.prefs.AppSettings;
import app.radio.picker.DisplayScaler;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.FirmwareUpdateHelper;
import app.util.ToastHelper;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.telnovex.timer.R;
import com.telnovex.timer.model.CommonGridParameter;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.model.RepeatItem;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.views.GridSpacingItemDecoration;
import com.telnovex.timer.views.ListDividerDecoration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 重复选择对话框
 */
public class RepeatSelectDialog extends BaseDialog<CalendarLayoutBinding> {
    /**
     * 重复类型
     */
    public String repeatType;
    /**
     * The Context given to the constructor; resource arrays, settings lookups and toasts go
     * through it.
     */
    public final Context context;
    public UnitGridAdapter unitAdapter;
    public RepeatSelectListener listener;
    public CustomRepeatListener customListener;
    /**
     * 选中的日期
     */
    public String selectedValue;
    /**
     * 是否过滤节假日
     */
    public boolean holidayFilter;
    /**
     * Read only in bindViews, so setFullWidth has an effect only when it is called before the
     * dialog is first shown.
     */
    public boolean fullWidth = false;

    /**
     * 当前是否为按月重复模式
     */
    public static boolean monthMode = false;
    /**
     * Holds seven weekday rows; row i stands for the value String.valueOf(i + 1), and
     * updateWeekdays and dispatchResult both depend on that mapping.
     */
    public RepeatAdapter2 repeatAdapter;
    /**
     * 自定义重复规则描述
     */
    public String repeatDesc;
    /**
     * 自定义重复的补充信息，供 showCustomRepeatDialog 回显
     */
    public String extraInfo;
    /**
     * 自定义重复的展示摘要
     */
    public String customSummary;

    /**
     * 重复选择监听器
     */
    public interface RepeatSelectListener {
        /**
         * open is false when repeating is off. selectedDates is null for none, day and work_day,
         * and otherwise uses the type's own format, e.g. "1,3,5" for define or "05,12" for month.
         */
        void onRepeatSelected(boolean open, String repeatType, String selectedDates, boolean holidayFilter);
    }

    public interface CustomRepeatListener {
        /**
         * Called after onRepeatSelected on each dispatch, with the advanced rule's description and
         * summary, both null when no advanced rule is set.
         */
        void onCustomRepeatChanged(String repeatDesc, String customSummary);
    }

    /**
     * This constructor leaves repeatType null; bindViews normalizes that to "day". Only the
     * holiday filter is loaded, from the "filter_holiday" setting with a default of false.
     */
    public RepeatSelectDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
        holidayFilter = AppSettings.getBoolean(getContext(), "filter_holiday", false);
    }

    /**
     * Starts with no advanced rule, because repeatDesc and extraInfo are passed as null.
     */
    public RepeatSelectDialog(Context context, String repeatType, String selectedValue, boolean holidayFilter) {
        this(context, repeatType, selectedValue, holidayFilter, null, null);
    }

    public RepeatSelectDialog(Context context, String repeatType, String selectedValue, boolean holidayFilter,
            String repeatDesc, String extraInfo) {
        this(context, repeatType, selectedValue, holidayFilter, repeatDesc, extraInfo, null);
    }

    /**
     * All the constructors that take a repeat type end here; the values are only stored, and
     * nothing is drawn until bindViews runs.
     */
    public RepeatSelectDialog(Context context, String repeatType, String selectedValue, boolean holidayFilter,
            String repeatDesc, String extraInfo, String customSummary) {
        super(context, R.style.e);
        this.context = context;
        this.repeatType = repeatType;
        this.selectedValue = selectedValue;
        this.holidayFilter = holidayFilter;
        this.repeatDesc = repeatDesc;
        this.extraInfo = extraInfo;
        this.customSummary = customSummary;
    }

    @Override
    public CalendarLayoutBinding inflateBinding() {
        return CalendarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindViews() {
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity( Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        if(fullWidth){
            // The flag is added to the ones the window already has.
            // fullWidth is read only here, so it must be set before the views are bound.
            params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        // The dialog is always as wide as the screen, whatever fullWidth is; fullWidth only adds
        // the window flag above.
        params.width = dm.widthPixels;
        window.setAttributes(params);

        // Must run before the repeatType.equals calls below, which would throw on null; any
        // unknown value becomes "day".
        repeatType = normalizeRepeatType(repeatType);
        // Without Chinese display settings the holiday filter is turned off here, even if the
        // caller passed true.
        if (!supportsHolidayFilter()) {
            holidayFilter = false;
        }

        // The calendar listeners are attached before applySelectedDates fills the selection
        // further down.
        setupCalendar();
        applyTextSizes();
        binding.buttonBack.setOnClickListener(v -> onCloseClick(v));

        // 重复开关
        binding.switchOne.setChecked(!repeatType.equals("none"));
        // onRepeatSwitched ignores changes that were not pressed by the user, so the setChecked
        // calls in this class do not trigger it.
        binding.switchOne.setOnCheckedChangeListener((compoundButton, isChecked) -> onRepeatSwitched(compoundButton, isChecked));
        // 节日过滤开关
        binding.switchTwo.setChecked(holidayFilter);
        binding.switchTwo.setOnCheckedChangeListener((compoundButton, isChecked) -> onHolidayChecked(compoundButton, isChecked));
        // 高级重复按钮
        binding.layoutSide.setVisibility(View.VISIBLE);
        binding.layoutSide.setOnClickListener(this::onCustomClick);

        // 重复类型网格
        List<UnitItem> list = new ArrayList<>();
        // The grid is sized in pixels from toPx, so COMPLEX_UNIT_PX has to be set together with
        // these sizes.
        CommonGridParameter parameter = new CommonGridParameter();
        parameter.setBigTextBold(false);
        parameter.setBigTextSize(toPx(15f));
        parameter.setHasLittleText(true);
        parameter.setLittleTextBold(false);
        parameter.setLittleTextSize(toPx(11f));
        parameter.setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX);
        parameter.setNoSelectLittleTextResId(R.color.r0);
        parameter.setCancelSelect(false);
        parameter.setItemHeight(toPx(51f));

        // Only flips visibility and the calendar mode; it does not use either adapter, so it can
        // run before they exist.
        updateVisibility(repeatType);

        // The keys in R.array.x match the grid labels in R.array.w by index; the listener turns a
        // tapped position into a repeat-type key through this array.
        String[] arrUnit = context.getResources().getStringArray(R.array.x);
        binding.listSecondary.setLayoutManager(new GridLayoutManager(context, 4));
        binding.listSecondary.addItemDecoration(new GridSpacingItemDecoration(toPx(5f), 4, toPx(5f), 8));
        unitAdapter = new UnitGridAdapter(context, list, parameter);
        unitAdapter.setListener((position, select) -> onUnitSelected(arrUnit, position, select));
        binding.listSecondary.setAdapter(unitAdapter);
        // Needs unitAdapter, so it must stay after setAdapter; it also refreshes the
        // advanced-repeat entry through updateHintText.
        refreshUnitList(repeatType);

        // 星期列表
        List<RepeatItem> weekdayItems = new ArrayList<>();
        // Seven rows, stored with the values "1" to "7" in list order.
        for (int i = 0; i < 7; i++) {
            RepeatItem repeat = new RepeatItem(String.valueOf(i + 1), false);
            weekdayItems.add(repeat);
        }
        repeatAdapter = new RepeatAdapter2(getContext(), weekdayItems);
        repeatAdapter.setOnItemClickListener((view, holder, position) -> onWeekdayClick(view, holder, position));
        binding.listPrimary.addItemDecoration(new ListDividerDecoration(getContext(), DensityUtil.dpToPx(getContext(), 0.5), 0, R.color.I0, true));
        binding.listPrimary.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listPrimary.setAdapter(repeatAdapter);
        // Must run after repeatAdapter is created, since it writes check states into the adapter's
        // data.
        updateWeekdays(repeatType, selectedValue);
        // Clears and refills the calendar selection and the summary label from selectedValue, or
        // from today's date when it is empty.
        applySelectedDates(repeatType, selectedValue);
        findViewById(R.id.W4).setOnClickListener(v -> onPrevClick(v));
        findViewById(R.id.R4).setOnClickListener(v -> onNextClick(v));

        // 初始化 monthMode
        RepeatSelectDialog.monthMode = repeatType.equals("month");
    }

    public void setupCalendar() {
        // Keeps the header label in step with the month shown when the user swipes or taps
        // previous/next.
        binding.calendarView.setOnMonthChangeListener((year, month) -> {
            binding.labelSix.setText(getContext().getString(R.string.vx, year, month));
        });
        // Fires on each tap that toggles a date in multi-select mode. Any advanced rule is dropped
        // first, so the grid can show a selection again.
        binding.calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                // 在日历上重选会清除自定义重复状态
                if (isCustomRepeat()) {
                    clearCustomFields();
                    refreshUnitList(repeatType);
                }
                // month and year only refresh the summary label; the selection is read from the
                // calendar later, in dispatchResult.
                if (getRepeatType(RepeatSelectDialog.this).equals("month") || getRepeatType(RepeatSelectDialog.this).equals("year")) {
                    clearCustomFields();
                    updateSelectedText(getRepeatType(RepeatSelectDialog.this));
                } else if (getRepeatType(RepeatSelectDialog.this).equals("aibin")) {
                    // 切换模式为日期模式
                    setRepeatType(RepeatSelectDialog.this, "copy");
                    // Switching to "copy" redraws the grid, then redraws the calendar from the
                    // stored selectedValue under "copy" parsing. applySelectedDates clears the
                    // multi-selection first.
                    refreshUnitList(getRepeatType(RepeatSelectDialog.this));
                    applySelectedDates(getRepeatType(RepeatSelectDialog.this), getSelectedValue(RepeatSelectDialog.this));
                }
            }

            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int curSize) {
            }
        });
        // Starts on today's month; updateVisibility may later move to January for month mode.
        binding.calendarView.scrollToCurrent();
        // 获取当前年份和月份
        binding.labelSix.setText(DateUtils.formatCurrentDate(context.getString(R.string.ux)));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onRepeatSwitched(CompoundButton compoundButton, boolean isChecked) {
        // Skips changes made by setChecked in code, such as those in onUnitSelected,
        // onWeekdayClick and applyCustomResult, so only a real tap is handled.
        if (!compoundButton.isPressed()) {
            return;
        }
        // Turning the switch on does nothing right away; the new state is read only when the
        // dialog is dismissed.
        if (!isChecked) {
            if (listener == null) {
                return;
            }
            listener.onRepeatSelected(false, "none", null, holidayFilter);
            // super.dismiss() skips this class's dismiss(), so dispatchResult does not send a
            // second result after the "none" result above. With no listener set, the dialog stays
            // open.
            super.dismiss();
        }
    }

    public final void onHolidayChecked(CompoundButton compoundButton, boolean isChecked) {
        // Only stored; the value reaches the caller with the next dispatch.
        holidayFilter = isChecked;
    }

    public final void onCustomClick(View view) {
        openAdvancedRepeat();
    }

    public final void onUnitSelected(String[] arrUnit, int position, boolean select) {
        // Tapping the selected type again keeps selectedValue; choosing another type drops it. For
        // example, going from month to year clears the days, so applySelectedDates marks today
        // instead.
        String selected = arrUnit[position];
        boolean isUnchanged = TextUtils.equals(repeatType, selected);
        repeatType = selected;
        clearCustomFields();
        RepeatSelectDialog.monthMode = repeatType.equals("month");
        binding.switchOne.setChecked(!repeatType.equals("none"));
        // When the type is unchanged, the summary label and the old value stay, and
        // applySelectedDates below draws them again.
        if (!isUnchanged) {
            selectedValue = null;
            binding.labelFive.setText("");
        }
        updateVisibility(repeatType);
        refreshUnitList(repeatType);
        updateWeekdays(repeatType, selectedValue);
        applySelectedDates(repeatType, selectedValue);
    }

    public final void onWeekdayClick(View v, RecyclerView.ViewHolder holder, int position) {
        // 切到按星期重复：清除已存在的高级重复字段
        clearCustomFields();
        // Any weekday tap turns the mode into "define", even from day or work_day; the rows
        // checked by those presets stay checked and only the tapped row flips.
        if (!repeatType.equals("define")) {
            repeatType = "define";
        }
        refreshUnitList(repeatType);
        binding.switchOne.setChecked(true);
        // Flips only the tapped row; dispatchResult later reads all seven check states.
        repeatAdapter.getData().get(position).setChecked(!repeatAdapter.getData().get(position).isChecked());
        repeatAdapter.notifyItemChanged(position);
    }

    public final void onPrevClick(View v) {
        // Page navigation only; the selection is left as it is.
        binding.calendarView.scrollToPre();
    }

    public final void onNextClick(View v) {
        binding.calendarView.scrollToNext();
    }

    public RepeatSelectDialog setFullWidth(boolean fullWidth) {
        // Returns this, so the setters can be chained before show().
        this.fullWidth = fullWidth;
        return this;
    }

    public RepeatSelectDialog setListener(RepeatSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public RepeatSelectDialog setCustomListener(CustomRepeatListener customListener) {
        this.customListener = customListener;
        return this;
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then the result is sent, so each normal close, including the
        // one from applyCustomResult, notifies the listeners.
        super.dismiss();
        dispatchResult();
    }

    /**
     * 根据重复开关和当前上下文，整理并分发选择结果给调用方。
     */
    private void dispatchResult() {
        // Without a listener nothing is built or sent, and selectedValue stays unchanged.
        if (listener == null) {
            return;
        }

        // When the switch is off, selectedValue is not rebuilt; the listener gets open=false
        // together with the current repeatType.
        if (binding.switchOne.isChecked()) {
            if (repeatType == null) {
                ToastHelper.showTimed(getContext(), getContext().getString(R.string.Zr));
                return;
            }
            if (repeatType.equals("define")) {
                // Row index plus one gives the weekday value: with rows 0, 2 and 4 checked, the
                // builder holds "1,3,5," and the trailing comma is cut off.
                List<RepeatItem> items = repeatAdapter.getData();
                StringBuilder dates = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isChecked()) {
                        dates.append(i + 1);
                        dates.append(",");
                    }
                }
                // With no rows checked, the method returns here, so neither listener is called.
                if (TextUtils.isEmpty(dates)) {
                    return;
                }
                selectedValue = dates.substring(0, dates.length() - 1);
            }else if (repeatType.equals("month")) {
                // 收集选中的日期（格式：DD）
                List<Calendar> list = binding.calendarView.getMultiSelectCalendars();
                // Days are zero-padded, so days 5 and 12 give "05,12". An empty selection gives ""
                // and is still sent, unlike the year case below.
                List<String> dates = new ArrayList<>();
                for (Calendar calendar : list) {
                    dates.add(String.format(Locale.getDefault(), "%02d", calendar.getDay()));
                }
                selectedValue = String.join(",", dates);
            } else if (repeatType.equals("year")) {
                // 收集选中的日期（格式：MM-DD）
                List<Calendar> list = binding.calendarView.getMultiSelectCalendars();
                List<String> dates = new ArrayList<>();
                for (Calendar calendar : list) {
                    dates.add(String.format(Locale.getDefault(), "%02d-%02d", calendar.getMonth(), calendar.getDay()));
                }
                // Month-day pairs, e.g. "03-14,12-01"; an empty selection stops the dispatch.
                selectedValue = String.join(",", dates);
                if (selectedValue.isEmpty()) {
                    return;
                }
            } else if (repeatType.equals("aibin") || repeatType.equals("copy")) {
                // 收集选中的日期（格式：YYYY-MM-DD）
                List<Calendar> list = binding.calendarView.getMultiSelectCalendars();
                List<String> dates = new ArrayList<>();
                for (Calendar calendar : list) {
                    dates.add(String.format(Locale.getDefault(), "%04d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                }
                // Zero-padded YYYY-MM-DD strings sort in date order as plain text, so the earliest
                // date comes first; parseDateList relies on that for "aibin".
                Collections.sort(dates);
                selectedValue = String.join(",", dates);
            }
        }
        // 预设重复模式不携带日期
        if (isPresetType(repeatType)) {
            // Applies whether the switch is on or off, so presets never send dates.
            selectedValue = null;
        }
        // The holiday flag is sent even when repeating is off.
        listener.onRepeatSelected(binding.switchOne.isChecked(), repeatType, selectedValue, holidayFilter);

        // Sent after the main result, with null values when there is no advanced rule.
        if (customListener != null) {
            customListener.onCustomRepeatChanged(repeatDesc, customSummary);
        }
    }

    /**
     * 未知或为空的重复类型按 "day" 处理。
     */
    public static String normalizeRepeatType(String type) {
        // Accepts only these eight keys; null, an empty string and unknown keys all become "day".
        if (!"none".equals(type) && !"day".equals(type) && !"work_day".equals(type) && !"define".equals(type)
                && !"month".equals(type) && !"year".equals(type) && !"aibin".equals(type) && !"copy".equals(type)) {
            return "day";
        }
        return type;
    }

    /**
     * These static helpers give access to instance fields and methods; the calendar listener in
     * setupCalendar uses getRepeatType, setRepeatType and getSelectedValue.
     */
    public static String getRepeatType(RepeatSelectDialog dialog) {
        return dialog.repeatType;
    }

    public static String setRepeatType(RepeatSelectDialog dialog, String type) {
        dialog.repeatType = type;
        return type;
    }

    public static void invokeRefreshUnitList(RepeatSelectDialog dialog, String type) {
        dialog.refreshUnitList(type);
    }

    public static void invokeUpdateSelectedText(RepeatSelectDialog dialog, String type) {
        dialog.updateSelectedText(type);
    }

    public static String getSelectedValue(RepeatSelectDialog dialog) {
        return dialog.selectedValue;
    }

    public static void invokeShowCustomDialog(RepeatSelectDialog dialog) {
        dialog.showCustomRepeatDialog();
    }

    public static boolean invokeIsCustomRepeat(RepeatSelectDialog dialog) {
        return dialog.isCustomRepeat();
    }

    public static void invokeClearCustomFields(RepeatSelectDialog dialog) {
        dialog.clearCustomFields();
    }

    public static void invokeApplySelectedDates(RepeatSelectDialog dialog, String type, String value) {
        dialog.applySelectedDates(type, value);
    }

    /**
     * 根据重复类型更新各区域显隐。
     */
    public final void updateVisibility(String repeatType) {
        // 节日过滤行：仅在支持的语言下且开启重复时显示
        boolean shouldShowHoliday = supportsHolidayFilter() 
                && !repeatType.equals("none");
        // The row is hidden when repeating is off or the language does not qualify; hiding it also
        // turns the flag off, so a stale true cannot be sent.
        binding.layoutTop.setVisibility(shouldShowHoliday ? View.VISIBLE : View.GONE);
        if (!shouldShowHoliday) {
            holidayFilter = false;
            binding.switchTwo.setChecked(false);
        }
        
        // For none, day, work_day and define, the weekday list is shown in place of the calendar.
        if (isSimpleType(repeatType)) {
            binding.listPrimary.setVisibility(View.VISIBLE);
            binding.layoutBottom.setVisibility(View.GONE);
            binding.labelFive.setVisibility(View.GONE);
        } else {
            binding.listPrimary.setVisibility(View.GONE);
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.labelFive.setVisibility(View.VISIBLE);
            // Month mode uses January of the current year as a fixed board of days 1 to 31;
            // applySelectedDates places stored days on that month.
            if (repeatType.equals("month")) {
                // 按月：固定显示 1 月，禁止翻月
                binding.panelBottom.setVisibility(View.INVISIBLE);
                binding.labelTwo.setVisibility(View.VISIBLE);
                binding.calendarView.setNestedScrollingEnabled(false);
                // Scrolling is turned off after the jump to January, so the user cannot leave that
                // month.
                binding.calendarView.scrollToCalendar(binding.calendarView.getCurYear(), 1, 1);
                binding.calendarView.setOnlyCurrentMode();
                binding.calendarView.setMonthViewScrollable(false);
            } else {
                binding.panelBottom.setVisibility(View.VISIBLE);
                binding.labelTwo.setVisibility(View.INVISIBLE);
                binding.calendarView.setNestedScrollingEnabled(true);
                binding.calendarView.scrollToCurrent();
                binding.calendarView.setAllMode();
                binding.calendarView.setMonthViewScrollable(true);
            }
        }
    }

    /**
     * 刷新重复类型网格的选中状态。
     */
    public final void refreshUnitList(String repeatType) {
        // The adapter's own list is cleared and rebuilt, so the grid always has one entry per key
        // in R.array.x.
        List<UnitItem> list = unitAdapter.getData();
        list.clear();
        // Labels and keys are read by the same index; R.array.w needs at least as many entries as
        // R.array.x.
        String[] arr = context.getResources().getStringArray(R.array.w);
        String[] arrUnit = context.getResources().getStringArray(R.array.x);
        // At most one cell is selected, the one whose key equals repeatType, and none while an
        // advanced rule is active.
        for (int i = 0; i < arrUnit.length; i++) {
            UnitItem item = new UnitItem(arr[i]);
            // 自定义重复时不选中任何网格项
            item.setSelect(!isCustomRepeat() && repeatType.equals(arrUnit[i]));
            item.setShowMin(false);
            list.add(item);
        }
        unitAdapter.setItems(list);
        updateHintText();
    }

    /**
     * 按重复类型刷新星期列表的勾选状态，仅处理 none/day/work_day/define。
     */
    public final void updateWeekdays(String repeatType, String selectedValue) {
        // One entry per weekday row: 1 means checked.
        int[] bitsArray;
        if (repeatType.equals("none")) {
            bitsArray = new int[]{0, 0, 0, 0, 0, 0, 0};
        } else if (repeatType.equals("day")) {
            bitsArray = new int[]{1, 1, 1, 1, 1, 1, 1};
        } else if (repeatType.equals("work_day")) {
            bitsArray = new int[]{1, 1, 1, 1, 1, 0, 0};
        } else if (repeatType.equals("define")) {
            // Each value from 1 to 7 checks its row; "1,3,9,x" checks rows 0 and 2, while 9 is out
            // of range and x fails to parse, and both are skipped.
            if (selectedValue != null) {
                bitsArray = new int[]{0, 0, 0, 0, 0, 0, 0};
                String[] daysOfWeek = selectedValue.split(",");
                for (String day : daysOfWeek) {
                    try {
                        int dayInt = Integer.parseInt(day);
                        if (dayInt >= 1 && dayInt <= 7) {
                            bitsArray[dayInt - 1] = 1;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            } else {
                // define without a stored value checks the last two rows, the values 6 and 7.
                bitsArray = new int[]{0, 0, 0, 0, 0, 1, 1};
            }
        } else {
            return;
        }
        List<RepeatItem> repeatList = repeatAdapter.getData();
        // Check states are written only when the adapter holds exactly seven rows; month, year,
        // "copy" and "aibin" returned earlier and leave the rows as they were.
        if (repeatList != null && repeatList.size() == bitsArray.length) {
            for (int i = 0; i < repeatList.size(); i++) {
                repeatList.get(i).setChecked(bitsArray[i] == 1);
            }
            repeatAdapter.notifyItemRangeChanged(0, repeatList.size());
        }
    }

    public final void applySelectedDates(String repeatType, String selectedValue) {
        // 先清空日期格子
        binding.calendarView.clearMultiSelect();
        // 自定义重复：直接显示摘要，不再渲染日期
        if (isCustomRepeat()) {
            binding.labelFive.setText(customSummary);
            return;
        }
        // 有已选值时按值回显
        if (!TextUtils.isEmpty(selectedValue)) {
            // Simple types keep their choice in the weekday list, so the calendar is left empty.
            if (isSimpleType(repeatType)) {
                return;
            }
            String[] dateList = selectedValue.split(",");

            List<Calendar> points = new ArrayList<>();
            for (String dayOfMonth : dateList) {
                // Blank entries are skipped, so "05,,12" behaves like "05,12".
                String trimmed = dayOfMonth == null ? "" : dayOfMonth.trim();
                if (TextUtils.isEmpty(trimmed)) continue;
                // "aibin" handles the whole string at once: parseDateList takes the earliest date
                // and builds its offset group, and the loop stops after the first non-blank entry.
                if (repeatType.equals("aibin")) {
                    points = parseDateList(selectedValue);
                    binding.labelFive.setText(getContext().getString(R.string.h2));
                    break;
                }
                if (repeatType.equals("copy")) {
                    // Each entry needs YYYY-MM-DD with a year from 1970 to 2200; entries that do
                    // not parse are skipped, and the label is set only after at least one entry
                    // parses.
                    String[] parts = trimmed.split("-");
                    Calendar point = parseCalendar(parts, true);
                    if (point != null) {
                        points.add(point);
                        binding.labelFive.setText(getContext().getString(R.string.Rv));
                    }
                } else if (repeatType.equals("month")) {
                    // trimmed was already split on commas, so this is trimmed itself. Days 1 to 31
                    // are placed in January of the current year, the month that month mode shows.
                    String dayStr = trimmed.split(",").length == 0 ? null : trimmed.split(",")[0];
                    Integer day = parseIntOrNull(dayStr);
                    if (day == null || day < 1 || day > 31) {
                        continue;
                    }
                    Calendar point = new Calendar();
                    point.setYear(binding.calendarView.getCurYear());
                    point.setMonth(1);
                    point.setDay(day);
                    points.add(point);
                } else if (repeatType.equals("year")) {
                    String[] parts = trimmed.split("-");
                    Integer month = parseIntOrNull(parts.length > 0 ? parts[0] : null);
                    Integer day = parseIntOrNull(parts.length > 1 ? parts[1] : null);
                    // The day range is 1 to 31 for every month; the year is always the current
                    // one.
                    if (month == null || day == null || month < 1 || month > 12 || day < 1 || day > 31) {
                        continue;
                    }
                    Calendar point = new Calendar();
                    point.setYear(binding.calendarView.getCurYear());
                    point.setMonth(month);
                    point.setDay(day);
                    points.add(point);
                }
            }
            // The parsed dates replace the cleared selection all at once; if none parsed, the
            // selection stays empty.
            Calendar[] calendars = points.toArray(new Calendar[0]);
            binding.calendarView.putMultiSelect(calendars);
            // Scrolls to the first parsed date, except in month mode; the summary label is rebuilt
            // only for month and year.
            selectInitialDate(repeatType, calendars);
            updateSelectedText(repeatType);
        } else {
            // 初始化日期：获取当前日期（按月）
            if (repeatType.equals("month")) {
                // With no stored value, month mode marks today's day number in January, e.g. day
                // 17 shows as January 17.
                Calendar point = new Calendar();
                point.setYear(binding.calendarView.getCurYear());
                point.setMonth(1);
                point.setDay(binding.calendarView.getCurDay());
                Calendar[] calendars = new Calendar[]{point};
                binding.calendarView.putMultiSelect(calendars);
                binding.labelFive.setText(getContext().getString(R.string.oo, String.valueOf(binding.calendarView.getCurDay())));
            } else if (repeatType.equals("year") || repeatType.equals("copy")) {
                // 初始化日期：获取当前日期（按年/日）
                Calendar point = new Calendar();
                point.setYear(binding.calendarView.getCurYear());
                point.setMonth(binding.calendarView.getCurMonth());
                point.setDay(binding.calendarView.getCurDay());
                Calendar[] calendars = new Calendar[]{point};
                binding.calendarView.putMultiSelect(calendars);
                if (repeatType.equals("copy")) {
                    binding.labelFive.setText(getContext().getString(R.string.Rv));
                } else {
                    // Year mode with no stored value marks today's month and day and shows them
                    // through R.string.mo inside R.string.Eo.
                    binding.labelFive.setText(getContext().getString(R.string.Eo, getContext().getString(R.string.mo, binding.calendarView.getCurMonth(), binding.calendarView.getCurDay())));
                }
            } else if (repeatType.equals("aibin")) {
                // 初始化日期：以当前日期生成日期组
                List<Calendar> points = buildOffsetDates(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth(), binding.calendarView.getCurDay());
                // The whole offset group is marked together, starting with today.
                binding.calendarView.putMultiSelect(points.toArray(new Calendar[0]));
                binding.labelFive.setText(getContext().getString(R.string.h2));
            }
        }
    }
    public final boolean isSimpleType(String type) {
        // Covers the types that the weekday list shows instead of the calendar.
        return isPresetType(type) || type.equals("define");
    }

    public final boolean isPresetType(String type) {
        // These three types send null as selectedValue from dispatchResult.
        return type.equals("none") || type.equals("day") || type.equals("work_day");
    }

    /**
     * 是否为自定义（高级）重复：开启重复且有自定义重复描述。
     */
    public final boolean isCustomRepeat() {
        // A null repeatType counts as not "none", so a non-empty repeatDesc still makes this true.
        return !"none".equals(repeatType) && !TextUtils.isEmpty(repeatDesc);
    }

    /**
     * 清除自定义（高级）重复字段。
     */
    public final void clearCustomFields() {
        // extraInfo is kept, so a later showCustomRepeatDialog can still show it.
        repeatDesc = null;
        customSummary = null;
    }

    private int toPx(float dpValue) {
        // All sizes in this class go through DisplayScaler, and TextViews are set in PX units to
        // match.
        return DisplayScaler.scalePixels(getContext(), dpValue);
    }

    public final void applyTextSizes() {
        // 选择日期右侧提示
        setTextStyle(binding.labelTwo, 12f, false);
        // 顶部年月：加粗
        setTextStyle(binding.labelSix, 20f, true);
        // 底部选中摘要
        setTextStyle(binding.labelFive, 9f, false);
        setTextStyle(binding.labelOne, 14f, false);
        setTextStyle(findViewById(R.id.bm), 14f, false);
        setTextStyle(findViewById(R.id.cm), 12f, false);
        // 顶部行高度：55.5dp
        DisplayScaler.setViewHeight(context, binding.panelTop, 55.5f);
        // 节日过滤行与高级重复按钮高度：45dp
        DisplayScaler.setViewHeight(context, binding.layoutTop, 45);
        DisplayScaler.setViewHeight(context, binding.layoutSide, 45);
        applyCalendarTextSizes();
    }

    public final void setTextStyle(TextView textView, float sizeDp, boolean bold) {
        if (textView == null) {
            return;
        }
        // Size is in pixels, already scaled by toPx, so it must not be scaled again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx(sizeDp));
        textView.setTypeface(bold ? android.graphics.Typeface.DEFAULT_BOLD : android.graphics.Typeface.DEFAULT);
        // Bold comes only from the typeface, so fake bold from earlier styling is turned off.
        textView.getPaint().setFakeBoldText(false);
    }

    public final void applyCalendarTextSizes() {
        try {
            // Reads CalendarView's private field "a" by reflection; if a name or field is missing,
            // the catch below leaves the library's default text sizes.
            Field calendarField = CalendarView.class.getDeclaredField("a");
            calendarField.setAccessible(true);
            Object calendar = calendarField.get(binding.calendarView);
            // Day and weekday text sizes are written straight into the field, then the pagers are
            // told to redraw with them.
            setIntFieldReflectively(calendar, "mDayTextSize", toPx(14f));
            setIntFieldReflectively(calendar, "mWeekTextSize", toPx(12f));
            invokeCalendarStyleUpdate("mMonthPager");
            invokeCalendarStyleUpdate("mWeekPager");
            // Redraws the calendar so the changed sizes appear.
            binding.calendarView.update();
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * A null target is skipped without error; a missing field throws to the caller.
     */
    public final void setIntFieldReflectively(Object target, String fieldName, int value) throws NoSuchFieldException, IllegalAccessException {
        if (target == null) {
            return;
        }
        // getDeclaredField looks only at the object's runtime class, not its superclasses, so the
        // field has to be declared there.
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.setInt(target, value);
    }

    public final void invokeCalendarStyleUpdate(String viewName) throws ReflectiveOperationException {
        // A pager that is still null is skipped; the sizes apply once it is built.
        Field viewField = CalendarView.class.getDeclaredField(viewName);
        viewField.setAccessible(true);
        Object view = viewField.get(binding.calendarView);
        if (view == null) {
            return;
        }
        // Calls the pager's private updateStyle so it picks up the new text sizes.
        Method updateStyle = view.getClass().getDeclaredMethod("updateStyle");
        updateStyle.setAccessible(true);
        updateStyle.invoke(view);
    }

    public final void updateSelectedText(String repeatType){
        // Reads the live calendar selection, so it stays correct after taps; other types keep
        // whatever label they already have.
        if (repeatType.equals("month")) {
            List<Calendar> list = binding.calendarView.getMultiSelectCalendars();
            List<String> dates = new ArrayList<>();
            for (Calendar calendar : list) {
                dates.add(String.valueOf(calendar.getDay()));
            }
            // Days are joined without padding using the Chinese enumeration comma, e.g. "5、12".
            binding.labelFive.setText(getContext().getString(R.string.oo, String.join("、", dates)));
        } else if (repeatType.equals("year")) {
            List<Calendar> list = binding.calendarView.getMultiSelectCalendars();
            List<String> dates = new ArrayList<>();
            for (Calendar calendar : list) {
                // Each date is formatted with R.string.mo, then the joined list is wrapped in
                // R.string.Eo.
                dates.add(getContext().getString(R.string.mo, calendar.getMonth(), calendar.getDay()));
            }
            binding.labelFive.setText(getContext().getString(R.string.Eo, String.join("、", dates)));
        }
    }

    public final List<Calendar> buildOffsetDates(int year, int month, int day) {
        // Day offsets from the start date; each one adds one point, so the list has nine dates and
        // the first is the start date.
        int[] offsets = new int[]{0, 1, 2, 4, 7, 15, 30, 90, 180};
        List<Calendar> points = new ArrayList<>();
        for (int offset : offsets) {
            java.util.Calendar javaCal = java.util.Calendar.getInstance();
            // java.util.Calendar months are zero-based, hence month - 1. add() rolls over month and
            // year ends: day 30 of a 31-day month plus 2 gives day 1 of the next month.
            javaCal.set(year, month - 1, day);
            javaCal.add(java.util.Calendar.DAY_OF_MONTH, offset);
            Calendar point = new Calendar();
            point.setYear(javaCal.get(java.util.Calendar.YEAR));
            point.setMonth(javaCal.get(java.util.Calendar.MONTH) + 1);
            point.setDay(javaCal.get(java.util.Calendar.DAY_OF_MONTH));
            points.add(point);
        }
        // Dates are in offset order, with year and month taken after add(), so points can fall in
        // later months or years.
        return points;
    }

    public final List<Calendar> parseDateList(String dateList) {
        // Entries are trimmed, and empty ones are dropped before sorting.
        String[] dateStrings = dateList.split(",");
        List<String> dateString = new ArrayList<>();
        for (String date : dateStrings) {
            if (!TextUtils.isEmpty(date)) {
                dateString.add(date.trim());
            }
        }
        // Zero-padded dates sort by text into date order, so index 0 is the earliest date.
        Collections.sort(dateString);
        if (dateString.isEmpty()) {
            return new ArrayList<>();
        }

        // Only the earliest date is used; the rest of the string is rebuilt from it by
        // buildOffsetDates.
        String[] parts = dateString.get(0).split("-");
        Calendar choiceTime = parseCalendar(parts, true);
        if (choiceTime == null) {
            return new ArrayList<>();
        }
        // An empty list or an invalid first date returns an empty list, which leaves the calendar
        // with nothing selected.
        return buildOffsetDates(choiceTime.getYear(), choiceTime.getMonth(), choiceTime.getDay());
    }

    public static Integer parseIntOrNull(String value) {
        try {
            // Null, empty and non-numeric input give null, while " 7 " gives 7.
            return TextUtils.isEmpty(value) ? null : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Calendar parseCalendar(String[] parts, boolean withYear) {
        // With a year the order is year, month, day; without one it is month, day. Too few parts
        // give null.
        int minLength = withYear ? 3 : 2;
        if (parts == null || parts.length < minLength) {
            return null;
        }
        int offset = withYear ? 1 : 0;
        Integer year = withYear ? parseIntOrNull(parts[0]) : null;
        Integer month = parseIntOrNull(parts[offset]);
        Integer day = parseIntOrNull(parts[offset + 1]);
        // Fields are range-checked on their own, so a day of 31 passes for any month.
        if ((!withYear || (year != null && year >= 1970 && year <= 2200))
                && month != null && month >= 1 && month <= 12
                && day != null && day >= 1 && day <= 31) {
            Calendar point = new Calendar();
            // Without a year, 1970 is used so the Calendar still has a valid year.
            point.setYear(withYear ? year : 1970);
            point.setMonth(month);
            point.setDay(day);
            return point;
        }
        return null;
    }

    public final void selectInitialDate(String repeatType, Calendar[] calendars) {
        // Month mode is skipped because its view is fixed on January.
        if (repeatType.equals("month") || calendars == null || calendars.length == 0) {
            return;
        }
        Calendar target = calendars[0];
        if (target == null || target.getYear() <= 0 || target.getMonth() <= 0 || target.getDay() <= 0) {
            return;
        }
        // Moves the view to the first selected date and makes the header match it.
        binding.calendarView.scrollToCalendar(target.getYear(), target.getMonth(), target.getDay());
        binding.labelSix.setText(getContext().getString(R.string.vx, target.getYear(), target.getMonth()));
    }

    /**
     * 打开高级重复规则选择
     */
    public final void openAdvancedRepeat() {
        // No current device means the advanced rule cannot be checked, so only a toast is shown.
        Device device = AppSettings.getCurrentDevice(context);
        if (device == null) {
            ToastHelper.showTimed(context, context.getString(R.string.b5));
            return;
        }
        String timePalaceId = device.getTime_palace_id();
        // Either device check allows the advanced dialog to open at once.
        boolean dsa = device.isXct190()
                || Boolean.TRUE.equals(device.getSupports_advanced_repeat());
        if (dsa) {
            showCustomRepeatDialog();
            return;
        }
        // 明确不支持高级重复
        if (Boolean.FALSE.equals(device.getSupports_advanced_repeat())) {
            // When support is explicitly false, the firmware update path starts and the advanced
            // dialog is not opened.
            FirmwareUpdateHelper.preloadUpdate(context, timePalaceId,
                    context.getString(R.string.Sh));
            return;
        }
        // 支持状态未知：先检查，可继续时再打开
        FirmwareUpdateHelper.checkUpdateSilently(context, timePalaceId,
                context.getString(R.string.Sh),
                new FirmwareUpdateHelper.UpdateCallback() {
                    @Override
                    public void onProceed() {
                        // Opens the advanced dialog only once the silent update check allows it to
                        // go on.
                        invokeShowCustomDialog(RepeatSelectDialog.this);
                    }
                });
    }

    /**
     * 打开自定义（高级）重复对话框，并回显当前的 holidayFilter/repeatDesc/extraInfo。
     */
    public final void showCustomRepeatDialog() {
        // The current flag, description and extra info are passed in, so the dialog opens with the
        // current rule filled in.
        CustomRepeatDialog dialog = new CustomRepeatDialog(getContext(), holidayFilter, repeatDesc, extraInfo);
        dialog.setResultListener((isCustom, pattern, value, holidayFilter, customSummary, repeatDesc) ->
                applyCustomResult(isCustom, pattern, value, holidayFilter, customSummary, repeatDesc)).show();
    }

    public final boolean supportsHolidayFilter() {
        // The holiday filter is offered only for Simplified or Traditional Chinese.
        return AppSettings.isSimplifiedChinese(context)
                || AppSettings.isTraditionalChinese(context);
    }

    /**
     * 高级重复对话框回调落地：按自定义/清除，切换模式并刷新网格、星期列表、日历与底部日期。
     */
    public final void applyCustomResult(boolean isCustom, String pattern, String value,
                                   boolean holidayFilter, String customSummary, String repeatDesc) {
        // A cleared rule turns repeating off; a custom rule takes the pattern and value it
        // returned.
        this.repeatType = isCustom ? pattern : "none";
        this.selectedValue = isCustom ? value : null;
        // The filter stays on only for a custom rule in a supported language.
        this.holidayFilter = isCustom && supportsHolidayFilter() && holidayFilter;
        this.repeatDesc = repeatDesc;
        this.customSummary = isCustom ? customSummary : null;
        // Fields are set before any redraw, because refreshUnitList and applySelectedDates read
        // isCustomRepeat and customSummary.
        binding.switchOne.setChecked(isCustom);
        binding.switchTwo.setChecked(this.holidayFilter);
        // May reset holidayFilter again when the repeat type is "none".
        updateVisibility(repeatType);
        refreshUnitList(this.repeatType);
        updateWeekdays(repeatType, this.selectedValue);
        applySelectedDates(repeatType, this.selectedValue);
        if (!TextUtils.isEmpty(customSummary)) {
            binding.labelFive.setText(customSummary);
        }
        // Closing here calls dispatchResult, so both listeners get the new rule at once.
        dismiss();
    }

    /**
     * 刷新高级重复入口的背景、文字颜色与摘要：自定义重复时高亮并显示摘要。
     */
    public final void updateHintText() {
        // Called at the end of every refreshUnitList, so the entry always matches the grid.
        boolean custom = isCustomRepeat();
        // 高级重复按钮背景：自定义时使用高亮背景，否则透明
        findViewById(R.id.ob).setBackgroundResource(custom ? R.drawable.hf : android.R.color.transparent);
        View bm = findViewById(R.id.bm);
        TextView cm = findViewById(R.id.cm);
        View b7 = findViewById(R.id.B7);
        if (bm instanceof TextView) {
            ((TextView) bm).setTextColor(context.getResources().getColor(custom ? R.color.h1 : R.color.b0));
        }
        // The arrow icon is tinted the same way as the label.
        if (b7 instanceof ImageView) {
            ((ImageView) b7).setColorFilter(context.getResources().getColor(custom ? R.color.h1 : R.color.e1));
        }
        if (cm != null) {
            cm.setTextColor(context.getResources().getColor(custom ? R.color.h1 : R.color.r0));
            // A missing summary is built from repeatDesc and stored in customSummary, so the next
            // dispatch sends it too.
            String summary = this.customSummary;
            if (custom && TextUtils.isEmpty(summary)) {
                summary = CustomRepeatDialog.formatRepeatSummary(context, repeatDesc);
                this.customSummary = summary;
            }
            cm.setText(custom ? summary : "");
            // The summary line is shown only when there is an advanced rule and text to show.
            cm.setVisibility(custom && !TextUtils.isEmpty(summary) ? View.VISIBLE : View.GONE);
        }
    }
}
