// Stand-in for MPAndroidChart 2.x (not served here): draws the line data sets of a line or
// combined chart: the line, its fill down to fillBaseY and its circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    public LineChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler) {
        super(chart, viewPortHandler);
    }

    protected LineData getLineData() {
        ChartData<?> data = mChart.getData();
        return data instanceof CombinedData ? ((CombinedData) data).getLineData() : (LineData) data;
    }

    /** The pixel row the fill of a line reaches down (or up) to. */
    protected float fillBaseY(LineDataSet set) {
        // This stub always fills to the bottom of the content area, while the library asks the
        // set's fill formatter for the fill line.
        return mViewPortHandler.contentBottom();
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = getLineData();
        if (data == null) return;
        for (ILineDataSet iSet : data.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            float[] first = null, pos = null;
            // This stub joins points with straight segments only, while the library draws a cubic
            // curve when the set's cubic mode is on.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                pos = mChart.getPixelForValues(e.getXIndex(), e.getVal(), set.getAxisDependency());
                if (first == null) {
                    first = pos;
                    line.moveTo(pos[0], pos[1]);
                } else {
                    line.lineTo(pos[0], pos[1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(pos[0], fillBaseY(set));
                fill.lineTo(first[0], fillBaseY(set));
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                // This stub fixes the alpha at 85 and ignores the set's fill alpha, which the
                // library uses (85 is only its default).
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(line, mRenderPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        LineData data = getLineData();
        if (data == null) return;
        for (ILineDataSet iSet : data.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            if (!set.isDrawCirclesEnabled()) continue;
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pos = mChart.getPixelForValues(e.getXIndex(), e.getVal(), set.getAxisDependency());
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(pos[0], pos[1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // This stub always paints the hole white, while the library uses the set's
                    // circle hole color, which is white by default.
                    mRenderPaint.setColor(android.graphics.Color.WHITE);
                    c.drawCircle(pos[0], pos[1], radius / 2f, mRenderPaint);
                }
            }
        }
    }
}
