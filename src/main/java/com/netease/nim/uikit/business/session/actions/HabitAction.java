/*
 * Opens a habit-creation screen in another package for a result (request code 1000), passing the
 * group id saved in PublicPreferences.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.netease.nim.uikit.R;

public class HabitAction extends BaseAction {

    public HabitAction() {
        super(R.drawable.icon_habits, R.string.habit);
    }

    @Override
    public void onClick() {

        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.habit.CreateGoodHabitActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);
        SharedPreferences sp = getActivity().getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        String groupId = sp.getString("group_id", null);
        // The id goes in the extra key, as in BellAction, rather than the group_id extra the task
        // actions use. It is null when no group_id was saved.
        intent.putExtra("key",groupId);
        getContainer().activity.startActivityForResult(intent, 1000);
    }
}
