/*
 * Updates a TextView once per second from a background thread in one of three modes: add counts up
 * from the seconds elapsed since begin_time, minus counts down period minus that elapsed time and
 * then notifies a TimerOverListener, and minusTomato cycles through tomato, short-rest and
 * long-rest stages. The constructors compute time from begin_time; the tomato constructor then
 * calls initStageAndSeconds to find the current stage and its remaining seconds, and nextSeconds
 * advances stage by stage from there. Every loop posts its text through handler and runs until
 * stop clears flag.
 */
package com.netease.nim.uikit.my.model;

import android.os.Handler;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeManage {
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper, and the
     * constructor must run on such a thread; worker loops post text here because a TextView may
     * only be touched on its own thread.
     */
    private final Handler handler = new Handler();
    private final TextView textView;
    private long time;
    /**
     * volatile so the worker thread sees the write made by stop and leaves its loop.
     */
    private volatile boolean flag;
    private Thread thread;

    SimpleDateFormat sdf;

    int period;
    int mSeconds;
    private STAGE currentStage = STAGE.PERIOD;
    private int longPeriodIntervalNum;
    private int tomatoPeriod;
    private int shortRestPeriod;
    private int longRestPeriod;
    /**
     * Zero-based count of tomato periods begun since begin_time; nextSeconds uses it to decide
     * when a long rest falls due.
     */
    private int tomatoIndex;

    public enum STAGE {
        PERIOD,
        SHORT_PERIOD,
        LONG_PERIOD,
    }

    private TimerOverListener timerOverListener;

    public TimeManage(String begin_time, TextView textview) {
        this(begin_time, 0, textview);
    }

    public TimeManage(String begin_time, int period, TextView textview) {
        this.textView = textview;
        this.period = period;
        long lo = System.currentTimeMillis() / 1000;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parses begin_time as local time; on ParseException time stays 0, so the timer runs
            // as if it began now.
            time = lo - sdf.parse(begin_time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        flag = true;
    }

    /**
     * 番茄钟的构造方法，各时长单位为分钟
     */
    public TimeManage(String begin_time, TextView textview, int tomatoPeriod, int shortRestPeriod, int longRestPeriod, int longPeriodIntervalNum) {
        this(begin_time, textview);

        //初始化 主要为了计算当前阶段以及对应阶段的剩余时间。
        this.tomatoPeriod = tomatoPeriod * 60;
        this.shortRestPeriod = shortRestPeriod * 60;
        this.longRestPeriod = longRestPeriod * 60;
        this.longPeriodIntervalNum = longPeriodIntervalNum + 1;//对应间隔N个番茄钟的长休息。
        initStageAndSeconds((int) time);
    }


    public void add() {
        thread = new Thread(() -> {
            while (flag) {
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

    /**
     * Formats seconds as HH:mm:ss with two-digit padding; hours are not wrapped, so 3725 gives
     * 01:02:05 and 360000 gives 100:00:00.
     */
    private String timeToStr(long time) {
        String s;
        long theTime = time / 3600;
        s = (theTime < 10 ? ("0" + theTime) : String.valueOf(theTime)) + ":";
        theTime = time % 3600 / 60;
        s += (theTime < 10 ? ("0" + theTime) : String.valueOf(theTime)) + ":";
        theTime = time % 60;
        s += theTime < 10 ? ("0" + theTime) : String.valueOf(theTime);
        return s;
    }


    /**
     * 根据秒 初始化当前阶段以及当前阶段还需要多久才能结束
     */
    public void initStageAndSeconds(int seconds) {
        // With tomato 25, short 5, long 15 minutes and interval 3 (longPeriodIntervalNum 4), one
        // cycle is 1500 + 1800*3 + 900 = 7800 seconds: four tomato periods separated by three
        // short rests, then one long rest. If the cycle length is 0 the division throws and the
        // empty catch leaves stage and mSeconds unchanged.
        try {


            //计算一个宏阶段的时长
            int length = tomatoPeriod + (tomatoPeriod + shortRestPeriod) * (longPeriodIntervalNum - 1) + longRestPeriod;
            //计算当前处在几个宏阶段
            int times = seconds / (length);
            //计算当前处在本宏阶段的多久
            int lefts = seconds - (length * times);

            //计算本宏阶段处在几个微阶段
            int which1 = 0;
            if (lefts < tomatoPeriod) {
                which1 = 0;//处在第一个微阶段。
            } else {
                which1 = (lefts - tomatoPeriod) / (tomatoPeriod + shortRestPeriod) + 1;//offset 一个单位。
            }
            // Capping matters only inside the long rest: lefts 7000 gives 5500/1800 + 1 = 4, equal
            // to longPeriodIntervalNum, and the long-rest branch then leaves 2400 - (7000 - 5400)
            // = 800 seconds.
            which1 = which1 >= longPeriodIntervalNum ? longPeriodIntervalNum : which1;
            // Counts tomato periods begun across full cycles plus this one, e.g. 1 for seconds
            // 2000; nextSeconds relies on it to time the next long rest.
            tomatoIndex = times * longPeriodIntervalNum + which1;
            if (which1 == longPeriodIntervalNum) {
                currentStage = STAGE.LONG_PERIOD;
                mSeconds = tomatoPeriod + longRestPeriod - (lefts - (longPeriodIntervalNum - 1) * (tomatoPeriod + shortRestPeriod));
            } else { //普通番茄钟or短休息
                //处在微阶段之间的时长
                int tmp = (which1 - 1) * (shortRestPeriod + tomatoPeriod) + tomatoPeriod;
                int over = lefts - tmp;
                // over is seconds past the end of the previous tomato period: for seconds 2000,
                // which1 is 1, tmp 1500 and over 500 exceeds the 300-second short rest, giving
                // PERIOD with 1500 + 300 - 500 = 1300 seconds left. When which1 is 0, tmp is -300,
                // so over = lefts + 300 and the first tomato period goes through the same test.
                if (over > shortRestPeriod) {
                    currentStage = STAGE.PERIOD;
                    mSeconds = tomatoPeriod + shortRestPeriod - over;
                } else {
                    currentStage = STAGE.SHORT_PERIOD;
                    mSeconds = shortRestPeriod - over;
                }
            }
        } catch (Exception e) {
        }

    }

    public void minus() {
        thread = new Thread(() -> {
            // Runs while period - time is not negative, showing the remaining seconds; period here
            // is in seconds, not minutes.
            while (period - time >= 0 && flag) {
                final String s = timeToStr(period - time);
                handler.post(() -> textView.setText(s));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time++;
            }
            //只有倒计时走完才回调，被stop时不回调
            if (period - time <= 0) {
                handler.post(() -> {
                    if (timerOverListener != null) {
                        timerOverListener.timerIsOver();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 番茄钟专用接口
     */
    public void minusTomato() {
        thread = new Thread(() -> {
            while (flag) {
                // Shows mSeconds and then decrements it, so from 2 the text reads 00:00:02,
                // 00:00:01 and then the next stage's full length; 00:00:00 is never shown.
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

    public int nextSeconds() {
        int seconds = shortRestPeriod;
        if (currentStage == STAGE.PERIOD) {
            // With longPeriodIntervalNum 4, a tomato period ending at index 3, 7, 11 and so on is
            // followed by the long rest; after any rest the stage returns to PERIOD without
            // changing the index.
            if ((tomatoIndex + 1) % longPeriodIntervalNum == 0) {
                currentStage = STAGE.LONG_PERIOD;
                seconds = longRestPeriod;
            } else {
                currentStage = STAGE.SHORT_PERIOD;
                seconds = shortRestPeriod;
            }
            tomatoIndex++;
        } else {
            seconds = tomatoPeriod;
            currentStage = STAGE.PERIOD;
        }
        return seconds;
    }

    public void setOnTimerOverListener(TimerOverListener timerOverListener) {
        this.timerOverListener = timerOverListener;
    }

    public interface TimerOverListener {
        void timerIsOver();
    }


    public void stop() {

        // Requires add, minus or minusTomato to have run first, because thread is null before that.
        // Only the flag is cleared, so the loop ends after its current sleep.
        if (!thread.isInterrupted()) {
            flag = false;
        }
    }
}
