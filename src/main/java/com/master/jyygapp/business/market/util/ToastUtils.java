/*
 * Keeps a single static Toast so that each new message cancels the one still showing instead of
 * queueing behind it.
 */
package com.master.jyygapp.business.market.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 封装ToastUtils，确保toast不会积攒
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, CharSequence text, int duration, int gravity) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * Any exception from building or showing the toast is swallowed, so failures here are silent.
     */
    public static void show(Context context, CharSequence text) {
        try {
            show(context, text, 2000, 0);
        } catch (Exception e) {
        }
    }

    public static void show(Context context, String text) {
        try {
            show(context, text, 2000, 0);
        } catch (Exception e) {
        }
    }

    public static void clean() {
        // Drops the reference without cancelling, so a toast already on screen stays until it
        // times out.
        toast = null;
    }
}
