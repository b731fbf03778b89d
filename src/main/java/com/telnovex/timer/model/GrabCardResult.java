package com.telnovex.timer.model;

/**
 * The card drawn by grab_card: type (0 = card, else debris), star 1-5 and name.
 */
public class GrabCardResult {
    private int type;
    private int star;
    private String name;

    public int getType() {
        return type;
    }

    public int getStar() {
        return star;
    }

    public String getName() {
        return name;
    }
}
