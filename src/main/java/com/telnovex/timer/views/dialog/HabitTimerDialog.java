/*
 * Lets the user pick at most one of three timer modes and a count, then hands both to a
 * TimerConfirmListener. Clicks arrive through the ButterKnife-bound onClick, which sends tile taps
 * to toggleMode and the plus and minus buttons to increaseCount and decreaseCount, while the two
 * bottom buttons notify the listener and close the dialog. selectedMode and count are the shared
 * state that those paths change and that confirm reports. The bound views are null until onCreate
 * runs ButterKnife.bind, so anything that touches them needs the dialog to have been created
 * first.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.rtskit.common.util.ScreenUtil;
import com.telnovex.timer.R;

public class HabitTimerDialog extends Dialog {

    @BindView(R.id.rel_timer)
    public RelativeLayout relTimer;
    @BindView(R.id.iv_timer)
    public ImageView ivTimer;
    @BindView(R.id.tv_timer)
    public TextView tvTimer;
    @BindView(R.id.rel_stopwatch)
    public RelativeLayout relStopwatch;
    @BindView(R.id.iv_stopwatch)
    public ImageView ivStopwatch;
    @BindView(R.id.tv_stopwatch)
    public TextView tvStopwatch;
    @BindView(R.id.rel_tomato)
    public RelativeLayout relTomato;
    @BindView(R.id.iv_tomato)
    public ImageView ivTomato;
    @BindView(R.id.tv_tomato)
    public TextView tvTomato;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_minute)
    public TextView tvMinute;
    @BindView(R.id.ib_minus)
    public ImageButton ibMinus;
    @BindView(R.id.ib_add)
    public ImageButton ibAdd;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_ensure)
    public Button btnEnsure;

    /**
     * When true, the cancel button also calls listener.onDismiss; it defaults to false, and within
     * this class only the cancel button ever calls onDismiss.
     */
    private boolean notifyDismiss;


    /**
     * Kept for the color resource lookups in resetMode.
     */
    private Context context;
    private TimerConfirmListener listener;
    /**
     * -1 means no mode is selected, otherwise it holds 0 to 2; confirm passes it unchanged, so the
     * listener can receive -1.
     */
    private int selectedMode = -1;
    /**
     * Starts at 1; decreaseCount never takes it below 1, and increaseCount has no upper bound.
     */
    private int count = 1;

    public HabitTimerDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    //mode 0 定时，1 秒表，2 番茄钟
    private void toggleMode(int mode) {
        // Example: with nothing selected, tapping mode 1 lights it and stores 1; tapping 1 again
        // dims it and stores -1; tapping 2 while 1 is selected dims 1 and lights 2, so at most one
        // tile is lit at a time.
        if (selectedMode == -1) {
            highlightMode(mode);
            selectedMode = mode;
            return;
        }
        if (selectedMode == mode) {
            resetMode(mode);
            selectedMode = -1;
            return;
        }
        //reset last mode
        resetMode(selectedMode);
        //highlight its mode
        highlightMode(mode);
        selectedMode = mode;
    }


    /**
     * Restores the unselected look for one mode; mode 0 also dims the minus and plus buttons and
     * the minute label, since those controls are styled as part of mode 0, and a value outside 0
     * to 2 changes nothing.
     */
    private void resetMode(int mode) {
        switch (mode) {
            case 0:
                relTimer.setSelected(false);
                ivTimer.setBackgroundResource(R.drawable.icon_sandclock_small_orange);
                tvTimer.setTextColor(context.getResources().getColor(R.color.text_3));
                ibMinus.setBackgroundResource(R.drawable.button_minus_normal);
                ibAdd.setBackgroundResource(R.drawable.button_add_normal);
                tvMinute.setTextColor(context.getResources().getColor(R.color.text_3));
                break;
            case 1:
                relStopwatch.setSelected(false);
                ivStopwatch.setBackgroundResource(R.drawable.icon_timer_small_orange);
                tvStopwatch.setTextColor(context.getResources().getColor(R.color.text_3));
                break;
            case 2:
                relTomato.setSelected(false);
                ivTomato.setBackgroundResource(R.drawable.icon_tomato_small_range);
                tvTomato.setTextColor(context.getResources().getColor(R.color.text_3));
                break;
        }
    }

    /**
     * Mirror of resetMode: marks the tile selected, swaps in the white icon and text, and for mode
     * 0 also lights the count controls.
     */
    private void highlightMode(int mode) {
        switch (mode) {
            case 0:
                relTimer.setSelected(true);
                ivTimer.setBackgroundResource(R.drawable.icon_sandclock_small_white);
                tvTimer.setTextColor(Color.WHITE);

                ibMinus.setBackgroundResource(R.drawable.button_minus_highlight);
                ibAdd.setBackgroundResource(R.drawable.button_ad_highlight);
                tvMinute.setTextColor(Color.WHITE);

                break;
            case 1:
                relStopwatch.setSelected(true);
                ivStopwatch.setBackgroundResource(R.drawable.icon_timer_small_white);
                tvStopwatch.setTextColor(Color.WHITE);
                break;
            case 2:
                relTomato.setSelected(true);
                ivTomato.setBackgroundResource(R.drawable.icon_tomato_small_white);
                tvTomato.setTextColor(Color.WHITE);
                break;
        }
    }


    public void increaseCount() {
        // Raising the count with no mode chosen selects mode 0 first; with mode 1 or 2 chosen, the
        // mode is left as it is.
        if (selectedMode == -1) {
            toggleMode(0);
        }
        // Pre-increment, so the shown text is the new value: count 1 becomes 2 and "2" is
        // displayed.
        tvNum.setText(String.valueOf(++count));
    }

    public void decreaseCount() {
        // Floor of 1: from 2 one tap shows "1", and later taps return without change; the selected
        // mode is never altered here.
        if (count <= 1) {
            return;
        }
        tvNum.setText(String.valueOf(--count));
    }

    /**
     * Returns this so it can be chained with setListener before show.
     */
    public HabitTimerDialog setNotifyOnDismiss(boolean inotifyDismiss) {
        this.notifyDismiss = inotifyDismiss;
        return this;
    }


    /**
     * May be left null; onClick checks for null before each callback.
     */
    public HabitTimerDialog setListener(TimerConfirmListener oListener) {
        this.listener = oListener;
        return this;
    }

    /**
     * Only the listed ids are routed here; ButterKnife wires them during bind in onCreate.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_ensure, R.id.ib_minus, R.id.ib_add, R.id.rel_timer, R.id.rel_stopwatch, R.id.rel_tomato})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_timer:
                toggleMode(0);
                break;
            case R.id.rel_stopwatch:
                toggleMode(1);
                break;
            case R.id.rel_tomato:
                toggleMode(2);
                break;
            case R.id.ib_add:
                increaseCount();
                break;
            case R.id.ib_minus:
                decreaseCount();
                break;
            case R.id.btn_cancel:
                // onDismiss fires only when a listener exists and setNotifyOnDismiss(true) was
                // called; the dialog closes either way.
                if (listener != null && notifyDismiss) {
                    listener.onDismiss();
                }
                dismiss();
                break;
            case R.id.btn_ensure:
                // Reports the current mode, possibly -1, and the count, then closes whether or not
                // a listener is set.
                if (listener != null) {
                    listener.onConfirm(selectedMode, count);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_habit_timer);
        // Must follow setContentView, since ButterKnife finds the annotated views in the dialog's
        // content.
        ButterKnife.bind(this);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();

        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the full screen width, read from the application context's display metrics,
        // minus ScreenUtil.dip2px(24) pixels; only the width is changed, so the height stays as
        // the window attributes already had it.
        lp.width = dm.widthPixels - ScreenUtil.dip2px(24);
        dialogWindow.setAttributes(lp);
    }


    /**
     * onConfirm gets a mode from -1 to 2 and a count of at least 1; onDismiss is called only from
     * the cancel button, and only when enabled.
     */
    public interface TimerConfirmListener {
        void onConfirm(int mode, int count);

        void onDismiss();
    }


}
