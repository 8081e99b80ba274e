/*
 * Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), a renderer:
 * it keeps the data and settings it is given and draws them plainly. Only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
