// Stand-in for React Native (the host; its JS engine cannot run on the JVM): the root view that JS renders into. createView(name) makes a native
// view through its manager and adds it, as the JS side does when it renders that component.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * initialProperties is ignored here; React Native hands them to the JS app as its first props.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        jsModuleName = moduleName;
        reactInstanceManager.createReactContext();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public View createView(String className) {
        ThemedReactContext context = new ThemedReactContext(
                (ReactApplicationContext) reactInstanceManager.getCurrentReactContext(), getContext());
        View view = reactInstanceManager.getViewManager(className).createView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
