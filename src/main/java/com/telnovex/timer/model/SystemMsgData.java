/*
 * Models one page of system messages: pagination counters plus a list of message entries. Both
 * parts sit on the outer object and are read or replaced through its accessors. The nested classes
 * are static, so they can be built and filled on their own. Nothing here checks that the list size
 * agrees with page_size or that the counters are consistent.
 */
package com.telnovex.timer.model;

import java.util.List;

public class SystemMsgData {

    private PaginationBean pagination;
    /**
     * Null until set, so callers must guard before iterating; an empty page may arrive as null or
     * as an empty list, depending on the source.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Stores counters exactly as received. None is derived from another, and zero is the default
     * for any value never set.
     */
    public static class PaginationBean {

        private int current_page;
        private int page_size;
        private int total;
        /**
         * Stored independently of total and page_size. For example, total 45 with page_size 10 is
         * not turned into 5 here; whatever value was supplied is returned.
         */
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
     * One message entry: id, title, content, creation time, and two loosely typed fields.
     */
    public static class InfoBean {

        private String content;
        private String create_time;
        /**
         * Typed as Object so that any shape is accepted. Callers must check the runtime type
         * before casting, because it could be a string, a map or null.
         */
        private Object link;
        private Object pic;
        private String system_msg_id;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getLink() {
            return link;
        }

        public Object getPic() {
            return pic;
        }

        public String getSystem_msg_id() {
            return system_msg_id;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setLink(Object link) {
            this.link = link;
        }

        public void setPic(Object pic) {
            this.pic = pic;
        }

        public void setSystem_msg_id(String system_msg_id) {
            this.system_msg_id = system_msg_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
