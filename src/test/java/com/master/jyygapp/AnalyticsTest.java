/*
 * Checks, under Robolectric, that page tracking from the JS analytics module and MainActivity's
 * own resume and pause reach both analytics services. It does so by reading the log lines tagged
 * StatService and MobclickAgent in the order they were written.
 */
package com.master.jyygapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @After
    public void tearDown() throws Exception {
        RunningApp.reset();
    }

    /**
     * Returns only the message text of each entry logged under the tag, keeping its order.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** J17: the JS pages (UMAnalyticsModule) and MainActivity's resume/pause reach the analytics services. */
    @Test
    public void pagesAndMainActivityReachAnalytics() {
        ActivityController<MainActivity> controller = RunningApp.startMain(new Intent());
        TencentAnalyticsModule analytics = RunningApp.reactContext(controller.get()).getNativeModule(TencentAnalyticsModule.class);
        // JS reaches this module by the name UMAnalyticsModule, not by its class name.
        assertEquals("UMAnalyticsModule", analytics.getName());

        analytics.onPageBegin("Quotes");
        analytics.onPageEnd("Quotes");
        controller.pause();

        // The pairs come in order from the activity's start, onPageBegin, onPageEnd, and then the
        // activity's pause. MobclickAgent gets only the activity's own pair, so the page calls
        // reach StatService alone.
        assertEquals(Arrays.asList("onResume", "trackBeginPage Main", "onResume", "trackBeginPage Quotes",
                "onPause", "trackEndPage Quotes", "onPause", "trackEndPage Main"), logged("StatService"));
        assertEquals(Arrays.asList("onResume", "onPause"), logged("MobclickAgent"));
    }
}
