// Stand-in for a React Native community package (its native side is not served here): 
// the splash screen package; its module lets JS hide the splash once it has rendered.
package org.devio.rn.splashscreen;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class SplashScreenReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new ReactContextBaseJavaModule(reactContext) {
            @Override
            public String getName() {
                return "SplashScreen";
            }

            @ReactMethod
            public void hide() {
                SplashScreen.hide(getCurrentActivity());
            }
        });
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
