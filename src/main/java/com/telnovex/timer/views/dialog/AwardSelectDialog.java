/*
 * Bottom sheet that picks an award value from three sources: a grid of preset items (a first entry
 * meaning -1, then 4 down to 1), a free-text number capped at 10, and a switch that reports
 * "none". value holds the current choice, with 0 meaning nothing picked. Every dismiss runs
 * notifyResult, which reports value when it is nonzero and otherwise reports the typed text.
 * Typing resets value to 0 so that the text wins, while picking a preset or turning the switch off
 * sets value and closes the dialog.
 */
package com.telnovex.timer.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapter.UnitAdapter3;

import app.binding.SearchBarBinding;

public class AwardSelectDialog extends BaseDialog<SearchBarBinding> {
    /**
     * -1 for the first grid item, 1 to 4 for the presets, 0 for none, or a custom number that is
     * shown in the input.
     */
    public float value;
    public OnValueSelectedListener listener;
    public Switch noLimitSwitch;
    public ImageButton closeButton;
    public boolean fullScreen = false;

    public final Context context;

    public AwardSelectDialog(Context context, float value) {
        super(context, R.style.e);
        this.context = context;
        this.value = value;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        notifyResult();
    }

    public AwardSelectDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * A nonzero value wins. Otherwise empty text or a lone "." reports (false, 0), and any other
     * text must parse as a float.
     */
    public final void notifyResult() {
        String text = binding.searchInput.getText().toString();
        // For example, value 0 with text "7.5" reports (true, 7.5), and value 3 reports (true, 3)
        // whatever the text says.
        if (value != 0) {
            if (listener != null) {
                listener.onValueSelected(true, value);
            }
        } else if (TextUtils.isEmpty(text) || text.equals(".")) {
            if (listener != null) {
                listener.onValueSelected(false, 0f);
            }
        } else {
            float enteredValue = Float.parseFloat(text);
            if (listener != null) {
                listener.onValueSelected(true, enteredValue);
            }
        }
    }

    @Override
    public SearchBarBinding inflateBinding() {
        return SearchBarBinding.inflate(getLayoutInflater());
    }

    public AwardSelectDialog setListener(OnValueSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Takes an int, so -1 or 1 to 4 can be set directly. Call it before show so that onCreate sees
     * it.
     */
    public AwardSelectDialog setValue(int value) {
        this.value = value;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        noLimitSwitch = findViewById(R.id.wf);
        closeButton = findViewById(R.id.x);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (fullScreen)
            lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        lp.width = dm.widthPixels;
        // Fixed at 240dp tall, full width and anchored to the bottom.
        lp.height = DensityUtil.dipToPx(getContext(), 240f);
        window.setAttributes(lp);

        binding.resultList.setLayoutManager(new GridLayoutManager(context, 5));

        List<UnitItem> items = new ArrayList<>();

        // The first item is selected only when value is -1.
        items.add(new UnitItem(getContext().getString(R.string.o7), value == -1f));
        boolean hasMinus = value != -1f;
        boolean hasValue = false;
        for (int i = 4; i > 0; i--) {
            // Compares the float value with each preset: value 3 selects item "3", while value 2.5
            // matches none.
            if (i == value) {
                items.add(new UnitItem(i + "", true));
                hasValue = true;
            } else {
                items.add(new UnitItem(i + "", false));
            }
        }
        // a custom value that none of the preset items matches goes into the input field
        if (hasMinus && !hasValue && value != 0) {
            // String.valueOf on a float, so value 7 appears as "7.0".
            binding.searchInput.setText(String.valueOf(value));
        }

        // The switch is on whenever any value is set, including -1. Setting it here reports
        // nothing, because onToggleChanged ignores changes the user did not press.
        noLimitSwitch.setChecked(value != 0);
        noLimitSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onToggleChanged(compoundButton, isChecked);
        });

        UnitAdapter3 unitAdapter = new UnitAdapter3(context, items);
        unitAdapter.setListener(index -> {
            onUnitSelected(items, index);
        });
        binding.resultList.setAdapter(unitAdapter);

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                String text = binding.searchInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Any typed text clears value and the grid selection, so notifyResult falls
                // through to the text.
                AwardSelectDialog.setValueOf(AwardSelectDialog.this, 0f);
                unitAdapter.clearSelection();
                try {
                    if (Float.parseFloat(text) > 10) {
                        // Setting "10" fires this watcher again, which then parses 10 and stops;
                        // for example, "12" becomes "10".
                        binding.searchInput.setText("10");
                    }
                } catch (NumberFormatException e) {
                    // An incomplete number such as "." or "-" waits for more input.
                }
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    String text = binding.searchInput.getText().toString();
                    // Empty text or text starting with "." is cleared, and the dialog stays open.
                    if (TextUtils.isEmpty(text) || text.startsWith(".")) {
                        binding.searchInput.setText("");
                        return true;
                    }
                    float enteredValue = Float.parseFloat(text);
                    // Anything over 10 is reported as 10, the same cap the watcher applies.
                    if (enteredValue > 10) {
                        enteredValue = 10f;
                    }
                    if (getListenerOf(AwardSelectDialog.this) != null) {
                        getListenerOf(AwardSelectDialog.this).onValueSelected(true, enteredValue);
                    }
                    // dismiss then also runs notifyResult.
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        closeButton.setOnClickListener((v) -> onCloseClick(v));
    }

    public static float setValueOf(AwardSelectDialog dialog, float value){
        dialog.value = value;
        return value;
    }

    public static OnValueSelectedListener getListenerOf(AwardSelectDialog dialog){
        return dialog.listener;
    }

    public final void onToggleChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed filters out programmatic setChecked calls, such as the one in onCreate, so
        // only a flip by the user acts.
        if (!compoundButton.isPressed()) {
            return;
        }
        //如果开关状态为关闭，则立即返回结果
        if (!isChecked) {
            value = 0f;
            // Clearing the text fires the watcher, which returns early on empty text.
            binding.searchInput.setText("");
            if (listener != null) {
                listener.onValueSelected(false, 0f);
            }
            dismiss();
        }
    }

    public final void onUnitSelected(List<UnitItem> items, int position) {
        if (position == 0) {
            value = -1f;
        } else {
            // Preset labels are plain integers, so item "3" gives value 3.
            value = Integer.parseInt(items.get(position).getMinute());
        }
        // Without a listener, the dialog stays open after a pick.
        if (listener != null) {
            listener.onValueSelected(true, value);
            dismiss();
        }
    }

    /**
     * ok is false when nothing was chosen, and value is then 0.
     */
    public interface OnValueSelectedListener {
        void onValueSelected(boolean ok, float value);
    }
}
