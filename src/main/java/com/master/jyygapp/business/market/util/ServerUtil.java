/*
 * Builds request parameter maps for server calls. Caller-supplied key/value pairs go into a nested
 * data TreeMap, and the JSON of that map plus a fixed suffix is passed to MD5Util.encode to
 * produce the sign entry. Device fields from MainApplication are added beside these. The token
 * comes from the UserData record that PreferencesUtils.getHashMapData reads from the UserDataMap
 * file, and it is prefixed with Bearer when present. TreeMap keeps keys in natural order, so Gson
 * emits them in the same order whatever order the pairs were passed in.
 */
package com.master.jyygapp.business.market.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.business.market.bean.UserData;

import java.util.TreeMap;

public class ServerUtil {


    /**
     * Signs an empty data map: its toString is {}, so the signed text is that plus the suffix, and
     * mToken goes in as given, with no Bearer prefix.
     */
    public static TreeMap<String, Object> getToken(String mToken) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        TreeMap<String, Object> data = new TreeMap<>();

        String dataJson = data + "YOUR_SIGN_KEY";
        String sign = MD5Util.encode(dataJson);

        treeMap.put("sign", sign);
        treeMap.put("data", data);
        treeMap.put("token", mToken);

        treeMap.put("ip", MainApplication.getPsdnIp());
        treeMap.put("os", "ANDROID");
        treeMap.put("mac", MainApplication.getMac());
        treeMap.put("imei", MainApplication.getIMEI());
        treeMap.put("version", MainApplication.getVersionCode());
        treeMap.put("channel", MainApplication.getChannelName());
        return treeMap;
    }

    /**
     * 1，data中包含的字段，都是用于签名，移除掉的字段（值为null）不用于签名。
     * 2，请求的属性名字，原则上全部为字母（小写），如果有多个单词的名字，除第一个以外的其他单词的首字母大小，第一个单词强制为小写。例子：如期棕熊，正确的的属性名字：属性名字（大小写），错误的属性名字：ShuXingMingZi 或 shuxingmingzi ，或： shuXingMingZi。
     * 3，返回服务器的key，请根据情况自行添加。保持同一套命名风格最好。
     *
     * @return
     */
    public static TreeMap<String, Object> getReqBody() {
        // Carries only sign, an empty data map and a null token, with no device fields.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        TreeMap<String, Object> data = new TreeMap<>();

        String dataJson = data + "YOUR_SIGN_KEY";
        String sign = MD5Util.encode(dataJson);

        treeMap.put("sign", sign);
        treeMap.put("data", data);
        treeMap.put("token", null);
        return treeMap;
    }


    public static TreeMap<String, Object> getTreeMapObject(Context context, String keys[], Object values[]) {
        TreeMap<String, Object> map = new TreeMap<>();
        TreeMap<String, Object> data = new TreeMap<>();
        // Pairs are taken only when both arrays exist and have equal length; otherwise data stays
        // empty and the request is still signed, as {} plus the suffix.
        if (keys != null && values != null && keys.length == values.length) {
            // Skips null values and values equal to the empty string, so keys {a,b} with values
            // {1,""} give data {a=1}; a null key with a kept value makes TreeMap.put throw, and a
            // repeated key keeps the later value.
            for (int i = 0; i < values.length; i++) {
                //如果值为null（判定值为""），则移除节点
                if (values[i] != null && !values[i].equals(""))
                    data.put(keys[i], values[i]);
            }
        }

        // Passes UserDataMap as the tag, so this reads the entry named UserData inside the
        // UserData file; the result is null when nothing was saved.
        UserData userData = PreferencesUtils.getHashMapData(context, PreferencesUtils.UserDataMap);

        // Signs the Gson JSON of the filtered data only; top-level entries such as token and uuid
        // are not covered by the sign.
        String dataJson = new Gson().toJson(data) + "YOUR_SIGN_KEY";
        String sign = MD5Util.encode(dataJson);
        map.put("sign", sign);
        map.put("data", data);
        // A missing record or an empty token yields an empty string, never null, so the token
        // entry is always present.
        if (userData != null && !TextUtils.isEmpty(userData.getToken())) {
            map.put("token", "Bearer " + userData.getToken());
        } else {
            map.put("token", "");
        }
        map.put("ip", MainApplication.getPsdnIp());
        map.put("os", "ANDROID");
        map.put("mac", MainApplication.getMac());
        map.put("uuid", MainApplication.getUserUUID());
        map.put("version", MainApplication.getVersionCode());
        map.put("channel", MainApplication.getChannelName());
        map.put("cid", MainApplication.GT_CID);
        return map;
    }


    //获取参数（不加签名）
    public static TreeMap<String, Object> getTreeMapObjectNoSign(Context context, String keys[], Object values[]) {
        TreeMap<String, Object> map = new TreeMap<>();
        TreeMap<String, Object> data = new TreeMap<>();
        if (keys != null && values != null && keys.length == values.length) {
            for (int i = 0; i < values.length; i++) {
                // Copies every pair without filtering, so null and empty values stay in data.
                data.put(keys[i], values[i]);
            }
        }

        String dataJson = new Gson().toJson(data);
        map.put("data", data);
        // Reads the raw token string from the main preferences file, without the Bearer prefix;
        // this is null when none is stored.
        map.put("token", PreferencesUtils.getString(context, PreferencesUtils.TOKEN));
        return map;
    }


    public static TreeMap<String, Object> getTreeMapObjectNew(Context context, String keys[], Object values[]) {
        TreeMap<String, Object> map = new TreeMap<>();
        TreeMap<String, Object> data = new TreeMap<>();
        if (keys != null && values != null && keys.length == values.length) {
            // The filtered pairs go into the top-level map, not into data, so data stays empty and
            // the sign covers only {} plus the suffix; a caller key named sign, data, token or any
            // device field is overwritten by the puts below.
            for (int i = 0; i < values.length; i++) {
                //如果值为null（判定值为""），则移除节点
                if (values[i] != null && !values[i].equals(""))
                    map.put(keys[i], values[i]);
            }
        }

        UserData userData = PreferencesUtils.getHashMapData(context, PreferencesUtils.UserDataMap);

        String dataJson = new Gson().toJson(data) + "YOUR_SIGN_KEY";
        String sign = MD5Util.encode(dataJson);
        map.put("sign", sign);
        map.put("data", data);
        if (userData != null && !TextUtils.isEmpty(userData.getToken())) {
            map.put("token", "Bearer " + userData.getToken());
        } else {
            map.put("token", "");
        }
        map.put("ip", MainApplication.getPsdnIp());
        map.put("os", "ANDROID");
        map.put("mac", MainApplication.getMac());
        map.put("uuid", MainApplication.getUserUUID());
        map.put("version", MainApplication.getVersionCode());
        map.put("channel", MainApplication.getChannelName());
        map.put("cid", MainApplication.GT_CID);
        return map;
    }
}
