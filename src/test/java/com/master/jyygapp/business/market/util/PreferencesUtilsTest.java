package com.master.jyygapp.business.market.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.master.jyygapp.business.market.bean.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilsTest {

    /** J5: the map the JS side saves comes back as the user, with JS numbers read as ints. */
    @Test
    public void userMapRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", "t-1");
        map.put("nickname", "阿明");
        map.put("integral", 12.0);
        map.put("sign", true);
        PreferencesUtils.putHashMapData(context, PreferencesUtils.UserDataMap, map);

        UserData user = PreferencesUtils.getHashMapData(context, PreferencesUtils.UserDataMap);
        assertEquals("t-1", user.getToken());
        assertEquals("阿明", user.getNickname());
        assertEquals(12, user.getIntegral());
        assertTrue(user.isSign());

        PreferencesUtils.putHashMapData(context, PreferencesUtils.UserDataMap, null);
        assertNull(PreferencesUtils.getHashMapData(context, PreferencesUtils.UserDataMap));
    }
}
