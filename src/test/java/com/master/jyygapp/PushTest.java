package com.master.jyygapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.igexin.sdk.message.GTTransmitMessage;
import com.master.jyygapp.service.MyGTIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void tearDown() throws Exception {
        RunningApp.reset();
        MainApplication.GT_CID = "";
    }

    /** Delivers the payload to the push service, as the push SDK does. */
    private static MyGTIntentService deliver(String json) {
        MyGTIntentService service = Robolectric.buildService(MyGTIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        return service;
    }

    private static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Pair<String, Object> lastEvent(ReactContext react) {
        return react.getEmittedEvents().get(react.getEmittedEvents().size() - 1);
    }

    /** J18: a payload reaches JS as GeTuiMsgNotification (one nested level); type 200 also notifies with its title and text. */
    @Test
    public void payloadReachesJsAndType200Notifies() {
        ReactContext react = RunningApp.reactContext(RunningApp.startMain(new Intent()).get());

        MyGTIntentService service = deliver("{\"type\":200,\"id\":7,\"read\":false,"
                + "\"data\":{\"title\":\"行情提醒\",\"text\":\"AG 突破 5000\",\"n\":{\"deep\":1}}}");

        Pair<String, Object> event = lastEvent(react);
        assertEquals("GeTuiMsgNotification", event.first);
        Map<String, Object> map = ((ReadableMap) event.second).toHashMap();
        assertEquals(200.0, map.get("type"));
        assertEquals(7.0, map.get("id"));
        assertEquals(false, map.get("read"));
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        assertEquals("行情提醒", data.get("title"));
        assertEquals("AG 突破 5000", data.get("text"));
        assertEquals(2, data.size());

        List<Notification> notifications = notifications(service);
        assertEquals(1, notifications.size());
        assertEquals("行情提醒", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("AG 突破 5000", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Another type goes to JS only. */
    @Test
    public void otherTypePostsNoNotification() {
        ReactContext react = RunningApp.reactContext(RunningApp.startMain(new Intent()).get());

        MyGTIntentService service = deliver("{\"type\":100,\"data\":{\"title\":\"t\",\"text\":\"x\"}}");

        assertEquals("GeTuiMsgNotification", lastEvent(react).first);
        assertEquals(0, notifications(service).size());
    }

    @Test
    public void clientIdLandsInGtCid() {
        MyGTIntentService service = Robolectric.buildService(MyGTIntentService.class).create().get();
        service.onReceiveClientId(service, "cid-42");
        assertEquals("cid-42", MainApplication.GT_CID);
    }
}
