/*
 * Combined chart whose marker shows the K-line record at the highlighted x index rather than the
 * highlighted entry's values. setMarker must supply the marker view and data source first; until
 * then drawMarkers draws nothing. For each highlight inside the animated x range and the content
 * bounds, it loads date, prices, zhangdie and zhangfu from DataParse, sizes the marker and draws
 * it at the top of the content area on the side away from the touch.
 */
package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.master.jyygapp.business.stockchart.util.DataParse;

public class MyCombinedChart extends CombinedChart {

    /**
     * Its K-line list must hold an entry for every x index that can be highlighted.
     */
    private DataParse klineHelper;
    private MyCombinedMarkerView myCombinedMarkerView;

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * klineHelper is used without a null check whenever the marker view is set, so both should be
     * given together.
     */
    public void setMarker(MyCombinedMarkerView myCombinedMarkerView, DataParse klineHelper) {
        this.myCombinedMarkerView = myCombinedMarkerView;
        this.klineHelper = klineHelper;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (myCombinedMarkerView == null || !mDrawMarkerViews || !valuesToHighlight()) {
            return;
        }
        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight highlight = mIndicesToHighlight[i];
            int xIndex = highlight.getXIndex();
            // Highest drawable x index: the axis range, or value count minus one, e.g. 100 x
            // values give 99.
            float deltaX = mXAxis != null ? mXAxis.mAxisRange : (mData == null ? 0 : mData.getXValCount()) - 1.f;

            // During animation, e.g. phase 0.5 with deltaX 99, index 60 is skipped until the phase
            // passes about 0.61.
            if (xIndex <= deltaX && xIndex <= deltaX * mAnimator.getPhaseX()) {
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                // Skips highlights whose looked-up entry is missing or sits at another x index.
                if (e == null || e.getXIndex() != mIndicesToHighlight[i].getXIndex())
                    continue;
                float[] pos = getMarkerPosition(e, highlight);

                // check bounds
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }

                // 动态获取最新的数据
                String dateStr = klineHelper.getmKdatas().get(xIndex).date;
                float open = klineHelper.getmKdatas().get(xIndex).open;
                float close = klineHelper.getmKdatas().get(xIndex).close;
                float high = klineHelper.getmKdatas().get(xIndex).high;
                float low = klineHelper.getmKdatas().get(xIndex).low;
                float zhangdie = klineHelper.getmKdatas().get(xIndex).zhangdie;
                float zhangfu = klineHelper.getmKdatas().get(xIndex).zhangfu;
                myCombinedMarkerView.setData(dateStr, open, close, high, low, zhangdie, zhangfu);
                myCombinedMarkerView.refreshContent(e, highlight);



                // Measuring unspecified lets the marker take its natural size, and laying it out
                // at the origin makes getWidth valid for the right-side placement.
                myCombinedMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                myCombinedMarkerView.layout(0, 0, myCombinedMarkerView.getMeasuredWidth(),
                        myCombinedMarkerView.getMeasuredHeight());

                // Example: with chart width 1000, a touch at x 700 puts the marker at the
                // content's left edge, and a touch at 300 puts it flush with the right edge,
                // keeping it off the touched point.
                if (pos[0] > mViewPortHandler.getChartWidth() * 0.5) {
                    myCombinedMarkerView.draw(canvas, mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
                } else {
                    myCombinedMarkerView.draw(canvas, mViewPortHandler.contentRight() - myCombinedMarkerView.getWidth(),
                            mViewPortHandler.contentTop());
                }
            }
        }
    }
}
