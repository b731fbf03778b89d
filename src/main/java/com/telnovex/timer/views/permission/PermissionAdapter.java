/*
 * Binds each PermissionItem to a row of icon, title, detail and a switch set from isOpen. It
 * reports a user's flip of that switch to the OnToggleListener as the row's position and the new
 * checked state.
 */
package com.telnovex.timer.views.permission;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import adapter.BaseRecyclerAdapter;
import adapter.RecyclerViewHolder;

import com.telnovex.timer.R;
import com.telnovex.timer.model.PermissionItem;

import java.util.List;

public class PermissionAdapter extends BaseRecyclerAdapter<PermissionItem> {

    public final OnToggleListener listener;

    public PermissionAdapter(Context context, List<PermissionItem> data, OnToggleListener listener) {
        super(context, R.layout.M5, data);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, PermissionItem item, int position) {
        holder.setImageResource(R.id.t5, item.getIconResource());
        holder.setText(R.id.Xh, item.getTitle());
        holder.setText(R.id.mg, item.getDetail());
        Switch checkbox = holder.getView(R.id.zf);
        // The switch may still carry a listener from an earlier bind when setChecked runs; the
        // isPressed check below stops that from being reported as a toggle.
        checkbox.setChecked(item.isOpen());
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only react to changes made by the user, not to setChecked while binding
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (listener != null) {
                    // position is the value captured at bind time; PermissionDialog uses it as an
                    // index into its itemIds list.
                    listener.onToggle(position, checked);
                }
            }
        });
    }

    public interface OnToggleListener {
        void onToggle(int position, boolean isCheck);
    }
}
