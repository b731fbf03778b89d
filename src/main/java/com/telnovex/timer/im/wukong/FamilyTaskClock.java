/*
 * Counts seconds from a start timestamp and shows them in a TextView once per second. It has three
 * modes: elapsed time counting up, a countdown to endTime that notifies a FinishListener2 when it
 * reaches zero, or a work/short-break/long-break cycle. Each constructor derives elapsedSeconds
 * from the parsed start string and the system clock. The six-argument constructor also converts
 * minute settings to seconds and calls computeStage to place that elapsed time inside the cycle. A
 * start method runs the chosen loop on a new thread, which posts text through a Handler, and the
 * shared running flag ends every loop and blocks updates after stop.
 */
package com.telnovex.timer.im.wukong;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FamilyTaskClock {
    public final TextView textView;
    /**
     * Handler() binds to the Looper of the thread that constructs the clock, so posted text
     * updates run there and not on the timer thread.
     */
    public final Handler handler = new Handler();
    public enum STAGE {
        PERIOD, SHORT_PERIOD, LONG_PERIOD
    }
    public STAGE stage = STAGE.PERIOD;
    public SimpleDateFormat dateFormat;
    /**
     * Seconds since the start time; negative if the start lies in the future, 0 if parsing failed.
     * The count-up and countdown loops add one after each sleep.
     */
    public long elapsedSeconds;
    public Thread timerThread;
    public volatile boolean running;
    /**
     * Countdown target on the same seconds scale as elapsedSeconds; the two-argument constructor
     * passes 0.
     */
    public int endTime;
    public int periodDuration; // 工作阶段时长（秒）
    public int shortDuration; // 短休阶段时长（秒）
    public int longDuration; // 长休阶段时长（秒）
    /**
     * Work periods per round, recycleCount + 1 (recycleCount 3 gives 4); after that many work
     * periods a long break comes instead of a short one.
     */
    public int cycleSize;
    /**
     * Seconds left in the current stage, set by computeStage and counted down by runStageLoop.
     */
    public int stageRemaining;
    /**
     * Count of finished work periods; nextStageDuration takes it modulo cycleSize to decide on the
     * long break.
     */
    public int completedCycles;
    public FinishListener2 finishListener;
    public FamilyTaskClock(String startDateString, int endTime, TextView textView) {
        this.textView = textView;
        this.endTime = endTime;
        long currentTimeMillis = System.currentTimeMillis();
        long current2 = currentTimeMillis / 1000;
        // The pattern carries no time zone, so the start string is read in the device's default
        // zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 解析开始时间
            Date startDate = dateFormat.parse(startDateString);
            long start = startDate.getTime();
            long startSecond = start / 1000;
            // 计算初始已过时间
            elapsedSeconds = current2 - startSecond;
        } catch (Exception e) {
            // On a parse failure elapsedSeconds keeps its default of 0, so counting starts from
            // zero.
            e.printStackTrace();
        }
        // 标记为运行中
        running = true;
    }

    public FamilyTaskClock(String startDateString, TextView textView) {
        this(startDateString, 0, textView);
    }

    public FamilyTaskClock(String startDateString, TextView textView, int minute, int shortMinute, int longMinute, int recycleCount) {
        this(startDateString, textView);
        this.periodDuration = minute * 60; // 分钟转秒
        this.shortDuration = shortMinute * 60; // 短休分钟
        this.longDuration = longMinute * 60; // 长休分钟
        this.cycleSize = recycleCount + 1; // 将循环次数转换为次数
        int elapsed = (int) elapsedSeconds;
        computeStage(elapsed);
    }

    public void computeStage(int elapsed){
        try {
            int period = periodDuration;
            int shortP = shortDuration;
            int cycles = cycleSize;
            int cycleDuration = period + shortP;
            // A round is cycles work-plus-short pairs with the last short break replaced by the
            // long one; 25, 5 and 15 minutes with recycleCount 3 give 1800 * 4 + 900 - 300 = 7800
            // seconds.
            int totalDuration = cycleDuration * cycles + longDuration - shortP;
            // fullLen counts whole rounds already passed and inTime is the offset into the current
            // round; if every duration is 0 the division throws, and the empty catch leaves stage
            // and stageRemaining unchanged.
            int fullLen = elapsed / totalDuration;
            int inTime = elapsed - fullLen * totalDuration;
            // index is 0 inside the first work period, otherwise 1 plus the whole work+short pairs
            // after it; with the numbers above, inTime 2000 gives (2000 - 1500) / 1800 + 1 = 1.
            int index = inTime < period ? 0 : (inTime - period) / cycleDuration + 1;
            if (index >= cycles) index = cycles; // 最多处理到当前全周期结束

            // With the example, elapsed 2000 gives 0 * 4 + 1 = 1.
            completedCycles = fullLen * cycles + index;

            if (index == cycles) {
                // 已进入长休周期
                int cycleStart = (cycles - 1) * cycleDuration;
                int cycleShort = inTime - cycleStart;
                // E.g. inTime 7000 gives index 4, cycleStart 5400, cycleShort 1600 and 1500 + 900
                // - 1600 = 800 seconds, the distance to the round's end at 7800.
                int cycleRemain = period + longDuration - cycleShort;
                stageRemaining = cycleRemain;
                stage = STAGE.LONG_PERIOD;
            } else {
                // index 表示当前所在的“短休序号”从0开始
                int shortIdx = index - 1; // 修正索引
                int shortStart = shortIdx * cycleDuration + period;
                int shortElapsed = inTime - shortStart;
                // For inTime 2000, shortStart is 1500 and shortElapsed 500, above the 300-second
                // break, so this takes the PERIOD branch with 1500 + 300 - 500 = 1300 seconds
                // left.
                if (shortElapsed > shortP) {
                    // 在工作时段
                    int workElapsed = inTime - shortIdx * cycleDuration - period;
                    int workRemain = period + shortP - workElapsed;
                    stageRemaining = workRemain;
                    stage = STAGE.PERIOD;
                } else {
                    // 在短休时段
                    int shortRemain = shortP - shortElapsed;
                    stageRemaining = shortRemain;
                    stage = STAGE.SHORT_PERIOD;
                }
            }
        }catch (Exception e){
        }
    }

    public void startTimer(){
        // stop() ends whichever loop is running by clearing running; the thread itself is never
        // interrupted.
        timerThread = new Thread(this::runTimerLoop);
        timerThread.start();
    }
    public void startCountdown(){
        timerThread = new Thread(this::runCountdownLoop);
        timerThread.start();
    }
    public void startStageCycle(){
        timerThread = new Thread(this::runStageLoop);
        timerThread.start();
    }

    public final void runTimerLoop() {
        while (running) {
            // The string is built on the timer thread and captured by the lambda, so the view
            // receives the value of this tick.
            String timeStr = formatTime(elapsedSeconds);
            handler.post(() -> setElapsedText(timeStr));
            try { 
                Thread.sleep(1000); 
            } catch (InterruptedException e) {
                e.printStackTrace();
            } // 等待1秒
            elapsedSeconds++;
        }
    }

    public final void runCountdownLoop() {
        // Shows remaining seconds down to and including 0; endTime 3 from elapsed 0 shows 3, 2, 1,
        // 0 and exits with elapsedSeconds at 4.
        while (endTime - elapsedSeconds >= 0 && running) {
            String timeStr = formatTime(endTime - elapsedSeconds);
            handler.post(() -> setCountdownText(timeStr));
            try { 
                Thread.sleep(1000); 
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            } // 等待1秒
            elapsedSeconds++;
        }
        // Skipped when stop ended the loop with time still left; notifyFinished runs on the
        // handler's thread.
        if (endTime - elapsedSeconds <= 0) {
            handler.post(() -> notifyFinished());
        }
    }

    public final void runStageLoop() {
        while (running) {
            // Displays the value before the decrement, so a stage of N seconds shows N down to 1,
            // and the next stage's full length is shown on the following tick.
            String timeStr = formatTime(stageRemaining--);
            handler.post(() -> setStageText(timeStr));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (stageRemaining <= 0) {
                stageRemaining = nextStageDuration();
            }
        }
    }

    /**
     * A work period always leads to a break, long when completedCycles becomes a multiple of
     * cycleSize (the 4th, 8th with cycleSize 4), and any break leads back to work.
     */
    public int nextStageDuration(){
        int duration;
        if (stage == STAGE.PERIOD) {
            completedCycles++;
            if (completedCycles % cycleSize == 0) {
                stage = STAGE.LONG_PERIOD;
                duration = longDuration;
            } else {
                stage = STAGE.SHORT_PERIOD;
                duration = shortDuration;
            }
        } else {
            stage = STAGE.PERIOD;
            duration = periodDuration;
        }
        return duration;
    }

    public final void setElapsedText(String timeStr) {
        if (running) {
            textView.setText(timeStr);
        }
    }

    public final void setCountdownText(String timeStr) {
        if (running) {
            textView.setText(timeStr);
        }
    }

    public final void setStageText(String timeStr) {
        if (running) {
            textView.setText(timeStr);
        }
    }

    public void setFinishListener(FinishListener2 listener) {
        this.finishListener = listener;
    }

    public final void notifyFinished() {
        if (running && finishListener != null) {
            finishListener.onFinished();
        }
    }

    /**
     * 停止计时器
     */
    public void stop() {
        running = false;
        // 清空 handler 任务队列里所有待执行/延迟的任务，避免在 stop 之后还有多余的 handler.post(...) 被执行。
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 格式化时间（秒 -> HH:MM:SS）
     */
    public final String formatTime(long totalSeconds) {
        // Hours are not wrapped at 24: 90000 seconds gives 25:00:00, and 3725 gives 01:02:05.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        
        return String.format("%s:%s:%s", (hours < 10 ? "0" + hours : String.valueOf(hours)), (minutes < 10 ? "0" + minutes : String.valueOf(minutes)), (seconds < 10 ? "0" + seconds : String.valueOf(seconds)));
    }

    public interface FinishListener2 {
        void onFinished();
    }

}
