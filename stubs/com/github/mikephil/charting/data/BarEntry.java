// Stand-in for MPAndroidChart 2.x (not served here): a bar from 0 to its value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
