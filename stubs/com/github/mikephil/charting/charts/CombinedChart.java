// Stand-in for MPAndroidChart 2.x (not served here): lines, bars and candles in one chart. With
// bars or candles each x index gets a whole step, from half a step before the first to half a
// step after the last.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CombinedChartRenderer(this, mViewPortHandler);
    }

    @Override
    protected void calcMinMax(int fromX, int toX) {
        super.calcMinMax(fromX, toX);
        if (mData.getBarData() != null || mData.getCandleData() != null) {
            mXChartMin = -0.5f;
            mDeltaX = mData.getXValCount();
        }
    }
}
