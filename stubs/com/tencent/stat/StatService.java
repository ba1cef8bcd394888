// Stand-in for the Tencent analytics SDK (an analytics service, not rebuilt here): it logs the
// session and page events it is given under the tag "StatService".
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void trackBeginPage(Context context, String pageName) {
        Log.i(TAG, "trackBeginPage " + pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        Log.i(TAG, "trackEndPage " + pageName);
    }
}
