/*
 * Holds one page of finished habits: a pagination block and the list of habits on that page, each
 * with a name, level, finish date and punch-card day count. Both parts are null until set, so data
 * lacking either leaves its getter returning null. The nested types only store values; nothing
 * here checks that the list size fits page_size or that current_page stays within totle_pages.
 */
package com.telnovex.timer.model;

import java.util.List;

public class FinishHabits {

    private PaginationBean pagination;
    private List<HabitsBean> habits;

    public List<HabitsBean> getHabits() {
        return habits;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setHabits(List<HabitsBean> habits) {
        this.habits = habits;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Paging counters stored exactly as received; nothing here derives totle_pages from total and
     * page_size, or keeps current_page in range.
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
     * One finished habit; finish_date is kept as a string with no parsing, and level and
     * punch_card_days are plain ints that read 0 when never set.
     */
    public static class HabitsBean {

        private String name;
        private int level;
        private String finish_date;
        private int punch_card_days;

        public String getFinish_date() {
            return finish_date;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getPunch_card_days() {
            return punch_card_days;
        }

        public void setFinish_date(String finish_date) {
            this.finish_date = finish_date;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPunch_card_days(int punch_card_days) {
            this.punch_card_days = punch_card_days;
        }
    }
}
