/*
 * A dialog pinned to the bottom of the screen at full screen width. It shows a string, a QR code
 * generated from that string, and a message with a label inserted into it, along with close and
 * copy actions. setData must be called before the dialog is first shown, because onCreate reads
 * qrContent and qrLabel only once. The generated bitmap is kept in qrBitmap so that the close
 * action can recycle it.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telnovex.timer.R;
import com.telnovex.timer.utils.ClipboardManager;
import com.telnovex.timer.views.dialog.BaseDialog;

import app.binding.DialogBinding2;
import app.util.DensityUtil;
import app.util.ToastHelper;

public class QrCodeDialog extends BaseDialog<DialogBinding2> {
    /**
     * Starts as empty rather than null; setData may still pass null, in which case no QR image is
     * generated.
     */
    public String qrContent = "";
    public String qrLabel = "";
    public Bitmap qrBitmap;

    public QrCodeDialog(Context context) {
        super(context, R.style.b);
    }

    public QrCodeDialog setData(String qrContent, String qrLabel) {
        this.qrContent = qrContent;
        this.qrLabel = qrLabel;
        return this;
    }

    @Override
    public DialogBinding2 inflateBinding() {
        return DialogBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        binding.positiveButton.setOnClickListener(this::onCloseClick);
        binding.negativeButton.setOnClickListener(this::onCopyClick);

        binding.titleText.setText(qrContent);
        // qrLabel fills the format argument of the string resource.
        binding.messageText.setText(getContext().getString(R.string.p8, qrLabel));

        if (qrContent != null) {
            // The QR image is a square 180 dp on each side, converted to pixels.
            qrBitmap = CodeUtils.createImage(qrContent, DensityUtil.dp2px(getContext(), 180),
                    DensityUtil.dp2px(getContext(), 180),
                    null);
            binding.icon.setImageBitmap(qrBitmap);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
        // Only this close path recycles the bitmap; the dismiss after a copy leaves qrBitmap set.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    private void onCopyClick(View v) {

        boolean copied = new ClipboardManager(getContext()).copyToClipboard(qrContent);
        // When the copy fails, no toast appears and the dialog stays open.
        if (copied) {
            ToastHelper.showTimed(getContext(), getContext().getString(R.string.o6));
            dismiss();
        }
    }

}
