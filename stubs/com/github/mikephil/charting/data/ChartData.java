// Stand-in for MPAndroidChart 2.x (not served here): the x values of a chart and its data sets.
// Each ChartData keeps its own copy of the x values it was given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet> {
    protected final List<String> mXVals;
    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData(List<String> xVals) {
        // The library keeps the list it is given, so later changes to it still reach the chart;
        // this copy does not see them.
        mXVals = xVals == null ? new ArrayList<String>() : new ArrayList<>(xVals);
    }

    public ChartData(String[] xVals) {
        this(Arrays.asList(xVals));
    }

    public ChartData(List<String> xVals, List<? extends T> dataSets) {
        this(xVals);
        mDataSets.addAll(dataSets);
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public void addXValue(String xVal) {
        mXVals.add(xVal);
    }

    public void removeXValue(int index) {
        mXVals.remove(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index < 0 || index >= sets.size() ? null : sets.get(index);
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public void addEntry(Entry e, int dataSetIndex) {
        // A data set index that is out of range throws here; the library logs an error and adds
        // nothing.
        getDataSetByIndex(dataSetIndex).addEntry(e);
    }

    /** Removes the entry at exactly xIndex from the data set; false when there is none. */
    public boolean removeEntry(int xIndex, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXIndex(xIndex);
        return e != null && set.removeEntry(e);
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(highlight.getXIndex());
    }

    public void clearValues() {
        mDataSets.clear();
    }

    /** Lowest value on an axis over the x range, NaN when no data set of that axis has one. */
    public float getYMin(YAxis.AxisDependency axis, int fromX, int toX) {
        float min = Float.NaN;
        for (T set : getDataSets()) {
            float v = set.getAxisDependency() == axis ? set.getYMin(fromX, toX) : Float.NaN;
            if (!Float.isNaN(v) && !(v >= min)) min = v;
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis, int fromX, int toX) {
        float max = Float.NaN;
        for (T set : getDataSets()) {
            float v = set.getAxisDependency() == axis ? set.getYMax(fromX, toX) : Float.NaN;
            if (!Float.isNaN(v) && !(v <= max)) max = v;
        }
        return max;
    }
}
