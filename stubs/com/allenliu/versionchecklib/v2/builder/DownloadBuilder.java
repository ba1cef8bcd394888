// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served here): shows the
// version dialog the app builds; its commit button downloads the file from the URL into the app's
// external Download folder (with a progress notification when asked), its cancel button closes it
// unless the app made it uncancellable (a forced update).
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadBuilder {
    private static final String CHANNEL_ID = "version_download";
    private static final int NOTIFICATION_ID = 1;
    private final UIData uiData;
    /**
     * Both flags start false in this stub, so there is no notification and no fail dialog unless
     * the app asks; the library turns both on by default.
     */
    private boolean showNotification;
    private boolean showDownloadFailDialog;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /**
     * This stand-in has no downloading dialog; the app turns it off.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener customVersionDialogListener) {
        this.customVersionDialogListener = customVersionDialogListener;
        return this;
    }

    public void excuteMission(Context context) {
        Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        dialog.findViewById(buttonId(context, "versionchecklib_version_dialog_commit")).setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        // Closes the dialog the way the back key does, so not when it is uncancellable.
        dialog.findViewById(buttonId(context, "versionchecklib_version_dialog_cancel")).setOnClickListener(v -> dialog.onBackPressed());
        dialog.show();
    }

    private static int buttonId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void download(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(uiData.getDownloadUrl()).getLastPathSegment());
        // Once the file is written this stub stops, whereas the library then opens the installer
        // for the downloaded APK.
        new Thread(() -> {
            try {
                URLConnection connection = new URL(uiData.getDownloadUrl()).openConnection();
                long length = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        total += count;
                        notifyProgress(context, (int) (total * 100 / length));
                    }
                }
            } catch (IOException e) {
                Log.e("AllenVersionChecker", "download failed: " + e);
                file.delete();
                if (showDownloadFailDialog) {
                    new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                            .setMessage("下载失败")
                            .setPositiveButton("重试", (d, which) -> download(context))
                            .setNegativeButton("取消", null)
                            .show());
                }
            }
        }).start();
    }

    private void notifyProgress(Context context, int progress) {
        if (!showNotification) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(uiData.getTitle())
                .setContentText(progress < 100 ? "下载中 " + progress + "%" : "下载完成")
                .setProgress(100, progress, false)
                .build());
    }
}
