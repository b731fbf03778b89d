/*
 * Splits schedule entries into two lists, activated and unactivated, each holding
 * ScheduleModel.SchedulesBean items. Both lists start null and are filled only through the
 * setters, and nothing here stops one entry from appearing in both.
 */
package com.telnovex.timer.model;

import java.util.List;

public class GetUpSleepModel {


    private List<ScheduleModel.SchedulesBean> activated_data;
    private List<ScheduleModel.SchedulesBean> unactivated_data;

    public List<ScheduleModel.SchedulesBean> getActivated_data() {
        return activated_data;
    }

    public List<ScheduleModel.SchedulesBean> getUnactivated_data() {
        return unactivated_data;
    }

    public void setActivated_data(List<ScheduleModel.SchedulesBean> activated_data) {
        this.activated_data = activated_data;
    }

    public void setUnactivated_data(List<ScheduleModel.SchedulesBean> unactivated_data) {
        this.unactivated_data = unactivated_data;
    }
}
