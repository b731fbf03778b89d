/*
 * Dialog that shows one enlarged image, loaded with Glide from the sale QR code link in the stored
 * basic data. If the data, its link object or the QR field is null, no load starts, and the view
 * shows only what the layout gives it. The window is centred after the content is set.
 */
package com.telnovex.timer.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telnovex.timer.R;
import com.telnovex.timer.model.BasicData;

import app.prefs.AppSettings;

/**
 * 图片放大
 */
public class QrCodeBigDialog extends Dialog {

    public final Context context;
    public ImageView imageView;


    public QrCodeBigDialog(Context context) {
        super(context, R.style.b);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2);
        imageView = findViewById(R.id.P5);
        // The options cache both the source and the decoded result on disk and decode at the
        // image's original size instead of the view's size. RGB_565 uses 2 bytes per pixel instead
        // of 4, and the same drawable serves as placeholder and error image.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.Y3)
                .error(R.drawable.Y3);
        BasicData basicData = AppSettings.getBasicData(context);
        // Each level is checked in turn, because any of them may be absent in the stored data.
        if (basicData != null && basicData.getLink()!=null && basicData.getLink().getWx_sale_qr_code()!=null) {
            Glide.with(getContext()).load(basicData.getLink().getWx_sale_qr_code()).apply(options)
                    .into(imageView);
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }
}
