/*
 * Checks RetrofitUtil.newObserver against a QuoteServer on port 8866 that serves files from
 * stubs/server/data. A K-line request is subscribed, and the test polls while draining the main
 * looper. It then checks which thread ran the callback and the shape of the bars. The server is
 * started before each test and stopped after it.
 */
package com.master.jyygapp.business.market.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.master.jyygapp.business.market.api.JeApi;
import com.master.jyygapp.business.stockchart.bean.KLine;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import server.QuoteServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = QuoteServer.start(8866, new File("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A K-line request goes out off the main thread and its bars come back on it. */
    @Test
    public void klineFromTheQuoteServer() throws Exception {
        // One-element arrays let the anonymous observer hand values back, since captured locals
        // must be effectively final.
        KLine[] result = new KLine[1];
        Thread[] thread = new Thread[1];
        RetrofitUtil.newObserver(JeApi.Wrapper.getKLine(5, "AG"), new NetReqObserver<KLine>() {
            @Override
            public void onSuccess(KLine kLine) {
                result[0] = kLine;
                thread[0] = Thread.currentThread();
            }
        });
        // Up to 100 rounds of 50 ms, about five seconds. Each round idles the main looper, because
        // under Robolectric callbacks posted to it only run when it is idled.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals(200, result[0].getCode());
        assertEquals(result[0].getData().getDateList().size(), result[0].getData().getDataList().size());
        for (List<Float> bar : result[0].getData().getDataList()) {
            // Each bar is [open, close, low, high], so low may not exceed either end of the body
            // and high may not fall below either.
            assertTrue(bar.get(2) <= Math.min(bar.get(0), bar.get(1)) && bar.get(3) >= Math.max(bar.get(0), bar.get(1)));
        }
    }
}
