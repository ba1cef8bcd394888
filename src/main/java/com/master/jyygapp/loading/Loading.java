/*
 * A single shared instance owns at most one dialog at a time. show replaces any current dialog,
 * and hide does nothing when none is showing.
 */
package com.master.jyygapp.loading;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * One loading spinner over the activity it was shown on.
 */
public class Loading {
    private static final Loading DEFAULT = new Loading();
    private Dialog dialog;

    public static Loading getDefault() {
        return DEFAULT;
    }

    public void show(Activity activity) {
        // Dismissing first stops a second show from leaving the earlier dialog on screen with no
        // reference left to close it.
        hide();
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // Back press can't close it, so only hide removes the spinner.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
