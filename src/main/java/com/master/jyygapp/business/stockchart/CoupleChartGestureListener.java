/*
 * Couples a source chart's zoom and pan to a set of destination charts by copying the source's
 * touch matrix into each destination after fling, scale, translate, long press and gesture start
 * and end. Single and double taps change nothing. When a gesture ends it also clears highlights on
 * all charts and fills eighteen text views with MA, EMA, BOLL, MACD, KDJ and RSI values read from
 * DataParse at the source chart's highest visible x index. The constructor's arrays and data
 * object are held by reference and read on each callback, so their later contents are what gets
 * used.
 */
package com.master.jyygapp.business.stockchart;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.master.jyygapp.business.stockchart.util.DataParse;

import java.text.DecimalFormat;

/**
 * 图表的触摸监听器，使得所有图表在触摸时都能响应
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    /**
     * Chart whose touch matrix is read and copied; it is never written to.
     */
    private Chart srcChart;
    /**
     * Charts that receive the copied matrix; an empty array makes syncing a no-op.
     */
    private Chart[] dstCharts;
    /**
     * Needs at least eighteen views, in the order written by onChartGestureEnd: MA5 to MA60, EMA1
     * and EMA2, UP, MB, DN, DIF, DEA, MACD, K, D, J, RSI1 to RSI3.
     */
    private TextView[] arrTextViews;
    /**
     * Indicator lists are indexed by x index, the same index the chart reports as highest visible.
     */
    private DataParse mData;
    private DecimalFormat indicatorformat;

    private static final String TAG = "CoupleChartGestureListener";

    /**
     * 构造方法中传入触摸的源图表，及触摸后需要联动的图表
     */
    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts, TextView[] arrTextViews, DataParse mDatas) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
        this.arrTextViews = arrTextViews;
        mData = mDatas;
        // Shows up to four decimals and drops trailing zeros, e.g. 12.34567 becomes "12.3457" and
        // 3.50 becomes "3.5".
        indicatorformat = new DecimalFormat("#####.####");
    }

    /**
     * 重写各种触摸事件
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Aligning at gesture start keeps destinations from jumping when the first move arrives.
        syncCharts();
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Stays 0 when the source is neither chart type, so the first entry's values are shown.
        int lastVisibleIndex = 0;

        // Lifting the finger removes highlights, and with them any markers, on every coupled
        // chart.
        srcChart.highlightValue(null);
        for (Chart dstChart : dstCharts) {
            dstChart.highlightValue(null);
        }
        // MyCombinedChart extends CombinedChart, so both branches end up calling the same method.
        if (srcChart instanceof MyCombinedChart) {
            lastVisibleIndex = ((MyCombinedChart) srcChart).getHighestVisibleXIndex();
        } else if (srcChart instanceof CombinedChart) {
            lastVisibleIndex = ((CombinedChart) srcChart).getHighestVisibleXIndex();
        }
        // Each list must hold an entry at lastVisibleIndex; only a NullPointerException is caught
        // and logged, which stops at the failing line and leaves the later views unchanged.
        try {
            // Example: with entries 0 to 59 on screen, index 59 is used and this view might read
            // "MA5:12.3457".
            arrTextViews[0].setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(lastVisibleIndex).ma5));
            arrTextViews[1].setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(lastVisibleIndex).ma10));
            arrTextViews[2].setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(lastVisibleIndex).ma20));
            arrTextViews[3].setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(lastVisibleIndex).ma60));

            arrTextViews[4].setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(lastVisibleIndex).ema1));
            arrTextViews[5].setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(lastVisibleIndex).ema2));

            arrTextViews[6].setText("UP:" + indicatorformat.format(mData.getBollDatas().get(lastVisibleIndex).up));
            arrTextViews[7].setText("MB:" + indicatorformat.format(mData.getBollDatas().get(lastVisibleIndex).mb));
            arrTextViews[8].setText("DN:" + indicatorformat.format(mData.getBollDatas().get(lastVisibleIndex).dn));

            arrTextViews[9].setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(lastVisibleIndex).DIFs));
            arrTextViews[10].setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(lastVisibleIndex).DEAs));
            arrTextViews[11].setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(lastVisibleIndex).MACDs));

            arrTextViews[12].setText("K:" + indicatorformat.format(mData.getKdjDatas().get(lastVisibleIndex).Ks));
            arrTextViews[13].setText("D:" + indicatorformat.format(mData.getKdjDatas().get(lastVisibleIndex).Ds));
            arrTextViews[14].setText("J:" + indicatorformat.format(mData.getKdjDatas().get(lastVisibleIndex).Js));

            arrTextViews[15].setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(lastVisibleIndex).rsi1));
            arrTextViews[16].setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(lastVisibleIndex).rsi2));
            arrTextViews[17].setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(lastVisibleIndex).rsi3));
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Syncing after the labels leaves destinations at the source's final matrix once the
        // gesture is over.
        syncCharts();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncCharts();
    }

    /**
     * Taps neither sync nor update labels.
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {}

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    /**
     * 同步图表
     */
    private void syncCharts() {

        Matrix srcMatrix;
        Matrix dstMatrix;
        // Nine slots match Android Matrix's 3x3 values, addressed below by the Matrix index
        // constants.
        float[] srcVals = new float[9];
        float[] dstVals = new float[9];

        // 获取源图表的缩放和位移变化矩阵
        srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        // Read into a separate array so the source matrix itself is never changed.
        srcMatrix.getValues(srcVals);

        // 给目标图表设置相同的变化矩阵
        for (Chart dstChart : dstCharts) {
            dstMatrix = dstChart.getViewPortHandler().getMatrixTouch();
            dstMatrix.getValues(dstVals);
            // All nine values are overwritten, so each destination ends up with exactly the source
            // matrix before refresh.
            dstVals[Matrix.MSCALE_X] = srcVals[Matrix.MSCALE_X];
            dstVals[Matrix.MSCALE_Y] = srcVals[Matrix.MSCALE_Y];

            dstVals[Matrix.MTRANS_X] = srcVals[Matrix.MTRANS_X];
            dstVals[Matrix.MTRANS_Y] = srcVals[Matrix.MTRANS_Y];

            dstVals[Matrix.MSKEW_X] = srcVals[Matrix.MSKEW_X];
            dstVals[Matrix.MSKEW_Y] = srcVals[Matrix.MSKEW_Y];

            dstVals[Matrix.MPERSP_0] = srcVals[Matrix.MPERSP_0];
            dstVals[Matrix.MPERSP_1] = srcVals[Matrix.MPERSP_1];
            dstVals[Matrix.MPERSP_2] = srcVals[Matrix.MPERSP_2];

            dstMatrix.setValues(dstVals);
            // refresh installs the matrix, keeps translation and scale within the destination's
            // own limits and, with true, redraws that chart.
            dstChart.getViewPortHandler().refresh(dstMatrix, dstChart, true);
        }
    }

}
