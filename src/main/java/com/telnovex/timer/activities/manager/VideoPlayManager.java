/*
 * Looks up the video URL for a feature key in the stored basic data and opens the video screen
 * with that URL in the "video_url" extra. If the data record, its link set, the key's case or the
 * chosen link is missing, nothing opens.
 */
package com.telnovex.timer.activities.manager;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppSettings;

import com.telnovex.timer.activities.main.ShowVideo1Activity;
import com.telnovex.timer.model.BasicData;

public class VideoPlayManager {
    /**
     * Used both to read stored settings and to start the activity, so it must be a context that
     * can start activities.
     */
    public final Context context;

    public VideoPlayManager(Context context) {
        this.context = context;
    }


    public void openVideoLink(String key) {
        BasicData data = AppSettings.getBasicData(context);
        if (data == null || data.getLink() == null) return;

        String url = null;
        // An unrecognised key matches no case and leaves url null, and the next check then returns
        // without opening anything.
        switch (key) {
            case "auto_close": url = data.getLink().getAuto_close_link(); break;
            case "countdown_day": url = data.getLink().getCountdown_day_link(); break;
            case "timerMode": url = data.getLink().getTimer_mode(); break;
            case "connect_failed": url = data.getLink().getConnect_failed_link(); break;
            case "autoTask": url = data.getLink().getAuto_task_link(); break;
            case "scheduleAdd": url = data.getLink().getAdd_schedule_list_link(); break;
        }

        if (url == null) return;

        Intent intent = new Intent();
        intent.setClass(context, ShowVideo1Activity.class);
        intent.putExtra("video_url", url);
        context.startActivity(intent);
    }
}
