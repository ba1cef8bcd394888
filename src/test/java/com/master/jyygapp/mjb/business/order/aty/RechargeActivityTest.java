/*
 * Checks that a sticky SendCallback on the default EventBus is answered only once across two
 * RechargeActivity runs on the same page. Each run goes through setup, pause, stop and destroy.
 * The sticky events are removed after the test so none reaches the next one.
 */
package com.master.jyygapp.mjb.business.order.aty;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.master.jyygapp.business.market.util.VVEvents;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private static final String URL = "http://127.0.0.1:8866/recharge.html";
    /**
     * Collects the argument array of each invocation of the callback.
     */
    private final List<Object[]> answers = new ArrayList<>();

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private ActivityController<RechargeActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        // The page to load is passed in the html extra.
        intent.putExtra("html", URL);
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup();
    }

    /** A JS callback may be invoked once: a later page with no new callback does not answer it again. */
    @Test
    public void callbackAnsweredOnce() {
        VVEvents.SendCallback sendCallback = new VVEvents.SendCallback();
        sendCallback.mCallback = args -> answers.add(args);
        // Posted sticky, so it is handed to a subscriber that registers after the post, as the
        // activity started next would.
        EventBus.getDefault().postSticky(sendCallback);
        open().pause().stop().destroy();

        // No new callback is posted before this second run, which must not answer the first one
        // again.
        open().pause().stop().destroy();
        assertEquals(1, answers.size());
    }
}
