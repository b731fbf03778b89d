/*
 * Provides a button that remembers its last accepted click time so callers can ignore repeats that
 * come within 400 ms of it.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NetRequestButton extends AppCompatButton {

    public NetRequestButton(Context context) {
        super(context);
        init();
    }

    public NetRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public long lastClickTime;

    private void init() {

    }

    /**
     * Checks and records in one step: with clicks at 1000, 1300 and 1450 ms, the second is rapid
     * and leaves the stored time at 1000, and the third is accepted. uptimeMillis does not follow
     * wall-clock changes.
     */
    public boolean isRapidClick(){
        long nowClickTime = SystemClock.uptimeMillis();
        if(nowClickTime - lastClickTime < 400){
            return true;
        }else {
            lastClickTime = nowClickTime;
            return false;
        }
    }

    /**
     * Stamps the current time without any check, which restarts the 400 ms window.
     */
    public void recordClick(){
        lastClickTime = SystemClock.uptimeMillis();
    }
}
