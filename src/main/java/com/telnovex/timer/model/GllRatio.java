/*
 * Carries two float ratios, one for free time and one for pocket money, as package-visible fields
 * that default to 0. They have plain accessors, and nothing checks their range.
 */
package com.telnovex.timer.model;

public class GllRatio {
    float ratio_free_time;
    float ratio_pocket_money;

    public float getRatio_free_time() {
        return ratio_free_time;
    }

    public float getRatio_pocket_money() {
        return ratio_pocket_money;
    }

    public void setRatio_free_time(float ratio_free_time) {
        this.ratio_free_time = ratio_free_time;
    }

    public void setRatio_pocket_money(float ratio_pocket_money) {
        this.ratio_pocket_money = ratio_pocket_money;
    }
}
