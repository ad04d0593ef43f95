// Stand-in for the chart library com.github.mikephil.charting, which no registry serves.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Locale;

/**
 * Draws each data set of its LineData as straight lines between its points, scaled to the view,
 * with the lowest and highest y at the left and the x axis labels of the first and last x below.
 * A tap selects the nearest entry (a second tap on it clears the selection).
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final XAxis xAxis = new XAxis();
    private final ComponentBase axisRight = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private LineData data;
    private Entry selected;
    private OnChartValueSelectedListener valueSelectedListener;
    private OnChartGestureListener gestureListener;
    private float extraRightOffset;
    /** The drawn share of each data set, 0..1, raised by animateX. */
    private float phaseX = 1f;
    // Plot area and data range, set by measureData.
    private float left, top, right, bottom, minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    /** Extra space right of the plot, in dp. */
    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    // The stand-in neither zooms nor scales, so these switches change nothing.
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** False when there is nothing to draw; else sets the data range and the plot area. */
    private boolean measureData() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) return false;
        paint.setTextSize(12 * density);
        float text = paint.getTextSize();
        left = getPaddingLeft() + Math.max(paint.measureText(yLabel(minY)), paint.measureText(yLabel(maxY))) + 4 * density;
        right = getWidth() - getPaddingRight() - extraRightOffset * density;
        top = getPaddingTop() + text;
        bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? 1.5f * text : text / 2);
        return true;
    }

    private String yLabel(float y) {
        return String.format(Locale.US, "%.1f", y);
    }

    private float xPx(float x) {
        return maxX == minX ? (left + right) / 2 : left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float yPx(float y) {
        return maxY == minY ? (top + bottom) / 2 : bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data or no entries this stub draws nothing, unlike the library, whose chart
        // writes its no-data text, by default "No chart data available.".
        if (!measureData()) return;
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(yLabel(maxY), getPaddingLeft(), yPx(maxY), paint);
        canvas.drawText(yLabel(minY), getPaddingLeft(), yPx(minY), paint);
        if (xAxis.isEnabled()) {
            float y = getHeight() - getPaddingBottom() - paint.descent();
            canvas.drawText(xAxis.label(minX), left, y, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(xAxis.label(maxX), right, y, paint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            int count = Math.min(set.getEntries().size(), (int) Math.ceil(phaseX * set.getEntries().size()));
            Entry previous = null;
            for (Entry e : set.getEntries().subList(0, count)) {
                if (previous != null) {
                    canvas.drawLine(xPx(previous.getX()), yPx(previous.getY()), xPx(e.getX()), yPx(e.getY()), paint);
                }
                // The library's line data sets draw a circle at every entry by default and show a
                // selection as highlight lines; this stub circles only the selected entry, or a
                // lone point.
                if (e == selected || count == 1) {
                    canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), 2 * set.getLineWidth() * density, paint);
                }
                previous = e;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && gestureListener != null) {
            // The library passes the last performed gesture to onChartGestureStart as a second
            // argument; this stub passes only the event.
            gestureListener.onChartGestureStart(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Entry nearest = nearestEntry(event.getX());
            selected = nearest == selected ? null : nearest;
            invalidate();
            if (valueSelectedListener != null) {
                // The library's onValueSelected also receives a Highlight; this stub passes only
                // the entry.
                if (selected != null) valueSelectedListener.onValueSelected(selected);
                else valueSelectedListener.onNothingSelected();
            }
            performClick();
        }
        return true;
    }

    private Entry nearestEntry(float px) {
        Entry nearest = null;
        if (!measureData()) return null;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (nearest == null || Math.abs(xPx(e.getX()) - px) < Math.abs(xPx(nearest.getX()) - px)) {
                    nearest = e;
                }
            }
        }
        return nearest;
    }
}
