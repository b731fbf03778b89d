/*
 * Centered list dialog for picking a repeat pattern: either the default "day" mode or a "define"
 * mode that holds a custom set of rows. onCreate builds UnitItem rows from a string array and
 * installs the adapter, the row click handler and the title reset handler. onItemClick and
 * clearSelection keep the mode field in step with the selection. The submit button reports the
 * mode and the selected 1-based positions to the AudioPickListener. The adapter exists only after
 * onCreate, and the click handlers rely on that.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.AudioPickListener;

import com.telnovex.timer.R;
import com.telnovex.timer.model.UnitItem;
import com.telnovex.timer.views.ListDividerDecoration;

import androidx.core.content.res.ResourcesCompat;

import app.adapter.UnitAdapter;
import app.binding.RecyclerButtonBinding;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrcRepeatDialog extends BaseDialog<RecyclerButtonBinding> implements View.OnClickListener {

    public final Context context;

    /**
     * Rows given to the adapter; filled once in onCreate and read by onClick to build the
     * submitted positions.
     */
    public List<UnitItem> items = new ArrayList<>();

    public UnitAdapter adapter;

    public AudioPickListener listener;

    /**
     * "day" means no custom selection; "define" means at least one row is selected but not all. It
     * is compared with equals in several places.
     */
    public String mode = "day";

    public OrcRepeatDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    /**
     * Must be set before submit for the result to be delivered; with no listener, submit only
     * dismisses.
     */
    public void setListener(AudioPickListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the row and normalizes the mode. Selecting the last unselected row turns every row
     * on, which collapses back to "day" by clearing all; deselecting the last selected row also
     * falls back to "day". E.g. with three rows, selecting 1 and 2 gives "define", then selecting
     * 3 clears all and returns to "day".
     */
    private void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (!adapter.getItems().get(position).isSelect()) {
            adapter.getItems().get(position).setSelect(true);
            // 全部选中时恢复为每天
            boolean isAll = true;
            for (UnitItem item : adapter.getItems()) {
                if (!item.isSelect()) {
                    isAll = false;
                    break;
                }
            }
            if (isAll) {
                clearSelection();
            } else {
                // The title's end drawable marks "day" mode, so it is removed only on the first
                // switch into "define".
                if (mode.equals("day")) {
                    binding.titleText.setCompoundDrawables(null, null, null, null);
                }
                mode = "define";
            }
        } else {
            adapter.getItems().get(position).setSelect(false);
            boolean isNone = true;
            for (UnitItem item : adapter.getItems()) {
                if (item.isSelect()) {
                    isNone = false;
                    break;
                }
            }
            if (isNone) {
                clearSelection();
            }
        }
        // Full refresh because clearSelection may change every row, not only the clicked one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping the title resets a custom selection to "day"; in "day" mode there is nothing to
     * reset.
     */
    private void onResetClick(View view) {
        if (!mode.equals("day")) {
            clearSelection();
            adapter.notifyDataSetChanged();
        }
    }

    public final void clearSelection() {
        for (UnitItem item : adapter.getItems()) {
            item.setSelect(false);
        }
        mode = "day";
        // Restores the title's end drawable that onItemClick removed when leaving "day".
        setEndDrawable(R.drawable.y3,binding.titleText);
    }

    private void setEndDrawable(int res, TextView textView) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), res, null);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public RecyclerButtonBinding inflateBinding() {
        return RecyclerButtonBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.submitButton) {
            if (listener != null) {
                // In "define" mode this builds a comma-separated list of 1-based positions, e.g.
                // rows 0 and 2 selected give "1,3"; in "day" mode the second array element stays
                // an empty string.
                String index="";
                if(mode.equals("define")){
                    for (int i = 0;i < items.size();i++) {
                        if(items.get(i).isSelect()){
                            index+= (i+1)+",";
                        }
                    }
                    // Drops the trailing comma.
                    if(!index.isEmpty()){
                        index = index.substring(0,index.length()-1);
                    }
                }
                listener.onSelected(new String[]{mode,index});
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dpToPx(getContext(), 315f);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        binding.itemList.setLayoutManager(new LinearLayoutManager(context));

        for (String item : getContext().getResources().getStringArray(R.array.t)) {
            items.add(new UnitItem(item));
        }
        adapter = new UnitAdapter(context, items);
        binding.itemList.setAdapter(adapter);
        binding.itemList.addItemDecoration(new ListDividerDecoration(context, DensityUtil.dipToPx(context, 0.5), DensityUtil.dpToPx(context, 15f), R.color.I0));
        adapter.setOnItemClickListener(this::onItemClick);
        binding.titleText.setOnClickListener(this::onResetClick);
    }
}
