/*
 * Generic base for view-binding activities. It applies the stored locale and a fixed font scale,
 * inflates the binding, and styles the status bar. It then registers the activity in ActivityStack
 * and calls a long fixed sequence of BaseView hooks that subclasses override. Subclasses supply
 * createBinding and whichever hooks they need, and binding is non-null from onCreate onward. Page
 * and session timing goes to MobclickAgent in onResume and onPause through reflection, with every
 * failure ignored.
 */
package com.telnovex.timer.activities;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import base.BaseView;
import com.telnovex.timer.apps.ActivityStack;
import app.navigation.ActivityLauncher;
import app.prefs.AppSettings;
import app.util.LocaleUtils2;
import app.util.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Activity基类
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity implements BaseView {

    /**
     * Set in onCreate; getActivity returns null before that or once the reference has been
     * cleared.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Created in onCreate right after the activity is added to ActivityStack.
     */
    public ActivityLauncher presenter;

    /**
     * Assigned by createBinding in onCreate before setContentView, so every hook called later in
     * onCreate can use it.
     */
    public B binding;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets LocaleUtils2 apply its locale before any resources are
        // loaded.
        super.attachBaseContext(LocaleUtils2.wrap(newBase));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any system font scale other than 1 is overwritten in place, so text sizes ignore the
        // user's font-size setting. Later calls then see 1 and skip the update.
        if (resources.getConfiguration().fontScale != 1) {
            // 保持字体缩放比例为 1
            Configuration newConfiguration = new Configuration(resources.getConfiguration());
            newConfiguration.fontScale = 1;
            resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // Order matters here: intent extras are read first, then the intent data is loaded, then
        // initData() runs.
        readIntentExtras();
        loadIntentData();
        initData();
    }

    @Override
    public void initListeners() {
        bindListeners();
        setListeners();
        initListener();
        bindClickListeners();
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void initLanguage() {
        // Expects "language,country" in one string; for example, "en,US" passes "en" and "US". A
        // value with no comma, or with three parts such as "a,b,c", leaves the locale untouched.
        String language = AppSettings.getString(this, "language");
        if (language == null || !language.contains(",")) {
            return;
        }

        String[] langs = language.split(",");
        if (langs.length != 2) {
            return;
        }

        // 初始化设置
        LocaleUtils2.setLocale(this, langs[0], langs[1]);
        // Both the activity and the application context are updated so resources fetched through
        // either one use the same locale.
        LocaleUtils2.setLocale(this.getApplicationContext(), langs[0], langs[1]);
    }

    public void setStatusBarStyle(boolean isDarkMode, int statusBarColorId) {
        StatusBarUtil.setDarkMode(this, isDarkMode);
        // statusBarColorId is a color resource id, resolved through the font-pinned resources
        // above.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(statusBarColorId));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources re-applies the font scale of 1 after the system has changed it.
        if (newConfig.fontScale != 1) {
            // fontScale 固定为1，触发内部变量更新
            getResources();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLanguage();
        // Order from here: binding, content view, status bar, stack registration and presenter,
        // then the init and view hooks, listeners, data, and onPostCreate last.
        binding = createBinding();
        setContentView(binding.getRoot());
        StatusBarUtil.setContentFitsSystemWindows(this, true);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // When dark status-bar icons cannot be enabled, a translucent black bar (alpha 0x55)
        // replaces the white one.
        if (!StatusBarUtil.setDarkMode(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        activityRef = new WeakReference<>(this);
        // Entries are keyed by simple class name, and onDestroy removes the entry by the same key.
        ActivityStack.add(this, this.getClass().getSimpleName());
        presenter = new ActivityLauncher(this);
        onPreInit(this, savedInstanceState);
        onPrepare(this, savedInstanceState);
        onInit(this, savedInstanceState);
        onInitialize(this, savedInstanceState);
        parseArgs(this, savedInstanceState);
        initView();
        initViews();
        bindData();
        bindViews();
        loadContent();
        initView(binding.getRoot());
        initViews(this, savedInstanceState);

        initListeners();
        initData(this, savedInstanceState);
        onPostCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Methods are looked up by name at run time. Any failure, whether a missing method or
            // an exception inside it, is swallowed so analytics never interrupts the lifecycle.
            Method onPageEndMethod = MobclickAgent.class.getMethod("onPageEnd", String.class);
            onPageEndMethod.invoke(null, this.getClass().getSimpleName());

            Method onPauseMethod = MobclickAgent.class.getMethod("onPause", Context.class);
            onPauseMethod.invoke(null, this);
        } catch (Throwable throwable) {
            // no op
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The page name is the simple class name, matching the onPageEnd call in onPause.
            Method onPageStartMethod = MobclickAgent.class.getMethod("onPageStart", String.class);
            onPageStartMethod.invoke(null, this.getClass().getSimpleName());

            Method onResumeMethod = MobclickAgent.class.getMethod("onResume", Context.class);
            onResumeMethod.invoke(null, this);
        } catch (Throwable throwable) {
            // no op
        }
    }

    /**
     * 创建/绑定 XML
     */
    public abstract B createBinding();
}
