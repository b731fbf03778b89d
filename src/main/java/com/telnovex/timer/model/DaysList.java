/*
 * Holds a list of Days entries; the list stays null until set.
 */
package com.telnovex.timer.model;

import java.util.List;

public class DaysList {
    List<Days> items;

    public List<Days> getItems() {
        return items;
    }

    public void setItems(List<Days> items) {
        this.items = items;
    }

}
