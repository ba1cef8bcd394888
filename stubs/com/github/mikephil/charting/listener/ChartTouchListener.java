// Stand-in for MPAndroidChart 2.x (not served here): turns the touches on a chart into its
// gestures. A tap selects the value under the finger (a second tap on it clears the selection);
// a drag moves the content and two fingers zoom it along x, each reported to the chart's
// gesture listener between onChartGestureStart and onChartGestureEnd.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final BarLineChartBase<?> mChart;
    private final int mTouchSlop;
    private final float[] mValues = new float[9];
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private float mStartX, mLastX, mLastY, mLastSpacing;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    /**
     * Handles taps, drags along x and two-finger zoom along x only. The library's listener also
     * reacts to double taps (zooming in when that is allowed), long presses and flings (with drag
     * deceleration), and it can zoom along y.
     */
    public boolean onTouch(MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = mLastX = event.getX();
                mLastY = event.getY();
                mLastGesture = ChartGesture.NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mChart.isScaleXEnabled()) {
                    begin(event, ChartGesture.PINCH_ZOOM, l);
                    mLastSpacing = spacing(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastGesture == ChartGesture.PINCH_ZOOM && event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    float scale = spacing / mLastSpacing;
                    mLastSpacing = spacing;
                    zoom(scale, (event.getX(0) + event.getX(1)) / 2f);
                    if (l != null) l.onChartScale(event, scale, 1f);
                } else if (mLastGesture == ChartGesture.DRAG
                        || (mLastGesture == ChartGesture.NONE && Math.abs(event.getX() - mStartX) > mTouchSlop)) {
                    begin(event, ChartGesture.DRAG, l);
                    float dX = event.getX() - mLastX, dY = event.getY() - mLastY;
                    // Only the x translation moves here, while the library also applies dY to the
                    // touch matrix.
                    if (mChart.isDragEnabled()) translate(dX);
                    if (l != null) l.onChartTranslate(event, dX, dY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mLastGesture == ChartGesture.NONE) {
                    mLastGesture = ChartGesture.SINGLE_TAP;
                    mChart.highlightTouch(event.getX());
                    if (l != null) l.onChartSingleTapped(event);
                    break;
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mLastGesture != ChartGesture.NONE && mLastGesture != ChartGesture.SINGLE_TAP && l != null) {
                    l.onChartGestureEnd(event, mLastGesture);
                }
                mLastGesture = ChartGesture.NONE;
                break;
        }
        return true;
    }

    private void begin(MotionEvent event, ChartGesture gesture, OnChartGestureListener l) {
        if (mLastGesture != gesture && l != null) {
            l.onChartGestureStart(event, mLastGesture);
        }
        mLastGesture = gesture;
    }

    private static float spacing(MotionEvent event) {
        return Math.max(1f, Math.abs(event.getX(0) - event.getX(1)));
    }

    private void translate(float dX) {
        Matrix touch = mChart.getViewPortHandler().getMatrixTouch();
        touch.getValues(mValues);
        mValues[Matrix.MTRANS_X] += dX;
        apply(touch);
    }

    /** Scales x about the focus point so the value under it stays there. */
    private void zoom(float scale, float focusX) {
        Matrix touch = mChart.getViewPortHandler().getMatrixTouch();
        touch.getValues(mValues);
        float focus = focusX - mChart.getViewPortHandler().contentLeft();
        mValues[Matrix.MSCALE_X] *= scale;
        mValues[Matrix.MTRANS_X] = focus - (focus - mValues[Matrix.MTRANS_X]) * scale;
        apply(touch);
    }

    private void apply(Matrix touch) {
        Matrix moved = new Matrix();
        moved.setValues(mValues);
        mChart.getViewPortHandler().refresh(moved, mChart, true);
    }
}
