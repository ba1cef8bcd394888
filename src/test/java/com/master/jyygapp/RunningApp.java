package com.master.jyygapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.master.jyygapp.business.market.util.Const;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.QuoteServer;

/**
 * What the tests share: starting activities and services the way the app starts them, waiting
 * for network threads, reaching the running React context, and clearing static state.
 */
public final class RunningApp {

    /**
     * Starts the server replacement on the port the app's settings name, waiting while another
     * run on this machine holds that port.
     */
    public static HttpServer startServer() throws Exception {
        return startServer(new File("stubs/server/data"));
    }

    public static HttpServer startServer(File dataDir) throws Exception {
        // Retries every 100 ms, 600 times, about a minute, then rethrows the BindException.
        for (int i = 0; ; i++) {
            try {
                return QuoteServer.start(8866, dataDir);
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** A copy of the server replacement's data folder with these files (path, content, ...) written over it. */
    public static File serverData(String... pathsAndContents) throws IOException {
        Path from = Paths.get("stubs/server/data"), to = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(from)) {
            // Only files are copied, with their folders created as needed, so empty folders are
            // not.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!Files.isDirectory(file)) {
                    Files.createDirectories(to.resolve(from.relativize(file)).getParent());
                    Files.copy(file, to.resolve(from.relativize(file)));
                }
            }
        }
        // Arguments come in (path, content) pairs relative to the data folder. An odd count throws
        // on the last path. The path's folder must already exist in the copy.
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            Files.write(to.resolve(pathsAndContents[i]), pathsAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return to.toFile();
    }

    static ActivityController<SplashActivity> launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    public static ActivityController<MainActivity> startMain(Intent intent) {
        // setup() takes the activity through create, start and resume before returning.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The next activity the app started, checked to be of the given class. */
    static Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Takes the intent off the queue; fails if nothing was started or another class was.
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Runs the services the app started, in order, as the system would. */
    static void runStartedServices() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Fails when the app started no service at all.
        assertTrue("no service started", intent != null);
        // Services started while these run join the queue and are run too, until it is empty.
        for (; intent != null; intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent)
                    .create().startCommand(0, 1);
        }
    }

    /** Runs main-thread work until the condition holds, giving other threads time. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. Each round runs what worker threads posted to the
        // main thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle so work posted during the final sleep counts before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The content of the popup window shown last, or null. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    static boolean popupShowing() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }

    public static ReactRootView reactRoot(Activity main) {
        // The React root view is the first child of fragment_container.
        return (ReactRootView) ((ViewGroup) main.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    static ReactContext reactContext(Activity main) {
        return reactRoot(main).getReactInstanceManager().getCurrentReactContext();
    }

    static void reset() throws Exception {
        MainApplication.initData = null;
        MainApplication.newResult = null;
        MainApplication.preResult = null;
        MainApplication.isPushJs = false;
        MainApplication.GT_CID = "";
        // Removes downloaded bundles so the next test starts with only the assets bundle.
        delete(new File(Const.JS_LOCAL_FOLDER));
    }

    /**
     * Deletes recursively; a missing file is a no-op, and failed deletes are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
