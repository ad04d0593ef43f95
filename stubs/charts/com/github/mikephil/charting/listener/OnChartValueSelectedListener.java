// Stand-in for the chart library com.github.mikephil.charting, which no registry serves.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

/** Told when a tap selects the entry nearest to it, or clears the selection. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e);

    void onNothingSelected();
}
