/*
 * React Native module, registered to JavaScript as "UMAnalyticsModule", that forwards page
 * tracking to Tencent's StatService using the application instance. onPageBegin records a resume
 * and the start of the named page, and onPageEnd the matching pause and end, so JS calls them in
 * pairs with the same page name.
 */
package com.master.jyygapp;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.stat.StatService;

public class TencentAnalyticsModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext context;
    public TencentAnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }
    @ReactMethod
    public void profileSignInWithPUID(String puid) {
    }
    @ReactMethod
    public void profileSignOff() {
    }
    @ReactMethod
    public void onPageBegin(String pageName){

        StatService.onResume(MainApplication.getInstance());
        StatService.trackBeginPage(MainApplication.getInstance(), pageName);

    }
    @ReactMethod
    public void onPageEnd(String pageName){
        StatService.onPause(MainApplication.getInstance());
        StatService.trackEndPage(MainApplication.getInstance(), pageName);
    }
    @Override
    public String getName() {
        return "UMAnalyticsModule";
    }
}
