/*
 * Drives the landscape full-screen K-line activity under Robolectric against the local quote
 * server. Each test starts the app, sets MainApplication.newResult to an AG snapshot and builds
 * the activity with the extras showAllScreenKline takes from that snapshot. It then reads the
 * header texts and the chart data. Later quotes arrive through KLineTestSupport.newQuote on the
 * event bus, and switching periods fires K-line requests that the tests wait for by polling.
 * Afterwards the activity is destroyed, the static snapshots are cleared and the server stopped,
 * in that order.
 */
package com.master.jyygapp.business.quote.aty;

import static com.master.jyygapp.uicomponents.KLineTestSupport.AG_LAST;
import static com.master.jyygapp.uicomponents.KLineTestSupport.indicators;
import static com.master.jyygapp.uicomponents.KLineTestSupport.newQuote;
import static com.master.jyygapp.uicomponents.KLineTestSupport.quotes;
import static com.master.jyygapp.uicomponents.KLineTestSupport.settle;
import static com.master.jyygapp.RunningApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;
import com.master.jyygapp.RunningApp;
import com.master.jyygapp.business.market.bean.Info;
import com.master.jyygapp.business.stockchart.MyLineChart;
import com.master.jyygapp.business.stockchart.util.DataParse;
import com.master.jyygapp.uicomponents.KLineTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class QuoteMarketLandSpaceAtyTest {
    private HttpServer server;
    /**
     * Set by each test; closeActivity calls destroy on it, so every test must build the activity.
     */
    private ActivityController<QuoteMarketLandSpaceAty> controller;

    @Before
    public void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @After
    public void closeActivity() throws Exception {
        controller.destroy();
        KLineTestSupport.reset();
        server.stop(0);
    }

    /** The extras MyNativeModule.showAllScreenKline puts, from the quote snapshot. */
    private static Intent showAllScreenKline() {
        // Reads the snapshot the test has just stored in newResult, so that must be set before
        // this runs. Every value travels as a string extra, with preClose taken from getyQuote.
        Info info = MainApplication.newResult.getData().get("AG");
        return new Intent(RuntimeEnvironment.getApplication(), QuoteMarketLandSpaceAty.class)
                .putExtra("symbol", "AG")
                .putExtra("quote", String.valueOf(info.getQuote()))
                .putExtra("open", String.valueOf(info.getOpen()))
                .putExtra("preClose", String.valueOf(info.getyQuote()))
                .putExtra("high", String.valueOf(info.getHigh()))
                .putExtra("low", String.valueOf(info.getLow()))
                .putExtra("newDate", info.getCreateDate())
                .putExtra("contractName", info.getProductName())
                .putExtra("org", info.getOrg());
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** J9: the quote header, the minute chart, a period with its indicators, a new quote, the close button. */
    @Test
    public void headerChartsIndicatorsAndClose() throws Exception {
        // The app runs first; only then is newResult set to the snapshot at AG_LAST that the
        // activity is built from.
        KLineTestSupport.startApp();
        MainApplication.newResult = quotes(AG_LAST, "2026-12-12 04:59:00");
        controller = Robolectric.buildActivity(QuoteMarketLandSpaceAty.class, showAllScreenKline()).setup();
        QuoteMarketLandSpaceAty activity = controller.get();
        // Reads the orientation declared for the activity in its manifest entry, not the current
        // configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        assertEquals("白银", text(R.id.tv_ProductName));
        assertEquals("6.6759", text(R.id.tv_CurrentPrice));
        assertEquals("今开：6.61", text(R.id.tv_open));
        assertEquals("昨收：6.6", text(R.id.tv_preClose));
        assertEquals("最高：6.71", text(R.id.tv_high));
        assertEquals("最低：6.58", text(R.id.tv_low));
        assertEquals("+759", text(R.id.tv_UpDown)); // points: (6.6759 - 6.6) * 10000
        // (6.6759 - 6.6) / 6.6 is about 0.0115, shown as a signed percentage with two decimals.
        assertEquals("+1.15%", text(R.id.tv_UpDownPercent));

        MyLineChart line = activity.findViewById(R.id.line_chart);
        // The minute data loads asynchronously, so wait until the chart has line data.
        waitUntil(() -> line.getLineData() != null);
        // Minutes are indexed from 06:01 as 0, so 04:59 of the next day is 1378. That minute holds
        // the last tick and must equal AG_LAST with no tolerance.
        assertEquals((float) AG_LAST, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(1378).getVal(), 0f);

        activity.findViewById(R.id.rb_FifteenMinutes).performClick();
        // Choosing 15 minutes fetches bars from the server; the combined chart turns visible once
        // they are in.
        waitUntil(() -> activity.findViewById(R.id.combined_ll).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rb_BOLL).performClick();
        activity.findViewById(R.id.rb_KDJ).performClick();
        // The same 15-minute bars are recomputed with DataParse outside the activity, so the
        // expected legend values come from the app's own arithmetic.
        DataParse bars = indicators(15);
        int last = bars.getmKdatas().size() - 1;
        // The legend format keeps up to four decimals and drops trailing zeros.
        DecimalFormat format = new DecimalFormat("#####.####");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_boll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_kdj).getVisibility());
        // The legends show the values of the last bar.
        assertEquals("UP:" + format.format(bars.getBollDatas().get(last).up), text(R.id.combined_up));
        assertEquals("J:" + format.format(bars.getKdjDatas().get(last).Js), text(R.id.combined_j));

        // A new snapshot in the same minute updates the header in place.
        newQuote(6.70, "2026-12-12 04:59:40");
        assertEquals("6.7", text(R.id.tv_CurrentPrice));
        // (6.70 - 6.6) * 10000 = 1000 points, and 0.1 / 6.6 rounds to 1.52%.
        assertEquals("+1000", text(R.id.tv_UpDown));
        assertEquals("+1.52%", text(R.id.tv_UpDownPercent));

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A quote before the session's first minute is drawn; one before a new period's bars waits for them. */
    @Test
    public void quotesBeforeTheirData() throws Exception {
        // This test needs data that ends in the first minute of a new session, so the default
        // server is replaced.
        server.stop(0);
        server = RunningApp.startServer(KLineTestSupport.emptySessionData());
        KLineTestSupport.startApp();
        // The snapshot's time lies in the session's first minute, for which the time-sharing data
        // has no entry yet.
        MainApplication.newResult = quotes(6.60, "2026-12-11 06:00:30");
        controller = Robolectric.buildActivity(QuoteMarketLandSpaceAty.class, showAllScreenKline()).setup();
        QuoteMarketLandSpaceAty activity = controller.get();
        MyLineChart line = activity.findViewById(R.id.line_chart);
        waitUntil(() -> line.getLineData() != null);
        newQuote(6.62, "2026-12-11 06:05:10");
        // With 06:01 as index 0, the quote at 06:05:10 is drawn at x index 4 although the server
        // had no minute there.
        assertEquals(6.62f, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(4).getVal(), 0f);

        activity.findViewById(R.id.rb_FifteenMinutes).performClick();
        waitUntil(() -> activity.findViewById(R.id.combined_ll).getVisibility() == View.VISIBLE);
        newQuote(6.63, "2026-12-11 06:05:20"); // the bar in progress is appended
        // Lets the 15-minute requests and posted handlers finish before the history is held.
        settle();
        // From here each K-line history request blocks until release is counted down, then gets a
        // 503.
        CountDownLatch release = KLineTestSupport.holdHistory(server);
        activity.findViewById(R.id.rb_OneMinute).performClick();
        // This quote arrives while the one-minute history is still held, so the new period has no
        // bars yet.
        newQuote(6.64, "2026-12-11 06:05:30");
        settle();
        // No error may be logged by the event bus or a request observer: the early quote has to
        // wait instead of throwing.
        assertEquals(Collections.emptyList(), KLineTestSupport.failures());
        // Releases the held handler threads so their requests get answered before the server
        // stops.
        release.countDown();
    }
}
