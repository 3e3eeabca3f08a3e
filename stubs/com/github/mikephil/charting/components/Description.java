/*
 * Stand-in for MPAndroidChart's Description, which no registry here serves: it only keeps whether
 * it is enabled; the stand-in PieChart draws no description.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
