/*
 * Three layout kinds; allValues returns them in declaration order.
 */
package com.telnovex.timer.adapters.base;

public enum LayoutMangerType {
    Linear,
    Grid,
    Strag;

    public static LayoutMangerType[] allValues() {
        return new LayoutMangerType[] { Linear, Grid, Strag };
    }
}
