package com.master.jyygapp.updateApp;

import android.app.Dialog;
import android.content.Context;

/**
 * The app update dialog of a given layout; a forced one can't be cancelled.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId, boolean isForce) {
        super(context, themeResId);
        setContentView(layoutResId);
        // A forced dialog can't be dismissed by back press or by a tap outside it.
        setCancelable(!isForce);
    }
}
