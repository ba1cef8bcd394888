// Stand-in for React Native (the host; its JS engine cannot run on the JVM): the host's lifecycle states.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
