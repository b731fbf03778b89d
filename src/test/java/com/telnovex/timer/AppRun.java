/*
 * Walks one launch of the app as a first-time user and records each screen it reaches. start
 * brings up the server, gives every media source a fixed duration, and launches the splash screen.
 * If the agreement dialog is showing, it accepts it and skips the intro when the skip button is
 * visible. It then waits for the splash to finish and builds whichever activity the splash
 * started, using that same intent. show lays each screen out at 720x1280, prints its tree through
 * dump and idName, and writes a PNG.
 */
package com.telnovex.timer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telnovex.timer.activities.SplashActivity;
import com.telnovex.timer.support.Backend;
import com.telnovex.timer.support.Ui;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the program: the replacement server runs, Robolectric boots MyApplication from the manifest, SplashActivity
 * is launched as the launcher does, and the real flow goes on as a first-time user takes it: the agreement dialog
 * (agreed), the intro video (skipped), then the screen the app routes to. Each screen's view tree is printed and a
 * screenshot written to target/screenshots/. Not a *Test class, so `mvn test` skips it; run it with
 * `mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        // The server is started before the splash is built, because setup() runs onCreate, onStart
        // and onResume at once and the server must already be running for any request those make.
        Backend.start();
        // MediaInfo takes a duration and a preparation delay, so every source reports 3000 ms and
        // prepares at once. This lets the intro video go through its states without a real media
        // file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // setup() runs the whole start sequence, and visible() attaches the window so the decor
        // view has a real tree to measure and draw later.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        Ui.await(() -> true, 100);
        // getLatestDialog may be null or a dialog that is no longer showing. In either case the
        // agreement and intro steps are both skipped and the run goes straight to waiting for the
        // splash to finish.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog && dialog.isShowing()) {
            // The screenshot is taken before the positive button is pressed, while the dialog is
            // still on screen.
            show("1-agreement", "agreement dialog over SplashActivity", dialog.getWindow().getDecorView());
            ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
            // The skip button is looked up only after agreeing. The null and visibility checks let
            // a splash that shows no intro pass through.
            View skip = splash.findViewById(R.id.btn_skip);
            if (skip != null && skip.getVisibility() == View.VISIBLE) {
                show("2-intro", "SplashActivity (intro video)", splash.getWindow().getDecorView());
                skip.performClick();
            }
        }
        Ui.await(splash::isFinishing, 5000);
        // The next intent recorded on the splash's shadow is read here. Its component's class name
        // is loaded and narrowed to an Activity subclass, so the same intent, extras included, can
        // build that screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().visible().get();
        Ui.await(() -> true, 500);
        // The "3-" prefix orders this file after "1-agreement" and "2-intro" in the screenshot
        // directory.
        show("3-" + type.getSimpleName(), type.getSimpleName(), screen.getWindow().getDecorView());
    }

    /**
     * Measuring with EXACTLY specs and laying out at the origin gives every screen the same
     * 720x1280 frame. This makes the sizes dump prints match the bitmap drawn. The output
     * directory comes from the app.screenshots property, otherwise target/screenshots. For
     * example, file "1-agreement" becomes app-1-agreement.png, and mkdirs creates the directory on
     * the first run. PNG is lossless, so the quality argument of 100 has no effect.
     */
    static void show(String file, String name, View screen) throws Exception {
        System.out.println("visible screen: " + name);
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        // dump runs after layout, so the widths and heights it prints are the laid-out ones rather
        // than 0x0.
        dump(screen, "");
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bmp));
        File out = new File(System.getProperty("app.screenshots", "target/screenshots"), "app-" + file + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view in pre-order: class name, optional #id, width x height, "(hidden)"
     * for anything not VISIBLE, and quoted text for a TextView. Each level of children is indented
     * two more spaces, so a view three levels down starts with six spaces.
     */
    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Only positive ids are named. View.NO_ID is -1, so the second test already excludes it.
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? " #" + idName(v) : "";
        System.out.println(indent + v.getClass().getName() + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an id with
     * no resource entry. The id is then printed in hex instead, so id 0x7f0a0001 prints as
     * "7f0a0001".
     */
    static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
