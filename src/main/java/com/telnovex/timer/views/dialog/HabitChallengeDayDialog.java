/*
 * Bottom sheet for choosing how many days a habit challenge runs, built entirely in code instead
 * of from a layout file. The caller sets a default day count in the constructor, may call
 * setOptions and setDaysListener, and then shows the dialog. onCreate calls createContent, which
 * builds a tappable grid of preset day counts, a numeric box for 1 to 999 days and an optional
 * contract switch. Tapping a preset, tapping the confirm icon or pressing the keyboard's done key
 * all end in confirm. confirm lets typed text override the grid choice, closes the dialog and
 * reports the final count.
 */
package com.telnovex.timer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.core.content.ContextCompat;

import com.telnovex.timer.R;

/**
 * 选择挑战天数的底部弹窗。
 */
public final class HabitChallengeDayDialog extends Dialog {

    /**
     * Preset day counts, in display order. With four grid columns these eight values fill exactly
     * two rows: 2 × (59dp cell + 4dp vertical margin) = 126dp, which is the grid's fixed height.
     */
    public static final int[] dayOptions = new int[]{7, 15, 21, 30, 60, 90, 180, 365};

    /**
     * Used as the border of every day cell and also as the fill of the selected cell.
     */
    public static final int accentColor = Color.rgb(255, 144, 64);

    /**
     * Fallback used when typed text cannot be parsed; always positive because the constructor
     * replaces 0 or negative input with 7.
     */
    public final int defaultDays;
    /**
     * Current choice: starts at defaultDays, is replaced by a grid tap or by valid typed text, and
     * is the value passed to daysListener.
     */
    public int selectedDays;
    public boolean showContract = true;
    public boolean contractChecked = true;
    public GridLayout dayGrid;
    public EditText customDaysInput;
    public OnDaysSelectedListener daysListener;
    public OnContractToggleListener contractListener;

    public HabitChallengeDayDialog(Context context, int defaultDays) {
        super(context, R.style.e);
        // A non-positive argument such as 0 or -3 becomes 7, so the highlighted cell and the
        // fallback are never zero or negative.
        this.defaultDays = defaultDays > 0 ? defaultDays : 7;
        this.selectedDays = this.defaultDays;
    }

    /** showContract 控制是否显示契约开关；contractChecked 为开关初始状态。 */
    public HabitChallengeDayDialog setOptions(boolean showContract, boolean contractChecked,
                                              OnContractToggleListener listener) {
        // createContent reads these flags, so they take effect only if set before the dialog is
        // first shown.
        this.showContract = showContract;
        this.contractChecked = contractChecked;
        this.contractListener = listener;
        return this;
    }

    public HabitChallengeDayDialog setDaysListener(OnDaysSelectedListener listener) {
        this.daysListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is attached before the window is styled so the bottom gravity and full-width
        // wrap-content size apply to the built view.
        setContentView(createContent());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            // FLAG_DIM_BEHIND is also needed for this dim amount to darken the screen behind the
            // sheet.
            window.setDimAmount(0.94f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public final View createContent() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = toPx(15);
        root.setPadding(pad, toPx(8), pad, toPx(10));

        ImageButton confirmButton = new ImageButton(getContext());
        confirmButton.setImageResource(R.drawable.Y1);
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setPadding(toPx(7), toPx(7), toPx(7), toPx(7));
        confirmButton.setContentDescription("完成");
        // The confirm icon accepts whatever is selected or typed, through the same confirm path as
        // the other actions.
        confirmButton.setOnClickListener(this::onConfirmClick);
        root.addView(confirmButton,
                new LinearLayout.LayoutParams(toPx(38), toPx(38)));

        dayGrid = new GridLayout(getContext());
        dayGrid.setColumnCount(4);
        LinearLayout.LayoutParams gridParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(126));
        gridParams.topMargin = toPx(10);
        root.addView(dayGrid, gridParams);
        // Each cell gets its own LayoutParams from createDayParams, because a view cannot share a
        // params object with other views.
        for (int day : dayOptions) dayGrid.addView(createDayButton(day), createDayParams());

        customDaysInput = new EditText(getContext());
        customDaysInput.setHint("请输入1-999 挑战天数");
        customDaysInput.setTextSize(15);
        customDaysInput.setSingleLine(true);
        customDaysInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The number-only input type and the three-character limit keep entries within 0 to 999;
        // confirm then raises 0 to 1.
        customDaysInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        customDaysInput.setPadding(toPx(15), 0, toPx(15), 0);
        customDaysInput.setBackground(
                createBackground(Color.rgb(204, 204, 204), Color.WHITE, 5));
        customDaysInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The done key on the keyboard confirms without a tap on the icon.
        customDaysInput.setOnEditorActionListener(this::onEditorAction);
        LinearLayout.LayoutParams customParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(44));
        customParams.topMargin = toPx(8);
        root.addView(customDaysInput, customParams);

        LinearLayout contractRow = new LinearLayout(getContext());
        contractRow.setGravity(Gravity.CENTER_VERTICAL);

        TextView contractLabel = new TextView(getContext());
        contractLabel.setText("签订习惯契约");
        contractLabel.setTextColor(Color.rgb(34, 34, 34));
        contractLabel.setTextSize(15);

        SwitchCompat contractSwitch = new SwitchCompat(getContext());
        contractSwitch.setShowText(false);
        contractSwitch.setThumbTintList(ContextCompat.getColorStateList(getContext(), R.color.q1));
        contractSwitch.setTrackTintList(ContextCompat.getColorStateList(getContext(), R.color.r1));
        // The switch starts from the state given to setOptions and reports every change through
        // onContractChanged.
        contractSwitch.setChecked(contractChecked);
        contractSwitch.setEnabled(true);
        contractSwitch.setOnCheckedChangeListener(this::onContractChanged);

        contractRow.addView(contractLabel, new LinearLayout.LayoutParams(0, toPx(44), 1f));
        contractRow.addView(contractSwitch, new LinearLayout.LayoutParams(toPx(48), toPx(28)));
        LinearLayout.LayoutParams contractRowParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPx(44));
        contractRowParams.leftMargin = toPx(15);
        contractRowParams.rightMargin = toPx(7);
        contractRowParams.topMargin = toPx(2);
        // The row is built every time but attached only when showContract is true, so a hidden
        // switch never fires its listener.
        if (showContract) root.addView(contractRow, contractRowParams);

        return root;
    }


    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) confirm();
        // Only the done action is reported as consumed; other editor actions get their default
        // handling.
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    public final void onContractChanged(CompoundButton button, boolean checked) {
        contractChecked = checked;
        if (contractListener != null) contractListener.onContractToggled(checked);
    }

    public final void onDayClicked(View view) {
        // The tag is the Integer day value stored by createDayButton.
        selectedDays = (Integer) view.getTag();
        // Clearing the text stops confirm from replacing the tapped preset with earlier typed
        // digits.
        customDaysInput.setText("");
        refreshDayButtons();
        // A preset tap closes the dialog at once, so no separate confirm tap is needed.
        confirm();
    }

    public final void onConfirmClick(View view) {
        confirm();
    }

    public final void confirm() {
        // customDaysInput is null until onCreate has run, so an early call keeps selectedDays
        // unchanged.
        String customText = customDaysInput == null ? "" : customDaysInput.getText().toString().trim();
        if (!customText.isEmpty()) {
            try {
                // Typed values are clamped to 1..999, so "0" or "000" gives 1. If the text fails
                // to parse, defaultDays is used.
                selectedDays = Math.max(1, Math.min(999, Integer.parseInt(customText)));
            } catch (NumberFormatException e) {
                selectedDays = defaultDays;
            }
        }
        // The dialog is dismissed before the listener runs, so the callback always sees a closed
        // dialog.
        dismiss();
        if (daysListener != null) daysListener.onDaysSelected(selectedDays);
    }

    public final GridLayout.LayoutParams createDayParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // A zero width combined with the weighted column spec makes the four columns share the row
        // width equally.
        params.width = 0;
        params.height = toPx(59);
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        int margin = toPx(2);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    public final View createDayButton(int day) {
        TextView button = new TextView(getContext());
        button.setTag(day);
        button.setText(day + "\n天");
        button.setGravity(Gravity.CENTER);
        button.setTextSize(19);
        button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        button.setOnClickListener(this::onDayClicked);
        // The highlight is fixed when the cell is created; refreshDayButtons updates it after the
        // choice changes.
        styleDayButton(button, day == selectedDays);
        return button;
    }

    public final void refreshDayButtons() {
        // Every grid child is expected to be a TextView with an Integer tag, as createDayButton
        // makes them.
        for (int i = 0; i < dayGrid.getChildCount(); i++) {
            TextView button = (TextView) dayGrid.getChildAt(i);
            styleDayButton(button, ((Integer) button.getTag()).intValue() == selectedDays);
        }
    }

    public final void styleDayButton(TextView button, boolean selected) {
        button.setTextColor(selected ? Color.WHITE : Color.rgb(34, 34, 34));
        // Unselected cells are white with an accent border; the selected cell is filled with the
        // accent color and has white text.
        button.setBackground(createBackground(accentColor, selected ? accentColor : Color.WHITE, 5));
    }

    public final GradientDrawable createBackground(int stroke, int fill, int radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill);
        background.setCornerRadius(toPx(radiusDp));
        background.setStroke(toPx(1), stroke);
        return background;
    }

    public final int toPx(int dp) {
        // Rounds to the nearest pixel; for example, 15dp at density 2.75 is 41.25, which becomes
        // 41px.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    public interface OnDaysSelectedListener {
        void onDaysSelected(int days);
    }

    public interface OnContractToggleListener {
        void onContractToggled(boolean checked);
    }
}
