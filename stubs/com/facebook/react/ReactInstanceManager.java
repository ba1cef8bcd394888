// Stand-in for React Native (the host; its JS engine cannot run on the JVM): the instance that owns the React context, its native modules and
// view managers. The context is made when a root view starts, as React Native does; the JS bundle
// itself is not run.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application application;
    private final Activity initialActivity;
    private final String jsBundleFile;
    private final List<ReactPackage> packages;
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private ReactApplicationContext reactContext;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        application = builder.application;
        initialActivity = builder.currentActivity;
        jsBundleFile = builder.jsBundleFile;
        packages = builder.packages;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    void createReactContext() {
        if (reactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        context.setCurrentActivity(initialActivity);
        for (ReactPackage reactPackage : packages) {
            context.getNativeModules().addAll(reactPackage.createNativeModules(context));
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
        reactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    ViewManager getViewManager(String name) {
        return viewManagers.get(name);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backBtnHandler = defaultBackButtonImpl;
        if (reactContext != null) {
            reactContext.setCurrentActivity(activity);
        }
    }

    /**
     * Empty here; React Native moves the context to paused and tells its lifecycle listeners.
     */
    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (reactContext != null && reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
        }
    }

    /**
     * Hands the back press to JS, which calls the default handler when it doesn't take it.
     */
    public void onBackPressed() {
        if (reactContext == null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        } else {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
        }
    }

    /**
     * Empty here; React Native hands the result to the context's activity event listeners.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void showDevOptionsDialog() {
    }
}
