package com.master.jyygapp.business.stockchart;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis of the time-sharing chart. Its base value is where the line's fill reaches to (the
 * previous close on the percent axis); NaN, the default, fills to the bottom.
 */
public class MyYAxis extends YAxis {
    /**
     * Test for "no base" with Float.isNaN, because NaN == NaN is false.
     */
    private float baseValue = Float.NaN;

    public MyYAxis(AxisDependency position) {
        super(position);
    }

    public float getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }
}
