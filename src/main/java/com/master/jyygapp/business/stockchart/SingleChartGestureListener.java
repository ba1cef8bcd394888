package com.master.jyygapp.business.stockchart;

import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.master.jyygapp.business.stockchart.bean.MABean;
import com.master.jyygapp.business.stockchart.util.DataParse;

import java.text.DecimalFormat;

/**
 * Gesture listener of a K-line chart that moves alone. When a drag or zoom ends the highlight is
 * cleared and the MA headers (MA5, MA10, MA20, MA60 in that order) show the right-most bar in view.
 */
public class SingleChartGestureListener implements OnChartGestureListener {
    private CombinedChart srcChart;
    private TextView[] arrTextViews;
    private DataParse mData;
    /**
     * Up to four decimals with trailing zeros dropped: 6.5 shows as "6.5", and 6.123456 as
     * "6.1235".
     */
    private DecimalFormat indicatorformat = new DecimalFormat("#####.####");

    /**
     * The arguments are kept, not copied. mData is read at each gesture end, so it sees whatever
     * data it holds by then.
     */
    public SingleChartGestureListener(CombinedChart srcChart, TextView[] arrTextViews, DataParse mData) {
        this.srcChart = srcChart;
        this.arrTextViews = arrTextViews;
        this.mData = mData;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // A null highlight clears any selected value before the headers are rewritten.
        srcChart.highlightValue(null);
        // No bars yet (the chart is dragged before its data came): the headers stay.
        MABean ma = mData.getmaDatas().get(srcChart.getHighestVisibleXIndex());
        if (ma == null)
            return;
        // arrTextViews needs at least four views, filled in the fixed order MA5, MA10, MA20, MA60.
        arrTextViews[0].setText("MA5:" + indicatorformat.format(ma.ma5));
        arrTextViews[1].setText("MA10:" + indicatorformat.format(ma.ma10));
        arrTextViews[2].setText("MA20:" + indicatorformat.format(ma.ma20));
        arrTextViews[3].setText("MA60:" + indicatorformat.format(ma.ma60));
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
