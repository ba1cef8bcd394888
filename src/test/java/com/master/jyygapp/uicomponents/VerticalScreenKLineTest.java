/*
 * Robolectric tests of the portrait K-line view of AG, driven by sticky RefreshVSKLine events and
 * a local HTTP server from RunningApp. Setup starts the server, builds the view and stores a quote
 * list that ends at AG_LAST at 04:59; a test may swap the server and that list before its first
 * refresh. Candle checks compare the view's charts and indicator headers with
 * KLineTestSupport.indicators for the same period, and quotes are fed through newQuote and settled
 * before they are checked. Teardown resets KLineTestSupport, then stops the server.
 */
package com.master.jyygapp.uicomponents;

import static com.master.jyygapp.uicomponents.KLineTestSupport.AG_LAST;
import static com.master.jyygapp.uicomponents.KLineTestSupport.indicators;
import static com.master.jyygapp.uicomponents.KLineTestSupport.newQuote;
import static com.master.jyygapp.uicomponents.KLineTestSupport.quotes;
import static com.master.jyygapp.uicomponents.KLineTestSupport.settle;
import static com.master.jyygapp.uicomponents.KLineTestSupport.tap;
import static com.master.jyygapp.RunningApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;
import com.master.jyygapp.RunningApp;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.business.stockchart.MyCombinedChart;
import com.master.jyygapp.business.stockchart.MyLineChart;
import com.master.jyygapp.business.stockchart.util.DataParse;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class VerticalScreenKLineTest {
    /**
     * Values for the refresh event's type: 0 draws the minute line, 2 loads five-minute candles,
     * which is why the checks use indicators(5).
     */
    private static final int TIME_SHARING = 0, FIVE_MINUTES = 2;
    /**
     * Same pattern the headers use: at most four decimals and no trailing zeros, so 6.69583 prints
     * as 6.6958 and 6.7 as 6.7.
     */
    private final DecimalFormat format = new DecimalFormat("#####.####");
    private HttpServer server;
    private View view;

    @Before
    public void createView() throws Exception {
        server = RunningApp.startServer();
        view = KLineTestSupport.createView(KLineTestSupport.startApp(), "VerticalScreenKLine");
        MainApplication.newResult = quotes(AG_LAST, "2026-12-12 04:59:00");
    }

    @After
    public void dropView() throws Exception {
        KLineTestSupport.reset();
        server.stop(0);
    }

    private void refresh(int type) {
        VVEvents.RefreshVSKLine refresh = new VVEvents.RefreshVSKLine();
        refresh.mSymbol = "AG";
        refresh.type = type;
        EventBus.getDefault().postSticky(refresh);
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Used by three tests; their checks read the last bar, so the settle step has to finish before
     * them.
     */
    private void loadCandles() throws InterruptedException {
        refresh(FIVE_MINUTES);
        waitUntil(() -> view.findViewById(R.id.combined_ll).getVisibility() == View.VISIBLE);
        settle(); // the bar in progress is appended
    }

    /** J7: the minute line and a new quote in it, then candles with their indicators, tabs and selection. */
    @Test
    public void timeSharingThenCandlesWithIndicators() throws Exception {
        refresh(TIME_SHARING);
        MyLineChart line = view.findViewById(R.id.line_chart);
        waitUntil(() -> line.getLineData() != null);
        assertEquals(View.VISIBLE, line.getVisibility());
        // 23 hours of one-minute points: 23 × 60 = 1380 x values.
        assertEquals(23 * 60, line.getLineData().getXValCount()); // 06:00 to 05:00 the next day
        // Index 1378 is 04:59 the next day: counting from 06:01 at index 0, 22 hours 58 minutes is
        // 22 × 60 + 58 = 1378 minutes.
        assertEquals((float) AG_LAST, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(1378).getVal(), 0f);

        newQuote(6.70, "2026-12-12 04:59:40"); // the last minute, a day after the open
        assertEquals(6.70f, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(1378).getVal(), 0f);

        loadCandles();
        // Expected bars and indicators for the five-minute period; last indexes both these lists
        // and the chart's x axis, so the two must hold the same number of bars.
        DataParse bars = indicators(5);
        int last = bars.getmKdatas().size() - 1;
        MyCombinedChart candles = view.findViewById(R.id.combinedchart);
        assertEquals(bars.getmKdatas().get(last).close,
                ((CandleEntry) candles.getData().getCandleData().getDataSetByIndex(0).getEntryForXIndex(last)).getClose(), 0f);
        assertEquals("MA5:" + format.format(bars.getmaDatas().get(last).ma5), text(R.id.combined_ma5));
        assertEquals("MA60:" + format.format(bars.getmaDatas().get(last).ma60), text(R.id.combined_ma60));

        ((CommonTabLayout) view.findViewById(R.id.commontablayout_MEB)).getChildAt(1).performClick();
        ((CommonTabLayout) view.findViewById(R.id.commontablayout_MKR)).getChildAt(2).performClick();
        // After the second tab of the MEB layout and the third of the MKR layout are clicked, the
        // EMA header takes the MA header's place and the RSI header shows.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_ema).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ll_ma).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_rsi).getVisibility());
        assertEquals("EMA2:" + format.format(bars.getemaDatas().get(last).ema2), text(R.id.combined_ema2));
        assertEquals("RSI3:" + format.format(bars.getRsiDatas().get(last).rsi3), text(R.id.combined_rsi3));

        MyCombinedChart ema = view.findViewById(R.id.combinedchart_ema);
        // A tap at the left edge of the content area selects the left-most bar in view, so the
        // headers then show values at index first, not at last.
        int first = ema.getLowestVisibleXIndex();
        tap(ema, ema.getViewPortHandler().contentLeft(), ema.getHeight() / 2f);
        assertEquals("EMA1:" + format.format(bars.getemaDatas().get(first).ema1), text(R.id.combined_ema1));
        assertEquals("RSI1:" + format.format(bars.getRsiDatas().get(first).rsi1), text(R.id.combined_rsi1));
    }

    /** A quote in a new bar replaces the appended last bar in every chart and every line. */
    @Test
    public void aNewQuoteReplacesTheLastBar() throws Exception {
        loadCandles();
        MyCombinedChart candles = view.findViewById(R.id.combinedchart);
        // Bar count before the quote; a quote that falls inside the appended bar must leave it
        // unchanged in every chart.
        int bars = candles.getData().getXValCount();

        newQuote(6.70, "2026-12-12 04:59:40");
        settle();

        assertEquals(bars, candles.getData().getXValCount());
        // Each of the candle chart's four line data sets must still hold exactly one entry per
        // bar.
        for (int set = 0; set < 4; set++) {
            assertEquals(bars, candles.getData().getLineData().getDataSetByIndex(set).getEntryCount());
        }
        CombinedChart macd = view.findViewById(R.id.macdCombinedChart);
        assertEquals(bars, macd.getData().getXValCount());
        assertEquals(bars, macd.getData().getBarData().getDataSetByIndex(0).getEntryCount());
    }

    /** A quote before the session's first minute is drawn; one before a period's bars waits for them. */
    @Test
    public void quotesBeforeTheirData() throws Exception {
        server.stop(0);
        // A server from emptySessionData replaces the default one, and the quote list below
        // replaces the one set in setup, both before the first refresh.
        server = RunningApp.startServer(KLineTestSupport.emptySessionData());
        MainApplication.newResult = quotes(6.60, "2026-12-11 06:00:30");
        refresh(TIME_SHARING);
        MyLineChart line = view.findViewById(R.id.line_chart);
        waitUntil(() -> line.getLineData() != null);
        newQuote(6.62, "2026-12-11 06:05:10");
        // 06:05:10 lands at index 4, four whole minutes after 06:01.
        assertEquals(6.62f, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(4).getVal(), 0f);

        // The latch is counted down only after the checks, so the five-minute refresh and the
        // quote after it run while the server holds the history.
        CountDownLatch release = KLineTestSupport.holdHistory(server);
        refresh(FIVE_MINUTES);
        newQuote(6.64, "2026-12-11 06:05:30");
        settle();
        assertEquals(Collections.emptyList(), KLineTestSupport.failures());
        release.countDown();
    }

    /** A drag on one chart moves all of them; on release the headers show the right-most bar in view. */
    @Test
    public void chartsMoveTogether() throws Exception {
        loadCandles();
        MyCombinedChart candles = view.findViewById(R.id.combinedchart);
        CombinedChart kdj = view.findViewById(R.id.kdjCombinedChart);
        float[] before = new float[9];
        candles.getViewPortHandler().getMatrixTouch().getValues(before);

        // A drag of 100 px to the right, from (50, 100) to (150, 100); all three events share one
        // down time and their event times step 20 ms apart.
        long now = SystemClock.uptimeMillis();
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 150, 100, 0));

        float[] moved = new float[9], other = new float[9];
        candles.getViewPortHandler().getMatrixTouch().getValues(moved);
        kdj.getViewPortHandler().getMatrixTouch().getValues(other);
        assertNotEquals(before[Matrix.MTRANS_X], moved[Matrix.MTRANS_X], 1f);
        // The KDJ chart must hold exactly the same touch matrix, so a drag on one chart moves the
        // others with it.
        assertArrayEquals(moved, other, 0f);
        DataParse bars = indicators(5);
        // After the drag, getHighestVisibleXIndex picks the bar whose MA5 the header must show.
        assertEquals("MA5:" + format.format(bars.getmaDatas().get(candles.getHighestVisibleXIndex()).ma5), text(R.id.combined_ma5));
    }
}
