// Stand-in for React Native (the host; its JS engine cannot run on the JVM): a JS callback.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
