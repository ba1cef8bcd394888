/*
 * Extends the MPAndroidChart line chart. During init it swaps in custom axes and its own renderer,
 * it draws only the x labels MyXAxis supplies, at their own indices, and it draws three markers
 * together for each highlighted minute. The marker values come from the DataParse minute list,
 * looked up by the highlight's x index. setMarker must be called before highlights are drawn;
 * until then drawMarkers returns early because the left marker is null. Each marker's position is
 * clamped to the content area.
 */
package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.master.jyygapp.business.stockchart.bean.MinutesBean;
import com.master.jyygapp.business.stockchart.util.DataParse;

/**
 * Time-sharing chart: its x axis shows the labels of MyXAxis, its fill reaches the base value of
 * the right MyYAxis, and a highlighted minute shows its price at the left edge, its change rate at
 * the right edge and its time at the top, read from the DataParse minute data.
 */
public class MyLineChart extends LineChart {
    private MyLeftMarkerView myMarkerViewLeft;
    private MyRightMarkerView myMarkerViewRight;
    private MyTopMarkerView myMarkerViewTop;
    private DataParse minuteHelper;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The base constructors call init, and they do so before this class's field initialisers run,
     * so the replacements are set here and not in the constructors.
     */
    @Override
    protected void init() {
        super.init();
        // These replace the base axes and renderer before any data is set, so the casts in the
        // getters below hold.
        mXAxis = new MyXAxis();
        mAxisLeft = new MyYAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new MyYAxis(YAxis.AxisDependency.RIGHT);
        mRenderer = new MyLineChartRenderer(this, mViewPortHandler);
    }

    /**
     * The covariant return lets callers use MyXAxis methods without casting.
     */
    @Override
    public MyXAxis getXAxis() {
        return (MyXAxis) mXAxis;
    }

    @Override
    public MyYAxis getAxisLeft() {
        return (MyYAxis) mAxisLeft;
    }

    @Override
    public MyYAxis getAxisRight() {
        return (MyYAxis) mAxisRight;
    }

    public void setMarker(MyLeftMarkerView markerLeft, MyRightMarkerView markerRight, MyTopMarkerView markerTop, DataParse minuteHelper) {
        this.myMarkerViewLeft = markerLeft;
        this.myMarkerViewRight = markerRight;
        this.myMarkerViewTop = markerTop;
        this.minuteHelper = minuteHelper;
    }

    @Override
    protected void drawXLabels(Canvas canvas, float y, Paint paint) {
        // Keys are x indices and values are label text; a null array draws no labels at all, not
        // the default ones.
        SparseArray<String> labels = getXAxis().getXLabels();
        if (labels == null)
            return;
        for (int i = 0; i < labels.size(); i++) {
            // Only indices present in the array get a label: keys 0, 60 and 120 draw three labels
            // whatever the entry count.
            drawXLabel(canvas, labels.valueAt(i), labels.keyAt(i), y, paint);
        }
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // Only the left marker is checked, because setMarker sets all four fields together.
        if (myMarkerViewLeft == null || !mDrawMarkerViews || !valuesToHighlight())
            return;
        for (Highlight highlight : mIndicesToHighlight) {
            // Minutes with no trade have no entry and no bean, and show no marker.
            MinutesBean minute = minuteHelper.getmDatas().get(highlight.getXIndex());
            Entry e = mData.getEntryForHighlight(highlight);
            if (minute == null || e == null)
                continue;
            // Pixel position of the highlighted entry: pos[0] is x and pos[1] is y.
            float[] pos = getMarkerPosition(e, highlight);
            myMarkerViewLeft.setData(minute.price);
            myMarkerViewRight.setData(minute.percent);
            myMarkerViewTop.setData(minute.time);
            // Each marker is measured after setData, so its width and height fit the new text
            // before the position is worked out.
            layoutMarker(myMarkerViewLeft);
            layoutMarker(myMarkerViewRight);
            layoutMarker(myMarkerViewTop);

            // Centres the side markers on the point's y, clamped to the content area. Example:
            // contentTop 10, contentBottom 300, marker height 40 and point y 20 give max(10,
            // min(260, 0)) = 10.
            float y = Math.max(mViewPortHandler.contentTop(), Math.min(mViewPortHandler.contentBottom() - myMarkerViewLeft.getHeight(),
                    pos[1] - myMarkerViewLeft.getHeight() / 2f));
            // Applies the same clamp across for the top marker, centred on the point's x.
            float x = Math.max(mViewPortHandler.contentLeft(), Math.min(mViewPortHandler.contentRight() - myMarkerViewTop.getWidth(),
                    pos[0] - myMarkerViewTop.getWidth() / 2f));
            myMarkerViewLeft.draw(canvas, mViewPortHandler.contentLeft(), y);
            // The right marker sits flush with the right content edge, at the same y as the left
            // one.
            myMarkerViewRight.draw(canvas, mViewPortHandler.contentRight() - myMarkerViewRight.getWidth(), y);
            myMarkerViewTop.draw(canvas, x, mViewPortHandler.contentTop());
        }
    }

    private static void layoutMarker(MarkerView markerView) {
        // UNSPECIFIED lets each marker take its natural size; layout then fixes its bounds at the
        // origin, and draw moves it to the given point.
        markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
    }
}
