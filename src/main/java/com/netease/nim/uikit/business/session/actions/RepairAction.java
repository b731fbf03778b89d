/*
 * Opens a repair screen in another package by explicit component name, forwarding the group_id
 * value saved in PublicPreferences. It uses startActivity, so no result comes back.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.netease.nim.uikit.R;

public class RepairAction extends BaseAction {

    public RepairAction() {
        super(R.drawable.nim_message_plus_repair, R.string.repair);
    }

    @Override
    public void onClick() {
        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.calendar.RepairActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);

        SharedPreferences sp = getActivity().getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        String groupId = sp.getString("group_id", null);
        // The receiver gets this value under time_palace_id, not group_id, and the extra is null
        // when nothing was saved.
        intent.putExtra("time_palace_id",groupId);
        getContainer().activity.startActivity(intent);
    }
}
