/*
 * Wraps a list of ManualsBean entries, each holding three strings: like, manual_id and title.
 */
package com.telnovex.timer.model;

import java.util.List;

public class Manual {

    private List<ManualsBean> manuals;

    public List<ManualsBean> getManuals() {
        return manuals;
    }

    public void setManuals(List<ManualsBean> manuals) {
        this.manuals = manuals;
    }

    /**
     * This is a static nested class, so entries can be created without a Manual instance; like is
     * stored as a String, not a number, and is returned as given.
     */
    public static class ManualsBean {
        private String like;
        private String manual_id;
        private String title;

        public String getLike() {
            return like;
        }

        public String getManual_id() {
            return manual_id;
        }

        public String getTitle() {
            return title;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setManual_id(String manual_id) {
            this.manual_id = manual_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
