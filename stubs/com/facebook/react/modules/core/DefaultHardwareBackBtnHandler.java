// Stand-in for React Native (the host; its JS engine cannot run on the JVM): what runs when JS leaves a back press to the activity.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
