/*
 * Reports whether a task is running for the current group, using two strings from the
 * "PublicPreferences" store. task_status holds a JSON array of per-group entries, and group_id
 * picks which entry to read.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

public class SharedPreferencesUtil {

    /**
     * 当前任务状态
     */
    public static boolean isTaskRunning(Context context) {
        SharedPreferences tempSp = context.getSharedPreferences("PublicPreferences", Context.MODE_PRIVATE);

        String taskStatusStr =  tempSp.getString("task_status", null);
        String timePalaceId =  tempSp.getString("group_id", null);
        // If either key is missing, the result is false without any parsing.
        if (taskStatusStr == null || timePalaceId == null) {
            AbsNimLog.d("SharedPreferencesUtil", "json == null || timePalaceId == null");
            return false;
        }

        // Returns hasTaskRunning of the first entry whose timePalaceId equals group_id, e.g.
        // group_id "g1" with [{"timePalaceId":"g1","hasTaskRunning":true}] gives true. If no entry
        // matches, the result is false.
        JSONArray jsArray = JSON.parseArray(taskStatusStr);
        for (int i = 0; i < jsArray.size(); i ++) {
            JSONObject item = jsArray.getJSONObject(i);
            if (item.getString("timePalaceId").equals(timePalaceId)) {
                return item.getBoolean("hasTaskRunning");
            }
        }

        return false;
    }

}
