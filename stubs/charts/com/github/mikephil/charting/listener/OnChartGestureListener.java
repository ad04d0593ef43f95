// Stand-in for the chart library com.github.mikephil.charting, which no registry serves.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/** Told when a finger goes down on the chart, before any selection that touch makes. */
public interface OnChartGestureListener {
    void onChartGestureStart(MotionEvent me);
}
