// Stand-in for MPAndroidChart 2.x (not served here): draws a chart's data, its highlights and
// extras into the content area, in the chart's pixel positions.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected final BarLineChartBase<?> mChart;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mViewPortHandler = viewPortHandler;
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    public abstract void drawData(Canvas c);

    public void drawExtras(Canvas c) {
    }

    /** A vertical line through each highlighted entry, and a horizontal one unless turned off. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            IDataSet set = mChart.getData().getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null || !set.isHighlightEnabled() ? null : set.getEntryForXIndex(h.getXIndex());
            if (e == null) continue;
            float[] pos = mChart.getMarkerPosition(e, h);
            mHighlightPaint.setColor(set.getHighLightColor());
            // This stub draws the vertical line for every set at a fixed 0.5dp width, while the
            // library lets a line set turn it off and takes the width from the set.
            c.drawLine(pos[0], mViewPortHandler.contentTop(), pos[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            if (!(set instanceof LineDataSet) || ((LineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pos[1], mViewPortHandler.contentRight(), pos[1], mHighlightPaint);
            }
        }
    }
}
