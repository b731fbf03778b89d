/*
 * Wraps the list of labels in an answer. Each LabelsBean is an id and a name, and code can also
 * build one through its constructor.
 */
package com.telnovex.timer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Label list answer: the user's or recommended labels.
 */
public class TimerTag {
    private List<LabelsBean> labels;

    public List<LabelsBean> getLabels() {
        return labels;
    }

    /**
     * Serializable, so a label can travel in an Intent extra or a Bundle. Only the name can be
     * changed after construction.
     */
    public static class LabelsBean implements Serializable {
        private String id;
        private String name;

        public LabelsBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
