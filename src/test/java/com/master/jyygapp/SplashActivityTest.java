package com.master.jyygapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.beiing.flikerprogressbar.FlikerProgressBar;
import com.master.jyygapp.service.RnUpdateService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RuntimePermissionShadow.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // serverDownStillOpensMain never starts a server.
        if (server != null) {
            server.stop(0);
        }
        RunningApp.reset();
    }

    /** J1: the launcher fetches the init data, offers the new bundle, shows its download and opens MainActivity. */
    @Test
    public void launcherDownloadsTheNewBundleAndOpensMain() throws Exception {
        server = RunningApp.startServer();
        // Granted before launch, so the splash goes straight to the update offer instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = RunningApp.launch();
        // The first popup appears only after the init data has come back from the server.
        RunningApp.waitUntil(RunningApp::popupShowing);
        assertEquals("101", MainApplication.initData.getNewVersion());
        assertEquals(app.getString(R.string.splash_update_msg), ((TextView) RunningApp.popup().findViewById(R.id.tv_content)).getText());

        RunningApp.popup().findViewById(R.id.tv_Determine).performClick();
        FlikerProgressBar bar = RunningApp.popup().findViewById(R.id.round_flikerbar);
        // Confirming starts RnUpdateService; running it here feeds the progress bar held above.
        RunningApp.runStartedServices();
        RunningApp.waitUntil(() -> RnUpdateService.finished && splash.get().isFinishing());

        // The bar holds its last value after the popup closes; a full download ends at 100.
        assertEquals(100, (int) bar.getProgress());
        assertFalse(RunningApp.popupShowing());
        Intent main = RunningApp.nextStarted(MainActivity.class);
        // false from both extras: MainActivity neither downloads again nor shows the offer again.
        // The true defaults make a missing extra fail.
        assertFalse(main.getBooleanExtra("isOpenService", true));
        assertFalse(main.getBooleanExtra("isShowPop", true));
        MainActivity activity = RunningApp.startMain(main).get();
        assertTrue(RunningApp.reactContext(activity).getNativeModule(AppAlert.class) != null);
    }

    /** "Later" opens MainActivity, which fetches the bundle in the background. */
    @Test
    public void laterLetsMainDownloadTheBundle() throws Exception {
        server = RunningApp.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RunningApp.launch();
        RunningApp.waitUntil(RunningApp::popupShowing);
        RunningApp.popup().findViewById(R.id.tv_Cancel).performClick();

        Intent main = RunningApp.nextStarted(MainActivity.class);
        // After "Later", MainActivity is told to start the update service itself.
        assertTrue(main.getBooleanExtra("isOpenService", false));
        RunningApp.startMain(main);
        List<Intent> services = shadowOf(app).getAllStartedServices();
        // Other services can start first, so only the last started one is checked.
        assertEquals(RnUpdateService.class.getName(), services.get(services.size() - 1).getComponent().getClassName());
    }

    /** With the server down the app still opens MainActivity. */
    @Test
    public void serverDownStillOpensMain() throws Exception {
        // No server here: the init request fails and no popup appears, so this waits for any
        // started activity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RunningApp.launch();
        RunningApp.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        RunningApp.nextStarted(MainActivity.class);
        assertNull(MainApplication.initData);
    }

    /** Without the storage permission the splash asks for it; a refusal shows RejustPermissionPop, then MainActivity opens. */
    @Test
    public void refusalShowsRejustPermissionPop() throws Exception {
        server = RunningApp.startServer();
        // No permission granted: RuntimePermissionShadow reports it denied, so the splash asks
        // first.
        ActivityController<SplashActivity> splash = RunningApp.launch();
        RunningApp.waitUntil(RunningApp::popupShowing);
        assertEquals(app.getString(R.string.request_permission_msg), ((TextView) RunningApp.popup().findViewById(R.id.tv_content)).getText());
        RunningApp.popup().findViewById(R.id.tv_Determine).performClick();
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // Answers the request as a refusal, the way the system would.
        splash.get().onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(RunningApp.popupShowing());
        assertEquals(app.getString(R.string.rejust_permission_msg), ((TextView) RunningApp.popup().findViewById(R.id.tv_content)).getText());
        RunningApp.popup().findViewById(R.id.tv_Determine).performClick();
        assertFalse(RunningApp.popupShowing());
        RunningApp.nextStarted(MainActivity.class);
    }
}
