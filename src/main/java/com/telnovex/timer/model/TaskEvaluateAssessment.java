/*
 * Holds a comment string and a numeric freedom time for an assessment, with plain accessors.
 */
package com.telnovex.timer.model;

public class TaskEvaluateAssessment {

    private String ap_comment;
    /**
     * A double that defaults to 0.0 when never set, so an unset value cannot be told apart from
     * zero.
     */
    private double freedom_time;

    public String getAp_comment() {
        return ap_comment;
    }

    public double getFreedom_time() {
        return freedom_time;
    }

    public void setAp_comment(String ap_comment) {
        this.ap_comment = ap_comment;
    }

    public void setFreedom_time(double freedom_time) {
        this.freedom_time = freedom_time;
    }
}
