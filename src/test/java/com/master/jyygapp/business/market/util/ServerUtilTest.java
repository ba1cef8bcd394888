/*
 * Checks the request bodies ServerUtil builds from parallel key and value arrays and the user map
 * saved in preferences. It covers three forms: the signed form, the form without a signature, and
 * the form that puts the fields at top level. The saved user map is cleared after each test so a
 * token doesn't carry into the next one.
 */
package com.master.jyygapp.business.market.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.master.jyygapp.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ServerUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetUser() {
        PreferencesUtils.putHashMapData(context, PreferencesUtils.UserDataMap, null);
    }

    /** J20: empty values leave the signed data, which is signed with the key and sent with the token. */
    @Test
    public void signedBodyOfTheSavedUser() {
        PreferencesUtils.putHashMapData(context, PreferencesUtils.UserDataMap, Collections.singletonMap("token", "t-9"));

        // Keys and values pair up by index. The keys arrive unordered, yet data prints in key
        // order; the empty string and the null value are dropped.
        TreeMap<String, Object> body = ServerUtil.getTreeMapObject(context,
                new String[]{"b", "a", "c", "d"}, new Object[]{"2", "1", "", null});

        assertEquals("{a=1, b=2}", body.get("data").toString());
        assertEquals("37974e939c565f711a3a999559f9aacf", body.get("sign")); // MD5 of {"a":"1","b":"2"}YOUR_SIGN_KEY
        assertEquals("Bearer t-9", body.get("token"));
        assertEquals(MainApplication.getUserUUID(), body.get("uuid"));
        // The version is compared as the Integer 100, not as a string.
        assertEquals(100, body.get("version"));
    }

    @Test
    public void bodiesWithoutUserOrSignature() {
        // With no saved user and null arrays, the token is the empty string rather than a Bearer
        // prefix with nothing after it.
        assertEquals("", ServerUtil.getTreeMapObject(context, null, null).get("token"));

        TreeMap<String, Object> plain = ServerUtil.getTreeMapObjectNoSign(context, new String[]{"a"}, new Object[]{""});
        assertEquals("", ((Map<?, ?>) plain.get("data")).get("a"));   // kept, unlike the signed ones

        TreeMap<String, Object> fields = ServerUtil.getTreeMapObjectNew(context, new String[]{"a"}, new Object[]{"1"});
        assertEquals("1", fields.get("a"));                         // beside data, which stays empty
        assertEquals("f7fbf5ca1bb9e00028d5c94615147837", fields.get("sign"));
    }
}
