// Stand-in for MPAndroidChart 2.x (not served here): bars, whose range always holds 0.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float low(BarEntry e) {
        return Math.min(0f, e.getVal());
    }

    @Override
    protected float high(BarEntry e) {
        return Math.max(0f, e.getVal());
    }
}
