/*
 * Full-width bottom dialog that lists strings for multiple selection through a PocketMoneyAdapter.
 * The toolbar cancel button closes it. The confirm button hands the adapter's selected items to
 * the inherited stringsListener. The back button clears the selection without closing the dialog.
 */
package com.telnovex.timer.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovex.timer.R;

import java.util.List;

import adapter.PocketMoneyAdapter;
import app.binding.ListBinding2;

public class PocketMoneyItemDialog extends BaseDialog<ListBinding2>  {

    public final Context context;

    public PocketMoneyAdapter adapter;

    /**
     * Handed directly to the adapter in onCreate.
     */
    public List<String> items;

    public PocketMoneyItemDialog(Context context, List<String> items) {
        super(context, R.style.b);
        this.context = context;
        this.items = items;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Dismisses only when a listener is set; without one, the confirm tap leaves the dialog open.
     */
    private void onConfirmClick(View v) {
        List<String> selectedItems = adapter.getSelectedItems();
        if (stringsListener != null) {
            stringsListener.onStringsSelected(selectedItems);
            dismiss();
        }
    }

    private void onClearClick(View v) {
        adapter.clearSelection();
    }

    @Override
    public ListBinding2 inflateBinding() {
        return ListBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from the application's display metrics, so the sheet spans the full screen
        // width.
        layoutParams.width = displayMetrics.widthPixels;

        window.setAttributes(layoutParams);

        binding.toolbar.cancelButton.setOnClickListener(this::onCancelClick);
        binding.toolbar.confirmButton.setOnClickListener(this::onConfirmClick);

        adapter = new PocketMoneyAdapter(context, items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        // This button clears the selection instead of going back.
        binding.backButton.setOnClickListener(this::onClearClick);
    }
}
