/*
 * Receives Getui (igexin) push callbacks: the client id is stored in a static field on
 * MainApplication. Each transparent message payload is parsed as JSON, copied into a React Native
 * WritableMap and posted on the default EventBus as a SendMessageToRn event. The same payload is
 * then parsed a second time into a GTPush, and a system notification is shown only when its type
 * is 200. The remaining callbacks have empty bodies.
 */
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

public class MyGTIntentService extends GTIntentService {
    public MyGTIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Kept in a static so other code can read the client id after registration; it is
        // overwritten on each callback.
        MainApplication.GT_CID=clientid;

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        Gson gson = new Gson();
        // Bytes are decoded with the platform default charset before JSON parsing.
        String payloadJson=new String(payload);

        // With a raw HashMap target, Gson yields JSON numbers as Double, nested objects as
        // LinkedTreeMap and arrays as lists, which decides which branch below each value takes;
        // for example {"type":200} gives the Double 200.0.
        HashMap<String, Object> hashMap = gson.fromJson(payloadJson, HashMap.class);

        //遍历键，按值类型写入 RN 的 map（嵌套对象只展开一层）
        Set<String> keys = hashMap.keySet();
        WritableMap map = new WritableNativeMap();

        // Values of any type not tested below, such as arrays or JSON null, are left out of the
        // map without error.
        for (String key : keys){
            if (hashMap.get(key) instanceof String){
                map.putString(key,hashMap.get(key).toString());
            }else if (hashMap.get(key) instanceof Double){
                map.putDouble(key, (Double) hashMap.get(key));
            }else if (hashMap.get(key) instanceof Integer){
                map.putInt(key, (Integer) hashMap.get(key));
            }else if (hashMap.get(key) instanceof Boolean){
                map.putBoolean(key, (Boolean) hashMap.get(key));
            }else if (hashMap.get(key) instanceof LinkedTreeMap){
                LinkedTreeMap<String, Object> nested = (LinkedTreeMap<String, Object>) hashMap.get(key);
                Set<String> nestedKeys = nested.keySet();
                WritableMap nestedMap = new WritableNativeMap();
                // Inside a nested object only string, number and boolean values are copied; a
                // deeper object or an array is dropped, so {"data":{"title":"a","extra":{}}}
                // yields data with title only.
                for (String nestedKey : nestedKeys){
                    if (nested.get(nestedKey) instanceof String){
                        nestedMap.putString(nestedKey,nested.get(nestedKey).toString());
                    }else if (nested.get(nestedKey) instanceof Double){
                        nestedMap.putDouble(nestedKey, (Double) nested.get(nestedKey));
                    }else if (nested.get(nestedKey) instanceof Integer){
                        nestedMap.putInt(nestedKey, (Integer) nested.get(nestedKey));
                    }else if (nested.get(nestedKey) instanceof Boolean){
                        nestedMap.putBoolean(nestedKey, (Boolean) nested.get(nestedKey));
                    }
                }
                map.putMap(key,nestedMap);
            }else if (hashMap.get(key) instanceof HashMap){
                HashMap<String, Object> nested = (HashMap<String, Object>) hashMap.get(key);
                Set<String> nestedKeys = nested.keySet();
                WritableMap nestedMap = new WritableNativeMap();
                for (String nestedKey : nestedKeys){
                    if (nested.get(nestedKey) instanceof String){
                        nestedMap.putString(nestedKey,nested.get(nestedKey).toString());
                    }else if (nested.get(nestedKey) instanceof Double){
                        nestedMap.putDouble(nestedKey, (Double) nested.get(nestedKey));
                    }else if (nested.get(nestedKey) instanceof Integer){
                        nestedMap.putInt(nestedKey, (Integer) nested.get(nestedKey));
                    }else if (nested.get(nestedKey) instanceof Boolean){
                        nestedMap.putBoolean(nestedKey, (Boolean) nested.get(nestedKey));
                    }
                }
                map.putMap(key,nestedMap);

            }
        }

        VVEvents.SendMessageToRn sendMessageToRn = new VVEvents.SendMessageToRn();
        sendMessageToRn.map=map;
        // The event is posted for every message whatever its type, before any notification is
        // built.
        EventBus.getDefault().post(sendMessageToRn);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        GTPush push=gson.fromJson(payloadJson, GTPush.class);
        // Only payloads whose type field is 200 produce a visible notification; the title and text
        // come from its data object.
        if (push.getType()==200){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(push.getData().getTitle())
                    .setContentText(push.getData().getText())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL);

            // Casting the current millisecond time to int gives notifications posted in different
            // milliseconds different ids, so they appear side by side rather than replacing one
            // another.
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
