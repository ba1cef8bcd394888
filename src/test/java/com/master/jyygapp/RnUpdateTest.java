package com.master.jyygapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.master.jyygapp.business.market.util.Const;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.service.RnUpdateService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RnUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Started before every test; bundleWhoseMd5StartsWithZero stops this one and starts its
        // own.
        server = RunningApp.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        RunningApp.reset();
    }

    /** J3: updateRN downloads the bundle; the tip restarts MainActivity on the downloaded bundle. */
    @Test
    public void updateRnDownloadsTheBundleAndRestartsOnIt() throws Exception {
        MainActivity main = RunningApp.startMain(new Intent()).get();
        // updateRN only starts RnUpdateService; running the started services does the download.
        RunningApp.reactContext(main).getNativeModule(MyNativeModule.class).updateRN(null);
        RunningApp.runStartedServices();
        // The download runs on another thread, so this waits for both the finished flag and the
        // tip popup.
        RunningApp.waitUntil(() -> RnUpdateService.finished && RunningApp.popupShowing());

        assertEquals(app.getString(R.string.rn_update_tip), ((TextView) RunningApp.popup().findViewById(R.id.tv_content)).getText());
        // The local bundle must equal the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/index.android.bundle").toPath()),
                Files.readAllBytes(new File(Const.JS_BUNDLE_LOCAL_FILE).toPath()));
        RunningApp.popup().findViewById(R.id.tv_Determine).performClick();
        assertEquals(true, main.isFinishing());

        Intent restart = RunningApp.nextStarted(MainActivity.class);
        // The restart must not start the update service again; the default of true makes a missing
        // extra fail.
        assertFalse(restart.getBooleanExtra("isOpenService", true));
        MainActivity next = RunningApp.startMain(restart).get();
        assertEquals(Const.JS_BUNDLE_LOCAL_FILE, RunningApp.reactRoot(next).getReactInstanceManager().getJSBundleFile());
        assertEquals("2", PreferencesUtils.getString(app, PreferencesUtils.RnUpdateVersionQsy));

        new UpdateTipPop(next).showPopupWindow(); // the app package's tip popup shows the same layout
        assertTrue(RunningApp.popup().findViewById(R.id.tv_Determine).isShown());
    }

    /** The MD5 the server sends keeps its leading zero, and the downloaded bundle's does too. */
    @Test
    public void bundleWhoseMd5StartsWithZero() throws Exception {
        // A bundle whose MD5 begins with 0. If either side dropped the leading zero in hex, the
        // hashes would differ and the assets bundle would load instead.
        server.stop(0);
        server = RunningApp.startServer(RunningApp.serverData("files/index.android.bundle", "// bundle 15")); // MD5 019cb57e...
        // Runs the service directly, with no MainActivity or tip popup.
        Robolectric.buildService(RnUpdateService.class).create().startCommand(0, 1);
        RunningApp.waitUntil(() -> RnUpdateService.finished);

        MainActivity main = RunningApp.startMain(new Intent()).get();
        assertEquals(Const.JS_BUNDLE_LOCAL_FILE, RunningApp.reactRoot(main).getReactInstanceManager().getJSBundleFile());
    }

    /** A downloaded bundle that no longer matches its MD5 is not loaded: the assets bundle is. */
    @Test
    public void corruptedBundleFallsBackToAssets() throws Exception {
        Robolectric.buildService(RnUpdateService.class).create().startCommand(0, 1);
        RunningApp.waitUntil(() -> RnUpdateService.finished);
        // Appending one byte keeps the file present but changes its MD5.
        try (FileOutputStream out = new FileOutputStream(Const.JS_BUNDLE_LOCAL_FILE, true)) {
            out.write('x');
        }

        MainActivity main = RunningApp.startMain(new Intent()).get();
        assertEquals("assets://index.android.bundle", RunningApp.reactRoot(main).getReactInstanceManager().getJSBundleFile());

        File bundle = new File(Const.JS_BUNDLE_LOCAL_FILE); // can't be read: a folder in its place
        // The path still exists but reading it fails; the app must fall back rather than crash.
        assertTrue(bundle.delete() && bundle.mkdir());
        main = RunningApp.startMain(new Intent()).get();
        assertEquals("assets://index.android.bundle", RunningApp.reactRoot(main).getReactInstanceManager().getJSBundleFile());
    }
}
