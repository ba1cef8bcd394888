/*
 * Wraps Android SharedPreferences in static typed getters and putters. Each of them opens the file
 * named by PREFERENCE_NAME in private mode on every call. A separate JSON pair stores maps in a
 * second file named by UserDataMap. The key constants pick the entry, and small helpers such as
 * isToken and getUUID read a fixed key through the generic getters. The string, int, long, float
 * and boolean putters commit synchronously and return whether the write succeeded, while
 * putHashMapData applies asynchronously. When a key is absent, getters fall back to null for
 * strings, -1 for numbers and false for booleans.
 */
package com.master.jyygapp.business.market.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.business.market.bean.UserData;

import java.util.Map;

public class PreferencesUtils {
    /**
     * Throwing here means even a reflective call to the constructor fails, so the class can only
     * be used through its static members.
     */
    private PreferencesUtils() {
        throw new AssertionError();
    }
    /**
     * This field is not final, and every typed getter and putter reads it at call time, so
     * assigning a new name moves all of them to a different preferences file; putHashMapData and
     * getHashMapData do not use it.
     */
    public static String PREFERENCE_NAME = "yingxin";
    public static final String PREF_COOKIES_VALUE = "PREF_COOKIES_VALUE";
    public static String VIPTYPE = "viptype";
    public static String PHONE = "phone";
    public static String TOKEN = "token";
    public static String ZHIDING = "zhiding";
    public static String USERID = "userid";
    public static String PASSWORD = "password";
    public static String USERIMG = "userimg";
    public static String UserNickName = "usernickname";
    public static String AUTO = "auto";
    public static String ZHAOKEFU = "zhaokefu";
    public static String STATUS = "status";
    public static String FIRST_INSTALL = "first_install";
    public static String FIRST_ENTER_REGISTER = "firstenterregistor";
    public static String FIRST = "first";
    public static String FIRSTRZ = "firstrz";
    public static String CheckControl = "checkcontrol";
    public static String TIPS_CONTENT = "tips_content";
    public static String NOT_TIPS = "NOT_TIPS";
    public static String isShowedOperator = "showOperator";
    public static String SHOW_SERVICE_FIRST_TEXT = "showServiceFirstTips";
    public static String SHOW_LIVEROOM_TIPS_EVERYDAY = "showLiveRoomTipsEveryDay";


    /**
     * These branch-derived keys are computed once, when the class is first loaded, from whatever
     * MainApplication.rnBranch holds then; a branch value b gives the keys b and bnew here, and
     * later changes to rnBranch do not alter them.
     */
    public static String RnUpdateVersionQsy = MainApplication.rnBranch;//当前需要下载的版本号
    public static String RnCurrentNewVersionQsy = MainApplication.rnBranch + "new";//当前最新的版本号



    public static String ASSETSMERGEMD5 = MainApplication.rnBranch + "assetsmergemd5";
    public static String JSBUNDLEMERGEMD5 = MainApplication.rnBranch + "jsbundlemergemd5";
    public static String IsFirstGetSucceed = MainApplication.rnBranch + "GetSucceed";

    public static String UUID = "UUID";
    /**
     * Names both the separate preferences file used by putHashMapData and getHashMapData and, in
     * ServerUtil, the tag under which the user record is read from that file.
     */
    public static String UserDataMap = "UserData";

    /**
     * 获取本地保存的zhiding值
     *
     * @return
     */
    public static String getZhiding(Context context) {
        // Returns the empty string, not null, when nothing is stored.
        return getString(context, ZHIDING, "");
    }

    /**
     * 获取AUTO标记
     *
     * @return
     */



    public static boolean isAuto(Context context) {
        // False when the flag was never written, through getBoolean's default.
        return getBoolean(context, AUTO);
    }

    /**
     * 获取是否有缓存的token信息
     * @return
     */

    public static boolean isToken(Context context) {
        // A missing token reads as the empty string, so this is true for any stored non-empty
        // value and false otherwise.
        return !(getString(context, TOKEN, "").equals(""));
    }


    /**
     * 保存字符串
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(Context context, String key, String value) {
        // Only this putter checks for null; a null key, value or context skips the write and
        // returns false, so passing a null value cannot remove an entry.
        if (null != key && null != value && null != context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // commit blocks until the write is persisted and reports whether it succeeded, unlike
            // apply.
            return editor.commit();
        }

        return false;
    }

    /**
     * 获取字符串
     *
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        // Returns null for a missing key, so callers must check before dereferencing the result.
        return getString(context, key, null);
    }

    /**
     * 获取字符串
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, String key,
                                   String defaultValue) {
        // A null context throws NullPointerException here, and a key stored under another type
        // makes SharedPreferences throw ClassCastException.
        SharedPreferences settings = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * 保存整型值
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 获取整型值
     *
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        // A stored -1 and a missing key both return -1, so callers cannot tell them apart with
        // this overload.
        return getInt(context, key, -1);
    }

    /**
     * 获取整型值
     *
     * @param context
     * @param key

     * @return
     */
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    /**
     * 保存Long型变量
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 获取Long型变量
     *
     * @param context
     * @param key
     * @return
     */
    public static long getLong(Context context, String key) {
        // Uses the same -1 sentinel as getInt, here as a long.
        return getLong(context, key, -1L);
    }

    /**
     * 获取Long型变量
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    /**
     * 保存浮点值
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static <K,V> void putHashMapData(Context context, String tag, Map<K,V> datas) {

        // Writes to the file named by UserDataMap rather than PREFERENCE_NAME, so these entries
        // are invisible to getString and the other typed getters.
        SharedPreferences.Editor editor = context.getSharedPreferences( PreferencesUtils.UserDataMap, Context.MODE_PRIVATE).edit();
        try {
            Gson gson = new Gson();
            // Gson serializes the map as a JSON object, and a null map becomes the text null.
            String json = gson.toJson(datas);
            editor.putString(tag, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply writes asynchronously and returns nothing, so the caller gets no success flag,
        // unlike the other putters.
        editor.apply();
    }

    public static UserData getHashMapData(Context context, String tag) {
        // A missing tag yields the empty string, which Gson turns into null, so callers such as
        // ServerUtil must check for null; malformed JSON throws instead.
        String json = context.getSharedPreferences(PreferencesUtils.UserDataMap, Context.MODE_PRIVATE).getString(tag,"");
        Gson gson = new Gson();
        // The JSON is always read as UserData, whatever map was stored under tag; keys that match
        // UserData fields fill them, and other keys are ignored.
        return gson.fromJson(json,UserData.class);
    }
    /**
     * 获取浮点值
     *
     * @param context
     * @param key
     * @return
     */
    public static float getFloat(Context context, String key) {
        // The int -1 widens to -1.0f, the same sentinel that getInt uses.
        return getFloat(context, key, -1);
    }

    /**
     * 获取浮点值
     *
     * @param context
     * @param key
     * @param defaultValue ,存储该属性不存在的时候
     * @return
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * 保存布尔值
     *
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 获取布尔值
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * 获取布尔值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        // Unlike the other getters, a null context or key returns the default instead of throwing.
        if (context == null || key == null) {
            return defaultValue;
        }
        SharedPreferences settings = context.getSharedPreferences(
                PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * 不再提示
     *
     * @param context
     * @return
     */
    public static boolean getNotTips(Context context) {
        // False until true is stored under NOT_TIPS with putBoolean.
        return getBoolean(context, NOT_TIPS);
    }

    /**
     * 是否第一次安装
     *
     * @param context
     * @return
     */
    public static boolean getInstall(Context context) {
        return getBoolean(context, FIRST_INSTALL);
    }

    /**
     * 获取提示内容
     *
     * @param context
     * @return
     */
    public static String getTipsContent(Context context) {
        return getString(context, TIPS_CONTENT, "");
    }

    /**
     * 获取UUID
     *
     * @param context
     * @return
     */
    public static String getUUID(Context context) {
        return getString(context, UUID, "");
    }

    /**
     * 保存UUID
     *
     * @param context
     * @return
     */
    public static boolean putUUID(Context context, String UUID) {
        // The parameter shadows the UUID field, so the key must be qualified with the class name;
        // otherwise the value would be stored under itself.
        return putString(context, PreferencesUtils.UUID, UUID);
    }

}
