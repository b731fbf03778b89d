/*
 * Wraps one boolean field with a plain getter and setter.
 */
package com.telnovex.timer.model;

public class CommonModel {
    boolean b1;

    public boolean isB1() {
        return b1;
    }

    public void setB1(boolean b1) {
        this.b1 = b1;
    }
}
