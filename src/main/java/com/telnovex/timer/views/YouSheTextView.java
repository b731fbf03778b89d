/*
 * TextView that replaces its typeface, in every constructor, with a font loaded from the app's
 * assets.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class YouSheTextView extends AppCompatTextView {
    public YouSheTextView(Context context) {
        super(context);
        applyFont(context);
    }

    /**
     * Loads the font file anew for each view; Typeface.createFromAsset throws if the asset is
     * missing.
     */
    private void applyFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(
                context.getAssets(), "youshebiaotihei.ttf");
        setTypeface(typeface);
    }

    public YouSheTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public YouSheTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

}
