// Stand-in for MPAndroidChart 2.x (not served here): a y axis; its range comes from the data sets
// that depend on it unless a minimum or maximum is set.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private int mLabelCount = 6;
    private YAxisValueFormatter mValueFormatter;
    private float mCustomAxisMin = Float.NaN;
    private float mCustomAxisMax = Float.NaN;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** The labels are spread evenly from the minimum to the maximum of the axis. */
    public void setLabelCount(int count, boolean force) {
        // Ignores force and sets no upper cap. The library caps the count at 25 and spaces labels
        // evenly only when forced.
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (mValueFormatter == null) {
            return new DecimalFormat("###,###,##0.##").format(value);
        }
        return mValueFormatter.getFormattedValue(value, this);
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public float getCustomAxisMin() {
        return mCustomAxisMin;
    }

    public float getCustomAxisMax() {
        return mCustomAxisMax;
    }
}
