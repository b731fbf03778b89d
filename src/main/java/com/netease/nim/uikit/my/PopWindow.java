package com.netease.nim.uikit.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

/**
 * Small focusable popup (the delete / dictation menus of a chat message): the given layout at the
 * given size in dp. A touch outside closes it.
 */
public class PopWindow extends PopupWindow {

    public PopWindow(Context context, int widthDp, int heightDp, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null),
                dp(context, widthDp), dp(context, heightDp), true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
