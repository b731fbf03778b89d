// Stand-in for the NetEase NIM RTS kit module (com.netease.nim.rtskit), a source module no registry serves.
// Only the one helper the project calls.
package com.netease.nim.rtskit.common.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
