/*
 * Drives a TextView as a stopwatch, a countdown, or a repeating work/rest tomato cycle, each
 * measured from a begin-time string. A constructor converts that string into seconds already
 * elapsed, and the tomato constructor also derives the current stage and the seconds left in it.
 * One of add, minus or minusTomato then starts a background thread that ticks about once per
 * second and posts formatted text through the Handler. stop clears the shared volatile flag, so
 * the loop ends after its current sleep. Only the countdown reports its end, through
 * TimerOverListener.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.os.Handler;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeManage {

    /**
     * Holds the seconds elapsed since beginTime. It stays 0 if parsing fails, and add and minus
     * advance it by one on each tick.
     */
    private long time;

    public SimpleDateFormat sdf;
    public int mSeconds; //用于秒表的倒计时时间
    public int period; //用于计时器、闹钟
    private Thread thread;
    /**
     * Declared volatile so the worker thread sees the write made by stop(). Only the constructor
     * sets it to true, so after stop, starting again on the same instance does not loop.
     */
    private volatile boolean flag;

    /**
     * 用于番茄钟
     */
    public enum STAGE {
        PERIOD,
        SHORT_PERIOD,
        LONG_PERIOD
    }

    private STAGE currentStage;

    private int workSeconds;
    private int shortRestSeconds;
    private int longRestSeconds;
    private int longPeriodInterval;
    /**
     * Counts the work periods finished so far; nextSeconds uses it to decide when the long rest
     * comes.
     */
    private int tomatoCount;

    private final Handler handler;
    private final TextView textView;

    private TimerOverListener timerOverListener;


    public TimeManage(final String beginTime, final int period, final TextView textView) {

        currentStage = STAGE.PERIOD;
        // The no-argument Handler binds to the constructing thread's Looper, so build this on a
        // thread that has one; every text update and the listener callback run on that thread.
        handler = new Handler();
        this.textView = textView;
        this.period = period;

        long endTime = System.currentTimeMillis() / 1000; //转为秒
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsed in the default time zone. For example, a beginTime 90 seconds in the past
            // gives time = 90.
            time = endTime - sdf.parse(beginTime).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        flag = true;
    }

    public TimeManage(final String beginTime, final TextView textView) {
        this(beginTime, 0, textView);
    }

    public TimeManage(final String beginTime, final TextView textView, final int workPeriod, final int shortRestPeriod, final int longRestPeriod, final int longPeriodInterval) {

        this(beginTime, textView);

        this.workSeconds = workPeriod * 60;
        this.shortRestSeconds = shortRestPeriod * 60;
        this.longRestSeconds = longRestPeriod * 60;
        // Stored plus one, so it becomes the number of work periods in a full cycle. If 3 is
        // passed in, nextSeconds gives three short rests and then a long rest after the fourth
        // work period.
        this.longPeriodInterval = longPeriodInterval + 1;

        initStageAndSeconds((int) time);

    }

    /**
     * 番茄钟用于跟初始的时间切合计算对应的阶段下的秒数
     *
     * @param totalSeconds 已经过去的时间
     */
    public void initStageAndSeconds(final int totalSeconds) {
        // Any exception is swallowed. If all durations are 0, the division by zero leaves the
        // stage at PERIOD and mSeconds at 0.
        try {

            int singleCyclePeriod = workSeconds + shortRestSeconds;
            // A full cycle is (interval-1) work+short pairs, then one work period, then the long
            // rest. With 25/5/15 minutes and 3 passed in, the cycle is 1800*3 + 1500 + 900 = 7800
            // s.
            int singleCycleSeconds = singleCyclePeriod * (longPeriodInterval - 1) + workSeconds + longRestSeconds;
            int currentCycleCount = totalSeconds / singleCycleSeconds;
            int usedSeconds = totalSeconds - currentCycleCount * singleCycleSeconds;

            int usedPeriod;
            if (usedSeconds < workSeconds) {
                usedPeriod = 0;
            } else {
                usedPeriod = (usedSeconds - workSeconds) / singleCyclePeriod + 1;
            }

            // The cap matters when the long rest is longer than a work+short pair, because the
            // division could otherwise exceed the interval.
            usedPeriod = usedPeriod >= longPeriodInterval ? longPeriodInterval : usedPeriod;

            tomatoCount = currentCycleCount * longPeriodInterval + usedPeriod;

            if (usedPeriod == longPeriodInterval) {
                currentStage = STAGE.LONG_PERIOD;

                int remainder = usedSeconds - singleCyclePeriod * (longPeriodInterval - 1);
                // For example, at 7000 s into the 7800 s cycle, the remainder is 1600, leaving
                // 1500+900-1600 = 800 s of long rest.
                mSeconds = workSeconds + longRestSeconds - remainder;
            } else {
                // For example, at 2000 s: usedPeriod is 1 and the remainder is 2000-1500 = 500 >
                // 300, so the stage is PERIOD with 1300 s left. At 1600 s the remainder is 100,
                // giving SHORT_PERIOD with 200 s left.
                int remainder = usedSeconds - singleCyclePeriod * (usedPeriod - 1);

                remainder -= workSeconds;
                if (remainder > shortRestSeconds) {
                    currentStage = STAGE.PERIOD;
                    mSeconds = workSeconds + shortRestSeconds - remainder;
                } else {
                    currentStage = STAGE.SHORT_PERIOD;
                    mSeconds = shortRestSeconds - remainder;
                }

            }

        } catch (Exception e) {

        }
    }

    public void add() {

        thread = new Thread(() -> {

            while (flag) {

                // The text is shown before time is incremented, so the first display is the
                // elapsed time at the moment the thread starts.
                final String s = timeToStr(time);
                handler.post(() -> textView.setText(s));

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                time++;
            }

        });

        thread.start();

    }

    //倒计时
    public void minus() {

        thread = new Thread(() -> {

            // Holds the remaining seconds. The loop displays down to 00:00:00 and exits at -1;
            // with period 60 and time 58 it shows 2, 1 and 0, then notifies the listener.
            long toSeconds = period - time;

            while (toSeconds >= 0 && flag) {

                final String s = timeToStr(period - time);
                handler.post(() -> textView.setText(s));

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                time++;

                toSeconds = period - time;
            }

            // True after a full run or when period had already passed at start. It is false when
            // stop ended the loop early, so no callback is made in that case.
            if (toSeconds <= 0) {
                handler.post(() -> {
                    // The listener is read when the posted task runs, so a listener set after
                    // minus() has started still gets the call.
                    if (timerOverListener != null) {
                        timerOverListener.timerIsOver();
                    }
                });
            }

        });

        thread.start();
    }


    //番茄钟--秒表
    public void minusTomato() {

        thread = new Thread(() -> {
            while (flag) {

                // The post-decrement shows the current value first. After 00:00:01 is shown,
                // mSeconds reaches 0 and the next stage's full length replaces it, so 00:00:00
                // never appears between stages.
                final String s = timeToStr(mSeconds--);
                handler.post(() -> textView.setText(s));

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mSeconds <= 0) {
                    mSeconds = nextSeconds();
                }

            }
        });

        thread.start();
    }

    /**
     * 用于判断下一阶段的秒数是多少
     */
    public int nextSeconds() {
        int result;
        if (currentStage == STAGE.PERIOD) {

            // tomatoCount+1 is the number of the work period that just ended; with a stored
            // interval of 4, the 4th, 8th and later ones get the long rest. Rest stages return to
            // PERIOD without changing the count.
            if ((tomatoCount + 1) % longPeriodInterval == 0) {
                currentStage = STAGE.LONG_PERIOD;
                result = longRestSeconds;
            } else {
                currentStage = STAGE.SHORT_PERIOD;
                result = shortRestSeconds;
            }
            tomatoCount++;
        } else {
            currentStage = STAGE.PERIOD;
            result = workSeconds;
        }
        return result;
    }

    public void setOnTimerOverListener(TimerOverListener onTimerOverListener) {
        this.timerOverListener = onTimerOverListener;
    }

    private String timeToStr(long temp) {

        String hStr, mStr, sStr;

        // Hours do not wrap at 24, so an input of 90061 gives 25:01:01.
        long hour = temp / 3600;
        hStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        long minute = temp % 3600 / 60;
        mStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        long second = temp % 60;
        sStr = second < 10 ? "0" + second : String.valueOf(second);

        return hStr + ":" + mStr + ":" + sStr;

    }

    public void stop() {
        // This dereferences thread, so call it only after add, minus or minusTomato has started
        // one.
        if (!thread.isInterrupted()) {
            flag = false;
        }
    }


    /**
     * Invoked on the Handler's thread when minus() reaches the end of its countdown.
     */
    public interface TimerOverListener {
        void timerIsOver();
    }
}
