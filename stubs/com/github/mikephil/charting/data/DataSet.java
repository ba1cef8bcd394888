// Stand-in for MPAndroidChart 2.x (not served here): entries kept in x-index order, with the
// style the renderer reads.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet {
    protected final List<T> mYVals = new ArrayList<>();
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;

    /**
     * Each given entry goes through addEntry, so the set keeps its own list sorted by x index; the
     * library's DataSet uses the given list as it is, in the caller's order.
     */
    public DataSet(List<T> yVals, String label) {
        mLabel = label;
        if (yVals != null) {
            for (T e : yVals) {
                addEntry(e);
            }
        }
    }

    /** Position of the first entry at xIndex, or -(insertion point) - 1 when there is none. */
    private int indexOfX(int xIndex) {
        int lo = 0, hi = mYVals.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int x = mYVals.get(mid).getXIndex();
            if (x < xIndex) lo = mid + 1;
            else if (x > xIndex) hi = mid - 1;
            else {
                while (mid > 0 && mYVals.get(mid - 1).getXIndex() == xIndex) mid--;
                return mid;
            }
        }
        return -lo - 1;
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        int i = indexOfX(xIndex);
        return i >= 0 ? mYVals.get(i) : null;
    }

    @Override
    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    @Override
    public int getEntryCount() {
        return mYVals.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addEntry(Entry e) {
        // The new entry goes after any entries with the same x index, so the list stays in x
        // order; the library's addEntry simply appends at the end.
        int i = indexOfX(e.getXIndex());
        if (i >= 0) {
            while (i < mYVals.size() && mYVals.get(i).getXIndex() == e.getXIndex()) i++;
        } else {
            i = -i - 1;
        }
        mYVals.add(i, (T) e);
    }

    @Override
    public boolean removeEntry(Entry e) {
        return mYVals.remove(e);
    }

    protected float low(T e) {
        return e.getVal();
    }

    protected float high(T e) {
        return e.getVal();
    }

    @Override
    public float getYMin(int fromX, int toX) {
        float min = Float.NaN;
        for (T e : mYVals) {
            if (e.getXIndex() >= fromX && e.getXIndex() <= toX && !(low(e) >= min)) min = low(e);
        }
        return min;
    }

    @Override
    public float getYMax(int fromX, int toX) {
        float max = Float.NaN;
        for (T e : mYVals) {
            if (e.getXIndex() >= fromX && e.getXIndex() <= toX && !(high(e) <= max)) max = high(e);
        }
        return max;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
