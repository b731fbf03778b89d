/*
 * Holds one page of report entries with its pagination data: a PaginationBean and a list of
 * ReportBean items. Each item has an int freedom_time, a name and a url. Nothing here fetches
 * further pages or checks that the list size matches page_size. Both members are null until set.
 */
package com.telnovex.timer.model;

import java.util.List;

public class WeekReport {
    private PaginationBean pagination;

    private List<ReportBean> report;

    public PaginationBean getPagination() {
        return this.pagination;
    }

    public List<ReportBean> getReport() {
        return this.report;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    /**
     * Four ints stored as given. totle_pages is not computed from total and page_size, so for a
     * total of 45 and a page_size of 10 the value 5 has to come from whoever sets it.
     */
    public static class PaginationBean {
        private int current_page;

        private int page_size;

        private int total;

        private int totle_pages;

        public int getCurrent_page() {
            return this.current_page;
        }

        public int getPage_size() {
            return this.page_size;
        }

        public int getTotal() {
            return this.total;
        }

        public int getTotle_pages() {
            return this.totle_pages;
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
     * name and url are plain Strings with no format check.
     */
    public static class ReportBean {
        private int freedom_time;

        private String name;

        private String url;

        public int getFreedom_time() {
            return this.freedom_time;
        }

        public String getName() {
            return this.name;
        }

        public String getUrl() {
            return this.url;
        }

        public void setFreedom_time(int freedom_time) {
            this.freedom_time = freedom_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
