/*
 * Holds the chosen hour, minute, audio source and on/off state in fields. Callers set these
 * through `setInitialValues`, `setApplyItem` or `setWindowFlag`; `onCreate` reads them to build
 * the wheels and tab styles, so they must be set before `show`. Turning a wheel updates the
 * fields, `backButton` reports them with used set to true, and switching the toggle off reports
 * used set to false and closes. Three tabs choose the audio: `cancelButton` picks the AI default,
 * `confirmButton` opens an `AudioSelectDialog` for a recording, and `resetButton` starts
 * `SystemBellActivity` for a result. `setAudioSelection` applies a choice made outside the dialog.
 */
package com.telnovex.timer.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.calendar.SystemBellActivity;
import com.telnovex.timer.config.Constant;
import com.telnovex.timer.model.ScheduleModel;
import com.telnovex.timer.views.widget.views.WheelView;

import app.adapter.TextListAdapter;
import app.binding.SettingsBinding3;
import callback.AudioPickListener;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.StringUtil;

import wheel.WheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking a wall-clock time and an alert sound.
 * <p>
 * Attach a {@link ResultListener} before showing.
 */
public class ClockSelectDialog extends BaseDialog<SettingsBinding3> {

    public Context context;
    public Fragment fragment = null;
    /**
     * Becomes false when an applied item has no time. It is reported only through the toggle's off
     * path.
     */
    public boolean enabled = true;
    public int selectedHour;
    public int selectedMinute;
    public boolean showBell = true;
    public Constant.AUDIO_TYPE audioType = Constant.AUDIO_TYPE.AI;
    public String audioPath;
    /**
     * Set only by the two apply methods. `onCreate` maps it to an audio type and a tab.
     */
    public String voiceType;
    public List<String> hours;
    public List<String> minutes;
    public TextListAdapter hourAdapter;
    public TextListAdapter minuteAdapter;
    public ResultListener listener;
    /**
     * Keeps the most recently opened audio picker so that `stopPreview` can reach it.
     */
    public AudioSelectDialog audioDialog;
    public boolean windowFlag = false;

    /**
     * Defaults the wheels to the values at indexes 3 and 4 of the array that
     * `DateUtils.hourMinute` returns for now. Every other constructor chains here, so this default
     * always applies.
     */
    public ClockSelectDialog(Context context) {
        super(context, R.style.b);
        this.context = context;

        int[] time = DateUtils.hourMinute(DateUtils.now());
        this.selectedHour = time[3];
        this.selectedMinute = time[4];
    }

    public ClockSelectDialog(Context context, Fragment fragment) {
        this(context);
        this.fragment = fragment;
    }

    public ClockSelectDialog(Context context, boolean showBell) {
        this(context);
        this.showBell = showBell;
    }

    public ClockSelectDialog(Context context, Fragment fragment, boolean showBell) {
        this(context, fragment);
        this.showBell = showBell;
    }

    /** Sets the wall-clock time shown by the wheels, as {@code "HH:mm"}, and the audio selection. */
    public ClockSelectDialog setInitialValues(String time, Constant.AUDIO_TYPE type, String path) {
        // "07:30" gives hour 7 and minute 30. If the hour parses but the minute does not, the hour
        // keeps its new value and the minute keeps its old one. A string without a colon changes
        // neither.
        if (!TextUtils.isEmpty(time)) {
            String[] parts = time.split(":");
            if (parts.length >= 2) {
                try {
                    selectedHour = Integer.parseInt(parts[0]);
                    selectedMinute = Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (type != null) audioType = type;
        audioPath = path;
        // Applying initial values always switches the alert on, even if an earlier apply switched
        // it off.
        enabled = true;
        return this;
    }

    public void setOnResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public ClockSelectDialog setWindowFlag(boolean flag) {
        this.windowFlag = flag;
        return this;
    }

    /**
     * Always styles the third tab, whatever type is passed in.
     */
    public void setAudioSelection(Constant.AUDIO_TYPE type, String path) {
        audioType = type;
        audioPath = path;
        applyTabStyle(2);
    }

    public void stopPreview() {
        // Does nothing if the audio picker has never been opened.
        if (audioDialog != null) audioDialog.reloadAudios();
    }

    @Override
    public SettingsBinding3 inflateBinding() {
        return SettingsBinding3.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        // Without a window, the method returns before any view setup, so no buttons or wheels get
        // listeners.
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The flag is added to the ones already on the window, which are kept.
        if (windowFlag) lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        lp.width = dm.widthPixels;
        // The sheet's height is fixed at 302 dp; its width is the full screen width.
        lp.height = DensityUtil.dpToPx(getContext(), 302.0F);
        window.setAttributes(lp);

        // Hiding `resetButton` removes the system-bell tab entirely.
        if (!showBell) binding.resetButton.setVisibility(View.GONE);

        // The checked state is set before the listener is attached, so this initial setting fires
        // no callback.
        binding.toggleSwitch.setChecked(enabled);
        binding.toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only changes made by the user's press are handled; changes made from code are
            // ignored.
            if (!buttonView.isPressed()) return;
            enabled = isChecked;
            // Switching off reports used set to false with all other values null, then closes.
            // Switching on only records the state.
            if (!isChecked) {
                if (listener != null) {
                    listener.onResult(false, null, null, null);
                }
                dismiss();
            }
        });

        setupWheels();

        // With no voice type, no tab is styled here and the layout's default look stays.
        // "summary_voice" maps to the first tab and "tape_voice" to the second. Any other value
        // selects the third tab, but `audioType` changes only for the four names listed.
        if (voiceType != null) {
            if (voiceType.equals("summary_voice")) {
                audioType = Constant.AUDIO_TYPE.AI;
                applyTabStyle(0);
            } else if (voiceType.equals("tape_voice")) {
                audioType = Constant.AUDIO_TYPE.RECORD;
                applyTabStyle(1);
            } else {
                applyTabStyle(2);
                if (voiceType.equals("sys_voice")) {
                    audioType = Constant.AUDIO_TYPE.SYSTEM_BELL;
                } else if (voiceType.equals("getup_voice")) {
                    audioType = Constant.AUDIO_TYPE.GET_UP;
                } else if (voiceType.equals("sleep_voice")) {
                    audioType = Constant.AUDIO_TYPE.SLEEP;
                } else if (voiceType.equals("define_voice")) {
                    audioType = Constant.AUDIO_TYPE.MY_BELL;
                }
            }
        }

        // The buttons act on other things than their names say: `backButton` confirms,
        // `confirmButton` opens the audio picker, `cancelButton` picks the default tab, and
        // `resetButton` opens the system bells.
        binding.backButton.setOnClickListener(this::onConfirmClick);
        binding.confirmButton.setOnClickListener(this::onPickAudioClick);
        binding.cancelButton.setOnClickListener(this::onDefaultTabClick);
        binding.resetButton.setOnClickListener(this::onSystemBellClick);
    }

    /**
     * Labels are zero-padded, "00" to "23" and "00" to "59", so each item's index equals its
     * numeric value. This is what lets `selectedHour` and `selectedMinute` serve directly as wheel
     * indexes: hour 7 is index 7, labelled "07".
     */
    public final void setupWheels() {
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) hours.add(i < 10 ? "0" + i : "" + i);
        minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) minutes.add(i < 10 ? "0" + i : "" + i);

        hourAdapter = new TextListAdapter(context, hours, selectedHour, 15, 15);
        binding.wheelHour.setVisibleItems(5);
        binding.wheelHour.setViewAdapter(hourAdapter);
        binding.wheelHour.setCurrentItem(selectedHour);
        // When a fling stops, the centered item is highlighted again, because intermediate change
        // events may have highlighted other labels.
        binding.wheelHour.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                highlightSelectedItem((String) hourAdapter.getItem(wheel.getCurrentItem()), hourAdapter);
            }
        });
        binding.wheelHour.addChangeListener(this::onHourChanged);

        minuteAdapter = new TextListAdapter(context, minutes, selectedMinute, 15, 15);
        binding.wheelMinute.setVisibleItems(5);
        binding.wheelMinute.setViewAdapter(minuteAdapter);
        binding.wheelMinute.setCurrentItem(selectedMinute);
        binding.wheelMinute.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                highlightSelectedItem((String) minuteAdapter.getItem(wheel.getCurrentItem()), minuteAdapter);
            }
        });
        binding.wheelMinute.addChangeListener(this::onMinuteChanged);
    }

    /**
     * Reads the centered label and parses it back into a number, so "09" becomes 9, rather than
     * relying on the `newValue` argument.
     */
    public final void onHourChanged(WheelView wheel, int oldValue, int newValue) {
        playFeedback(wheel);
        String selected = (String) hourAdapter.getItem(wheel.getCurrentItem());
        highlightSelectedItem(selected, hourAdapter);
        selectedHour = Integer.parseInt(selected);
    }

    public final void onMinuteChanged(WheelView wheel, int oldValue, int newValue) {
        playFeedback(wheel);
        String selected = (String) minuteAdapter.getItem(wheel.getCurrentItem());
        highlightSelectedItem(selected, minuteAdapter);
        // Any occurrence of the `R.string.Tg` text is removed from the label before parsing.
        selectedMinute = Integer.parseInt(selected.replace(context.getString(R.string.Tg), ""));
    }

    /**
     * Plays a click sound and a clock-tick haptic on every step the wheel moves.
     */
    public final void playFeedback(View view) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // The hour and minute each go through `StringUtil.padTwoDigits` and are joined with a
            // colon.
            listener.onResult(true, audioType, audioPath, StringUtil.padTwoDigits(selectedHour) + ":" + StringUtil.padTwoDigits(selectedMinute));
        }
        dismiss();
    }

    /**
     * A new picker is created on each click, bound to the fragment when one was given, and it
     * replaces the stored reference. A pick moves the dialog to the recording tab, using element 1
     * of the result as the path. A null result leaves the current choice unchanged.
     */
    private void onPickAudioClick(View view) {
        if (fragment != null) {
            audioDialog = new AudioSelectDialog(context, fragment);
        } else {
            audioDialog = new AudioSelectDialog(context);
        }
        audioDialog.setSelectListener(new AudioPickListener() {
            @Override
            public void onAudioPicked(String[] selected) {
                if (selected != null) {
                    audioType = Constant.AUDIO_TYPE.RECORD;
                    audioPath = selected[1];
                    applyTabStyle(1);
                }
            }
        });
        audioDialog.show();
    }

    /**
     * Choosing the default tab clears any stored path.
     */
    public final void onDefaultTabClick(View view) {
        audioType = Constant.AUDIO_TYPE.AI;
        audioPath = null;
        applyTabStyle(0);
    }

    /**
     * Request code 10011 identifies the result of the bell screen. With a fragment, the result
     * goes to that fragment. Without one, the context must be an Activity, or the cast throws.
     */
    private void onSystemBellClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, SystemBellActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 10011);
        } else {
            ((Activity) context).startActivityForResult(intent, 10011);
        }
    }

    /**
     * Tab 0 highlights `cancelButton`, tab 1 highlights `confirmButton`, and any other value
     * highlights `resetButton`. The highlighted button gets white text and its own background; the
     * other two get color `b0` and their plain backgrounds.
     */
    public final void applyTabStyle(int tab) {
        if (tab == 0) {
            binding.cancelButton.setTextColor(Color.WHITE);
            binding.cancelButton.setBackgroundResource(R.drawable.kf);

            binding.confirmButton.setTextColor(context.getResources().getColor(R.color.b0));
            binding.confirmButton.setBackgroundResource(R.drawable.Bf);
            binding.resetButton.setTextColor(context.getResources().getColor(R.color.b0));
            binding.resetButton.setBackgroundResource(R.drawable.Ef);
        } else if (tab == 1) {
            binding.cancelButton.setTextColor(context.getResources().getColor(R.color.b0));
            binding.cancelButton.setBackgroundResource(R.drawable.Df);

            binding.confirmButton.setTextColor(Color.WHITE);
            binding.confirmButton.setBackgroundResource(R.drawable.gf);
            binding.resetButton.setTextColor(context.getResources().getColor(R.color.b0));
            binding.resetButton.setBackgroundResource(R.drawable.Ef);
        } else {
            binding.cancelButton.setTextColor(context.getResources().getColor(R.color.b0));
            binding.cancelButton.setBackgroundResource(R.drawable.Df);

            binding.confirmButton.setTextColor(context.getResources().getColor(R.color.b0));
            binding.confirmButton.setBackgroundResource(R.drawable.Bf);
            binding.resetButton.setTextColor(Color.WHITE);
            binding.resetButton.setBackgroundResource(R.drawable.mf);
        }
    }

    /**
     * An item with an empty time disables the alert and leaves the hour and minute as they were.
     * Otherwise "HH:mm" is split and parsed. The voice type is only stored here and takes effect
     * in `onCreate`, so this must be called before `show`.
     */
    public void setApplyItem(ScheduleModel.SchedulesBean item, String path) {
        if (TextUtils.isEmpty(item.getItem_time())) {
            enabled = false;
        } else {
            enabled = true;
            String[] time = item.getItem_time().split(":");
            selectedHour = Integer.parseInt(time[0]);
            selectedMinute = Integer.parseInt(time[1]);
        }
        audioPath = path;
        voiceType = item.getVoice_type();
    }

    /**
     * Follows exactly the same steps as `setApplyItem`.
     */
    public void setApplyItemCopy(ScheduleModel.SchedulesBean item, String path) {
        if (TextUtils.isEmpty(item.getItem_time())) {
            enabled = false;
        } else {
            enabled = true;
            String[] time = item.getItem_time().split(":");
            selectedHour = Integer.parseInt(time[0]);
            selectedMinute = Integer.parseInt(time[1]);
        }
        audioPath = path;
        voiceType = item.getVoice_type();
    }

    public interface ResultListener {
        /**
         * @param used     whether the alert should be used
         * @param type     the selected audio source type
         * @param mediaUrl the selected audio source, when one applies
         * @param clockStr the selected wall-clock time as {@code "HH:mm"}
         */
        void onResult(boolean used, Constant.AUDIO_TYPE type, String mediaUrl, String clockStr);
    }

    /**
     * Recolors each item view the adapter currently holds: `C2` for a label equal to `strMsg` and
     * `Y1` for all the others. Labels are unique, so at most one view matches.
     */
    public void highlightSelectedItem(String strMsg, TextListAdapter adapter) {
        ArrayList<View> list = adapter.getItemViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) list.get(i);
            if (strMsg.equals(textView.getText().toString())) {
                textView.setTextColor(context.getResources().getColor(R.color.C2));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.Y1));
            }
        }
    }
}
