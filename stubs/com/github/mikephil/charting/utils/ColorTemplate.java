/*
 * Stand-in for MPAndroidChart's ColorTemplate, which no registry here serves: one palette of six
 * distinct colours, one for each section of the test.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /**
     * Six colours here, while MPAndroidChart's JOYFUL_COLORS holds five different ones.
     */
    public static final int[] JOYFUL_COLORS = {
            0xFFEF5350, 0xFFFFA726, 0xFF66BB6A, 0xFF42A5F5, 0xFFAB47BC, 0xFF26A69A
    };
}
