/*
 * Pairs two lists of TimerTag.LabelsBean under history_list and recommend_list; both stay null
 * until set, and the getters hand back the stored list objects themselves.
 */
package com.telnovex.timer.model;

import java.util.List;

public class LabelModel {
    private List<TimerTag.LabelsBean> history_list;
    private List<TimerTag.LabelsBean> recommend_list;

    public List<TimerTag.LabelsBean> getHistory_list() {
        return history_list;
    }

    public List<TimerTag.LabelsBean> getRecommend_list() {
        return recommend_list;
    }

    public void setHistory_list(List<TimerTag.LabelsBean> history_list) {
        this.history_list = history_list;
    }

    public void setRecommend_list(List<TimerTag.LabelsBean> recommend_list) {
        this.recommend_list = recommend_list;
    }
}
