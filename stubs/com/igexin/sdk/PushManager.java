// Stand-in for the Getui push SDK and its server (a push service, not reachable here): the SDK's
// entry point. Once initialised and given the app's push service, it hands the app a client id made
// on this device (a new random one per install, kept in the SDK's own preferences) the way the SDK
// does: by starting that service with an intent, which GTIntentService turns into onReceiveClientId.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        if (this.context == null) {
            return;
        }
        SharedPreferences preferences = this.context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String clientId = preferences.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("client_id", clientId).apply();
        }
        this.context.startService(new Intent(this.context, service).putExtra(GTIntentService.CLIENT_ID, clientId));
    }
}
