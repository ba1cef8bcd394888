// Stand-in for MPAndroidChart 2.x (not served here): what charts and chart data read from a data
// set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet {

    /** The entry at exactly this x index, or null. */
    Entry getEntryForXIndex(int xIndex);

    Entry getEntryForIndex(int index);

    int getEntryCount();

    /** Keeps the entries ordered by x index. */
    void addEntry(Entry e);

    boolean removeEntry(Entry e);

    /** Lowest and highest value of the entries with x index in [fromX, toX]; NaN if none. */
    float getYMin(int fromX, int toX);

    float getYMax(int fromX, int toX);

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    int getHighLightColor();
}
