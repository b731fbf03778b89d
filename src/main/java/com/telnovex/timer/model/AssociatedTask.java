/*
 * Groups the three tasks a device links to (stopwatch, countdown timer and tomato clock), each as
 * an ItemModel. Any of the three stays null until its setter is called, so callers need a null
 * check before reading one.
 */
package com.telnovex.timer.model;

/**
 * 获取设备信息之任务关联对象，用来描述关联的计时器、倒计时、番茄钟。
 */
public class AssociatedTask {
    private ItemModel stopwatch_info; //计时器相关字段
    private ItemModel timer_info; //倒计时相关字段
    private ItemModel tomato_alarm_clock_info; //番茄钟相关字段

    public AssociatedTask() {

    }

    public ItemModel getStopwatch_info() {
        return stopwatch_info;
    }

    public ItemModel getTimer_info() {
        return timer_info;
    }

    public ItemModel getTomato_alarm_clock_info() {
        return tomato_alarm_clock_info;
    }

    public void setStopwatch_info(ItemModel stopwatch_info) {
        this.stopwatch_info = stopwatch_info;
    }

    public void setTimer_info(ItemModel timer_info) {
        this.timer_info = timer_info;
    }

    public void setTomato_alarm_clock_info(ItemModel tomato_alarm_clock_info) {
        this.tomato_alarm_clock_info = tomato_alarm_clock_info;
    }
}
