// Stand-in for React Native (the host; its JS engine cannot run on the JVM): a map handed over from JS.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
