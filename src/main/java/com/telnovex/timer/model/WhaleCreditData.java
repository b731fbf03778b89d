/*
 * Holds credit records and loan state: a list of CreditsBean entries, two int credit totals, an
 * is_can_loan flag, an int loan_condition and a loan_id. The totals are stored separately and are
 * not summed from the entries.
 */
package com.telnovex.timer.model;

import java.util.List;

public class WhaleCreditData {
    private List<CreditsBean> credits;

    private boolean is_can_loan;

    private int loan_condition;

    /**
     * Typed as Object, so it holds whatever value was set, or null; callers must check its runtime
     * type before casting.
     */
    private Object loan_id;

    private int today_credit;

    private int total_credit;

    public List<CreditsBean> getCredits() {
        return this.credits;
    }

    public int getLoan_condition() {
        return this.loan_condition;
    }

    public Object getLoan_id() {
        return this.loan_id;
    }

    public int getToday_credit() {
        return this.today_credit;
    }

    public int getTotal_credit() {
        return this.total_credit;
    }

    /**
     * Getter for is_can_loan, named isIs_can_loan after the field.
     */
    public boolean isIs_can_loan() {
        return this.is_can_loan;
    }

    public void setCredits(List<CreditsBean> credits) {
        this.credits = credits;
    }

    public void setIs_can_loan(boolean is_can_loan) {
        this.is_can_loan = is_can_loan;
    }

    public void setLoan_condition(int loan_condition) {
        this.loan_condition = loan_condition;
    }

    public void setLoan_id(Object loan_id) {
        this.loan_id = loan_id;
    }

    public void setToday_credit(int today_credit) {
        this.today_credit = today_credit;
    }

    public void setTotal_credit(int total_credit) {
        this.total_credit = total_credit;
    }

    /**
     * One credit entry: an int axe, a String name and a String time, with no parsing of time.
     */
    public static class CreditsBean {
        private int axe;

        private String name;

        private String time;

        public int getAxe() {
            return this.axe;
        }

        public String getName() {
            return this.name;
        }

        public String getTime() {
            return this.time;
        }

        public void setAxe(int axe) {
            this.axe = axe;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
