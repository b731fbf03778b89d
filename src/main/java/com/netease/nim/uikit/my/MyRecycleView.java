/*
 * A RecyclerView whose measured height can be capped by a maxHeight layout attribute, applied in
 * onMeasure.
 */
package com.netease.nim.uikit.my;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

public class MyRecycleView extends RecyclerView {

    private int mMaxHeight;

    public MyRecycleView(@NonNull Context context) {
        super(context);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycleView);
        // A missing attribute gives 0 and match_parent or wrap_content give negative values, so
        // each leaves the height uncapped; the one-argument constructor skips init and is uncapped
        // too.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecycleView_maxHeight, 0);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        //设置了最大高度时，高度不超过mMaxHeight
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced outright: with maxHeight 300px the list may
            // take up to 300 even if the parent offered less.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

}
