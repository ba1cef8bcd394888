package com.master.jyygapp.business.stockchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.master.jyygapp.R;

/**
 * Renderer of the time-sharing chart. It fills the line to the right axis's base value, and while
 * drawing it notes where the current quote (the last minute of the line) stands, so that the order
 * tip can be put there: the tip's top-left corner (getW, getH, chart pixels) puts its text (user
 * name, order type, money in the order paint) just above and right of the current quote, kept
 * inside the chart (linechartW x linechartH). When the last order was for the shown contract, the
 * current quote gets a dot in the order's colour.
 */
public class MyLineChartRenderer extends LineChartRenderer {
    private String mSymbol;
    private String quotecode;
    private String tradeType;
    private String orderTypeText = "";
    private String userName = "";
    private String money = "";
    private Paint orderPaint;
    private int linechartW, linechartH;
    /** Pixel position of the current quote at the last draw. */
    private float quoteX, quoteY;

    public MyLineChartRenderer(LineChart chart, ViewPortHandler viewPortHandler) {
        super(chart, viewPortHandler);
    }

    @Override
    protected float fillBaseY(LineDataSet set) {
        YAxis right = mChart.getAxisRight();
        // A NaN base value means none is set, so the library's own fill line is used.
        if (right instanceof MyYAxis && !Float.isNaN(((MyYAxis) right).getBaseValue()))
            return mChart.getPixelForValues(0, ((MyYAxis) right).getBaseValue(), YAxis.AxisDependency.RIGHT)[1];
        return super.fillBaseY(set);
    }

    @Override
    public void drawData(Canvas c) {
        // The line is drawn first, so the dot lands on top of it.
        super.drawData(c);
        LineData data = getLineData();
        // With no entries, quoteX and quoteY keep their values from the previous draw.
        if (data == null || data.getDataSetCount() == 0 || data.getDataSetByIndex(0).getEntryCount() == 0)
            return;
        ILineDataSet set = data.getDataSetByIndex(0);
        // Only the first data set is read, and its last entry is the current quote.
        Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
        float[] pos = mChart.getPixelForValues(last.getXIndex(), last.getVal(), set.getAxisDependency());
        quoteX = pos[0];
        quoteY = pos[1];

        if (quotecode != null && quotecode.equals(mSymbol)) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Anything other than "1", including null, draws green.
            mRenderPaint.setColor(ContextCompat.getColor(mChart.getContext(), "1".equals(tradeType) ? R.color.red : R.color.green));
            c.drawCircle(pos[0], pos[1], Utils.convertDpToPixel(3f), mRenderPaint);
        }
    }

    public void setmSymbol(String mSymbol) {
        this.mSymbol = mSymbol;
    }

    public void setQuotecode(String quotecode) {
        this.quotecode = quotecode;
    }

    /** "1" for a buy on a rise, "2" for a buy on a fall. */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setOrderTypeText(String orderTypeText) {
        this.orderTypeText = orderTypeText;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderPaint(Paint orderPaint) {
        this.orderPaint = orderPaint;
    }

    public void setLinechartW(int linechartW) {
        this.linechartW = linechartW;
    }

    public void setLinechartH(int linechartH) {
        this.linechartH = linechartH;
    }

    /**
     * Without an order paint, the text counts as zero wide, and the width falls back to the
     * chart's width. For example, quoteX 300, width 400 and text 150 wide give 250, so the text
     * ends at the right edge; negative values become 0.
     */
    public int getW() {
        float textW = orderPaint == null ? 0 : orderPaint.measureText(userName + orderTypeText + money);
        float width = linechartW > 0 ? linechartW : mViewPortHandler.getChartWidth();
        return (int) Math.max(0, Math.min(quoteX, width - textW));
    }

    /**
     * The tip's top sits one line (1.2 × text size) above the quote. For example, text size 20 and
     * quoteY 100 give 76; near the top it becomes 0, and it is never below height − textH.
     */
    public int getH() {
        float textH = orderPaint == null ? 0 : orderPaint.getTextSize() * 1.2f;
        float height = linechartH > 0 ? linechartH : mViewPortHandler.getChartHeight();
        return (int) Math.max(0, Math.min(quoteY - textH, height - textH));
    }
}
