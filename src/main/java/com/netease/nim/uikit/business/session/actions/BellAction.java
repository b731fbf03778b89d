/*
 * Opens a schedule-creation activity in another package by explicit component name. It passes the
 * current time, formatted as yyyy-MM-dd HH:mm, in the extra day, and the stored group id in the
 * extra key.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.netease.nim.uikit.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BellAction extends BaseAction {

    public BellAction() {
        super(R.drawable.icon_createalarm2x, R.string.bell);
    }

    @Override
    public void onClick() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.calendar.AddScheduleActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);


        intent.putExtra("day",date);
        // group_id is read from the private PublicPreferences file. When it was never stored the
        // extra is null, so the receiving activity has to cope with a missing id.
        SharedPreferences sp = getActivity().getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        String groupId = sp.getString("group_id", null);
        intent.putExtra("key",groupId);
        getContainer().activity.startActivity(intent);
    }
}
