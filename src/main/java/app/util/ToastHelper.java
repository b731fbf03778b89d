/*
 * Forwards text and resource messages to ToastUtil.getInstance(). showTimed also schedules a
 * cancel five seconds later on a handler shared by all calls.
 */
package app.util;

import android.content.Context;
import android.os.Handler;

import com.telnovex.timer.views.ToastUtil;

// 对提示消息工具的静态封装。
public class ToastHelper {
    public static ToastUtil toast;
    /**
     * Built at class load with the no-argument constructor, so it binds to the looper of the first
     * thread that touches this class, and that thread must have one.
     */
    public static Handler handler = new Handler();

    public static Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // showTimed sets toast before it posts this task.
            ToastHelper.getToast().cancel();
        }
    };

    public static void show(Context context, int messageResId) {
        ToastUtil.getInstance().showResToast(context, null, messageResId);
    }

    public static void show(Context context, String text) {
        ToastUtil.getInstance().showTextToast(context, null, text);
    }

    public static void showWithDuration(Context context, int messageResId, int duration) {
        ToastUtil.getInstance().showResToastWithDuration(context, null, messageResId, duration);
    }

    // 显示文字提示，5 秒后自动取消
    public static void showTimed(Context context, String text) {
        // Removing the pending cancel first means each call restarts the five-second countdown
        // instead of stacking cancels.
        handler.removeCallbacks(dismissTask);
        if (toast == null) {
            toast = ToastUtil.getInstance();
        }
        handler.postDelayed(dismissTask, 5000);
        toast.showTextToast(context, null, text);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        ToastUtil.getInstance().showTextToastWithDuration(context, null, text, duration);
    }

    public static void showText(Context context, String text) {
        ToastUtil.getInstance().showTopToast(context, null, text);
    }

    public static ToastUtil getToast() {
        return toast;
    }
}
