// Stand-in for MPAndroidChart 2.x (not served here): draws a combined chart's bars, then its
// candles (shadow from low to high, body from open to close, the high written above while few
// candles are in view), then its lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Always draws bars, then candles, then lines, so lines lie over candles. The library's
 * CombinedChart follows its draw order instead, and by default that draws candles after lines.
 */
public class CombinedChartRenderer extends DataRenderer {
    /**
     * This stub caps the visible x range at a fixed 40 before writing values, while the library
     * compares against the chart's max visible value count.
     */
    private static final int MAX_VISIBLE_VALUES = 40;
    private final LineChartRenderer mLineRenderer;
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###0.0###");

    public CombinedChartRenderer(CombinedChart chart, ViewPortHandler viewPortHandler) {
        super(chart, viewPortHandler);
        mLineRenderer = new LineChartRenderer(chart, viewPortHandler);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawData(Canvas c) {
        CombinedData data = (CombinedData) mChart.getData();
        if (data.getBarData() != null) {
            for (BarDataSet set : data.getBarData().getDataSets()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    // Each bar here is 0.8 of an x step wide whatever the set's bar space, while
                    // the library narrows bars by that space.
                    float[] top = mChart.getPixelForValues(e.getXIndex() - 0.4f, e.getVal(), set.getAxisDependency());
                    float[] bottom = mChart.getPixelForValues(e.getXIndex() + 0.4f, 0f, set.getAxisDependency());
                    c.drawRect(top[0], Math.min(top[1], bottom[1]), bottom[0], Math.max(top[1], bottom[1]), mRenderPaint);
                }
            }
        }
        if (data.getCandleData() != null) {
            for (CandleDataSet set : data.getCandleData().getDataSets()) {
                drawCandles(c, set);
            }
        }
        mLineRenderer.drawData(c);
    }

    private void drawCandles(Canvas c, CandleDataSet set) {
        float half = 0.5f - set.getBarSpace();
        // Values are written only while few enough candles are in view to leave room for them.
        boolean drawValues = set.isDrawValuesEnabled()
                && mChart.getHighestVisibleXIndex() - mChart.getLowestVisibleXIndex() < MAX_VISIBLE_VALUES;
        for (int i = 0; i < set.getEntryCount(); i++) {
            CandleEntry e = set.getEntryForIndex(i);
            int color;
            Paint.Style style;
            if (e.getClose() > e.getOpen()) {
                color = set.getIncreasingColor();
                style = set.getIncreasingPaintStyle();
            } else if (e.getClose() < e.getOpen()) {
                color = set.getDecreasingColor();
                style = set.getDecreasingPaintStyle();
            } else {
                color = set.getNeutralColor();
                style = Paint.Style.STROKE;
            }
            float[] high = mChart.getPixelForValues(e.getXIndex(), e.getHigh(), set.getAxisDependency());
            float[] low = mChart.getPixelForValues(e.getXIndex(), e.getLow(), set.getAxisDependency());
            float[] open = mChart.getPixelForValues(e.getXIndex() - half, e.getOpen(), set.getAxisDependency());
            float[] close = mChart.getPixelForValues(e.getXIndex() + half, e.getClose(), set.getAxisDependency());
            mRenderPaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getShadowWidth()));
            c.drawLine(high[0], high[1], low[0], low[1], mRenderPaint);
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(style);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            c.drawRect(open[0], Math.min(open[1], close[1]), close[0], Math.max(open[1], close[1]) + 1f, mRenderPaint);
            if (drawValues && mViewPortHandler.isInBounds(high[0], high[1])) {
                mValuePaint.setColor(color);
                c.drawText(mValueFormat.format(e.getHigh()), high[0], high[1] - Utils.convertDpToPixel(2f), mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        mLineRenderer.drawExtras(c);
    }
}
