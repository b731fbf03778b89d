/*
 * Sets up a MyTextView, so setDrawable and clearDrawables stay available, that shows its text in
 * the Noto Sans SC Bold face from the app's assets. The face is applied in every constructor,
 * after the parent has processed the attributes.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;


public class MyTextViewNsScBold extends MyTextView {

    public MyTextViewNsScBold(@NonNull Context context) {
        super(context);
        applyFont(context);
    }

    public MyTextViewNsScBold(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MyTextViewNsScBold(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "NotoSansSC-Bold.otf");
        setTypeface(typeface);
    }
}
