/*
 * Starts a tomato-task screen in another package, using the same running-task check and dialog as
 * the other timed actions. Only the else branch of onClick reaches startATask. When a task is
 * running, confirming the dialog finishes the current activity and cancelling changes nothing.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.my.SharedPreferencesUtil;

public class TomatoAction extends BaseAction {

    public TomatoAction() {
        super(R.drawable.icon_createtomato2x, R.string.tomato_task);
    }

    @Override
    public void onClick() {
        //启动计时
        if (SharedPreferencesUtil.isTaskRunning(getActivity())) {
            new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .content("当前有任务正在运行，请关闭")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive((dialog1, which) -> getActivity().finish())
                    .show();
        } else {
            startATask();
        }
    }

    public void startATask() {
        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.task.TomatoTaskActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // The group id is read fresh from PublicPreferences on each start and sent as group_id, so
        // it is null if it was never stored.
        SharedPreferences sp = getActivity().getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        String groupId = sp.getString("group_id", null);
        intent.putExtra("group_id", groupId);
        getContainer().activity.startActivity(intent);
    }
}
