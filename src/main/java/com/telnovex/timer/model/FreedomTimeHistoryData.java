/*
 * Holds one page of history rows, each giving a date string with income, spend and surplus
 * amounts, together with pagination counters. Both the list and the pagination block are null
 * until set. The nested PaginationBean has the same fields as the one in FinishHabits but is a
 * separate type, so the two cannot be used in place of each other.
 */
package com.telnovex.timer.model;

import java.util.List;

public class FreedomTimeHistoryData {
    private PaginationBean pagination;

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Counters stored as received; nothing here derives totle_pages from total and page_size or
     * checks current_page against it.
     */
    public static class PaginationBean {

        private int current_page;
        private int page_size;
        private int total;
        private int totle_pages;

        public int getCurrent_page() {
            return current_page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal() {
            return total;
        }

        public int getTotle_pages() {
            return totle_pages;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotle_pages(int totle_pages) {
            this.totle_pages = totle_pages;
        }
    }

    /**
     * One day's row: surplus is stored, not computed, so it need not equal income minus spend; the
     * amounts are floats with about seven significant digits, so 0.1 is held as roughly
     * 0.100000001.
     */
    public static class ListsBean {

        private String date;
        private float income;
        private float spend;
        private float surplus;

        public String getDate() {
            return date;
        }

        public float getIncome() {
            return income;
        }

        public float getSpend() {
            return spend;
        }

        public float getSurplus() {
            return surplus;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIncome(float income) {
            this.income = income;
        }

        public void setSpend(float spend) {
            this.spend = spend;
        }

        public void setSurplus(float surplus) {
            this.surplus = surplus;
        }
    }
}
