/*
 * Button that runs a 60 second countdown, showing the seconds left and refusing clicks while it
 * runs. startCountdown starts the shared ButtonTimer. When the timer expires, or when
 * cancelCountdown or finishCountdown stop it, onFinish sets the closing text, re-enables clicks
 * and clears counting.
 */
package com.telnovex.timer.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telnovex.timer.R;

public class CountDownButton extends AppCompatButton {
    public boolean counting = false;
    public boolean cancelled = false;
    public ButtonTimer timer;
    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new ButtonTimer(60 * 1000, 1000);
    }

    public void startCountdown() {
        counting = true;
        timer.start();
        setTextColor(getResources().getColor(R.color.v2));
        setBackgroundResource(R.drawable.de);
    }

    public void cancelCountdown() {
        cancelled = true;
        counting = false;
        // onFinish is called directly because cancelling a CountDownTimer does not invoke it. With
        // cancelled set to true, onFinish shows R.string.Oa.
        timer.onFinish();
        timer.cancel();
    }

    public void finishCountdown(boolean success) {
        // Passing true makes onFinish show R.string.Oa. Passing false makes it show R.string.cp,
        // the same text a natural expiry shows.
        cancelled = success;
        counting = false;
        timer.onFinish();
        timer.cancel();
    }

    public boolean isCounting() {
        return counting;
    }

    public class ButtonTimer extends CountDownTimer {

        public ButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(cancelled){
                setText(getResources().getString(R.string.Oa));
                cancelled = false;
            }else{
                setText(getResources().getString(R.string.cp));
            }
            setClickable(true);
            counting = false;
            setTextColor(getResources().getColor(R.color.v2));
            setBackgroundResource(R.drawable.de);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setClickable(false);
            // Integer division truncates, so 42500 ms left shows 42s.
            setText(millisUntilFinished / 1000 + "s");
        }
    }
}
