package com.master.jyygapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.igexin.sdk.GTIntentService;
import com.master.jyygapp.service.MyGTIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Clears MainApplication's static fields and the local JS folder, so no test sees a client
        // id, init data or bundle left by another.
        RunningApp.reset();
    }

    /** The running app, with the services it started run as the system runs them. */
    private static ReactContext startApp() throws Exception {
        ReactContext react = RunningApp.reactContext(RunningApp.startMain(new Intent()).get());
        // Running the started services is what starts the push service; without it, gtClientId
        // below would be empty.
        RunningApp.runStartedServices();
        return react;
    }

    /** Delivers the payload to the app's push service, as the push server does. */
    private void deliver(String json) throws Exception {
        // The payload goes in as UTF-8 bytes under GTIntentService.PAYLOAD, not as a string.
        app.startService(new Intent(app, MyGTIntentService.class)
                .putExtra(GTIntentService.PAYLOAD, json.getBytes(StandardCharsets.UTF_8)));
        RunningApp.runStartedServices();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Pair<String, Object> lastEvent(ReactContext react) {
        // Startup can emit events first, so the delivered payload is the last one, not the only
        // one.
        return react.getEmittedEvents().get(react.getEmittedEvents().size() - 1);
    }

    /** J18: the push service the app starts gets a client id for getHttpConfig; a payload reaches JS as GeTuiMsgNotification (one nested level); type 200 also notifies with its title and text. */
    @Test
    public void clientIdThenPayloadReachesJsAndType200Notifies() throws Exception {
        ReactContext react = startApp();
        List<Object[]> answers = new ArrayList<>();
        react.getNativeModule(MyNativeModule.class).getHttpConfig(answers::add);
        assertFalse(((String) ((ReadableMap) answers.get(0)[0]).toHashMap().get("gtClientId")).isEmpty());

        deliver("{\"type\":200,\"id\":7,\"read\":false,"
                + "\"data\":{\"title\":\"行情提醒\",\"text\":\"AG 突破 5000\",\"n\":{\"deep\":1}}}");

        Pair<String, Object> event = lastEvent(react);
        assertEquals("GeTuiMsgNotification", event.first);
        Map<String, Object> map = ((ReadableMap) event.second).toHashMap();
        // JSON numbers cross the bridge as doubles, so type 200 reads back as 200.0.
        assertEquals(200.0, map.get("type"));
        assertEquals(7.0, map.get("id"));
        assertEquals(false, map.get("read"));
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        assertEquals("行情提醒", data.get("title"));
        assertEquals("AG 突破 5000", data.get("text"));
        // Two entries, not three: the nested "n" object is dropped because only one nested level
        // reaches JS.
        assertEquals(2, data.size());

        List<Notification> notifications = notifications();
        assertEquals(1, notifications.size());
        assertEquals("行情提醒", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("AG 突破 5000", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Another type goes to JS only. */
    @Test
    public void otherTypePostsNoNotification() throws Exception {
        ReactContext react = startApp();

        deliver("{\"type\":100,\"data\":{\"title\":\"t\",\"text\":\"x\"}}");

        assertEquals("GeTuiMsgNotification", lastEvent(react).first);
        assertEquals(0, notifications().size());
    }
}
