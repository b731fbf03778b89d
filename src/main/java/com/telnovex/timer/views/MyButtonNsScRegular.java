/*
 * A button whose three constructors all end by loading a font file from the app's assets and
 * applying it as the typeface. Because this runs after the superclass constructor, it replaces any
 * typeface the layout or style set. Each instance loads the file again; nothing is cached.
 */
package com.telnovex.timer.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;


public class MyButtonNsScRegular extends AppCompatButton {
    public MyButtonNsScRegular(@NonNull Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "NotoSansSC-Regular.otf");
        setTypeface(typeface);
    }

    public MyButtonNsScRegular(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MyButtonNsScRegular(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
