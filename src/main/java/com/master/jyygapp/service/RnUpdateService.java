package com.master.jyygapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.braderen.jnitest.FileMd5;
import com.master.jyygapp.R;
import com.master.jyygapp.business.market.api.JeApi;
import com.master.jyygapp.business.market.bean.InitData;
import com.master.jyygapp.business.market.util.Const;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.business.market.util.VVEvents;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the newest JS bundle named by the server's init data to Const.JS_BUNDLE_LOCAL_FILE,
 * posting RefreshProgress as it goes. When the file's MD5 matches, stores the MD5 and the version
 * that MainActivity reads on its next start, and posts showUpdateTip.
 */
public class RnUpdateService extends Service {
    /** Percent of the bundle downloaded by the current run. */
    public static volatile int progress;
    /** Set when the current run has ended, with or without a new bundle. */
    public static volatile boolean finished;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset before the thread starts, so readers never see the previous run's end state.
        progress = 0;
        finished = false;
        new Thread(this::update).start();
        // If the process is killed, the download is not restarted.
        return START_NOT_STICKY;
    }

    private void update() {
        try {
            // Blocks this worker thread until the init call answers, and takes its first item.
            InitData initData = JeApi.Wrapper.getGaiLunInit().toBlocking().first().getData();
            File file = new File(Const.JS_BUNDLE_LOCAL_FILE);
            // Makes sure the bundle's folder exists before the file is opened.
            file.getParentFile().mkdirs();
            URLConnection connection = new URL(initData.getRnUrl()).openConnection();
            // -1 when the server sends no length.
            long length = connection.getContentLengthLong();
            // Both streams are closed, even if the copy throws, before the MD5 is taken.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    // Percent of bytes so far: 4096 of 8192 gives 50. total is a long, so total *
                    // 100 can't overflow an int.
                    progress = (int) (total * 100 / length);
                    EventBus.getDefault().post(new VVEvents.RefreshProgress());
                }
            }
            // Only a matching MD5 records the new MD5 and version. On a mismatch the written file
            // stays, but the stored values don't change.
            if (initData.getRnMd5().equals(FileMd5.getMd5(file))) {
                PreferencesUtils.putString(this, PreferencesUtils.JSBUNDLEMERGEMD5, initData.getRnMd5());
                PreferencesUtils.putString(this, PreferencesUtils.RnCurrentNewVersionQsy, initData.getRnVersion());
                VVEvents.showUpdateTip showUpdateTip = new VVEvents.showUpdateTip();
                showUpdateTip.msg = getString(R.string.rn_update_tip);
                EventBus.getDefault().post(showUpdateTip);
            } else {
                Log.e("RnUpdateService", "bundle MD5 does not match " + initData.getRnMd5());
            }
        } catch (Exception e) {
            Log.e("RnUpdateService", "bundle update failed: " + e);
        }
        // Reached after success, a mismatch or an exception alike, so listeners always get a last
        // RefreshProgress with finished set.
        finished = true;
        EventBus.getDefault().post(new VVEvents.RefreshProgress());
        stopSelf();
    }
}
