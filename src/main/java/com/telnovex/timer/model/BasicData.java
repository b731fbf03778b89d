/*
 * Holds basic data: a holiday list kept for the schedule widget, an update flag, a version flag
 * and a Link object with server-assigned page addresses. holidays starts as an empty array, so
 * getHolidays returns a non-null array unless setHolidays was passed null. link stays null until
 * set, so callers must check it before calling its getters.
 */
package com.telnovex.timer.model;

/**
 * 【获取基础数据】
 */
public class BasicData {

    private String[] holidays = new String[]{};  //本地需要记住这个放假数组，用于日程小组件
    private int is_update;  //version_flag 是否有更新
    private Link link; //更多的域名和网址
    private int version_flag; //文件版本

    //服务器分配与更多链接
    public class Link{
        private String add_schedule_list_link; //日程小组件-添加页面-添加列表跳转地址
        private String auto_close_link; //定时关机
        private String auto_task_link; //各类任务页面的自动化条件入口
        private String connect_failed_link; //连接超时页面
        private String countdown_day_link; //倒数日小组件-添加-模板日期跳转地址
        private String intro_task_link;  //任务引导页
        private String schedule_collection_link; //日程页面-集合入口的跳转
        private String schedule_intro_link; //日程小组件-添加页面-日程使用文档跳转地址
        private String timer_mode; //设置 - 定时切换工作模式
        private String wx_sale_qr_code; //微信小助手二维码

        public String getAdd_schedule_list_link() {
            return add_schedule_list_link;
        }

        public String getAuto_close_link() {
            return auto_close_link;
        }

        public String getAuto_task_link() {
            return auto_task_link;
        }

        public String getConnect_failed_link() {
            return connect_failed_link;
        }

        public String getCountdown_day_link() {
            return countdown_day_link;
        }

        public String getIntro_task_link() {
            return intro_task_link;
        }

        public String getSchedule_collection_link() {
            return schedule_collection_link;
        }

        public String getSchedule_intro_link() {
            return schedule_intro_link;
        }

        public String getTimer_mode() {
            return timer_mode;
        }

        public String getWx_sale_qr_code() {
            return wx_sale_qr_code;
        }
    }

    /**
     * Returns the stored array itself, not a copy, so element changes made by a caller show up in
     * this object.
     */
    public String[] getHolidays() {
        return holidays;
    }

    public int getIs_update() {
        return is_update;
    }

    public Link getLink() {
        return link;
    }

    public int getVersion_flag() {
        return version_flag;
    }

    public void setHolidays(String[] holidays) {
        this.holidays = holidays;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setVersion_flag(int version_flag) {
        this.version_flag = version_flag;
    }
}
