/*
 * Centered, fixed-width dialog that offers links to the scanner, shop list and video screens.
 * onCreate sizes the window, then styles six text views: it finds marker characters in each string
 * resource and passes the span range to highlightText. bindListeners wires those views and the
 * start button to onClick, which dispatches by comparing the clicked view against the binding
 * fields. The scan links check camera permission first; if it is missing, a PermissionDialog is
 * shown and its callback re-enters onCameraPermissionResult.
 */
package com.telnovex.timer.views.dialog;

import androidx.annotation.NonNull;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.ScanActivity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.mine.ShopListActivity;
import com.telnovex.timer.views.permission.PermissionDialog;

import app.binding.TimerItemBinding2;
import app.util.DensityUtil;
import com.permissionx.guolindev.PermissionX;

/**
 * @desc 未配置设备时
 */
public class NoDeviceDialog extends BaseDialog<TimerItemBinding2> implements View.OnClickListener {

    /**
     * Context used to start activities, kept apart from getContext(); every startActivity call
     * here goes through it.
     */
    public final Context context;

    public NoDeviceDialog(@NonNull Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Each link view gets the same listener, and onClick tells them apart by comparing against
        // the binding fields, so any newly wired view also needs a branch there.
        binding.startButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.endTimeText.setOnClickListener(this);
        binding.remarkText.setOnClickListener(this);
        binding.startTimeText.setOnClickListener(this);
        binding.durationText.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
    }

    @Override
    public TimerItemBinding2 inflateBinding() {
        return TimerItemBinding2.inflate(getLayoutInflater());
    }

    /**
     * Wraps txt in a SpannableString and applies an underline and a resource color over [start,
     * end), with end exclusive, then replaces the view's text; callers compute start and end from
     * marker characters in the string.
     */
    public final void highlightText(TextView textView, int start, int end, String txt) {
        final ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.e1, null));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        SpannableString spannableString = new SpannableString(txt);

        spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(primaryColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Callback from the permission dialog. A denial does nothing, so this dialog stays open and
     * the user can tap again.
     */
    public final void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            context.startActivity(new Intent(context, ScanActivity.class));
        }
    }

    public final void requestCameraAndScan() {
        // When the camera permission is already held, the scanner opens right away and no
        // permission prompt is shown.
        if (PermissionX.isGranted(context, Manifest.permission.CAMERA)) {
            context.startActivity(new Intent(context, ScanActivity.class));
        } else {
            PermissionDialog permissionDialog = new PermissionDialog(getContext(), new String[]{Manifest.permission.CAMERA}, granted -> onCameraPermissionResult(granted));
            permissionDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The start button only closes the dialog. The link views come in pairs per destination
        // and leave the dialog open.
        if (v == binding.startButton) {
            dismiss();
        } else if (v == binding.titleText || v == binding.startTimeText) {
            requestCameraAndScan();
        } else if (v == binding.endTimeText || v == binding.durationText) {
            context.startActivity(new Intent(context, ShopListActivity.class));
        } else if (v == binding.remarkText || v == binding.statusText) {
            context.startActivity(new Intent(context, UseVideoActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is fixed at 315dp converted to pixels, so the layout does not stretch to the
        // screen width.
        layoutParams.width = DensityUtil.dpToPx(getContext(), 315f);
        window.setAttributes(layoutParams);

        String title = getContext().getString(R.string.wj);
        // The span covers the full-width brackets themselves: end + 1 makes the exclusive end
        // include the closing bracket, e.g. x【y】 gives indices 1 and 3 and a span of 1..4.
        int start = title.indexOf('【');
        int end = title.indexOf('】');
        highlightText(binding.titleText, start, end + 1, title);

        String startTime = getContext().getString(R.string.zj);
        int startIndex = startTime.indexOf('【');
        int endIndex = startTime.indexOf('】');
        highlightText(binding.startTimeText, startIndex, endIndex + 1, startTime);

        String endTime = getContext().getString(R.string.xj);
        // Here '#' and '$' mark the span and are removed before display. Removing '#' shifts '$'
        // left by one, so the exclusive end is endEndIndex - 1. For ab#cd$ef: start is 2 and '$'
        // is at 5; the text becomes abcdef and span 2..4 covers cd. This needs '#' to come before
        // '$', each appearing once.
        int endStartIndex = endTime.indexOf('#');
        int endEndIndex = endTime.indexOf('$');
        endTime = endTime.replace("#", "").replace("$", "");
        highlightText(binding.endTimeText, endStartIndex, endEndIndex - 1, endTime);

        // Same '#'/'$' marker scheme as the end-time text.
        String duration = getContext().getString(R.string.Aj);
        int durationStartIndex = duration.indexOf('#');
        int durationEndIndex = duration.indexOf('$');
        duration = duration.replace("#", "").replace("$", "");
        highlightText(binding.durationText, durationStartIndex, durationEndIndex - 1, duration);

        String remark = getContext().getString(R.string.yj);
        // The 《》 brackets stay in the displayed text and are included in the span, like the 【】
        // markers above.
        int remarkStartIndex = remark.indexOf('《');
        int remarkEndIndex = remark.indexOf('》');
        highlightText(binding.remarkText, remarkStartIndex, remarkEndIndex + 1, remark);

        String status = getContext().getString(R.string.Bj);
        int statusStartIndex = status.indexOf('《');
        int statusEndIndex = status.indexOf('》');
        highlightText(binding.statusText, statusStartIndex, statusEndIndex + 1, status);
    }
}
