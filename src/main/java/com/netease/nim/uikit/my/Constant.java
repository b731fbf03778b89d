/*
 * Holds shared constants: server endpoints built by appending relative paths to BASE_URL, activity
 * class names that callers pair with PKG to build explicit intents, task type strings sent as
 * task_type, and a log tag.
 */
package com.netease.nim.uikit.my;

/**
 * 项目常量
 */
public class Constant {

    public static final String ALI_APP_KEY = "YOUR_APP_KEY";

    /**
     * Ends in a slash because every endpoint below appends a path with no leading slash.
     */
    public static final String BASE_URL = "https://api.example:5010/";

    /**
     * Class names must match the target activities exactly, since they are resolved as
     * ComponentName classes inside PKG.
     */
    public static final String CLS_TIMER_TASK = "com.telnovex.timer.activities.task.TimerTaskActivity";

    public static final String CLS_STOPWATCH_TASK = "com.telnovex.timer.activities.task.SecondTaskActivity";

    public static final String CLS_TOMATO_TASK = "com.telnovex.timer.activities.task.TomatoTaskActivity";

    //任务类型
    public static final String TASK_TYPE_TIMER = "timer";
    public static final String TASK_TYPE_STOPWATCH = "stopwatch";
    /**
     * Sent as task_type by the tomato message holder when it asks for the evaluation status.
     */
    public static final String TASK_TYPE_TOMATO = "tomato_alarm";

    /**
     * 取消时间办计时器
     */
    public static final String TIMER_CANCEL = BASE_URL + "tm_api/v1/app/timer_cancel/";

    /**
     * 计时器信息
     */
    public static final String TIMER_INFO = BASE_URL + "tm_api/v1/app/timer_info/";

    /**
     * 取消番茄钟
     */
    public static final String TOMATO_ALARM_CANCEL = BASE_URL + "tm_api/v1/app/tomato_alarm_clock_cancel/";

    /**
     * 取消正计时
     */
    public static final String STOPWATCH_CANCEL = BASE_URL + "tm_api/v1/app/stopwatch_cancel/";

    /**
     * 获取当前任务
     */
    public static final String TASK_CURRENT = BASE_URL + "tm_api/v1/app/time_palace_current_tasks/";

    /**
     * 获取任务评价状态
     */
    public static final String TASK_EVALUATE_STATUS = BASE_URL + "tm_api/v1/app/task_evaluate_status/";

    /**
     * Opened for tasks that already have a level; CLS_EVALUATE is opened instead when the status
     * lookup reports the task unevaluated.
     */
    public static final String CLS_TASK_DETAIL = "com.telnovex.timer.activities.task.TaskDetailActivity";
    public static final String CLS_EVALUATE = "com.telnovex.timer.activities.task.TaskEvaluateActivity";

    public static final String CLS_TASK_COMPLETE = "com.telnovex.timer.activities.task.TaskCompleteActivity";

    /**
     * Package that owns every CLS_ activity here; ComponentName needs it alongside the class name.
     */
    public static final String PKG = "com.telnovex.timer";

    /**
     * The v5 and v6 endpoints share BASE_URL with the v1 ones and differ only in the version
     * segment of the path.
     */
    public static final String OCR_TEXT = BASE_URL + "tm_api/v5/app/schedule_ocr_text/";

    public static final String SCHEDULE_NO_COMMENT = BASE_URL + "tm_api/v5/app/schedule_no_comment/";

    /**
     * 一键评价
     */
    public static final String DO_COMMENT_BY_ONE_KEY = BASE_URL + "tm_api/v5/app/task_evaluate_one_key/";

    public static final String CHAT_WRITE = BASE_URL + "tm_api/v6/app/main/chat/write/";

    //更新标签分类 跳转
    public static final String CLS_UPDATE_TAG = "com.telnovex.timer.activities.task.UpdateTagActivity";

    //跳转录音名称设置
    public static final String CLS_COLLECT="com.telnovex.timer.activities.SetAudioNameActivity";

    //显示周报
    public static final String CLS_SHOW_WEB="com.telnovex.timer.activities.main.ShowWeekReportActivity";


    /**
     * Log tag.
     */
    public static final String TAG = "mylog";
}
