// Stand-in for React Native (the host; its JS engine cannot run on the JVM): a view manager of a plain view.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
