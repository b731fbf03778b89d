/*
 * Wraps a list of DreamsBean entries, each holding a dream id, a name and a value, all kept as
 * strings. The entries implement Serializable so they can be passed on one at a time, while
 * DreamList itself does not; the list is null until set.
 */
package com.telnovex.timer.model;

import java.io.Serializable;
import java.util.List;

/**
 * class describe：梦想接口数据获取实体类
 */
public class DreamList {

    private List<DreamsBean> dreams;

    public List<DreamsBean> getDreams() {
        return dreams;
    }

    public void setDreams(List<DreamsBean> dreams) {
        this.dreams = dreams;
    }

    public static class DreamsBean implements Serializable {

        private String dream_id;
        private String name;
        private String value;

        public String getDream_id() {
            return dream_id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setDream_id(String dream_id) {
            this.dream_id = dream_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
