package com.telnovex.timer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Fills whatever size its parent gives it, ignoring the video's aspect ratio.
 */
public class FullWindowVideoView extends VideoView {

    public FullWindowVideoView(Context context) {
        super(context);
    }

    public FullWindowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWindowVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @description: 重写此方法，VideoView 会超出屏幕，以匹配视频大小
     * 
     *  在添加一个 VideoView 到布局当中时，需要把它的尺寸设置为 match_parent，然后 VideoView 
     *  会以比它的 parent 小的尺寸进行播放，并且保持相对比例。VideoView 会尽量填充屏幕宽度。
     *  但是如果设备太高，则可能会留出一部分空白区域以适应 parent 布局的相对比例。
     *  在这种情况下，最好重载 onMeasure 方法，确保 VideoView 会占满整个 parent。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, an UNSPECIFIED spec yields 0. Other specs yield their full size, so
        // the picture may stretch.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


}
