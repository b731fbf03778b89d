/*
 * Starts a timer-task screen in another package unless SharedPreferencesUtil says a task is
 * already running. In that case a confirm/cancel dialog is shown and no task starts. The check in
 * onClick is the only guard, because startATask runs unconditionally when called directly.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.my.SharedPreferencesUtil;

public class TimingAction extends BaseAction {
    public TimingAction() {
        super(R.drawable.icon_createsandclock2x, R.string.time_task);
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
                    .onPositive((dialog1, which) -> {
                        // Confirming closes the whole activity from getActivity(), not just the
                        // dialog; cancel has no callback.
                        getActivity().finish();
                    })
                    .show();
        } else {
            startATask();
        }
    }
    public void startATask() {
        ComponentName componentName = new ComponentName("com.telnovex.timer",
                "com.telnovex.timer.activities.task.TimerTaskActivity"
        );
        Intent intent = new Intent();
        intent.setComponent(componentName);
        SharedPreferences sp = getActivity().getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);
        String groupId = sp.getString("group_id", null);
        // Sent as group_id and read fresh from PublicPreferences on each start; it is null if
        // nothing was stored.
        intent.putExtra("group_id",groupId);
        getContainer().activity.startActivity(intent);
    }

}
