/*
 * Bottom dialog for entering a "存入" (take-in) amount in minutes, either by tapping one of eight
 * preset tiles or by typing a number, with an optional tag chosen through a "deposit" TagDialog.
 * Confirm sends the minutes, the tag text and the tag id to OnMinutesConfirmListener.
 * selectedMinutes links the grid and the typed field. A tile sets it and empties the field, and
 * focusing the field clears the tile and resets it to 0. At confirm, 0 means the typed value is
 * used.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.UnitGridAdapter;
import app.binding.FloatInputBinding;
import app.util.DensityUtil;
import app.util.ScreenUtil;

import com.telnovex.timer.R;
import com.telnovex.timer.model.CommonGridParameter;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.views.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 存入
 */
public class TakeInDialog extends BaseDialog<FloatInputBinding> {
    public final Context context;
    public OnMinutesConfirmListener listener;
    /**
     * Zero means no tile is selected; onConfirmClick then parses floatInput instead.
     */
    public float selectedMinutes;
    /**
     * Tag id returned by TagDialog; it stays null until a tag with an id is chosen.
     */
    public String selectedId;
    public List<UnitItem> units;

    public interface OnMinutesConfirmListener {
        void onConfirm(float minutes, String text, String id);
    }

    public void setOnConfirmListener(OnMinutesConfirmListener listener) {
        this.listener = listener;
    }

    public TakeInDialog(Context context) {
        super(context, R.style.BottomDialogTheme);
        this.context = context;
    }

    @Override
    public FloatInputBinding inflateBinding() {
        return FloatInputBinding.inflate(getLayoutInflater());
    }

    public final void initUnits() {
        int[] minutes = {5, 10, 15, 20, 25, 30, 45, 50};
        units = new ArrayList<>();
        for (int min : minutes) {
            units.add(new UnitItem("" + min, context.getString(R.string.minute_unit)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = dm.widthPixels;
        window.setAttributes(wl);

        binding.title.setOnClickListener((v) -> onTagFieldClick(v));
        binding.input.setOnClickListener((v) -> onTagButtonClick(v));

        initUnits();

        // The grid has four columns, so the eight tiles fill two rows.
        binding.list.setLayoutManager(new GridLayoutManager(context, 4));
        // The grid shows these items; onUnitSelected parses each item's minute string as an
        // integer.
        List<UnitItem> list = new ArrayList<>();
        list.add(new UnitItem("5"));
        list.add(new UnitItem("10"));
        list.add(new UnitItem("15"));
        list.add(new UnitItem("20"));
        list.add(new UnitItem("25"));
        list.add(new UnitItem("30"));
        list.add(new UnitItem("45"));
        list.add(new UnitItem("50"));

        CommonGridParameter parameter = new CommonGridParameter();
        int spacing = 5;
        binding.list.addItemDecoration(new GridSpacingItemDecoration(spacing));

        // Four square tiles share the screen width minus 45 dp. For example, with a 1080 px screen
        // and 45 dp equal to 135 px, each tile is about 236 px.
        float width = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 45f)) / 4;

        parameter.setItemWidth(width);
        parameter.setItemHeight(width);
        parameter.setLittleText(context.getString(R.string.minute_unit));
        parameter.setSelectBg(R.drawable.bg_unit_selected);
        parameter.setNoSelectBg(R.drawable.bg_unit_normal);


        UnitGridAdapter adapter = new UnitGridAdapter(context, list, parameter);
        adapter.setListener((position, isSelected) -> onUnitSelected(list, position, isSelected));
        binding.list.setAdapter(adapter);

        // Starting to type drops any tile choice, so confirm reads the typed amount.
        binding.floatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    adapter.clearSelection();
                    selectedMinutes = 0f;
                }
            }
        });

        binding.includedItem.cancelButton.setOnClickListener((v) -> onCancelClick(v));
        binding.includedItem.submitButton.setOnClickListener(v -> onConfirmClick(v));


    }

    /**
     * Stores the tile's minutes, then drops focus and empties the typed field so only one amount
     * source is active. For example, the "45" tile gives selectedMinutes 45.
     */
    public final void onUnitSelected(List list, int position, boolean isSelected) {
        selectedMinutes = Integer.parseInt(((UnitItem) list.get(position)).getMinute());
        binding.floatInput.clearFocus();
        binding.floatInput.setText("");
    }

    /**
     * Passes the current id and tag text so TagDialog can preselect the label or prefill the name.
     */
    public final void showTagDialog() {
        new TagDialog(context, "deposit", selectedId, binding.input.getText().toString())
                .setOnConfirmListener((id, name) -> onTagSelected(id, name))
                .show();
    }

    private void onTagButtonClick(final View view) {
        showTagDialog();
    }

    private void onTagFieldClick(final View view) {
        showTagDialog();
    }

    /**
     * Hides the title placeholder and shows the picked name. tagId may be null for a typed tag
     * name.
     */
    public final void onTagSelected(String tagId, String tagName) {
        selectedId = tagId;
        binding.title.setVisibility(View.GONE);
        binding.input.setText(tagName);
    }

    private void onCancelClick(final View view) {
        dismiss();
    }

    /**
     * The tag text falls back to take_in_default_tag when the field is empty. Confirm silently
     * does nothing when neither a tile nor typed text is present. Typed text is read as a float,
     * so "12.5" gives 12.5.
     */
    private void onConfirmClick(View view) {
        String text = "";
        if (!TextUtils.isEmpty(binding.input.getText())) {
            text = binding.input.getText().toString();
        } else {
            text = context.getString(R.string.take_in_default_tag);
        }

        if (selectedMinutes == 0 && TextUtils.isEmpty(binding.floatInput.getText())) {
            return;
        }
        if (selectedMinutes == 0) {
            selectedMinutes = Float.parseFloat(binding.floatInput.getText().toString());
        }
        // Without a listener, the dialog stays open after confirm.
        if (listener != null) {
            listener.onConfirm(selectedMinutes, text, selectedId);
            dismiss();
        }
    }

}
