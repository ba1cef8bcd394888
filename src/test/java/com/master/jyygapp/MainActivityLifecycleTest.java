/*
 * Checks three things about how MainActivity reports lifecycle changes and forwards input. Hiding
 * the UI and coming back emit androidQuote to JS and post one BackToRefreshKLine. A back press
 * becomes hardwareBackPress for React and does not finish the activity. An activity result is
 * reposted on EventBus as SendPicture2ChatRoomView. The Posted subscriber records events of those
 * two EventBus types in arrival order.
 */
package com.master.jyygapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.util.Pair;

import com.facebook.react.bridge.ReactContext;
import com.master.jyygapp.business.market.util.VVEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLifecycleTest {
    /**
     * Registered on the default EventBus only inside the tests that need it; tearDown unregisters
     * it.
     */
    private final Posted posted = new Posted();

    public static class Posted {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onBack(VVEvents.BackToRefreshKLine event) {
            events.add(event);
        }

        @Subscribe
        public void onPicture(VVEvents.SendPicture2ChatRoomView event) {
            events.add(event);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering before the app reset keeps this subscriber from receiving events posted by
        // later tests.
        EventBus.getDefault().unregister(posted);
        RunningApp.reset();
    }

    /** J19: hidden UI tells JS "androidQuote" true; the next resume tells it false and asks the K-lines to refresh. */
    @Test
    public void backgroundAndBackTellJsAndTheCharts() {
        ActivityController<MainActivity> controller = RunningApp.startMain(new Intent());
        ReactContext react = RunningApp.reactContext(controller.get());
        // Registering after startup means only events from the trim and resume cycle below are
        // recorded.
        EventBus.getDefault().register(posted);

        controller.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // A full return to the foreground. The expected lists show that pause and stop emit
        // nothing, resume emits androidQuote false, and one BackToRefreshKLine is posted.
        controller.pause().stop().restart().start().resume();

        assertEquals(Arrays.asList(Pair.create("androidQuote", true), Pair.create("androidQuote", false)), react.getEmittedEvents());
        assertEquals(1, posted.events.size());
        assertEquals(VVEvents.BackToRefreshKLine.class, posted.events.get(0).getClass());
    }

    /** Back press goes to React instead of closing the activity. */
    @Test
    public void backPressGoesToReact() {
        MainActivity main = RunningApp.startMain(new Intent()).get();

        main.onBackPressed();
        // The back press is emitted with no payload, so the pair's second value is null.
        assertEquals(Arrays.asList(Pair.create("hardwareBackPress", null)), RunningApp.reactContext(main).getEmittedEvents());
        assertFalse(main.isFinishing());
    }

    /** An activity result is passed on to the chat view as SendPicture2ChatRoomView. */
    @Test
    public void activityResultGoesToTheChatView() {
        MainActivity main = RunningApp.startMain(new Intent()).get();
        EventBus.getDefault().register(posted);
        Intent data = new Intent();

        // The test checks that the request code, result code and intent are all copied into the
        // event unchanged.
        main.onActivityResult(7, Activity.RESULT_OK, data);
        VVEvents.SendPicture2ChatRoomView picture = (VVEvents.SendPicture2ChatRoomView) posted.events.get(0);
        assertEquals(7, picture.requestCode);
        assertEquals(Activity.RESULT_OK, picture.resultCode);
        assertEquals(data, picture.data);
    }
}
