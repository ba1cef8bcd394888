// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served here): builds the
// app's own version dialog. The dialog holds the buttons versionchecklib_version_dialog_commit
// (download) and versionchecklib_version_dialog_cancel (close).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
