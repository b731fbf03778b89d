/*
 * Holds freedom_time, total_income and total_spend as Strings. None of them is computed from the
 * others here, so a caller wanting a balance must parse and subtract the values itself.
 */
package com.telnovex.timer.model;

public class TotalFreedomTimeInfo {
    private String freedom_time;

    private String total_income;

    private String total_spend;

    public String getFreedom_time() {
        return this.freedom_time;
    }

    public String getTotal_income() {
        return this.total_income;
    }

    public String getTotal_spend() {
        return this.total_spend;
    }

    public void setFreedom_time(String freedom_time) {
        this.freedom_time = freedom_time;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public void setTotal_spend(String total_spend) {
        this.total_spend = total_spend;
    }
}
