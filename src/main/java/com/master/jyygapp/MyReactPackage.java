/*
 * Hands the React Native bridge two native modules, MyNativeModule and AppAlert, and two K-line
 * chart view managers, one for portrait and one for landscape. JS reaches these modules and views
 * through the bridge.
 */
package com.master.jyygapp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.master.jyygapp.uicomponents.LandScapeKLineManager;
import com.master.jyygapp.uicomponents.VerticalScreenKLineManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own native modules and views for the JS side.
 */
public class MyReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call makes new module instances that hold the given context.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new MyNativeModule(reactContext));
        modules.add(new AppAlert(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each call also makes new managers; JS reaches each view by the name its manager reports,
        // not by its place in this list.
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new VerticalScreenKLineManager());
        managers.add(new LandScapeKLineManager());
        return managers;
    }
}
