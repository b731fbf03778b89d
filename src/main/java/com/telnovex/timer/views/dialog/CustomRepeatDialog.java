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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovex.timer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The advanced ("custom") repeat of a schedule: every N days, every N weeks on chosen weekdays,
 * every N months on a day of the month, or every N years. The rule travels as recurrence JSON
 * {"freq": "daily|weekly|monthly|yearly", "interval": N, "by_weekday": [1-7], "by_month_day": [1-31]}
 * (weekday 1 is Monday). Confirm reports it as custom together with the plain repeat it matches
 * (day; define with the weekdays; month with the day; year), its summary and the holiday filter;
 * clear reports no custom repeat.
 */
public class CustomRepeatDialog extends Dialog {

    /** The dialog's answer; repeatDesc is the recurrence JSON. */
    public interface ResultListener {
        void onResult(boolean isCustom, String pattern, String value, boolean holidayFilter,
                      String customSummary, String repeatDesc);
    }

    public static final String[] FREQS = {"daily", "weekly", "monthly", "yearly"};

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

    /** "每2周的周一、周三" (in the app's language) for the recurrence JSON; "" when it cannot be read. */
    public static String formatRepeatSummary(Context context, String recurrenceJson) {
        JsonObject rule = parse(recurrenceJson);
        if (rule == null) {
            return "";
        }
        String freq = rule.has("freq") ? rule.get("freq").getAsString() : "";
        int index = indexOf(freq);
        if (index < 0) {
            return "";
        }
        int interval = rule.has("interval") ? Math.max(1, rule.get("interval").getAsInt()) : 1;
        String every = interval == 1 ? context.getResources().getStringArray(R.array.custom_repeat_every)[index]
                : String.format(context.getResources().getStringArray(R.array.custom_repeat_every_n)[index], interval);
        if (index == 1) {
            String[] weekdays = context.getResources().getStringArray(R.array.u);
            List<String> days = new ArrayList<>();
            for (int day : ints(rule, "by_weekday")) {
                if (day >= 1 && day <= 7) {
                    days.add(weekdays[day - 1]);
                }
            }
            if (!days.isEmpty()) {
                return context.getString(R.string.custom_repeat_on_days, every,
                        TextUtils.join(context.getString(R.string.custom_repeat_day_separator), days));
            }
        } else if (index == 2) {
            List<Integer> days = ints(rule, "by_month_day");
            if (!days.isEmpty()) {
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
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static List<Integer> ints(JsonObject rule, String key) {
        List<Integer> values = new ArrayList<>();
        if (rule.has(key) && rule.get(key).isJsonArray()) {
            for (JsonElement element : rule.getAsJsonArray(key)) {
                values.add(element.getAsInt());
            }
        }
        return values;
    }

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        JsonObject current = parse(repeatDesc);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(R.string.custom_repeat_title);
        root.addView(title);

        RadioGroup freqGroup = new RadioGroup(context);
        freqGroup.setOrientation(RadioGroup.HORIZONTAL);
        int currentFreq = current == null ? 1 : Math.max(0, indexOf(current.has("freq") ? current.get("freq").getAsString() : ""));
        String[] freqNames = context.getResources().getStringArray(R.array.custom_repeat_freqs);
        for (int i = 0; i < FREQS.length; i++) {
            RadioButton button = new RadioButton(context);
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
        interval.setValue(current != null && current.has("interval") ? Math.max(1, Math.min(30, current.get("interval").getAsInt())) : 1);
        intervalRow.addView(every);
        intervalRow.addView(interval);
        root.addView(intervalRow);

        LinearLayout weekdayRow = new LinearLayout(context);
        List<Integer> chosenDays = current == null ? new ArrayList<>() : ints(current, "by_weekday");
        List<CheckBox> weekdayBoxes = new ArrayList<>();
        String[] weekdayLabels = context.getResources().getStringArray(R.array.week_day_labels);
        for (int i = 0; i < weekdayLabels.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(weekdayLabels[i]);
            // the tick box above its day, so the day keeps the whole of its seventh of the row
            TypedArray tick = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
            box.setButtonDrawable(null);
            box.setCompoundDrawablesWithIntrinsicBounds(null, tick.getDrawable(0), null, null);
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
        List<Integer> chosenMonthDays = current == null ? new ArrayList<>() : ints(current, "by_month_day");
        monthDay.setValue(chosenMonthDays.isEmpty() ? 1 : Math.max(1, Math.min(31, chosenMonthDays.get(0))));
        monthRow.addView(dayLabel);
        monthRow.addView(monthDay);
        root.addView(monthRow);

        CheckBox holiday = new CheckBox(context);
        holiday.setText(R.string.custom_repeat_holiday);
        holiday.setChecked(holidayFilter);
        root.addView(holiday);

        Runnable refresh = () -> {
            int freq = freqGroup.getCheckedRadioButtonId() - 1000;
            weekdayRow.setVisibility(freq == 1 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            monthRow.setVisibility(freq == 2 ? LinearLayout.VISIBLE : LinearLayout.GONE);
        };
        freqGroup.setOnCheckedChangeListener((group, checkedId) -> refresh.run());
        refresh.run();

        LinearLayout buttons = new LinearLayout(context);
        Button clear = new Button(context);
        clear.setText(R.string.custom_repeat_clear);
        clear.setOnClickListener(v -> {
            dismiss();
            if (resultListener != null) {
                resultListener.onResult(false, "none", null, false, null, null);
            }
        });
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            int freq = Math.max(0, freqGroup.getCheckedRadioButtonId() - 1000);
            JsonObject rule = new JsonObject();
            rule.addProperty("freq", FREQS[freq]);
            rule.addProperty("interval", interval.getValue());
            String pattern;
            String value;
            if (freq == 1) {
                JsonArray days = new JsonArray();
                List<String> rule1 = new ArrayList<>();
                for (int i = 0; i < weekdayBoxes.size(); i++) {
                    if (weekdayBoxes.get(i).isChecked()) {
                        days.add(i + 1);
                        rule1.add(String.valueOf(i + 1));
                    }
                }
                if (rule1.isEmpty()) {
                    android.widget.Toast.makeText(context, R.string.custom_repeat_pick_weekday, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                rule.add("by_weekday", days);
                pattern = "define";
                value = TextUtils.join(",", rule1);
            } else if (freq == 2) {
                JsonArray days = new JsonArray();
                days.add(monthDay.getValue());
                rule.add("by_month_day", days);
                pattern = "month";
                value = String.valueOf(monthDay.getValue());
            } else {
                pattern = freq == 0 ? "day" : "year";
                value = "";
            }
            String json = rule.toString();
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
