/*
 * Hosts a React Native screen inside a native layout and connects it to native events. During
 * creation it picks the JavaScript bundle to run. It uses a downloaded local bundle when storage
 * permission and a stored MD5 check both pass, and otherwise the bundle packaged in assets. It
 * then asks for storage permission, starts the bundle update service when allowed and may show an
 * app upgrade dialog. EventBus events drive quote calculations, update prompts, the restart after
 * a bundle download and push messages to JavaScript. Application-wide lifecycle callbacks and
 * onTrimMemory tell JavaScript when the app leaves and returns from the background.
 */
package com.master.jyygapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.master.jyygapp.business.market.bean.Info;
import com.master.jyygapp.business.market.bean.InitData;
import com.master.jyygapp.business.market.bean.QueryQuoteMap;
import com.master.jyygapp.business.market.util.Const;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.rnUpdateTip.UpdateTipPop;
import com.master.jyygapp.service.RnUpdateService;
import com.master.jyygapp.updateApp.BaseDialog;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Set;

import org.devio.rn.splashscreen.SplashScreen;
import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DefaultHardwareBackBtnHandler so React can hand back presses it does not consume back
 * to the activity through invokeDefaultOnBackPressed.
 */
public class MainActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    /**
     * Set to true by onTrimMemory when the UI is hidden. Cleared by the application-wide resume
     * callback, which fires for any activity of the app, not only this one.
     */
    public boolean isBackGround = false;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Read from the launching intent. The update service starts only when this is true, both on a
     * direct start and after permission is granted.
     */
    private boolean isOpenService;
    /**
     * Also read from the intent. The update tip popup appears only when this is true;
     * downLoadRnUpdate sets it when a new download starts.
     */
    private boolean isShowPop;

    /**
     * Held in a field because the callbacks are registered on the Application, which outlives this
     * activity. onDestroy needs this same instance to unregister them.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    /**
     * Request code used when asking for storage permission. onRequestPermissionsResult acts only
     * on results carrying this code.
     */
    private int REQUEST_PERMISSION = 0;
    private DownloadBuilder builder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The splash is shown before super.onCreate so it covers the screen while the bundle
        // loads. It is skipped when MainApplication.isShowMJ is set, and onDestroy hides it under
        // the same condition.
        if (!MainApplication.isShowMJ) {
            SplashScreen.show(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main);
        FrameLayout container = (FrameLayout) findViewById(R.id.fragment_container);

        ReactRootView reactRootView = new ReactRootView(this);
        // getJsBundlePath is evaluated here, so the bundle is chosen once per activity instance.
        // Picking up a newly downloaded bundle takes a new MainActivity.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setJSMainModulePath("index")
                .setJSBundleFile(getJsBundlePath()) //此处配置jsbundle文件路径
                .addPackage(new MainReactPackage())
                .addPackage(new PickerPackage())
                .addPackage(new MyReactPackage())
                .addPackage(new SplashScreenReactPackage())
                .addPackage(new DplusReactPackage())
                .addPackage(new OrientationPackage())
                .addPackage(new ReactVideoPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // The component name passed here must match the name the JavaScript side registers with
        // AppRegistry, or nothing renders.
        reactRootView.startReactApplication(mReactInstanceManager, "MasterApp", null);

        container.addView(reactRootView);
        isOpenService = getIntent().getBooleanExtra("isOpenService", false);
        isShowPop = getIntent().getBooleanExtra("isShowPop", false);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Used by getQuote. With value 0.05, fnum gives "5%" because the percent suffix multiplies
        // by 100. fnum1 keeps at most two decimals and drops trailing zeros, so 50000.0 becomes
        // "50000".
        fnum = new DecimalFormat("###.##%");
        fnum1 = new DecimalFormat("####.##");
        // These calls run in order. The background callbacks are registered first, then permission
        // handling may start the update service, then the upgrade check runs on
        // MainApplication.initData.
        initBackgroundCallBack();
        getReadWritePermission();
        getVersionInfo();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN, the level for the whole UI leaving the screen, marks the app
        // as backgrounded. Other trim levels leave the flag unchanged.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isBackGround = true;
            // Before the React context exists there is no JavaScript to notify, so the event is
            // dropped rather than queued.
            if (mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
                mReactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("androidQuote", isBackGround);
            }
        }
    }

    private void initBackgroundCallBack() {
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the first resume after a background period acts. It emits "androidQuote"
                // with false and posts BackToRefreshKLine so native subscribers can reload chart
                // data.
                if (isBackGround) {
                    isBackGround = false;
                    if (mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
                        mReactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("androidQuote", isBackGround);
                    }
                    EventBus.getDefault().post(new VVEvents.BackToRefreshKLine());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Broadcasts the new Configuration under the action "onConfigurationChanged". Receivers
        // registered for that action get it as the "newConfig" extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        sendBroadcast(intent);
    }

    private String getJsBundlePath() {
        //是否是马甲包
        if (MainApplication.isShowMJ) {
            // When this flag is set, the separate bundle under assets/mj is always used and every
            // check below is skipped.
            return "assets://mj/index.android.bundle";
        }
        int permission;
        boolean isCanRead = true;
        //检测是否有读写权限
        permission = getApplicationContext().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        //检测jsbundle文件md5
        String jsbundlemd5 = PreferencesUtils.getString(getApplicationContext(), PreferencesUtils.JSBUNDLEMERGEMD5);
        System.out.println("yjh: jsbundlemd5:" + jsbundlemd5);
        boolean isJsbundle = false;
        File jsbundlefile;
        // The local bundle counts as verified only when an MD5 was stored and the file exists and
        // hashes to it. If getMD5Three fails it returns null, equals gives false, and the bundle
        // is treated as unverified.
        if (!TextUtils.isEmpty(jsbundlemd5) && (jsbundlefile = new File(Const.JS_BUNDLE_LOCAL_FILE)).exists()) {
            System.out.println("yjh:basemd5:" + getMD5Three(new File(Const.ASSETS_JS_BUNDLE_PATH)));
            System.out.println("yjh: jsbundlefilemd5:" + getMD5Three(jsbundlefile));
            isJsbundle = jsbundlemd5.equals(getMD5Three(jsbundlefile));
        }
        //检测静态资源包md5
        String assetsmd5 = PreferencesUtils.getString(getApplicationContext(), PreferencesUtils.ASSETSMERGEMD5);
        System.out.println("yjh: assetsMD51:" + assetsmd5);
        boolean isassets = false;
        if (!TextUtils.isEmpty(assetsmd5)) {
            File assetsfile = new File(Const.ZIPMERGE_ASSETS_ZIP_PATH);
            if (assetsfile.exists()) {
                System.out.println("yjh: assetsMD52:" + getMD5Three(assetsfile));
                isassets = assetsmd5.equals(getMD5Three(assetsfile));
            }
        }
        System.out.println("yjh:  " + isJsbundle + "  " + isassets);
        // Example: on Android 6.0 or later with write permission denied, the assets bundle is used
        // even when the MD5 matches. On older versions only the MD5 check and the patch path
        // decide.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission == PackageManager.PERMISSION_DENIED) || (!isJsbundle)) {
            System.out.println("yjh没有权限");
            //没有读写权限或jsbundle校验未通过
            isCanRead = false;
        } else {
            File file = new File(Const.JS_PATCH_LOCAL_PATH);
            if (!file.exists()) {
                System.out.println("yjh有权限，但是没有最新版本");
                isCanRead = false;
            } else {
                // When the local bundle is chosen, the stored newest version (default "0") is
                // copied into RnUpdateVersionQsy to record which version is now running.
                String version = PreferencesUtils.getString(this, PreferencesUtils.RnCurrentNewVersionQsy, "0");
                PreferencesUtils.putString(this, PreferencesUtils.RnUpdateVersionQsy, version);
                System.out.println("yjh有权限，也有最新版本");
            }

        }
        return isCanRead ? Const.JS_BUNDLE_LOCAL_FILE : "assets://index.android.bundle";
    }

    private void getReadWritePermission() {
        //检测是否有读写权限
        int permission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        // Runtime permission checks apply only from Android 6.0 (API 23). Below that the method
        // goes straight to the service branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permission == PackageManager.PERMISSION_DENIED) {
            //没有读写权限
            requestPermission();
        } else {
            //开启更新服务，去拉取最新版本
            if (isOpenService) {
                System.out.println("yjh开启更新");
                startService(new Intent(this, RnUpdateService.class));
            }
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On grant this re-enters getReadWritePermission. The check now passes, so the service
        // starts if isOpenService is set. A denial or an empty result starts nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //授权后开启更新服务
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getReadWritePermission();
        }
    }

    /**
     * MainApplication.initData must already hold the server version info; when it is null no
     * upgrade is offered. Version fields are expected to be numeric strings, since
     * Integer.parseInt is applied to them.
     */
    private void getVersionInfo() {
        InitData initData = MainApplication.initData;
        if (initData == null) {
            return;
        }
        int mustUpdate = 0;
        // With no deprecated value, mustUpdate stays 0 and the forced branch does not apply to a
        // positive installed version code.
        if (initData.getDeprecated() != null) {
            mustUpdate = Integer.parseInt(initData.getDeprecated());
        }
        int newVersion = Integer.parseInt(initData.getNewVersion());
        String versionName = initData.getNewVersion();
        // The first three characters of the version become dotted digits; "125" becomes "1.2.5".
        // This needs at least three characters, or substring throws.
        versionName = versionName.substring(0, 1) + "." + versionName.substring(1, 2) + "." + versionName.substring(2, 3);
        UIData uiData = UIData.create();
        uiData.setTitle("九元易购 V" + versionName + "版震撼来袭!");
        uiData.setDownloadUrl(initData.getNewVersionUrl());
        uiData.setContent(initData.getNewVersionMessage());
        // Example: installed 120, deprecated "120", newest "125". Since 120 <= 120 the forced
        // dialog (layout two, isForce true) is used. With installed 121, the optional dialog
        // (layout one, isForce false) is used because 121 < 125.
        if (MainApplication.getVersionCode() <= mustUpdate) {
            builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(uiData);
            builder.setShowNotification(true);
            builder.setShowDownloadingDialog(false);
            builder.setShowDownloadFailDialog(true);
            builder.setCustomVersionDialogListener(createCustomDialogTwo(true));
            builder.excuteMission(this);
        } else if (MainApplication.getVersionCode() < newVersion) {
            builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(uiData);
            builder.setShowNotification(true);
            builder.setShowDownloadingDialog(false);
            builder.setShowDownloadFailDialog(true);
            builder.setCustomVersionDialogListener(createCustomDialogOne(false));
            builder.excuteMission(this);
        }
    }

    /**
     * The dialog replaces each literal backslash-n in the server message with a real line break.
     * Touching outside the dialog does not dismiss it; isForce is passed on to BaseDialog.
     */
    private CustomVersionDialogListener createCustomDialogOne(boolean isForce) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout, isForce);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent().replace("\\n", "\n"));
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    private CustomVersionDialogListener createCustomDialogTwo(boolean isForce) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout, isForce);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent().replace("\\n", "\n"));
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isPushJs is true only between onResume and onPause, so other code can tell whether this
        // screen is in the foreground.
        MainApplication.isPushJs = true;

        StatService.onResume(this);
        StatService.trackBeginPage(this, "Main");
        MobclickAgent.onResume(this);
        if (mReactInstanceManager != null) {
            // React needs host resume and pause calls to keep its lifecycle state in step with the
            // activity. Passing this activity as the back handler routes unhandled back presses to
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MainApplication.isPushJs = false;

        StatService.onPause(this);
        StatService.trackEndPage(this, "Main");
        MobclickAgent.onPause(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!MainApplication.isShowMJ) {
            SplashScreen.hide(this);
        }
        // Undoes, in turn, the share SDK setup, the EventBus registration and the lifecycle
        // callbacks from onCreate. It then stops the update service, so a download in progress
        // ends with this activity.
        UMShareAPI.get(this).release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        stopService(new Intent(this, RnUpdateService.class));
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }


    }


    /**
     * 百分比格式
     */
    private DecimalFormat fnum;
    /**
     * fnum formats the change rate as a percentage and fnum1 formats the price change; both are
     * created in onCreate.
     */
    private DecimalFormat fnum1;

    /**
     * Runs on the main thread. On each quote update it shifts the newest result to preResult and
     * computes display fields for every contract in the new result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void getQuote(QueryQuoteMap queryQuoteMap) {

        //1. 检查 当前newResult对象是否为空
        //1.1 当前newResult对象不为空->将当前newResult对象赋值给preResult;
        if (MainApplication.newResult != null) {

            // preResult is replaced only when a newer result existed. If queryQuoteMap is null,
            // newResult becomes null while preResult keeps the older data.
            MainApplication.preResult = MainApplication.newResult;
        }

        //2.1将newResult赋值为当前请求得到的对象queryQuoteMap
        MainApplication.newResult = queryQuoteMap;

        //3. 计算newResult和preResult的各项数值
        if (MainApplication.newResult != null && MainApplication.newResult.getData() != null && MainApplication.newResult.getData().size() > 0) {
            // The first non-empty update has nothing to compare with, so it is stored without
            // derived fields and the method returns before posting RefreshQuote.
            if (MainApplication.preResult == null || MainApplication.preResult.getData() == null || MainApplication.preResult.getData().size() <= 0)
                return;
            WritableMap map = new WritableNativeMap();
            Set<String> keys = MainApplication.newResult.getData().keySet();

            for (String str : keys) {
                String createDate;
                double high;
                double low;
                String newDate;
                double open;
                double preClose;
                double quote;
                double yQuote;
                String contract;
                String closeDate;
                String openDate;
                String org;
                String productName;
                String priceSpace;
                String priceSpaceRate;
                String priceColor;//字体颜色：红涨绿跌，持平为灰色
                String changePriceColor;//与上次行情比较，涨了为红色，跌了为绿色，否则为白色

                WritableMap maps = new WritableNativeMap();

                // Example: quote 105, yQuote 100. priceSpace is 10000 * 5 = 50000, giving "50000".
                // priceSpaceRate is 5 / 100 = 0.05, giving "5%".
                priceSpace = fnum1.format(1000 * 10 * (MainApplication.newResult.getData().get(str).getQuote() - MainApplication.newResult.getData().get(str).getyQuote()));
                priceSpaceRate = fnum.format((MainApplication.newResult.getData().get(str).getQuote() - MainApplication.newResult.getData().get(str).getyQuote())
                        / MainApplication.newResult.getData().get(str).getyQuote());


                priceColor = MainApplication.newResult.getData().get(str).getQuote() < MainApplication.newResult.getData().get(str).getyQuote() ? "#2eba80" : (MainApplication.newResult.getData().get(str).getQuote() > MainApplication.newResult.getData().get(str).getyQuote() ? "#ff4e56" : "#333333");
                // A contract new in this update has no previous quote: it counts as unchanged.
                Info pre = MainApplication.preResult.getData().containsKey(str) ? MainApplication.preResult.getData().get(str) : MainApplication.newResult.getData().get(str);
                // This compares against the previous update rather than yQuote. A rise gives
                // "#ffb8bb", a fall gives "#abe3cc", and no change gives "#ffffff".
                changePriceColor = MainApplication.newResult.getData().get(str).getQuote() > pre.getQuote() ? "#ffb8bb" : (MainApplication.newResult.getData().get(str).getQuote() < pre.getQuote() ? "#abe3cc" : "#ffffff");

                // The derived strings are written back onto the Info objects in newResult, so
                // anything reading MainApplication.newResult afterwards sees them.
                MainApplication.newResult.getData().get(str).setPriceSpace(priceSpace);
                MainApplication.newResult.getData().get(str).setPriceSpaceRate(priceSpaceRate);
                MainApplication.newResult.getData().get(str).setPriceColor(priceColor);
                MainApplication.newResult.getData().get(str).setChangePriceColor(changePriceColor);

                createDate = MainApplication.newResult.getData().get(str).getCreateDate();

                high = MainApplication.newResult.getData().get(str).getHigh();
                low = MainApplication.newResult.getData().get(str).getLow();
                newDate = MainApplication.newResult.getData().get(str).getNewDate();
                open = MainApplication.newResult.getData().get(str).getOpen();
                preClose = MainApplication.newResult.getData().get(str).getPreClose();
                quote = MainApplication.newResult.getData().get(str).getQuote();
                yQuote = MainApplication.newResult.getData().get(str).getyQuote();
                contract = MainApplication.newResult.getData().get(str).getContract();
                closeDate = MainApplication.newResult.getData().get(str).getCloseDate();
                openDate = MainApplication.newResult.getData().get(str).getOpenDate();
                org = MainApplication.newResult.getData().get(str).getOrg();
                productName = MainApplication.newResult.getData().get(str).getProductName();

                maps.putString("createDate", createDate);
                // All numeric fields are sent as strings through String.valueOf. For example,
                // 105.0 becomes "105.0", not "105".
                maps.putString("high", String.valueOf(high));
                maps.putString("low", String.valueOf(low));
                maps.putString("newDate", newDate);
                maps.putString("open", String.valueOf(open));
                maps.putString("preClose", String.valueOf(preClose));
                maps.putString("quote", String.valueOf(quote));
                maps.putString("yQuote", String.valueOf(yQuote));
                maps.putString("contract", contract);
                maps.putString("closeDate", closeDate);
                maps.putString("openDate", openDate);
                maps.putString("org", org);
                maps.putString("productName", productName);

                maps.putString("priceSpace", MainApplication.newResult.getData().get(str).getPriceSpace());
                maps.putString("priceSpaceRate", MainApplication.newResult.getData().get(str).getPriceSpaceRate());
                maps.putString("priceColor", MainApplication.newResult.getData().get(str).getPriceColor());
                maps.putString("changePriceColor", MainApplication.newResult.getData().get(str).getChangePriceColor());

                map.putMap(str, maps);
            }
            // Posted once after every contract has been processed, but only when both the new and
            // previous results have data.
            EventBus.getDefault().post(new VVEvents.RefreshQuote());
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super rather than this.onBackPressed. The override below would hand the press back
        // to React and loop.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // React gets the first chance at every back press. It calls invokeDefaultOnBackPressed
            // when the JavaScript side does not handle it.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to React modules, then to the share SDK, then posted as an event.
        // Each receiver sees every request code and filters for its own.
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        //友盟分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //发消息至chat模块
        VVEvents.SendPicture2ChatRoomView sendPicture2ChatRoomView = new VVEvents.SendPicture2ChatRoomView();
        sendPicture2ChatRoomView.requestCode = requestCode;
        sendPicture2ChatRoomView.resultCode = resultCode;
        sendPicture2ChatRoomView.data = data;
        EventBus.getDefault().post(sendPicture2ChatRoomView);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key opens React's developer options dialog and consumes the key
        // release.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUpdateTip(VVEvents.showUpdateTip showUpdateTip) {
        // The popup is built and wired even when isShowPop is false, but it is only shown when the
        // flag is set.
        if (showUpdateTip != null) {
            UpdateTipPop updateTipPop = new UpdateTipPop(this);
            updateTipPop.tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTipPop.dismiss();
                }
            });

            updateTipPop.tv_Determine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Confirming starts a fresh MainActivity and finishes this one. The new
                    // instance runs onCreate again, which lets getJsBundlePath choose the newly
                    // downloaded bundle. Both extras are false, so the new instance neither
                    // restarts the update service nor shows the popup.
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isOpenService", false);
                    intent.putExtra("isShowPop", false);
                    startActivity(intent);
                    finish();
                }
            });
            updateTipPop.tv_content.setText(showUpdateTip.msg);
            if (isShowPop) {
                updateTipPop.showPopupWindow();
            }

        }
    }


    /**
     * Has no thread mode, so EventBus uses its default and calls this on the posting thread. The
     * map is emitted to JavaScript as the "GeTuiMsgNotification" event once a React context
     * exists.
     */
    @Subscribe
    public void SendMessageToRn(VVEvents.SendMessageToRn sendMessageToRn) {

        if (sendMessageToRn != null && mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("GeTuiMsgNotification", sendMessageToRn.map);
        }
    }


    @Subscribe
    public void downLoadRnUpdate(VVEvents.downLoadRnUpdate downLoadRnUpdate) {

        if (downLoadRnUpdate != null) {
            // Any running update service is stopped before a fresh one is started. Without write
            // permission it is only stopped and nothing restarts.
            stopService(new Intent(this, RnUpdateService.class));
            int permission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            boolean isCanRead = permission == PackageManager.PERMISSION_GRANTED;
            if (isCanRead) {
                // Setting this first means the update tip posted later by the download is shown as
                // a popup.
                isShowPop = true;
                startService(new Intent(this, RnUpdateService.class));
            }

        }
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters, or null on any failure such as a
     * missing file. The file is memory-mapped read-only and hashed in one update call.
     */
    public String getMD5Three(File file) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        MessageDigest mdTemp;
        try (FileInputStream in = new FileInputStream(file)) {
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(byteBuffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            StringBuffer buf = new StringBuffer(j * 2);
            for (byte byte0 : md) {
                // Each byte yields two characters, high nibble first. For example, byte 0x3c gives
                // "3c"; the & 0xf0 mask keeps a negative byte from indexing outside 0..15.
                char c0 = hexDigits[(byte0 & 0xf0) >> 4];  //取字节中高4位的数字转换
                char c1 = hexDigits[byte0 & 0xf];  // 取字节中低4位的数字转换
                buf.append(c0);
                buf.append(c1);
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
