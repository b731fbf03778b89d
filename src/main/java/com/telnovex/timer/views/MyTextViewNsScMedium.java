/*
 * Sets up a text view that shows its text in the Noto Sans SC Medium face from the app's assets.
 * It extends AppCompatTextView directly, so the drawable helpers of MyTextView are not available.
 * The face is applied in every constructor, after the attributes are processed.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class MyTextViewNsScMedium extends AppCompatTextView {

    public MyTextViewNsScMedium(@NonNull Context context) {
        super(context);
        applyFont(context);
    }

    public MyTextViewNsScMedium(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MyTextViewNsScMedium(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * 应用指定的字体到 TextView
     *
     * @param context 上下文对象，用于访问 assets 资源
     */
    private void applyFont(Context context) {
        // The font file is loaded from assets each time a view is created. If the asset is
        // missing, createFromAsset throws and construction fails.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "NotoSansSC-Medium.otf");
        setTypeface(typeface);
    }
}
