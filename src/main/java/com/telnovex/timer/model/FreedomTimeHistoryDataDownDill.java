/*
 * Holds one page of per-date money rows together with the paging counters that describe that page,
 * as plain fields behind getters and setters with no logic. Nothing is derived: surplus is stored
 * as given rather than computed from income and spend, and the page count is stored rather than
 * computed from total and page size, so callers must not assume either relation holds.
 */
package com.telnovex.timer.model;

import java.util.List;

public class FreedomTimeHistoryDataDownDill {


    /**
     * Null until setLists is called, since no empty list is created by default, so callers must
     * check for null before iterating.
     */
    private List<ListsBean> lists;


    private PaginationBean pagination;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One row per date string; the three amounts are floats and default to 0.
     */
    public static class ListsBean {
        private String date;
        private float income;
        private float spend;
        private float surplus;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getIncome() {
            return income;
        }

        public void setIncome(float income) {
            this.income = income;
        }

        public float getSpend() {
            return spend;
        }

        public void setSpend(float spend) {
            this.spend = spend;
        }

        public float getSurplus() {
            return surplus;
        }

        public void setSurplus(float surplus) {
            this.surplus = surplus;
        }
    }

    /**
     * All four counters default to 0 until set, and the accessor names copy the field names
     * exactly, totle_pages included.
     */
    public static class PaginationBean {
        private int current_page;
        private int page_size;
        private int total;
        private int totle_pages;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotle_pages() {
            return totle_pages;
        }

        public void setTotle_pages(int totle_pages) {
            this.totle_pages = totle_pages;
        }
    }
}
