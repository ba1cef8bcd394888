package com.master.jyygapp.business.market.util;

import android.os.Environment;

import com.master.jyygapp.MainApplication;

import java.io.File;

/**
 * Where the JS bundle updates are kept on external storage, one folder per bundle branch.
 */
public class Const {
    /**
     * This is computed once, when Const is first loaded, from rnBranch at that moment; later
     * changes to rnBranch do not move these paths. Writing here needs the storage permission
     * SplashActivity asks for.
     */
    public static final String JS_LOCAL_FOLDER = Environment.getExternalStorageDirectory() + File.separator + MainApplication.rnBranch;

    /** The downloaded bundle's folder; MainActivity loads the download only while it exists. */
    public static final String JS_PATCH_LOCAL_PATH = JS_LOCAL_FOLDER + File.separator + "bundle";

    /** The downloaded bundle; its MD5 is stored under PreferencesUtils.JSBUNDLEMERGEMD5. */
    public static final String JS_BUNDLE_LOCAL_FILE = JS_PATCH_LOCAL_PATH + File.separator + "index.android.bundle";

    /** A copy of the bundle the app ships in its assets. */
    public static final String ASSETS_JS_BUNDLE_PATH = JS_LOCAL_FOLDER + File.separator + "assets" + File.separator + "index.android.bundle";

    /** The static resources zip; its MD5 is stored under PreferencesUtils.ASSETSMERGEMD5. */
    public static final String ZIPMERGE_ASSETS_ZIP_PATH = JS_LOCAL_FOLDER + File.separator + "assets.zip";
}
