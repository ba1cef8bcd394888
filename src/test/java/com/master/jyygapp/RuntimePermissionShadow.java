package com.master.jyygapp;

import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Robolectric's package manager reports every permission in the app's manifest as granted. With
 * this shadow, PackageManager.checkPermission (what the app asks) answers as on a device with
 * runtime permissions: granted only after shadowOf(application).grantPermissions(...).
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class RuntimePermissionShadow extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected int checkPermission(String permName, String pkgName) {
        // Asks the Context instead, which honours grantPermissions. pkgName is ignored, so the
        // answer is always for this app.
        return RuntimeEnvironment.getApplication().checkPermission(permName, Process.myPid(), Process.myUid());
    }
}
