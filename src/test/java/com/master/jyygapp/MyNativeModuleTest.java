/*
 * Each test starts MainActivity through RunningApp, takes MyNativeModule from its React context
 * and calls bridge methods directly. Answers return in one of two ways. Callback arguments are
 * collected in answers. Other effects are read from started intents, emitted events, files or SDK
 * state. Before each test, started activities are cleared so nextStarted sees only what the test
 * caused. After each test, the saved user map and the unread count are put back.
 */
package com.master.jyygapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.github.mikephil.charting.charts.LineChart;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.business.quote.aty.QuoteMarketLandSpaceAty;
import com.master.jyygapp.mjb.business.order.aty.RechargeActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.ServiceActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The bridge module's jobs, called through the running app's React context as the JS calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNativeModuleTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private ReactContext react;
    private MyNativeModule bridge;
    /**
     * Each element is the argument array of one callback invocation, in call order.
     */
    private final List<Object[]> answers = new ArrayList<>();

    @Before
    public void startApp() {
        main = RunningApp.startMain(new Intent());
        react = RunningApp.reactContext(main.get());
        bridge = react.getNativeModule(MyNativeModule.class);
        // Drops any activity started during startup, so the first nextStarted in a test returns
        // only an intent the test itself caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        RunningApp.reset();
        // Clears the saved user so a login saved by one test does not reach the next one's
        // getUserData.
        PreferencesUtils.putHashMapData(app, PreferencesUtils.UserDataMap, null);
        Unicorn.setUnreadCount(0);
    }

    /**
     * Builds one contract's JSON entry for freshQuotation. high and low are quote ± 1, open and
     * preClose both equal yQuote, and the price fields start as empty strings, so the values the
     * tests read back come from the module.
     */
    private static String quote(String contract, double quote, double yQuote) {
        return "\"" + contract + "\":{\"contract\":\"" + contract + "\",\"createDate\":\"2026-12-11 10:00:00\","
                + "\"newDate\":\"2026-12-11 10:00:00\",\"high\":" + (quote + 1) + ",\"low\":" + (quote - 1)
                + ",\"open\":" + yQuote + ",\"preClose\":" + yQuote + ",\"productName\":\"" + contract + "\","
                + "\"quote\":" + quote + ",\"yQuote\":" + yQuote + ",\"priceSpace\":\"\",\"priceSpaceRate\":\"\","
                + "\"priceColor\":\"\",\"changePriceColor\":\"\",\"org\":\"ebuy\"}";
    }

    private Map<String, Object> lastAnswer() {
        // Reads the first argument of the latest callback as a map. Numbers come back as Double,
        // which is why ints are compared with 12.0 and 100.0.
        return ((ReadableMap) answers.get(answers.size() - 1)[0]).toHashMap();
    }

    private Intent nextStarted() {
        // Takes the next started intent off the queue, or returns null when no activity was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** J4: the second snapshot goes through MainActivity, and the answer compares it with the first. */
    @Test
    public void quotesAnswerSpreadRateAndColours() {
        bridge.getQutaionData(answers::add);
        // With no snapshot yet, getQutaionData does not call back at all.
        assertTrue(answers.isEmpty());

        bridge.freshQuotation("{" + quote("AG", 6.70, 6.60) + "," + quote("CL", 455.5, 455) + "}");
        bridge.freshQuotation("{" + quote("AG", 6.65, 6.60) + "," + quote("CL", 456, 455) + "}");
        bridge.getQutaionData(answers::add);

        Map<String, Object> ag = (Map<String, Object>) lastAnswer().get("AG");
        assertEquals("500", ag.get("priceSpace"));
        // The rate is the change against yQuote. AG: (6.65 − 6.60) / 6.60 ≈ 0.757%, shown as
        // "0.76%".
        assertEquals("0.76%", ag.get("priceSpaceRate"));
        assertEquals("#ff4e56", ag.get("priceColor"));        // above the previous close
        assertEquals("#2eba80", ag.get("changePriceColor"));  // below the last snapshot
        Map<String, Object> cl = (Map<String, Object>) lastAnswer().get("CL");
        // CL: (456 − 455) / 455 ≈ 0.2198%, shown as "0.22%". CL rose from 455.5 to 456 since the
        // last snapshot, so its changePriceColor is the rise colour.
        assertEquals("0.22%", cl.get("priceSpaceRate"));
        assertEquals("#ff4e56", cl.get("changePriceColor"));
        // The quote comes back as a string of the double, so 456 becomes "456.0".
        assertEquals("456.0", cl.get("quote"));

        bridge.freshQuotation("{" + quote("AU", 560, 550) + "}"); // a contract new in this update
        bridge.getQutaionData(answers::add);
        // A contract with no earlier snapshot has nothing to compare, and it gets "#ffffff" as its
        // changePriceColor.
        assertEquals("#ffffff", ((Map<String, Object>) lastAnswer().get("AU")).get("changePriceColor"));
    }

    /** J5 and J6: the saved user comes back until logout; the HTTP config holds the device fields. */
    @Test
    public void userDataAndHttpConfig() {
        WritableNativeMap user = new WritableNativeMap();
        user.putString("token", "tok-1");
        user.putString("phone", "13800000000");
        user.putInt("integral", 12);
        user.putBoolean("sign", true);
        bridge.saveUserData(user);
        bridge.getUserData(answers::add);
        assertEquals("tok-1", lastAnswer().get("token"));
        // The integral saved as int 12 returns as the Double 12.0.
        assertEquals(12.0, lastAnswer().get("integral"));
        assertEquals(true, lastAnswer().get("sign"));

        bridge.userdidLogout();
        answers.clear();
        bridge.getUserData(answers::add);
        // After logout, getUserData answers with no callback at all.
        assertTrue(answers.isEmpty());

        MainApplication.GT_CID = "cid-1";
        bridge.getHttpConfig(answers::add);
        Map<String, Object> config = lastAnswer();
        assertEquals("cid-1", config.get("gtClientId"));
        assertEquals(MainApplication.getUserUUID(), config.get("machine"));
        assertEquals(100.0, config.get("versionCode"));
        assertEquals("1.0.0", config.get("version"));
        assertEquals("1", config.get("rnVersionCode"));
        assertEquals("oppo", config.get("channel"));
        assertEquals("qsy", config.get("rnBranch"));
        assertEquals("android", config.get("os"));
        // GT_CID is static, so it is reset here to keep later tests from seeing "cid-1".
        MainApplication.GT_CID = "";
    }

    /** J7, J8, J9: the K-line views load what the bridge asks for; the full-screen chart opens for a known symbol only. */
    @Test
    public void kLineViewsAndFullScreen() throws Exception {
        HttpServer server = RunningApp.startServer();
        try {
            // The AG snapshot is registered first, so the K-line views and showAllScreenKline know
            // the symbol.
            bridge.freshQuotation("{" + quote("AG", 6.70, 6.60) + "}");
            ReactRootView root = RunningApp.reactRoot(main.get());
            LineChart vertical = root.createView("VerticalScreenKLine").findViewById(R.id.line_chart);
            LineChart landscape = root.createView("LandScapeKLine").findViewById(R.id.line_chart);
            bridge.refreshVSKLine("AG", 0);
            // Chart loading happens off the calling thread, so the test polls until line data is
            // present.
            RunningApp.waitUntil(() -> vertical.getLineData() != null);
            bridge.refreshKLine("AG", 0);
            RunningApp.waitUntil(() -> landscape.getLineData() != null);
            assertEquals(1380, vertical.getLineData().getXValCount());

            bridge.showAllScreenKline("XX", "无");
            // No snapshot exists for "XX", and nothing is started.
            assertNull(nextStarted());
            bridge.showAllScreenKline("AG", "白银");
            Intent full = nextStarted();
            assertEquals(QuoteMarketLandSpaceAty.class.getName(), full.getComponent().getClassName());
            assertEquals("6.7", full.getStringExtra("quote"));
            // The extras are string forms of the snapshot's doubles, so 6.70 and 6.60 become "6.7"
            // and "6.6".
            assertEquals("6.6", full.getStringExtra("preClose"));
        } finally {
            // stop(0) shuts the server down without a grace period, even when an assertion above
            // failed.
            server.stop(0);
        }
    }

    /** J10 and J12: the picture preview shows the file; an empty path opens nothing; the dialer gets the number. */
    @Test
    public void pictureAndPhone() throws Exception {
        File picture = new File(app.getCacheDir(), "p.jpg");
        write(picture, 40, 100);
        bridge.goBigPicture("");
        // An empty path starts no activity.
        assertNull(nextStarted());
        bridge.goBigPicture(picture.getPath());
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, nextStarted()).setup().get();
        ImageView image = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The preview bitmap keeps the file's 40 px width, so it is shown unscaled.
        assertEquals(40, shown.getWidth());

        bridge.gotoPhone("10086");
        Intent dial = nextStarted();
        // ACTION_DIAL only fills in the dialer; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    /** J11: a large JPEG is replaced by a smaller one at the same path; a GIF stays as it was. */
    @Test
    public void compressedImageReplacesLargeJpegsOnly() throws Exception {
        File jpeg = new File(app.getCacheDir(), "big.jpg");
        write(jpeg, 800, 100);
        long before = jpeg.length();
        // An 800×800 noise picture at quality 100 must be over 200 KiB for the compression to
        // apply.
        assertTrue(before > 200 * 1024);
        bridge.compressedImage("file://" + jpeg.getPath(), 100);
        assertTrue(jpeg.exists() && jpeg.length() < before);
        // Only one .jpg remains in the cache, so the smaller file replaced the original and no
        // second copy was left beside it.
        assertEquals(1, app.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg")).length);

        File gif = new File(app.getCacheDir(), "big.gif");
        // The .gif holds the same JPEG bytes, and they must come back byte for byte unchanged.
        Files.copy(new File(app.getCacheDir(), "big.jpg").toPath(), gif.toPath());
        byte[] gifBytes = Files.readAllBytes(gif.toPath());
        bridge.compressedImage("file://" + gif.getPath(), 1);
        assertTrue(Arrays.equals(gifBytes, Files.readAllBytes(gif.toPath())));
    }

    /** J13: the recharge page shows the url and answers the JS callback when it closes. */
    @Test
    public void rechargeAnswersWhenThePageCloses() {
        bridge.gotoRecharge("http://localhost:8866/files/app-update.apk", answers::add);
        Intent intent = nextStarted();
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RechargeActivity> page = Robolectric.buildActivity(RechargeActivity.class, intent).setup();
        assertEquals("http://localhost:8866/files/app-update.apk", shadowOf((WebView) page.get().findViewById(R.id.web_view)).getLastLoadedUrl());
        // The callback is not answered while the page is open.
        assertTrue(answers.isEmpty());
        page.pause().stop().destroy();
        // Destroying the page answers the callback exactly once.
        assertEquals(1, answers.size());
    }

    /** J14: the service screen opens with the user's info, and each new unread count reaches JS once. */
    @Test
    public void customerServiceAndUnreadCount() {
        bridge.chatToService();
        // With no saved user, the service screen still opens, but the SDK user id is null.
        assertNull(Unicorn.getUserInfo().userId);
        assertEquals(ServiceActivity.class.getName(), nextStarted().getComponent().getClassName());

        WritableNativeMap user = new WritableNativeMap();
        user.putString("phone", "13800000000");
        user.putString("nickname", "阿明");
        bridge.saveUserData(user);
        bridge.chatToService();
        // Once a user is saved, the phone is used as the SDK user id and the nickname is carried
        // in the info data.
        assertEquals("13800000000", Unicorn.getUserInfo().userId);
        assertTrue(Unicorn.getUserInfo().data.contains("阿明"));

        Unicorn.setUnreadCount(3);
        List<Pair<String, Object>> unread = new ArrayList<>();
        for (Pair<String, Object> event : react.getEmittedEvents()) {
            // Keeps only the unread-count events from everything emitted to JS.
            if (event.first.equals("ServiceUnReadMsg")) unread.add(event);
        }
        assertEquals(1, unread.size());   // two listeners, one event
        assertEquals(3, unread.get(0).second);
    }

    /** J15: exitApp finishes the current activity. */
    @Test
    public void exitAppFinishesTheCurrentActivity() {
        bridge.exitApp();
        assertTrue(main.get().isFinishing());
    }

    /** A picture of noise, so that JPEG can't make it small. */
    private static void write(File file, int size, int quality) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same picture on every run, so file sizes are repeatable.
        Random random = new Random(1);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // The alpha is forced opaque and only the 24 RGB bits are random.
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
