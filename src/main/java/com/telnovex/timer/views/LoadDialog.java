/*
 * Keeps at most one LoadDialog per Activity in SHOWING. show resolves the activity from any
 * wrapped context, reuses or builds that activity's dialog, sets the message and shows the dialog
 * if it is hidden. dismiss removes the entry and closes the dialog. The dialog's own dismiss
 * listener also clears the entry, so a back-key dismissal leaves no stale dialog behind.
 */
package com.telnovex.timer.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading indicator shown over a screen while a request runs: a spinner with an optional
 * message in a dark rounded box. One at a time per screen; show again only changes the message,
 * dismiss hides it. The back key hides it too, touches outside do not.
 */
public final class LoadDialog extends Dialog {
    /**
     * Weak keys let an activity's entry disappear once the activity is collected. The
     * WeakReference value lets the dialog be collected too, and a cleared reference counts as no
     * dialog, so a new one is built.
     */
    private static final Map<Context, WeakReference<LoadDialog>> SHOWING = new WeakHashMap<>();

    public final TextView messageView;

    public LoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        messageView.setVisibility(TextView.GONE);
        box.addView(messageView);
        setContentView(box);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background and zero dim leave only the rounded box visible and
            // keep the screen behind it undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the text and leaves the spinner alone. So show(context) on
        // a dialog that had a message clears that message.
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        Activity activity = activityOf(context);
        // Nothing is shown without an activity, or on one that is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WeakReference<LoadDialog> ref = SHOWING.get(activity);
        LoadDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new LoadDialog(activity);
            SHOWING.put(activity, new WeakReference<>(dialog));
            // A final copy for the lambda. The listener removes the entry only if it still points
            // at this dialog, so a newer dialog registered for the same activity is kept.
            LoadDialog shown = dialog;
            dialog.setOnDismissListener(d -> {
                WeakReference<LoadDialog> current = SHOWING.get(activity);
                if (current != null && current.get() == shown) {
                    SHOWING.remove(activity);
                }
            });
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void showWithMessage(Context context, String message) {
        show(context, message);
    }

    public static void dismiss(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        // The entry is removed before dismissing, so the dismiss listener then finds nothing to
        // remove. A dialog on a destroyed activity is not dismissed here.
        WeakReference<LoadDialog> ref = SHOWING.remove(activity);
        LoadDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    public static void dismissLoading(Context context) {
        dismiss(context);
    }

    public static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. An application context, or any
        // other chain without an activity, ends as null, and show and dismiss then do nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
