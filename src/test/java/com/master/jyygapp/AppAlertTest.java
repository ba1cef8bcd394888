/*
 * Calls the AppAlert bridge module as the JS side would and checks what appears. showToast shows a
 * toast with the given text. showLoading shows a dialog holding a ProgressBar built on the current
 * activity, and hideLoading dismisses it. Once MainActivity is destroyed there is no current
 * activity, and showLoading adds no dialog.
 */
package com.master.jyygapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

    @After
    public void tearDown() throws Exception {
        RunningApp.reset();
    }

    /** J16: the JS side's AppAlert shows a toast, and the loading spinner on the current activity. */
    @Test
    public void toastAndLoadingOnTheRunningApp() {
        MainActivity main = RunningApp.startMain(new Intent()).get();
        AppAlert appAlert = RunningApp.reactContext(main).getNativeModule(AppAlert.class);

        appAlert.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        appAlert.showLoading();
        // The main looper runs its queued tasks before the check, so the check also covers work
        // that showLoading hands to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The spinner is read as the first child of the dialog's content frame.
        View spinner = ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(spinner instanceof ProgressBar);
        // The spinner's context is the activity itself, not the application.
        assertSame(main, spinner.getContext());

        appAlert.hideLoading();
        // The looper is idled again, so a dismissal posted to the main thread has run before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    /** Once MainActivity is gone there is no current activity and showLoading shows nothing. */
    @Test
    public void noLoadingWithoutCurrentActivity() {
        ActivityController<MainActivity> controller = RunningApp.startMain(new Intent());
        AppAlert appAlert = RunningApp.reactContext(controller.get()).getNativeModule(AppAlert.class);
        // Runs the whole teardown, so the React context no longer has a current activity. The next
        // line asserts this as a precondition.
        controller.pause().stop().destroy();
        assertNull(RunningApp.reactContext(controller.get()).getCurrentActivity());
        // Counting the dialogs already shown, instead of expecting zero, makes the check sensitive
        // only to a dialog added by this showLoading.
        int shown = ShadowDialog.getShownDialogs().size();

        appAlert.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
