// Stand-in for a React Native community package (its native side is not served here): 
// the splash screen: a plain full-screen dialog over the activity until hide() is called.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class SplashScreen {
    private static Dialog dialog;

    public static void show(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(Color.WHITE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
