package com.master.jyygapp;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.je.MyEventBusIndex;
import com.master.jyygapp.business.market.bean.InitData;
import com.master.jyygapp.business.market.bean.QueryQuoteMap;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.service.MyGTIntentService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide state lives in static fields here, which other screens read and write directly.
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    /** The JS bundle branch; the bundle preference keys carry it. */
    public static String rnBranch = "qsy";
    /** Push client id, set by the push service. */
    public static String GT_CID = "";
    /** Whether this build runs the alternate bundle in the assets' mj folder. */
    public static boolean isShowMJ = false;
    /** Whether MainActivity is in front. */
    public static boolean isPushJs = false;
    /**
     * This stays null until SplashActivity's init request succeeds, and checkUpdate treats null as
     * "no newer bundle".
     */
    public static InitData initData;
    /** The newest and the previous quote snapshots. */
    public static QueryQuoteMap newResult;
    public static QueryQuoteMap preResult;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else, because getInstance, and through it RetrofitUtil and
        // the helpers below, return or use null until this line has run.
        instance = this;
        // The indexed default bus must be installed before any EventBus.getDefault() call;
        // EventBus throws if a default bus already exists.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, MyGTIntentService.class);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getChannelName() {
        return BuildConfig.FLAVOR;
    }

    /**
     * A random id made on the first call and kept in the preferences.
     */
    public static String getUserUUID() {
        String uuid = PreferencesUtils.getUUID(instance);
        // An empty stored value counts as missing, so a fresh id replaces it and is saved.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferencesUtils.putUUID(instance, uuid);
        }
        return uuid;
    }

    /**
     * The device IMEI, or "" where the system does not give it.
     */
    public static String getIMEI() {
        try {
            // If the permission is missing (SecurityException) or the device has no telephony
            // (UnsupportedOperationException), the result is "", the same as a null IMEI.
            String imei = ((TelephonyManager) instance.getSystemService(TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "".
     */
    public static String getPsdnIp() {
        try {
            // The first match in the system's listing order wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped even when they are the only non-loopback ones.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SocketException while listing, ends in "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The hardware address of the first interface that has one, as aa:bb:..., or "".
     */
    public static String getMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Interfaces without a hardware address give null or an empty array and are passed
                // over.
                if (mac != null && mac.length > 0) {
                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac) {
                        // The & 0xff stops a negative byte from sign-extending, so the bytes 0x02,
                        // 0xAB print as "02:ab", not "02:ffffffab".
                        buf.append(buf.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
