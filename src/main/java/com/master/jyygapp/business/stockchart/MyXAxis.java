package com.master.jyygapp.business.stockchart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/**
 * X axis of the time-sharing chart: instead of the x values it shows the labels handed over by
 * setXLabels, each at its minute index.
 */
public class MyXAxis extends XAxis {
    /**
     * Keyed by minute index; null until setXLabels is called.
     */
    private SparseArray<String> labels;

    public SparseArray<String> getXLabels() {
        return labels;
    }

    public void setXLabels(SparseArray<String> labels) {
        // Kept by reference, so the caller's later changes reach getXLabels.
        this.labels = labels;
    }
}
