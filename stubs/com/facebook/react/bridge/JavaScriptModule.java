// Stand-in for React Native (the host; its JS engine cannot run on the JVM): a JS-side module that native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
