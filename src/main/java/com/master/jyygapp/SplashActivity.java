/*
 * Runs the app's start-up steps in a fixed order: an init request, then the storage permission
 * check, then the JS bundle version check, and last MainActivity. Each step calls the next from
 * its own callback, so a failed request or a refused permission still ends in MainActivity, with
 * some steps skipped. The init result is shared through MainApplication.initData, which
 * checkUpdate reads. When the user accepts a bundle download, progress arrives as EventBus events,
 * and the values come from RnUpdateService's static progress and finished fields.
 */
package com.master.jyygapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.master.jyygapp.business.market.api.JeApi;
import com.master.jyygapp.business.market.bean.HttpResult;
import com.master.jyygapp.business.market.bean.InitData;
import com.master.jyygapp.business.market.util.NetReqObserver;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.business.market.util.RetrofitUtil;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.rnUpdateTip.DownLoadPop;
import com.master.jyygapp.rnUpdateTip.SplashUpdateTipPop;
import com.master.jyygapp.service.RnUpdateService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: fetches the init data, asks for the storage permission, offers a newer JS bundle
 * and then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions; the result handler treats every code alike.
     */
    private int REQUEST_PERMISSION = 0;
    /**
     * Set only when the user accepts the update; RefreshProgress reads it.
     */
    private DownLoadPop downLoadPop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request runs on an io thread, and both callbacks come back on the main thread, so
        // they can show popups.
        RetrofitUtil.newObserver(JeApi.Wrapper.getGaiLunInit(), new NetReqObserver<HttpResult<InitData>>() {
            @Override
            public void onSuccess(HttpResult<InitData> result) {
                // Stored app-wide for checkUpdate; it is null if the answer has no data, and
                // checkUpdate then opens MainActivity directly.
                MainApplication.initData = result.getData();
                checkPermission();
            }

            @Override
            public void _onError(Throwable e) {
                // Logs the failure and carries on; MainApplication.initData keeps any earlier
                // value, so without one checkUpdate skips the bundle offer.
                super._onError(e);
                checkPermission();
            }
        });
    }

    private void checkPermission() {
        int permission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        // Before Android M the permission is granted at install, so only M and later can reach the
        // popup branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission == PackageManager.PERMISSION_DENIED) {
            // The popup explains the request first; the system dialog opens only after the user
            // taps its confirm button.
            RequestPermissionPop requestPermissionPop = new RequestPermissionPop(this);
            requestPermissionPop.tv_content.setText(R.string.request_permission_msg);
            requestPermissionPop.tv_Determine.setOnClickListener(v -> {
                requestPermissionPop.dismiss();
                // The answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            });
            requestPermissionPop.showPopupWindow();
        } else {
            checkUpdate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, and it is handled as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkUpdate();
        } else {
            // On refusal the bundle check is skipped: MainActivity opens after this notice,
            // without the background download.
            RejustPermissionPop rejustPermissionPop = new RejustPermissionPop(this);
            rejustPermissionPop.tv_content.setText(R.string.rejust_permission_msg);
            rejustPermissionPop.tv_Determine.setOnClickListener(v -> {
                rejustPermissionPop.dismiss();
                openMain(false);
            });
            rejustPermissionPop.showPopupWindow();
        }
    }

    /**
     * Offers the server's JS bundle when it is newer than the last one downloaded (the app ships
     * version 1).
     */
    private void checkUpdate() {
        InitData initData = MainApplication.initData;
        String current = PreferencesUtils.getString(this, PreferencesUtils.RnCurrentNewVersionQsy, "1");
        // Both versions are parsed as ints, so a value that is not a number throws
        // NumberFormatException. Example: server "3" with stored "2" offers the update, and "2"
        // with "2" goes straight on.
        if (initData == null || Integer.parseInt(initData.getRnVersion()) <= Integer.parseInt(current)) {
            openMain(false);
            return;
        }
        SplashUpdateTipPop splashUpdateTipPop = new SplashUpdateTipPop(this);
        splashUpdateTipPop.tv_title.setText(R.string.splash_update_title);
        splashUpdateTipPop.tv_content.setText(R.string.splash_update_msg);
        splashUpdateTipPop.tv_Cancel.setOnClickListener(v -> {
            // Later: MainActivity downloads it in the background for the next start.
            splashUpdateTipPop.dismiss();
            openMain(true);
        });
        splashUpdateTipPop.tv_Determine.setOnClickListener(v -> {
            splashUpdateTipPop.dismiss();
            downLoadPop = new DownLoadPop(this);
            downLoadPop.tv_title.setText(R.string.download_title);
            downLoadPop.showPopupWindow();
            // Registers before the service starts so no progress event is missed; RefreshProgress
            // unregisters once the download finishes.
            EventBus.getDefault().register(this);
            startService(new Intent(this, RnUpdateService.class));
        });
        splashUpdateTipPop.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshProgress(VVEvents.RefreshProgress refreshProgress) {
        // The event carries no data; the progress and finished values come from RnUpdateService's
        // static fields.
        downLoadPop.round_flikerbar.setProgress(RnUpdateService.progress);
        if (RnUpdateService.finished) {
            EventBus.getDefault().unregister(this);
            downLoadPop.dismiss();
            // Passes false because the download is already done, so MainActivity is not asked to
            // run it in the background.
            openMain(false);
        }
    }

    private void openMain(boolean isOpenService) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isOpenService", isOpenService);
        intent.putExtra("isShowPop", false);
        startActivity(intent);
        // finish() removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the accept path registers, so isRegistered guards the cases where no download
        // started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
