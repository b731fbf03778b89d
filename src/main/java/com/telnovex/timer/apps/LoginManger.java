/*
 * Stores a validated user, marks the app as logged in, shows a loading dialog, opens the main
 * screen, and then starts the IM session, the background service and push. Results go to an
 * optional listener. login runs the whole sequence. afterLogin can also be called on its own for a
 * user who is already saved.
 */
package com.telnovex.timer.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telnovex.timer.activities.MainActivity;
import com.telnovex.timer.im.push.PushManager;
import com.telnovex.timer.im.wukong.WukongSession;
import com.telnovex.timer.model.User;
import com.telnovex.timer.service.WukongImBackgroundService;
import com.telnovex.timer.views.LoadDialog;

import app.prefs.AppSettings;

public class LoginManger {

    public interface LoginListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * Null when the one-argument constructor is used; each callback site checks for null before
     * calling it.
     */
    public LoginListener listener;
    public Context context;

    public LoginManger(Context context, LoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public LoginManger(Context context) {
        this.context = context;
    }

    public void login(User user) {
        // A missing user id or access token aborts before anything is saved, so no partial login
        // state is written.
        if (user == null || TextUtils.isEmpty(user.getUser_id()) || TextUtils.isEmpty(user.getAccess_token())) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        AppSettings.saveUser(context, user);
        AppSettings.setLoginState(context, true);

        showLoading();
        // 直接打开主页面
        Intent intent = new Intent(context, MainActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Finishing the calling activity removes it from the back stack once the main screen is
        // opened.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        afterLogin(user);
    }

    /**
     * Starts the IM session, the background service and push for a logged-in user,
     * then reports the result to the listener.
     */
    public void afterLogin(User user) {
        if (user == null || TextUtils.isEmpty(user.getAccess_token())) {
            if (listener != null) listener.onFailure();
            return;
        }

        WukongSession.start(context);
        WukongImBackgroundService.launch(context);
        PushManager.initOnce(context);

        if (listener != null) listener.onSuccess();
    }

    public final void showLoading() {
        LoadDialog.show(context);
    }
}
