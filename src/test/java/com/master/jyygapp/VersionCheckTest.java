/*
 * Drives the app's version check under Robolectric. Each test either launches the app against a
 * local server or assigns MainApplication.initData directly. It then starts MainActivity through
 * RunningApp, finds the shown update dialog and presses its buttons. The dialog is picked by type
 * out of every dialog Robolectric has recorded, so a test with no update gets null back. tearDown
 * stops the server only when a test started one, then resets RunningApp so the next test starts
 * the app anew.
 */
package com.master.jyygapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.Gson;
import com.master.jyygapp.business.market.bean.InitData;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.updateApp.BaseDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * The Robolectric application of the running test, used here for preferences, the notification
     * manager and the external Downloads directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        // JUnit makes a new test object per method, so this stays null in the tests that never
        // start a server.
        if (server != null) {
            server.stop(0);
        }
        RunningApp.reset();
    }

    /**
     * Returns the first recorded dialog that is a BaseDialog, or null when none was shown; other
     * kinds of dialog are passed over.
     */
    private static BaseDialog versionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BaseDialog) {
                return (BaseDialog) dialog;
            }
        }
        return null;
    }

    /**
     * The static init data is set before MainActivity starts, so the activity reads these versions
     * on start. Gson's lenient parsing accepts the single-quoted, unquoted-key JSON the tests
     * write.
     */
    private static MainActivity startMainWith(String initJson) {
        MainApplication.initData = new Gson().fromJson(initJson, InitData.class);
        return RunningApp.startMain(new Intent()).get();
    }

    /** J2: from the launcher, a newer version shows the optional dialog; confirming downloads the APK. */
    @Test
    public void optionalUpdateDownloadsTheApk() throws Exception {
        server = RunningApp.startServer();
        // Written before launch so the value is already stored when the app starts.
        PreferencesUtils.putString(app, PreferencesUtils.RnCurrentNewVersionQsy, "2");
        RunningApp.launch();
        // The launcher hands over to MainActivity asynchronously, so wait until an activity start
        // has been recorded before taking it.
        RunningApp.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // MainActivity is started with the very intent the launcher sent, so whatever extras it
        // carries reach the activity.
        RunningApp.startMain(RunningApp.nextStarted(MainActivity.class));

        BaseDialog dialog = versionDialog();
        assertTrue(dialog.isShowing());
        // The optional dialog may be dismissed, unlike the forced one in the next test.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("1. 修复已知问题\n2. Faster charts and smaller download", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Confirming closes the dialog at once; the download then goes on off the test thread and
        // reports through a notification.
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertFalse(dialog.isShowing());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polls until exactly one notification exists and its text is the completion message,
        // because the download finishes asynchronously.
        RunningApp.waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1
                && "下载完成".equals(shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
        assertEquals("九元易购 V1.0.1版震撼来袭!", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The APK is saved under a fixed name in the app's external Downloads directory, and its
        // bytes must match the file the local server serves from stubs/server/data.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-update.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/app-update.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    /** At or below "deprecated" the forced dialog shows; its cancel button doesn't close it. */
    @Test
    public void forcedUpdateCantBeCancelled() {
        startMainWith("{deprecated:'100',newVersion:'101',newVersionUrl:'http://localhost:8866/files/app-update.apk',newVersionMessage:'必须更新'}");

        BaseDialog dialog = versionDialog();
        // The title has no id of its own here, so it is read as the first child of tv_msg's
        // parent.
        assertEquals(app.getString(R.string.version_force_title), ((TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.tv_msg).getParent()).getChildAt(0)).getText());
        dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        assertTrue(dialog.isShowing());
    }

    /** No newer version: no dialog. */
    @Test
    public void currentVersionShowsNoDialog() {
        // newVersion '100' shows no dialog while '101' does in the forced test, so 100 is taken as
        // not newer than the running app.
        startMainWith("{deprecated:'090',newVersion:'100',newVersionUrl:'http://localhost:8866/files/app-update.apk',newVersionMessage:'-'}");

        assertEquals(null, versionDialog());
    }
}
