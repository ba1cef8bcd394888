package com.master.jyygapp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;
import com.master.jyygapp.business.market.bean.GTPush;
import com.master.jyygapp.business.market.util.VVEvents;

import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives push callbacks, forwards each payload to RN over EventBus, and may post a system
 * notification.
 */
public class MyGTIntentService extends GTIntentService {
    public MyGTIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Stores the client id in a static field for other code to read.
        MainApplication.GT_CID=clientid;

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        Gson gson = new Gson();
        // Decodes the payload with the platform default charset.
        String str=new String(payload);

        // Gson parses into a raw HashMap, so JSON numbers come back as Double (5 becomes 5.0) and
        // nested objects as LinkedTreeMap; the Integer branches below are not reached for parsed
        // numbers.
        HashMap<String, Object> hashMap = gson.fromJson(str, HashMap.class);

        //遍历键，按值类型写入 RN 的 map（嵌套对象只展开一层）
        Set<String> strings = hashMap.keySet();
        WritableMap map = new WritableNativeMap();

        // Only one level of nesting is copied; arrays, nulls and deeper objects are dropped
        // without notice.
        for (String keystr : strings){
            if (hashMap.get(keystr) instanceof String){
                map.putString(keystr,hashMap.get(keystr).toString());
            }else if (hashMap.get(keystr) instanceof Double){
                map.putDouble(keystr, (Double) hashMap.get(keystr));
            }else if (hashMap.get(keystr) instanceof Integer){
                map.putInt(keystr, (Integer) hashMap.get(keystr));
            }else if (hashMap.get(keystr) instanceof Boolean){
                map.putBoolean(keystr, (Boolean) hashMap.get(keystr));
            }else if (hashMap.get(keystr) instanceof LinkedTreeMap){
                LinkedTreeMap<String, Object> map1 = (LinkedTreeMap<String, Object>) hashMap.get(keystr);
                Set<String> strings2 = map1.keySet();
                WritableMap map2 = new WritableNativeMap();
                for (String str2 : strings2){
                    if (map1.get(str2) instanceof String){
                        map2.putString(str2,map1.get(str2).toString());
                    }else if (map1.get(str2) instanceof Double){
                        map2.putDouble(str2, (Double) map1.get(str2));
                    }else if (map1.get(str2) instanceof Integer){
                        map2.putInt(str2, (Integer) map1.get(str2));
                    }else if (map1.get(str2) instanceof Boolean){
                        map2.putBoolean(str2, (Boolean) map1.get(str2));
                    }
                }
                map.putMap(keystr,map2);
            }else if (hashMap.get(keystr) instanceof HashMap){
                HashMap<String, Object> map1 = (HashMap<String, Object>) hashMap.get(keystr);
                Set<String> strings2 = map1.keySet();
                WritableMap map2 = new WritableNativeMap();
                for (String str2 : strings2){
                    if (map1.get(str2) instanceof String){
                        map2.putString(str2,map1.get(str2).toString());
                    }else if (map1.get(str2) instanceof Double){
                        map2.putDouble(str2, (Double) map1.get(str2));
                    }else if (map1.get(str2) instanceof Integer){
                        map2.putInt(str2, (Integer) map1.get(str2));
                    }else if (map1.get(str2) instanceof Boolean){
                        map2.putBoolean(str2, (Boolean) map1.get(str2));
                    }
                }
                map.putMap(keystr,map2);

            }
        }

        VVEvents.SendMessageToRn sendMessageToRn = new VVEvents.SendMessageToRn();
        sendMessageToRn.map=map;
        // The event goes out for every payload, before the type check below.
        EventBus.getDefault().post(sendMessageToRn);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The same string is parsed a second time into GTPush; if getData() returns null for a
        // type-200 payload, the title read throws.
        GTPush push=gson.fromJson(str, GTPush.class);
        // Only type 200 produces a system notification; other types go to RN alone.
        if (push.getType()==200){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(push.getData().getTitle())
                    .setContentText(push.getData().getText())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL);

            // The id is the current time cut down to int, so notifications posted in different
            // milliseconds get their own ids and do not replace each other.
            manager.notify((int)System.currentTimeMillis(), mBuilder.build());

        }



    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
