package com.master.jyygapp.uicomponents;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.ReactRootView;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.RunningApp;
import com.master.jyygapp.business.market.api.JeApi;
import com.master.jyygapp.business.market.bean.Info;
import com.master.jyygapp.business.market.bean.QueryQuoteMap;
import com.master.jyygapp.business.stockchart.util.DataParse;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/**
 * What the K-line tests share: the running app's React root making native views by name, quote
 * snapshots of the sample contract AG, and waiting for the quote server's answers.
 */
public class KLineTestSupport {
    /** AG's last sample tick: 2026-12-12 04:59:00, in minute 1378 of the session opened 12-11 06:00. */
    public static final double AG_LAST = 6.6759;

    /** The React root of the running app: MainActivity's, with all its packages. */
    public static ReactRootView startApp() {
        return RunningApp.reactRoot(RunningApp.startMain(new Intent()).get());
    }

    /** The native view JS would render by this name. */
    public static View createView(ReactRootView root, String name) {
        View view = root.createView(name);
        // Idling runs the work the view posted while being created.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    public static QueryQuoteMap quotes(double quote, String createDate) {
        Info info = new Info();
        info.setContract("AG");
        info.setProductName("白银");
        info.setOrg("ebuy");
        info.setQuote(quote);
        info.setyQuote(6.6);
        info.setOpen(6.61);
        info.setHigh(6.71);
        info.setLow(6.58);
        info.setCreateDate(createDate);
        QueryQuoteMap map = new QueryQuoteMap();
        map.setCode(200);
        // Snapshots are keyed by contract code, here only "AG".
        map.setData(Collections.singletonMap("AG", info));
        return map;
    }

    /** A new snapshot, as freshQuotation posts it to MainActivity.getQuote. */
    public static void newQuote(double quote, String createDate) {
        EventBus.getDefault().post(quotes(quote, createDate));
        // Idling lets the main-thread subscribers handle the snapshot before the test checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clears the quote snapshots; each test's app starts with a new event bus. */
    public static void reset() throws Exception {
        MainApplication.newResult = null;
        MainApplication.preResult = null;
    }

    /** Lets the requests in flight come back. */
    public static void settle() throws InterruptedException {
        // About 200 ms: ten 20 ms pauses, each followed by a pass over the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One frame of the screen the view is on. */
    public static void draw(View view) {
        View root = view.getRootView();
        // The bitmap takes the root's size; Bitmap.createBitmap rejects a width or height of 0, so
        // the view must already be laid out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The server's data with AG ticks of one day, then one in the first minute of the next
     * session (opened 12-11 06:00): its time-sharing has no minute yet.
     */
    public static File emptySessionData() throws IOException {
        // The last tick, 06:00:30 on 12-11, lies in the new session's first minute; the first
        // three belong to the day before.
        return RunningApp.serverData("ticks/AG.csv", "2026-12-10 06:01:10,6.50\n2026-12-10 06:20:10,6.55\n"
                + "2026-12-10 06:40:10,6.52\n2026-12-11 06:00:30,6.60\n");
    }

    /** Holds the quote server's K-line history answers until the latch is counted down; they then fail. */
    public static CountDownLatch holdHistory(HttpServer server) {
        CountDownLatch release = new CountDownLatch(1);
        // HttpServer sends each request to the context with the longest matching path, so K-line
        // requests come here.
        server.createContext("/quote/query/kline", exchange -> {
            try {
                // An interrupt also ends the wait, and the request then fails the same way.
                release.await();
            } catch (InterruptedException ignored) {
            }
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        return release;
    }

    /** What the event bus or a request's observer logged as an error: a handler that threw. */
    public static List<ShadowLog.LogItem> failures() {
        return ShadowLog.getLogs().stream().filter(log -> log.type == Log.ERROR
                && (log.tag.equals("EventBus") || log.tag.equals("NetReqObserver"))).collect(Collectors.toList());
    }

    /** The indicators of the quote server's bars of a period, worked out as the app does. */
    public static DataParse indicators(int period) {
        DataParse data = new DataParse();
        // toBlocking().first() waits for the request, so the quote server must be running.
        data.calculate(JeApi.Wrapper.getKLine(period, "AG").toBlocking().first());
        return data;
    }
}
