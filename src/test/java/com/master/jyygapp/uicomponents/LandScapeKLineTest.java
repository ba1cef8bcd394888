/*
 * Robolectric tests that drive the landscape K-line view of AG through EventBus events, with a
 * local HTTP server from RunningApp giving its data. Each test builds the view through
 * KLineTestSupport, stores a quote list in MainApplication.newResult and then posts a sticky
 * RefreshKLine whose type picks the chart: 0 for the minute line, 1 for one-minute candles. Order
 * pushes and later quotes are then fed in, and the charts, headers and order tip are checked.
 * Teardown resets KLineTestSupport before it stops whichever server the field holds at the end.
 */
package com.master.jyygapp.uicomponents;

import static com.master.jyygapp.uicomponents.KLineTestSupport.AG_LAST;
import static com.master.jyygapp.uicomponents.KLineTestSupport.indicators;
import static com.master.jyygapp.uicomponents.KLineTestSupport.newQuote;
import static com.master.jyygapp.uicomponents.KLineTestSupport.quotes;
import static com.master.jyygapp.RunningApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;
import com.master.jyygapp.RunningApp;
import com.master.jyygapp.business.market.bean.OrderPushData;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.business.stockchart.OrderLineChart;
import com.master.jyygapp.business.stockchart.util.DataParse;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LandScapeKLineTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = RunningApp.startServer();
    }

    @After
    public void dropView() throws Exception {
        KLineTestSupport.reset();
        server.stop(0);
    }

    private static void refresh(int type) {
        VVEvents.RefreshKLine refresh = new VVEvents.RefreshKLine();
        refresh.mSymbol = "AG";
        refresh.type = type;
        // Sticky, so a subscriber that registers after the post still gets the last refresh.
        EventBus.getDefault().postSticky(refresh);
    }

    private static void orderPush(String contract) {
        OrderPushData data = new OrderPushData();
        data.setQuotecode(contract);
        data.setTradeType("1");
        data.setUserName("张三");
        data.setMoney("100");
        VVEvents.OrderPush push = new VVEvents.OrderPush();
        push.orderPushData = data;
        // Posted plain, not sticky, so only subscribers registered at that moment receive it;
        // trade type "1" with money "100" is what the first test expects to read as a buy-up tip
        // of 100 yuan.
        EventBus.getDefault().post(push);
    }

    /** J8: the minute line with a new quote, the order tip of the shown contract only, then 1-minute candles. */
    @Test
    public void minuteLineOrderTipAndCandles() throws Exception {
        View view = KLineTestSupport.createView(KLineTestSupport.startApp(), "LandScapeKLine");
        MainApplication.newResult = quotes(AG_LAST, "2026-12-12 04:59:00");
        refresh(0);
        OrderLineChart line = view.findViewById(R.id.line_chart);
        waitUntil(() -> line.getLineData() != null);
        assertEquals(6.6958f, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(0).getVal(), 1e-4f); // tick 06:01:34
        newQuote(6.70, "2026-12-11 06:01:50"); // the day of the open: minute 0, replaced
        assertEquals(6.70f, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(0).getVal(), 0f);
        KLineTestSupport.draw(view);

        TextView tip = view.findViewById(R.id.tv_OrderRemind);
        // CL is not the contract on screen, so its push must leave the tip without any animation.
        orderPush("CL");
        assertNull(tip.getAnimation());
        orderPush("AG");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the tip fades in after 0.5 s
        assertEquals("张三买涨100元", tip.getText().toString());
        // The tip stands by the current quote: in the last minutes, at the right end of the chart.
        assertTrue(tip.getPaddingLeft() > line.getWidth() * 0.8f);
        // The tip is placed through its paddings, which are checked against the line chart's size:
        // with a 1000 px wide chart the left padding must exceed 800.
        assertTrue(tip.getPaddingTop() > 0 && tip.getPaddingTop() < line.getHeight());

        refresh(1);
        // The MA header row turning visible marks that the one-minute candles are in.
        waitUntil(() -> view.findViewById(R.id.ll_ma).getVisibility() == View.VISIBLE);
        DataParse bars = indicators(1);
        // The pattern keeps at most four decimals and drops trailing zeros, so a ma20 of 6.69583
        // reads MA20:6.6958 and one of 6.7 reads MA20:6.7.
        assertEquals("MA20:" + new DecimalFormat("#####.####").format(bars.getmaDatas().get(bars.getmaDatas().size() - 1).ma20),
                ((TextView) view.findViewById(R.id.combined_ma20)).getText().toString());
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    /** An order push before any symbol, a quote before the session's first minute, and one before a period's bars. */
    @Test
    public void pushesBeforeTheirData() throws Exception {
        server.stop(0);
        server = RunningApp.startServer(KLineTestSupport.emptySessionData());
        View view = KLineTestSupport.createView(KLineTestSupport.startApp(), "LandScapeKLine");
        orderPush("AG");
        // 06:00:30 comes before 06:01, the minute at index 0, so this quote lies before the
        // session's first minute.
        MainApplication.newResult = quotes(6.60, "2026-12-11 06:00:30");
        refresh(0);
        OrderLineChart line = view.findViewById(R.id.line_chart);
        waitUntil(() -> line.getLineData() != null);
        newQuote(6.62, "2026-12-11 06:05:10");
        // 06:05:10 is four whole minutes after 06:01, hence index 4; the seconds are dropped.
        assertEquals(6.62f, line.getLineData().getDataSetByIndex(0).getEntryForXIndex(4).getVal(), 0f);

        // The latch is counted down only after the checks, so the refresh and the quote below run
        // while the server holds the history.
        CountDownLatch release = KLineTestSupport.holdHistory(server);
        refresh(1);
        newQuote(6.64, "2026-12-11 06:05:30");
        KLineTestSupport.settle();
        assertEquals(Collections.emptyList(), KLineTestSupport.failures());
        release.countDown();
    }
}
