/*
 * Runs the app's launch screen: it fixes the UI language, gets privacy agreement, optionally plays
 * an intro video, and then routes to the main or login screen. A fresh install shows the agreement
 * dialog, and accepting it calls startSplashFlow, which records agreement and starts app services
 * once. The video plays only the first time the flow runs, with a skip button. Later launches
 * navigate at once. Video completion, skip and the no-video path all reach navigateToNextScreen
 * through navigateAfterDelay, which decides by stored login state and user credentials.
 */
package com.telnovex.timer.activities;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.R;
import com.telnovex.timer.activities.login.InputPhoneActivity;
import com.telnovex.timer.apps.LoginManger;
import com.telnovex.timer.apps.MyApplication;
import com.telnovex.timer.model.User;

import app.binding.SurfaceLayoutBinding;
import app.prefs.AppSettings;
import com.telnovex.timer.apps.ActivityStack;
import app.util.LocaleUtils2;
import app.util.StatusBarUtil;

import java.io.IOException;
import java.util.Locale;

public class SplashActivity extends BaseActivity<SurfaceLayoutBinding> implements SurfaceHolder.Callback{

    /**
     * Created only when the video is set up, and otherwise null; onDestroy stops and releases it.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initLanguage() {
        super.initLanguage();
        String language = AppSettings.getString(this,"language");
        // The stored value must look like "zh,CN". A missing value or a value without a comma is
        // recomputed from the system locale and saved.
        if (TextUtils.isEmpty(language) || !language.contains(",")) {
            String lang;
            if (Locale.getDefault().getLanguage().equals("zh")) {
                String country = Locale.getDefault().getCountry();
                // For example, a system locale of zh-HK stores "zh,TW", a locale of zh-SG stores
                // "zh,CN", and a locale of fr-FR stores "en,US".
                if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                    LocaleUtils2.setLocale(this, "zh", "TW");
                    LocaleUtils2.setLocale(this.getApplicationContext(), "zh", "TW");
                    lang = "zh,TW";
                } else {
                    LocaleUtils2.setLocale(this, "zh", "CN");
                    LocaleUtils2.setLocale(this.getApplicationContext(), "zh", "CN");
                    lang = "zh,CN";
                }
            }else {
                LocaleUtils2.setLocale(this, "en", "US");
                LocaleUtils2.setLocale(this.getApplicationContext(), "en", "US");
                lang = "en,US";
            }
            AppSettings.saveString(this,"language",lang);
        }else {
            String[] split = language.split(",");
            // A value with more than one comma, such as "a,b,c", is left as it is and no locale is
            // applied.
            if (split.length == 2){
                // Both the activity and the application context are set, so resources loaded
                // through either one use the same language.
                LocaleUtils2.setLocale(this, split[0], split[1]);
                LocaleUtils2.setLocale(this.getApplicationContext(), split[0], split[1]);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity("SplashActivity");
        if (mediaPlayer!=null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setContentFitsSystemWindows(this, false);
        if (!AppSettings.contains(this, "agree_protocol")) {
            showAgreementDialog();
        }else {
            startSplashFlow();
        }
    }

    public final void startSplashFlow() {
        // On a launch where the agreement was already accepted, the key exists and this block is
        // skipped. Only the dialog's accept path writes the key and starts services.
        if (!AppSettings.contains(this, "agree_protocol")) {
            AppSettings.saveBoolean(this, "agree_protocol", true);
            MyApplication.getInstance().initServices();
        }
        // The key is saved right after the video is set up, so the video plays at most once, even
        // if the user skips it.
        if (!AppSettings.contains(this, "is_play_video")) {
            setupVideo();
            setupSkipButton();
            AppSettings.saveBoolean(this, "is_play_video", true);
        } else {
            // The no-video path navigates with no delay.
            navigateAfterDelay(0);
        }
    }

    @Override
    public SurfaceLayoutBinding createBinding() {
        return SurfaceLayoutBinding.inflate(getLayoutInflater());
    }

    public final void setupSkipButton() {
        Button skipButton = findViewById(R.id.btn_skip);
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setOnClickListener(this::onSkipClicked);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // This callback is registered only in setupVideo, which creates mediaPlayer in the same
        // call, so the player exists by the time the surface reports a size.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public final void setupVideo() {
        SurfaceView surfaceView = findViewById(R.id.surface_view);
        surfaceView.setVisibility(View.VISIBLE);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType (AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this::onVideoPrepared);
        AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.splash_video);
        try {
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // Fills the surface and crops any overflow instead of letterboxing.
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onVideoFinished(SplashActivity.this, 100);
                }
            });  // 设置监听，监听视频播放完毕
            // If setDataSource or prepare throws, the error is only printed and no completion
            // callback will fire; the skip button then remains the way to leave the screen.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The player keeps its own reference to the data, so the raw resource descriptor
                // is closed once preparation is over.
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onSkipClicked(View v) {
        // The player is paused, not released; onDestroy releases it after finish().
        mediaPlayer.pause();
        navigateAfterDelay(100);
    }

    public final void onVideoPrepared(MediaPlayer mp) {
        // Guards against a second start if the prepared callback arrives while playback is already
        // running.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public static void onVideoFinished(SplashActivity activity, int delayMillis) {
        activity.navigateAfterDelay(delayMillis);
    }

    public final void navigateAfterDelay(int delayMillis) {
        // The Handler is bound to the calling thread's looper, and every caller here runs on the
        // UI thread.
        new Handler().postDelayed(this::navigateToNextScreen, delayMillis);
    }

    public final void navigateToNextScreen() {
        if (AppSettings.isLoggedIn(this)) {
            navigateToMain();
        } else {
            startActivity(new Intent(this, InputPhoneActivity.class));
            finish();
        }
    }

    public final void navigateToMain() {
        User user = AppSettings.getUser(this);
        // A login flag alone is not enough: a stored user with an empty id or token clears the
        // login state and goes to phone login instead.
        if (user != null && !TextUtils.isEmpty(user.getUser_id()) && !TextUtils.isEmpty(user.getAccess_token())) {
            startActivity(new Intent(this, MainActivity.class));
            // Runs after MainActivity is started, with the application context so it does not hold
            // on to this activity.
            new LoginManger(getApplicationContext()).afterLogin(user);
        } else {
            AppSettings.setLoginState(this,false);
            startActivity(new Intent(this, InputPhoneActivity.class));
        }
        finish();
    }

    public final void showAgreementDialog() {
        WebView webView = new WebView(this);
        // The lan query value is 0 when the app language is Chinese and 1 otherwise.
        webView.loadUrl("http://api.example:5010/tm_api/v1/app/secret_agreement/?lan=" + (AppSettings.isChineseLanguage(this) ? 0 : 1));
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(webView, false);
        builder.positiveText(getString(R.string.privacy_agree));
        builder.neutralText(getString(R.string.privacy_disagree));
        builder.canceledOnTouchOutside(false);
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNeutral(MaterialDialog dialog) {
                super.onNeutral(dialog);
                // Declining closes the screen without saving "agree_protocol", so the dialog
                // appears again on the next launch.
                finish();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                onAgreementAccepted(SplashActivity.this);
            }
        });
        builder.show();
    }

    public static void onAgreementAccepted(SplashActivity activity) {
        activity.startSplashFlow();
    }

}
