// Stand-in for the chart library com.github.mikephil.charting, which no registry serves.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The x axis: its labels are drawn under the chart, at its first and last x. */
public class XAxis extends ComponentBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float granularity = 1f;
    private ValueFormatter valueFormatter;

    /** The stand-in draws no grid. */
    public void setDrawGridLines(boolean enabled) {
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label of x: the formatter's text, or the number itself without a formatter. */
    public String label(float x) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(x) : String.valueOf(x);
    }
}
