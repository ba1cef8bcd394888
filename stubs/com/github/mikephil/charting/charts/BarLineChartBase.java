// Stand-in for MPAndroidChart 2.x (not served here): a chart with an x axis and two y axes. Works
// out the x and y ranges (the visible part only with auto scale), the content area from the axis
// labels and offsets, and maps values to pixels through the touch matrix.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Unlike MPAndroidChart's BarLineChartBase, this stub zooms along x only and has no fling or
 * double-tap zoom. It draws neither a legend nor description text, and it paints the axes, grid
 * lines and limit lines itself instead of through axis renderers.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {
    protected YAxis mAxisLeft, mAxisRight;
    /** The x value at the content's left edge and the x span of the content, unzoomed. */
    protected float mXChartMin, mDeltaX = 1f;
    private boolean mScaleXEnabled = true, mDragEnabled = true, mAutoScaleMinMaxEnabled, mDrawBorders;
    private float[] mCustomViewPortOffsets;
    private float mPendingMoveX = Float.NaN;
    private final float[] mTouchValues = new float[9];
    private ChartTouchListener mTouchListener;
    private Paint mBorderPaint, mAxisPaint, mLabelPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mTouchListener = new ChartTouchListener(this);
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** The stand-in only zooms along x. */
    public void setScaleYEnabled(boolean enabled) {
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** The stand-in has no double-tap zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The stand-in has no fling. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /** With auto scale the y range follows the entries in view. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** In dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Fixes the content area's distances to the edges (pixels) instead of working them out. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = new float[]{left, top, right, bottom};
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax(0, mData.getXValCount() - 1);
        calculateOffsets();
    }

    /** The x range from the data, and the y ranges of the entries with x index in [fromX, toX]. */
    protected void calcMinMax(int fromX, int toX) {
        mXChartMin = 0f;
        mDeltaX = Math.max(1f, mData.getXValCount() - 1f);
        mXAxis.mAxisRange = mData.getXValCount() - 1f;
        calcAxis(mAxisLeft, fromX, toX);
        calcAxis(mAxisRight, fromX, toX);
        if (Float.isNaN(mAxisLeft.mAxisMinimum)) copyRange(mAxisRight, mAxisLeft);
        if (Float.isNaN(mAxisRight.mAxisMinimum)) copyRange(mAxisLeft, mAxisRight);
    }

    private void calcAxis(YAxis axis, int fromX, int toX) {
        float min = mData.getYMin(axis.getAxisDependency(), fromX, toX);
        float max = mData.getYMax(axis.getAxisDependency(), fromX, toX);
        if (!Float.isNaN(min)) {
            // MPAndroidChart takes the y padding from the axis's space-top and space-bottom
            // percentages. Here it is a fixed tenth of the range on each side, or 1 when all
            // values are equal.
            float space = max > min ? (max - min) * 0.1f : 1f;
            min -= space;
            max += space;
        }
        axis.mAxisMinimum = Float.isNaN(axis.getCustomAxisMin()) ? min : axis.getCustomAxisMin();
        axis.mAxisMaximum = Float.isNaN(axis.getCustomAxisMax()) ? max : axis.getCustomAxisMax();
    }

    private static void copyRange(YAxis from, YAxis to) {
        to.mAxisMinimum = Float.isNaN(from.mAxisMinimum) ? 0f : from.mAxisMinimum;
        to.mAxisMaximum = Float.isNaN(from.mAxisMaximum) ? 1f : from.mAxisMaximum;
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortOffsets != null) {
            float[] o = mCustomViewPortOffsets;
            mViewPortHandler.restrainViewPort(o[0], o[1], o[2], o[3]);
            return;
        }
        float textHeight = Utils.convertDpToPixel(mXAxis.getTextSize()) * 1.5f;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        // MPAndroidChart also reserves room for the legend and keeps each offset at no less than a
        // 15 dp minimum. This stub uses only the outside y label widths, the extra offsets and one
        // row of x labels.
        mViewPortHandler.restrainViewPort(mExtraLeftOffset + outsideLabelWidth(mAxisLeft),
                xLabels && mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight : 0f,
                mExtraRightOffset + outsideLabelWidth(mAxisRight),
                xLabels && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight : 0f);
    }

    private float outsideLabelWidth(YAxis axis) {
        if (mData == null || !axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        float width = Math.max(mLabelPaint.measureText(axis.getFormattedLabel(axis.mAxisMinimum)),
                mLabelPaint.measureText(axis.getFormattedLabel(axis.mAxisMaximum)));
        return width + Utils.convertDpToPixel(10f);
    }

    /** Pixel position {x, y} of a value at an x index on the given axis. */
    public float[] getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        mViewPortHandler.getMatrixTouch().getValues(mTouchValues);
        YAxis a = getAxis(axis);
        float range = a.mAxisMaximum - a.mAxisMinimum;
        float px = mViewPortHandler.contentLeft() + mTouchValues[Matrix.MTRANS_X]
                + (x - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth() * mTouchValues[Matrix.MSCALE_X];
        float py = mViewPortHandler.contentBottom() + mTouchValues[Matrix.MTRANS_Y]
                - (range == 0f ? 0.5f : (y - a.mAxisMinimum) / range) * mViewPortHandler.contentHeight() * mTouchValues[Matrix.MSCALE_Y];
        return new float[]{px, py};
    }

    /** The x index shown at a pixel column, kept within the x values. */
    public int getXIndexForPixel(float px) {
        mViewPortHandler.getMatrixTouch().getValues(mTouchValues);
        float width = mViewPortHandler.contentWidth() * mTouchValues[Matrix.MSCALE_X];
        float x = width <= 0f ? 0f : (px - mViewPortHandler.contentLeft() - mTouchValues[Matrix.MTRANS_X]) / width * mDeltaX + mXChartMin;
        int last = mData == null ? 0 : mData.getXValCount() - 1;
        return Math.max(0, Math.min(last, Math.round(x)));
    }

    public int getLowestVisibleXIndex() {
        return getXIndexForPixel(mViewPortHandler.contentLeft());
    }

    public int getHighestVisibleXIndex() {
        return getXIndexForPixel(mViewPortHandler.contentRight());
    }

    @Override
    public float[] getMarkerPosition(Entry e, Highlight highlight) {
        IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        return getPixelForValues(e.getXIndex(), e.getVal(), set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency());
    }

    /** Scrolls so that the x index is at the left edge, as far as the data reaches. */
    public void moveViewToX(float xIndex) {
        if (!mViewPortHandler.hasChartDimens()) {
            mPendingMoveX = xIndex;
            return;
        }
        Matrix moved = new Matrix(mViewPortHandler.getMatrixTouch());
        moved.getValues(mTouchValues);
        mTouchValues[Matrix.MTRANS_X] = -(xIndex - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth() * mTouchValues[Matrix.MSCALE_X];
        moved.setValues(mTouchValues);
        mViewPortHandler.refresh(moved, this, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!Float.isNaN(mPendingMoveX) && mViewPortHandler.hasChartDimens()) {
            moveViewToX(mPendingMoveX);
            mPendingMoveX = Float.NaN;
        }
    }

    /** Selects the value at a touched pixel column, as a tap does, and tells the listener. */
    public void highlightTouch(float px) {
        if (mData == null) return;
        int xIndex = getXIndexForPixel(px);
        Highlight h = null;
        Entry e = null;
        List<? extends IDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size() && h == null; i++) {
            e = sets.get(i).isHighlightEnabled() ? sets.get(i).getEntryForXIndex(xIndex) : null;
            if (e != null) h = new Highlight(xIndex, i);
        }
        boolean same = h != null && valuesToHighlight() && mIndicesToHighlight[0].getXIndex() == xIndex
                && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex();
        highlightValue(same ? null : h);
        if (mSelectionListener != null) {
            if (valuesToHighlight()) mSelectionListener.onValueSelected(e, h.getDataSetIndex(), h);
            else mSelectionListener.onNothingSelected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchListener.onTouch(event);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mAutoScaleMinMaxEnabled) {
            calcMinMax(getLowestVisibleXIndex(), getHighestVisibleXIndex());
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mBorderPaint);
        }
        int saved = canvas.save();
        canvas.clipRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        canvas.restoreToCount(saved);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            drawXLabels(canvas, mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? mViewPortHandler.contentTop() - mLabelPaint.getTextSize() * 0.3f
                    : mViewPortHandler.contentBottom() + mLabelPaint.getTextSize() * 1.2f, mLabelPaint);
        }
        drawMarkers(canvas);
    }

    /** About five labels from the x values across the part in view. */
    protected void drawXLabels(Canvas canvas, float y, Paint paint) {
        if (mData.getXValCount() == 0) return;
        int from = getLowestVisibleXIndex(), to = getHighestVisibleXIndex();
        // MPAndroidChart chooses which x labels to skip from their measured widths so that they do
        // not overlap. Here the step only splits the visible span into about four gaps, without
        // measuring the labels.
        int step = Math.max(1, (to - from) / 4);
        for (int i = from; i <= to; i += step) {
            drawXLabel(canvas, mData.getXVals().get(i), i, y, paint);
        }
    }

    protected void drawXLabel(Canvas canvas, String label, int xIndex, float y, Paint paint) {
        if (label == null || label.isEmpty()) return;
        float x = getPixelForValues(xIndex, 0f, YAxis.AxisDependency.LEFT)[0];
        if (mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        float half = paint.measureText(label) / 2f;
        x = Math.max(half, Math.min(getWidth() - half, x));
        canvas.drawText(label, x, y, paint);
    }

    private void gridPaint(AxisBase axis) {
        mAxisPaint.setColor(axis.getGridColor());
        mAxisPaint.setStrokeWidth(1f);
        mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float pad = Utils.convertDpToPixel(5f);
        float edge = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mLabelPaint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            // Label values are spread evenly from the minimum to the maximum, not rounded to the
            // tidy intervals that MPAndroidChart works out, so labels with long fractions can
            // appear.
            float value = axis.mAxisMinimum + range * i / (axis.getLabelCount() - 1);
            float y = getPixelForValues(0f, value, axis.getAxisDependency())[1];
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float textY = Math.max(mViewPortHandler.contentTop() + mLabelPaint.getTextSize(),
                        Math.min(mViewPortHandler.contentBottom() - 2f, y + mLabelPaint.getTextSize() / 3f));
                canvas.drawText(axis.getFormattedLabel(value), left != inside ? edge - pad : edge + pad, textY, mLabelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setPathEffect(null);
            canvas.drawLine(edge, mViewPortHandler.contentTop(), edge, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        for (LimitLine line : axis.getLimitLines()) {
            float y = getPixelForValues(0f, line.getLimit(), axis.getAxisDependency())[1];
            mAxisPaint.setColor(line.getLineColor());
            mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            mAxisPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
    }
}
