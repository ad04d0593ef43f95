// Stand-in for the chart library com.github.mikephil.charting, which no registry serves.
package com.github.mikephil.charting.formatter;

/** Turns an axis value into the text drawn for it. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
