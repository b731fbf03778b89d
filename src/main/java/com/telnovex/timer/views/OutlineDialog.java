/*
 * Shows a dialog, nearly the screen's width, after a connection failure. It offers three ways
 * forward: a button that opens UseVideoActivity, a button that opens the video link keyed
 * "connect_failed", and a tappable keyword in the message text. A tap on the keyword goes through
 * checkCameraPermission. If the camera permission is already granted, that method opens
 * ScanActivity at once; otherwise it shows a PermissionDialog whose callback opens ScanActivity
 * when permission is granted. ScanActivity receives the device's code as the "device_code" extra.
 */
package com.telnovex.timer.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnovex.timer.R;
import com.telnovex.timer.activities.main.ScanActivity;
import com.telnovex.timer.activities.main.UseVideoActivity;
import com.telnovex.timer.activities.manager.VideoPlayManager;
import com.telnovex.timer.model.Device;
import com.telnovex.timer.views.dialog.BaseDialog;
import com.telnovex.timer.views.permission.PermissionDialog;

import app.binding.OutlineBinding;
import com.permissionx.guolindev.PermissionX;
import app.util.DensityUtil;

public class OutlineDialog extends BaseDialog<OutlineBinding> {
    /**
     * Supplies the code passed to ScanActivity; while it is null, tapping the keyword does
     * nothing.
     */
    public Device device;

    public OutlineDialog(Context context, Device device) {
        super(context, R.style.b);
        this.device = device;
    }

    @Override
    public OutlineBinding inflateBinding() {
        return OutlineBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the display width minus 24 dp converted to pixels, which leaves that much side
        // margin in total.
        lp.width = dm.widthPixels - DensityUtil.dp2px(getContext(), 24);
        window.setAttributes(lp);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        // The listener is attached, but the button is hidden right away, so it cannot be tapped
        // unless something later makes it visible.
        binding.closeButton.setVisibility(View.GONE);

        binding.useVideoButton.setOnClickListener(this::onUseVideoClick);
        binding.contactSupportButton.setOnClickListener(this::onContactSupportClick);
        // Must run after the binding has inflated the message, because it rebuilds that text with
        // the keyword made clickable.
        highlightReconnect(binding.messageText, binding.messageText.getText().toString());
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public final void onUseVideoClick(View v) {
        // Dismisses before starting the activity, so the dialog is not left open behind the new
        // screen.
        dismiss();
        getContext().startActivity(new Intent().setClass(getContext(), UseVideoActivity.class));
    }

    public final void onContactSupportClick(View v) {
        // Unlike the other actions, this one does not dismiss, so the dialog stays open while the
        // link is shown.
        new VideoPlayManager(getContext()).openVideoLink("connect_failed");
    }

    public final void checkCameraPermission() {
        // This null check guards openScanActivity, which reads the device's code without checking
        // it.
        if (device != null) {
            if (PermissionX.isGranted(getContext(), Manifest.permission.CAMERA)) {
                openScanActivity();
            } else {
                new PermissionDialog(getContext(), new String[]{Manifest.permission.CAMERA}, this::onPermissionResult).show();
            }
        }
    }

    /**
     * Receives the PermissionDialog result; a denial leaves the dialog open and starts nothing.
     */
    public final void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            openScanActivity();
        }
    }

    /**
     * Marks only the first occurrence of each keyword, so both the English and the Chinese form
     * can be linked in one text. For example, "Tap Reconnect to retry" gives start 4 and end 13.
     * Text with neither keyword is shown unchanged, but the movement method is still installed.
     */
    public void highlightReconnect(TextView textView, String text) {
        SpannableString span = new SpannableString(text);
        String[] keywords = { "Reconnect", "重新连接" };
        
        for (String keyword : keywords) {
            int start = text.indexOf(keyword);
            if (start != -1) {
                int end = start + keyword.length();
                
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        checkCameraPermission();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF6600"));
                        ds.setUnderlineText(true);
                    }
                };
                
                // With exclusive-exclusive flags, text inserted at either edge of the span is not
                // included in it.
                span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        
        textView.setText(span);
        // Without LinkMovementMethod, a ClickableSpan is drawn but never receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void openScanActivity() {
        dismiss();
        getContext().startActivity(new Intent(getContext(), ScanActivity.class)
                .putExtra("device_code", device.getDevice_code()));
    }

}
