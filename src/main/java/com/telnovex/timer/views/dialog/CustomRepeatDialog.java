/*
 * Builds its form in code in onCreate, seeded from the recurrence JSON given at construction. The
 * form has one radio button per FREQS entry (id 1000 plus its index), a 1–30 interval picker, a
 * weekday row and a 1–31 month-day picker, each of the last two shown only for the frequency that
 * uses it, and a holiday box. Confirm builds a fresh JSON object from the widgets and passes it on
 * together with the pattern, the value and a summary from formatRepeatSummary. A weekly rule with
 * no weekday ticked keeps the dialog open and shows a toast. The static helpers parse, ints and
 * indexOf read the JSON for both the form and the summary.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.R;

import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The advanced ("custom") repeat of a schedule: every N days, every N weeks on chosen weekdays,
 * every N months on a day of the month, or every N years. The rule travels as recurrence JSON in the
 * form the server reads and hands back as canonical_recurrence: {"version": 1, "type":
 * "day|define|month|year", "rule": "1,3" (weekdays, 1 is Monday) or "15" (day of the month),
 * "interval": N, "filter_holiday": bool}. Confirm reports it as custom together with the plain
 * repeat it matches (its type and rule), its summary and the holiday filter; clear reports no
 * custom repeat.
 */
public class CustomRepeatDialog extends Dialog {

    /** The dialog's answer; repeatDesc is the recurrence JSON. */
    public interface ResultListener {
        void onResult(boolean isCustom, String pattern, String value, boolean holidayFilter,
                      String customSummary, String repeatDesc);
    }

    /**
     * The order matters: index 1 (weekly) and index 2 (monthly) are tested by number throughout,
     * and the radio ids and the string arrays are indexed by the same position.
     */
    public static final String[] FREQS = {"day", "define", "month", "year"};

    public final Context context;
    public boolean holidayFilter;
    public final String repeatDesc;
    public final String extraInfo;
    public ResultListener resultListener;

    public CustomRepeatDialog(Context context, boolean holidayFilter, String repeatDesc, String extraInfo) {
        super(context);
        this.context = context;
        this.holidayFilter = holidayFilter;
        this.repeatDesc = repeatDesc;
        this.extraInfo = extraInfo;
    }

    public CustomRepeatDialog setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * "每2周的周一、周三" (in the app's language) for the recurrence JSON; "" when it cannot be read or
     * repeats every time (interval 1), which the plain repeat text already says.
     */
    public static String formatRepeatSummary(Context context, String recurrenceJson) {
        // parse gives null for empty, malformed or non-object input, and the summary is then "".
        JsonObject rule = parse(recurrenceJson);
        if (rule == null) {
            return "";
        }
        int index = indexOf(rule.has("type") ? rule.get("type").getAsString() : "");
        // A missing interval means 1, and so does zero or a negative number after Math.max, so
        // those also give "".
        int interval = rule.has("interval") ? Math.max(1, rule.get("interval").getAsInt()) : 1;
        // An unknown type, where indexOf returns -1, gives "" as well.
        if (index < 0 || interval == 1) {
            return "";
        }
        // The every-N phrase is picked by FREQS index and filled in with N; for example, type
        // "month" with interval 3 uses entry 2 with 3.
        String every = String.format(context.getResources().getStringArray(R.array.custom_repeat_every_n)[index], interval);
        if (index == 1) {
            String[] weekdays = context.getResources().getStringArray(R.array.u);
            List<String> days = new ArrayList<>();
            for (int day : ints(rule)) {
                // Numbers outside 1..7 are dropped; day 3 takes the third entry of the array.
                if (day >= 1 && day <= 7) {
                    days.add(weekdays[day - 1]);
                }
            }
            // When no valid weekday remains, the code falls through to the bare every-N phrase.
            if (!days.isEmpty()) {
                return context.getString(R.string.custom_repeat_on_days, every,
                        TextUtils.join(context.getString(R.string.custom_repeat_day_separator), days));
            }
        } else if (index == 2) {
            List<Integer> days = ints(rule);
            if (!days.isEmpty()) {
                // Only the first number of the rule is used, so "15,20" is summarised as day 15.
                return context.getString(R.string.custom_repeat_on_month_day, every, days.get(0));
            }
        }
        return every;
    }

    public static JsonObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // Gson's syntax errors are RuntimeExceptions, so malformed text gives null, just as an
            // array or a primitive does.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The numbers of the rule's "rule" ("1,3"). */
    public static List<Integer> ints(JsonObject rule) {
        List<Integer> values = new ArrayList<>();
        // A missing or empty rule gives an empty list, and blank parts are skipped: "1, ,3" gives
        // [1, 3].
        for (String part : (rule.has("rule") ? rule.get("rule").getAsString() : "").split(",")) {
            if (!part.trim().isEmpty()) {
                values.add(Integer.parseInt(part.trim()));
            }
        }
        return values;
    }

    /**
     * An exact, case-sensitive match; anything else, including "", gives -1.
     */
    public static int indexOf(String freq) {
        for (int i = 0; i < FREQS.length; i++) {
            if (FREQS[i].equals(freq)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to be called before setContentView at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        JsonObject current = parse(repeatDesc);
        // 16dp truncated to whole pixels; at density 2.75 that is 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(R.string.custom_repeat_title);
        root.addView(title);

        RadioGroup freqGroup = new RadioGroup(context);
        freqGroup.setOrientation(RadioGroup.HORIZONTAL);
        // With no JSON the form starts on weekly (1). JSON with a missing or unknown type falls
        // back to daily (0) through Math.max.
        int currentFreq = current == null ? 1 : Math.max(0, indexOf(current.has("type") ? current.get("type").getAsString() : ""));
        String[] freqNames = context.getResources().getStringArray(R.array.custom_repeat_freqs);
        for (int i = 0; i < FREQS.length; i++) {
            RadioButton button = new RadioButton(context);
            // The ids are 1000 + index, so subtracting 1000 from the checked id gives back the
            // FREQS index in refresh and in confirm.
            button.setId(1000 + i);
            button.setText(freqNames[i]);
            freqGroup.addView(button);
        }
        freqGroup.check(1000 + currentFreq);
        root.addView(freqGroup);

        LinearLayout intervalRow = new LinearLayout(context);
        TextView every = new TextView(context);
        every.setText(R.string.custom_repeat_interval);
        NumberPicker interval = new NumberPicker(context);
        interval.setMinValue(1);
        interval.setMaxValue(30);
        // A stored interval outside 1..30 is clamped into the picker's range, so 45 shows as 30.
        interval.setValue(current != null && current.has("interval") ? Math.max(1, Math.min(30, current.get("interval").getAsInt())) : 1);
        intervalRow.addView(every);
        intervalRow.addView(interval);
        root.addView(intervalRow);

        LinearLayout weekdayRow = new LinearLayout(context);
        // Weekdays are preloaded only when the stored rule is weekly. Box i is ticked when i + 1
        // is in the rule, so Monday, stored as 1, is box 0.
        List<Integer> chosenDays = current == null || currentFreq != 1 ? new ArrayList<>() : ints(current);
        List<CheckBox> weekdayBoxes = new ArrayList<>();
        String[] weekdayLabels = context.getResources().getStringArray(R.array.week_day_labels);
        for (int i = 0; i < weekdayLabels.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(weekdayLabels[i]);
            // the tick box above its day, so the day keeps the whole of its seventh of the row
            TypedArray tick = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
            box.setButtonDrawable(null);
            box.setCompoundDrawablesWithIntrinsicBounds(null, tick.getDrawable(0), null, null);
            // The drawable is read before the TypedArray is recycled, since the array must not be
            // used after recycling.
            tick.recycle();
            box.setGravity(Gravity.CENTER);
            box.setChecked(chosenDays.contains(i + 1));
            weekdayBoxes.add(box);
            weekdayRow.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(weekdayRow);

        LinearLayout monthRow = new LinearLayout(context);
        TextView dayLabel = new TextView(context);
        dayLabel.setText(R.string.custom_repeat_month_day);
        NumberPicker monthDay = new NumberPicker(context);
        monthDay.setMinValue(1);
        monthDay.setMaxValue(31);
        List<Integer> chosenMonthDays = current == null || currentFreq != 2 ? new ArrayList<>() : ints(current);
        // Only the first stored day is used, clamped to 1..31; with none stored the picker starts
        // at 1.
        monthDay.setValue(chosenMonthDays.isEmpty() ? 1 : Math.max(1, Math.min(31, chosenMonthDays.get(0))));
        monthRow.addView(dayLabel);
        monthRow.addView(monthDay);
        root.addView(monthRow);

        CheckBox holiday = new CheckBox(context);
        holiday.setText(R.string.custom_repeat_holiday);
        holiday.setChecked(holidayFilter);
        // only where the repeat picker keeps the holiday filter (RepeatSelectDialog.supportsHolidayFilter)
        if (AppSettings.isSimplifiedChinese(context) || AppSettings.isTraditionalChinese(context)) {
            // The box exists and is read on confirm even when it is not added, so outside these
            // locales the stored holidayFilter is reported back unchanged.
            root.addView(holiday);
        }

        Runnable refresh = () -> {
            int freq = freqGroup.getCheckedRadioButtonId() - 1000;
            weekdayRow.setVisibility(freq == 1 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            monthRow.setVisibility(freq == 2 ? LinearLayout.VISIBLE : LinearLayout.GONE);
        };
        freqGroup.setOnCheckedChangeListener((group, checkedId) -> refresh.run());
        // Run once at the start so the rows match the frequency checked at first, before any
        // change.
        refresh.run();

        LinearLayout buttons = new LinearLayout(context);
        Button clear = new Button(context);
        clear.setText(R.string.custom_repeat_clear);
        clear.setOnClickListener(v -> {
            dismiss();
            if (resultListener != null) {
                // Clear reports pattern "none", null values and the holiday filter off.
                resultListener.onResult(false, "none", null, false, null, null);
            }
        });
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            // With nothing checked the id is -1, which gives -1001, and Math.max turns that into
            // daily.
            int freq = Math.max(0, freqGroup.getCheckedRadioButtonId() - 1000);
            String pattern = FREQS[freq];
            String value;
            if (freq == 1) {
                List<String> weekdays = new ArrayList<>();
                for (int i = 0; i < weekdayBoxes.size(); i++) {
                    if (weekdayBoxes.get(i).isChecked()) {
                        weekdays.add(String.valueOf(i + 1));
                    }
                }
                if (weekdays.isEmpty()) {
                    android.widget.Toast.makeText(context, R.string.custom_repeat_pick_weekday, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, Monday and Wednesday ticked give "1,3".
                value = TextUtils.join(",", weekdays);
            } else if (freq == 2) {
                value = String.valueOf(monthDay.getValue());
            } else {
                // Daily and yearly rules carry an empty rule string.
                value = "";
            }
            JsonObject rule = new JsonObject();
            rule.addProperty("version", 1);
            rule.addProperty("type", pattern);
            rule.addProperty("rule", value);
            rule.addProperty("interval", interval.getValue());
            rule.addProperty("filter_holiday", holiday.isChecked());
            // For example, every 2 months on the 15th with the holiday box off gives
            // {"version":1,"type":"month","rule":"15","interval":2,"filter_holiday":false}.
            String json = rule.toString();
            // The toast path returned before this point, so the dialog only closes once the rule
            // is complete.
            dismiss();
            if (resultListener != null) {
                resultListener.onResult(true, pattern, value, holiday.isChecked(),
                        formatRepeatSummary(context, json), json);
            }
        });
        buttons.addView(clear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }
}
