package com.master.jyygapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.beiing.flikerprogressbar.FlikerProgressBar;
import com.facebook.react.ReactRootView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the server replacement, then the app from its launcher under Robolectric, and prints
 * each screen. It answers as a user who says yes: taps the confirm button of the top popup or
 * dialog and grants the storage permission (a fresh install has not granted it); it follows started activities and services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RuntimePermissionShadow.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        // Makes Robolectric instrument the Android jars itself instead of loading preinstrumented
        // ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // No retry here, unlike RunningApp.startServer: a busy port fails the run at once.
        HttpServer httpServer = server.QuoteServer.start(8866, new File("stubs/server/data"));
        Result result;
        try {
            result = JUnitCore.runClasses(StartApp.class);
        } finally {
            httpServer.stop(0);
        }
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric leaves threads running; the run ends here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = start(launch);
        // At most 20 steps, so popups that keep reopening cannot loop forever. The loop ends early
        // once nothing is left to do.
        for (int step = 0; step < 20; step++) {
            settle();
            printScreen(controller.get());
            // The activity is taken off the queue, but the service is only peeked, because
            // runStartedServices takes services off itself.
            Intent next = shadowOf(app).getNextStartedActivity();
            Intent service = shadowOf(app).peekNextStartedService();
            View confirm = confirmButton();
            // Permission requests come first because Robolectric records them as started
            // activities; otherwise they would be launched as one.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
                System.out.println(">> user grants " + String.join(", ", request.requestedPermissions));
                // Granting in the shadow first makes later checkPermission calls answer granted.
                // The result callback alone would not.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            } else if (next != null) {
                // The old activity is destroyed only if it finished; otherwise it stays behind the
                // new one.
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                }
                System.out.println(">> started activity " + next.getComponent().getShortClassName() + " " + next.getExtras());
                controller = start(next);
            } else if (service != null) {
                // Lists every service started so far, so earlier ones print again.
                for (Intent started : shadowOf(app).getAllStartedServices()) {
                    System.out.println(">> started service " + started.getComponent().getShortClassName());
                }
                RunningApp.runStartedServices();
            } else if (confirm != null) {
                System.out.println(">> user taps \"" + ((TextView) confirm).getText() + "\"");
                confirm.performClick();
            } else {
                break;
            }
        }
        // Assumes the walk ended on MainActivity; any other activity has no React root and fails
        // here.
        ReactRootView root = RunningApp.reactRoot(controller.get());
        System.out.println("JS bundle: " + root.getReactInstanceManager().getJSBundleFile());
        System.out.println("events to JS: " + root.getReactInstanceManager().getCurrentReactContext().getEmittedEvents());
        File apk = new File(app.getExternalFilesDir("Download"), "app-update.apk");
        System.out.println("downloaded app update: " + (apk.exists() ? apk.length() + " bytes" : "none"));
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets network threads finish and runs what they post to the main thread. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 50 ms, about a second, for network replies and what they post to the main
        // thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View confirmButton() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> windows = windows();
        // The top window is last after sorting. This throws if no window is open.
        View top = windows.get(windows.size() - 1);
        // The app's own popup button is tried first, then the version-check dialog's.
        for (String name : new String[]{"tv_Determine", "versionchecklib_version_dialog_commit"}) {
            View button = top.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            if (button != null && button.isShown()) {
                return button;
            }
        }
        return null;
    }

    /** The windows from the bottom to the top. */
    private static List<View> windows() {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // Higher window types are drawn above, so popups and dialogs sort after the activity
        // window. The sort is stable, so windows of the same type keep their order.
        windows.sort(Comparator.comparingInt(window -> ((WindowManager.LayoutParams) window.getLayoutParams()).type));
        return windows;
    }

    private static void printScreen(Activity activity) {
        System.out.println("==== screen of " + activity.getClass().getSimpleName());
        for (View window : windows()) {
            if (window.isShown()) {
                System.out.println("-- window " + ((WindowManager.LayoutParams) window.getLayoutParams()).getTitle());
                print(window, 1);
            }
        }
    }

    private static void print(View view, int depth) {
        // Invisible and gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView) {
            // Newlines are escaped so each view stays on one printed line.
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (view instanceof FlikerProgressBar) {
            line.append(" ").append((int) ((FlikerProgressBar) view).getProgress()).append('%');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
