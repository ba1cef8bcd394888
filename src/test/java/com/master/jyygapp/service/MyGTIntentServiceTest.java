package com.master.jyygapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.business.market.util.VVEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyGTIntentServiceTest {
    private final List<HashMap<String, Object>> sent = new ArrayList<>();
    private MyGTIntentService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(MyGTIntentService.class).create().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MainApplication.GT_CID = "";
    }

    @Subscribe
    public void onSendMessageToRn(VVEvents.SendMessageToRn event) {
        sent.add(event.map.toHashMap());
    }

    private void deliver(String json) {
        service.onReceiveMessageData(service, new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** J18: a type 200 payload goes to RN with its fields, one nested level, and posts a notification with its title and text. */
    @Test
    public void type200PayloadGoesToRnAndPostsNotification() {
        deliver("{\"type\":200,\"id\":7,\"read\":false,\"data\":{\"title\":\"行情提醒\",\"text\":\"AG 突破 5000\",\"n\":{\"deep\":1}}}");

        assertEquals(1, sent.size());
        HashMap<String, Object> map = sent.get(0);
        assertEquals(200.0, map.get("type"));
        assertEquals(7.0, map.get("id"));
        assertEquals(false, map.get("read"));
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        assertEquals("行情提醒", data.get("title"));
        assertEquals("AG 突破 5000", data.get("text"));
        assertEquals(2, data.size());

        List<Notification> notifications = notifications();
        assertEquals(1, notifications.size());
        assertEquals("行情提醒", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("AG 突破 5000", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Another type goes to RN only. */
    @Test
    public void otherTypePostsNoNotification() {
        deliver("{\"type\":100,\"data\":{\"title\":\"t\",\"text\":\"x\"}}");

        assertEquals(1, sent.size());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void clientIdLandsInGtCid() {
        service.onReceiveClientId(service, "cid-42");
        assertEquals("cid-42", MainApplication.GT_CID);
    }
}
