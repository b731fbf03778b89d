/*
 * Binds each PermissionItem to an item_permission row with an icon, title, detail text and a
 * switch showing whether the permission is on. Touch toggles are passed to the callback with the
 * row position and new state. The adapter never changes the item itself, so the owner must re-read
 * the real status and refresh the list.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.ICommonIntBooleanCallBack;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.my.model.PermissionItem;
import com.netease.nim.uikit.my.recycler.BaseRecyclerAdapter;
import com.netease.nim.uikit.my.recycler.BaseRecyclerHolder;

import java.util.List;

public class PermissionAdapter extends BaseRecyclerAdapter<PermissionItem> {

    private final ICommonIntBooleanCallBack iCommonIntBooleanCallBack;

    public PermissionAdapter(Context context, List<PermissionItem> datas, ICommonIntBooleanCallBack iCommonIntBooleanCallBack) {
        super(context, R.layout.item_permission, datas);
        this.iCommonIntBooleanCallBack = iCommonIntBooleanCallBack;
    }

    @Override
    public void convert(@NonNull BaseRecyclerHolder holder, @NonNull PermissionItem permissionItem, int position) {
        holder.setImageResource(R.id.imageView21, permissionItem.getIconResource());
        holder.setText(R.id.textView7, permissionItem.getTitle());
        holder.setText(R.id.textView11, permissionItem.getDetail());

        Switch sw = holder.getView(R.id.switch4);
        // setChecked runs before the new listener is attached, so on a recycled row it can fire
        // the listener bound for an earlier position.
        sw.setChecked(permissionItem.isOpen());
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only changes made by a touch are reported; programmatic changes such as
                // setChecked during binding are dropped here.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (iCommonIntBooleanCallBack != null) {
                    // position is the value captured when this row was bound.
                    iCommonIntBooleanCallBack.callBack(position, isChecked);
                }
            }
        });
    }
}
