/*
 * React Native native module that exposes quote, user-profile, navigation and device helpers to
 * JavaScript under the name returned by getName. Quote data lives in the static
 * MainApplication.newResult and preResult snapshots. freshQuotation seeds them on its first call,
 * and once they are seeded it posts a merged QueryQuoteMap on EventBus instead. getQutaionData
 * reads newResult, writes derived change, rate and colour fields back into its Info objects and
 * returns them to JS. User data goes from saveUserData into PreferencesUtils, is read back by
 * getUserData and chatToService, and is overwritten by userdidLogout. Other methods start
 * activities with FLAG_ACTIVITY_NEW_TASK, post EventBus events for K-line screens, or forward
 * unread customer-service counts to JS as device events.
 */
package com.master.jyygapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.master.jyygapp.business.market.bean.Info;
import com.master.jyygapp.business.market.bean.QueryQuoteMap;
import com.master.jyygapp.business.market.bean.UserData;
import com.master.jyygapp.business.market.util.PreferencesUtils;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.business.quote.aty.QuoteMarketLandSpaceAty;
import com.master.jyygapp.mjb.business.order.aty.RechargeActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyNativeModule extends ReactContextBaseJavaModule{
    private static final String TAG = "<Je>";
    /**
     * mContext and reactApplicationContext hold the same ReactApplicationContext. The first serves
     * preferences, activity starts and JS events; the second is used only for the Luban call in
     * compressedImage.
     */
    private ReactApplicationContext mContext;
    /**
     * Percent pattern: DecimalFormat multiplies by 100 before formatting, so 0.01626 becomes
     * "1.63%".
     */
    private DecimalFormat fnum;
    /**
     * Formats with up to two decimals and drops trailing zeros, so 200.0 becomes "200" and 45.678
     * becomes "45.68".
     */
    private DecimalFormat fnum1;
    private ReactApplicationContext reactApplicationContext;


    public MyNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        reactApplicationContext=reactContext;
        fnum = new DecimalFormat("###.##%");   //百分比格式
        fnum1 = new DecimalFormat("####.##");  //保留两位小数
    }

    @Override
    public String getName() {
        // JavaScript reaches every @ReactMethod here through NativeModules under this name.
        return "BridgeDataManager";
    }


    /**
     * 刷新k线图
     */
    @ReactMethod
    public void refreshKLine(String mSymbol, int type) {
        VVEvents.RefreshKLine refreshkline = new VVEvents.RefreshKLine();
        refreshkline.mSymbol = mSymbol;
        refreshkline.type = type;
        // Sticky post: EventBus keeps the last RefreshKLine, so a subscriber that registers after
        // this call still receives the symbol and type.
        EventBus.getDefault().postSticky(refreshkline);
    }


    /**
     * 刷新带空的k线图
     */
    @ReactMethod
    public void refreshVSKLine(String mSymbol, int type) {
        VVEvents.RefreshVSKLine refreshkline = new VVEvents.RefreshVSKLine();
        refreshkline.mSymbol = mSymbol;
        refreshkline.type = type;
        // Sticky like refreshKLine but with its own event type, so subscribers to each type
        // receive only their own refresh.
        EventBus.getDefault().postSticky(refreshkline);
    }

    /**
     * 保存用户信息
     */
    @ReactMethod
    public void saveUserData(ReadableMap readableMap) {
        // The cast assumes the bridge hands over a ReadableNativeMap; any other ReadableMap
        // implementation throws ClassCastException here.
        ReadableNativeMap nativeMap = (ReadableNativeMap) readableMap;
        HashMap<String, Object> userDataMap = nativeMap.toHashMap();
        // The whole map is stored under UserDataMap. getUserData and chatToService read it back
        // through getHashMapData as a UserData, and userdidLogout overwrites the same key.
        PreferencesUtils.putHashMapData(mContext, PreferencesUtils.UserDataMap, userDataMap);
        Log.d(TAG, "saveUserData: 用户登录后打开App都会回调这个方法");
    }

    /**
     * 更新RN bundle包
     */
    @ReactMethod
    public void updateRN(ReadableMap readableMap) {
        // Non-sticky post, so only subscribers registered at this moment receive the download
        // request.
        EventBus.getDefault().post(new VVEvents.downLoadRnUpdate());
    }


    /**
     * 返回普通用户登录信息
     */
    @ReactMethod
    public void getUserData(Callback callback) {
        UserData userData = PreferencesUtils.getHashMapData(mContext, PreferencesUtils.UserDataMap);
        // With nothing stored, the callback is never invoked, so JS gets no reply rather than an
        // empty map.
        if (userData == null) {
            return;
        }
        WritableMap data = new WritableNativeMap();
        data.putString("token", userData.getToken());
        data.putString("nickname", userData.getNickname());
        data.putString("wangYiYunAccid", userData.getWangYiYunAccid());
        data.putString("phone", userData.getPhone());
        data.putString("code", userData.getCode());
        data.putString("wangYiYunToken", userData.getWangYiYunToken());
        data.putInt("topIntegral", userData.getTopIntegral());
        data.putInt("integral", userData.getIntegral());
        data.putInt("id", userData.getId());
        data.putInt("grade", userData.getGrade());
        data.putInt("sex", userData.getSex());
        data.putBoolean("firstLogin", userData.isFirstLogin());
        data.putBoolean("sign", userData.isSign());
        data.putString("birthday", userData.getBirthday());
        data.putString("easemobId", userData.getEasemobId());
        data.putString("headImgUrl", userData.getHeadImgUrl());
        // Counters go over as ints and flags as booleans; the remaining fields are strings as
        // stored.
        callback.invoke(data);
        Log.d(TAG, "getUserData: 用户登录后打开App都会回调这个方法");
    }

    /**
     * 获取http头的配置信息
     */
    @ReactMethod
    public void getHttpConfig(Callback callback) {
        WritableMap data = new WritableNativeMap();
        data.putString("gtClientId", MainApplication.GT_CID);        //clientid
        data.putString("machine", MainApplication.getUserUUID());   //唯一标识
        data.putInt("versionCode", MainApplication.getVersionCode());//版本标识
        data.putString("version", MainApplication.getVersionName());   //版本号
        // Falls back to "1" when no RN update version has been saved yet.
        data.putString("rnVersionCode", PreferencesUtils.getString(mContext, PreferencesUtils.RnUpdateVersionQsy, "1"));   //rn更新版本号
        data.putString("os", "android");   //系统
        data.putString("channel", MainApplication.getChannelName());//渠道标识
        data.putString("rnBranch", MainApplication.rnBranch);
        data.putString("imei", MainApplication.getIMEI());
        callback.invoke(data);
    }

    /**
     * 获取行情最新变化的，最新的价格
     */
    @ReactMethod
    public void getQutaionData(Callback callback) {
        // The callback fires only when both newResult and preResult exist and hold at least one
        // quote; in every other case JS receives no reply.
        if (MainApplication.newResult != null) {
            if (MainApplication.newResult.getData() != null && MainApplication.newResult.getData().size() > 0) {
                if (MainApplication.preResult != null) {
                    if (MainApplication.preResult.getData() != null && MainApplication.preResult.getData().size() > 0) {
                        WritableMap info = new WritableNativeMap();
                        Set<String> set = MainApplication.newResult.getData().keySet();
                        for (String str : set) {
                            WritableMap mapinfo = new WritableNativeMap();
                            // Example: quote 1.25 and yQuote 1.23 differ by 0.02; times 10000 that
                            // is 200, which fnum1 formats as "200".
                            String change = fnum1.format((MainApplication.newResult.getData().get(str).getQuote()-MainApplication.newResult.getData().get(str).getyQuote()) * 10000); //涨跌幅
                            // Relative change against yQuote: 0.02 / 1.23 is about 0.01626, which
                            // fnum prints as "1.63%". A yQuote of 0 makes this division yield
                            // infinity or NaN.
                            String rate = fnum.format((MainApplication.newResult.getData().get(str).getQuote() - MainApplication.newResult.getData().get(str).getyQuote()) / MainApplication.newResult.getData().get(str).getyQuote()); //涨跌率
                            String pcolor ;
                            // Day colour compares the latest quote with yQuote: below is green
                            // #2eba80, above is red #ff4e56, and equal is #333333.
                            if (MainApplication.newResult.getData().get(str).getQuote() < MainApplication.newResult.getData().get(str).getyQuote()) {
                                pcolor = "#2eba80";
                            } else if (MainApplication.newResult.getData().get(str).getQuote() > MainApplication.newResult.getData().get(str).getyQuote()) {
                                pcolor = "#ff4e56";
                            }else{
                                pcolor="#333333";
                            }
                            //对比上一次的价格
                            String sbcolor ;
                            // Compares with the previous snapshot for the flash colour; a key
                            // missing from preResult counts as unchanged.
                            Info pre = MainApplication.preResult.getData().containsKey(str) ? MainApplication.preResult.getData().get(str) : MainApplication.newResult.getData().get(str);
                            // Flash colour compares against the previous snapshot: a rise is red,
                            // a fall is green, and no change is white. Right after freshQuotation
                            // seeds both fields with one object, every entry compares equal and is
                            // white.
                            if (MainApplication.newResult.getData().get(str).getQuote() > pre.getQuote()) {
                                sbcolor = "#ff4e56";
                            } else if (MainApplication.newResult.getData().get(str).getQuote() < pre.getQuote()) {
                                sbcolor = "#2eba80";
                            } else {
                                sbcolor = "#ffffff";
                            }

                            // These setters change the Info objects inside
                            // MainApplication.newResult itself, so other readers of that snapshot
                            // also see the derived fields, and the map below reads them back.
                            MainApplication.newResult.getData().get(str).setPriceSpace(change);           //涨跌幅
                            MainApplication.newResult.getData().get(str).setPriceSpaceRate(rate);         //涨跌率
                            MainApplication.newResult.getData().get(str).setPriceColor(pcolor);           //涨跌颜色
                            MainApplication.newResult.getData().get(str).setChangePriceColor(sbcolor);    //闪动颜色（对比上一次的数据）

                            mapinfo.putString("createDate", MainApplication.newResult.getData().get(str).getCreateDate());       //创建时间
                            mapinfo.putString("high", String.valueOf(MainApplication.newResult.getData().get(str).getHigh()));   //合约最高价
                            mapinfo.putString("low", String.valueOf(MainApplication.newResult.getData().get(str).getLow()));     //合约最低价
                            mapinfo.putString("newDate", MainApplication.newResult.getData().get(str).getNewDate());             //最新时间
                            mapinfo.putString("open", String.valueOf(MainApplication.newResult.getData().get(str).getOpen()));   //开盘价
                            mapinfo.putString("preClose", String.valueOf(MainApplication.newResult.getData().get(str).getPreClose()));
                            mapinfo.putString("quote", String.valueOf(MainApplication.newResult.getData().get(str).getQuote()));              //最新价格
                            mapinfo.putString("yQuote", String.valueOf(MainApplication.newResult.getData().get(str).getyQuote())); //前一日收盘价
                            mapinfo.putString("contract", MainApplication.newResult.getData().get(str).getContract());         //合约号
                            mapinfo.putString("closeDate", MainApplication.newResult.getData().get(str).getCloseDate());         //收盘时间
                            mapinfo.putString("openDate", MainApplication.newResult.getData().get(str).getOpenDate());            //开盘时间
                            mapinfo.putString("org", MainApplication.newResult.getData().get(str).getOrg());                //合约前缀
                            mapinfo.putString("productName", MainApplication.newResult.getData().get(str).getProductName()); //合约名
                            mapinfo.putString("priceSpace", MainApplication.newResult.getData().get(str).getPriceSpace());   //涨跌幅
                            mapinfo.putString("priceSpaceRate", MainApplication.newResult.getData().get(str).getPriceSpaceRate()); //涨跌率
                            mapinfo.putString("priceColor", MainApplication.newResult.getData().get(str).getPriceColor());     //颜色
                            mapinfo.putString("changePriceColor", MainApplication.newResult.getData().get(str).getChangePriceColor()); //对比颜色，
                            info.putMap(str, mapinfo);
                        }
                        // One nested map per symbol key, with every value passed as a string,
                        // numeric prices included.
                        callback.invoke(info);
                    }
                }
            }
        }
    }

    /**
     * 查看大图
     */
    @ReactMethod
    public void goBigPicture(String picturePath) {
        // Null or empty paths are ignored.
        if (!TextUtils.isEmpty(picturePath)) {
            List<ImageInfo> imageInfo = new ArrayList<>();
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(picturePath);
            info.setBigImageUrl(picturePath);
            imageInfo.add(info);
            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // A one-element list, with the same path used as both thumbnail and large image,
            // opened at index 0. The bundle needs it as Serializable, which ArrayList is.
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
            bundle.putInt("CURRENT_ITEM", 0);
            intent.putExtras(bundle);
            // Needed because the start comes from the application-level React context, not from an
            // Activity; the other startActivity calls in this class set it for the same reason.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 退登删除之前用户数据
     */
    @ReactMethod
    public void userdidLogout() {
        // Writes null under the key that saveUserData fills and that getUserData and chatToService
        // read.
        PreferencesUtils.putHashMapData(mContext, PreferencesUtils.UserDataMap,null);
    }

    /**
     * 聊天客服
     */
    @ReactMethod
    public void chatToService() {
        ConsultSource  source = new ConsultSource("http://www.baidu.com", "Android", "custom information string");
        YSFOptions ysfOptions = new YSFOptions();
        UICustomization  uiCustomization = new UICustomization();
        UserData userData = PreferencesUtils.getHashMapData(mContext, PreferencesUtils.UserDataMap);
        YSFUserInfo userInfo = new YSFUserInfo();
        // Without stored user data, the user info goes to Unicorn with no id or data set, and the
        // right avatar stays unset.
        if (userData!=null) {
            userInfo.userId = userData.getPhone();     //登录用户id
            // Hand-built JSON array of user fields; Gson writes the nickname and URL as escaped
            // JSON strings.
            userInfo.data = " [{\"key\":\"real_name\", \"value\":" + new Gson().toJson(userData.getNickname()) + "},"
                    + "{\"key\":\"mobile_phone\",\"value\":\"" + userData.getPhone()+ "\"},"
                    + "{\"key\":\"avatar\", \"value\": " + new Gson().toJson(userData.getHeadImgUrl()) + "},"
                    + "{\"index\":0, \"key\":\"integral\", \"label\":\"积分\",\"value\":\"" + userData.getIntegral() + "\"},"
                    + "{\"key\":\"email\", \"hidden\":true}]";
            uiCustomization.rightAvatar = userData.getHeadImgUrl();     // 可以是drawable的地址也可以是http
        }
        // Order: user info, then UI options, then the unread listener, and only then the service
        // screen is opened on the current Activity.
        Unicorn.setUserInfo(userInfo);
        uiCustomization.titleCenter = true; //标题是否居中
        ysfOptions.uiCustomization = uiCustomization;
        Unicorn.updateOptions(ysfOptions);
        // Each call passes a new listener to addUnreadCountChangeListener.
        setServiceUnReadMsgListener();
        Unicorn.openServiceActivity(mContext.getCurrentActivity(), "撩撩客服", source);

    }

    /**
     * 获取客服未读信息
     */
    private int mCount=0;
    /**
     * Also callable from JS. The listener forwards changed unread counts as "ServiceUnReadMsg"
     * device events, and mCount holds the last count sent.
     */
    @ReactMethod
    public void setServiceUnReadMsgListener() {
                Unicorn.addUnreadCountChangeListener(new UnreadCountChangeListener() {
                    @Override
                    public void onUnreadCountChange(int count) {
                        System.out.println("countcountcountcount:" + count);
                        // Repeated counts are dropped. mCount starts at 0, so an initial count of
                        // 0 is never emitted; 0 then 3 emits 3, and a following 3 emits nothing.
                        if (mCount==count){
                            return;
                        }
                        mCount=count;
                        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("ServiceUnReadMsg", count);
                    }
                }, true);
    }


    /**
     * 关闭终端
     */
    @ReactMethod
    public void exitApp(){
        // Finishes only the current Activity; with no React context or no foreground Activity,
        // nothing happens.
        if (mContext!=null){
           Activity currentActivity = mContext.getCurrentActivity();
           if (currentActivity!=null){
               currentActivity.finish();
           }
        }
    }

    /**
     * 点击充值
     */
    @ReactMethod
    public void gotoRecharge(String url, Callback mCallback) {
        Intent intent = new Intent(mContext, RechargeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("html", url);
        mContext.startActivity(intent);
        VVEvents.SendCallback sendCalback = new VVEvents.SendCallback();
        sendCalback.mCallback = mCallback;
        // The JS callback travels as a sticky event, so a subscriber that registers after
        // startActivity still gets it. A React Native callback can be invoked only once.
        EventBus.getDefault().postSticky(sendCalback);
    }

    /**
     * 更新首页行情
     */
    @ReactMethod
    public void freshQuotation(String mQuoteData) {
        Gson gson = new Gson();
        // Gson with a raw HashMap decodes JSON numbers as Double, so toString gives e.g. "1.25"
        // and Double.valueOf parses it back; numbers sent as JSON strings parse the same way.
        Map<String, Map<String, Object>> map = gson.fromJson(mQuoteData, HashMap.class);
        Map<String, Info> incomingQuotes = new HashMap<>();
        for (String key:map.keySet()){
            Info  dataInfo = new Info();
            // Every listed key must be present in each entry; a missing one makes get return null
            // and toString throw NullPointerException, which aborts the whole update.
            dataInfo.setContract(map.get(key).get("contract").toString());
            dataInfo.setCreateDate(map.get(key).get("createDate").toString());
            dataInfo.setHigh(Double.valueOf((map.get(key).get("high").toString())));
            dataInfo.setLow(Double.valueOf((map.get(key).get("low").toString())));
            dataInfo.setNewDate(map.get(key).get("newDate").toString());
            dataInfo.setOpen(Double.valueOf(map.get(key).get("open").toString()));
            dataInfo.setPreClose(Double.valueOf((map.get(key).get("preClose").toString())));
            dataInfo.setProductName(map.get(key).get("productName").toString());
            dataInfo.setQuote(Double.valueOf(map.get(key).get("quote").toString()));
            dataInfo.setyQuote(Double.valueOf(map.get(key).get("yQuote").toString()));
            dataInfo.setPriceSpace(map.get(key).get("priceSpace").toString());
            dataInfo.setPriceSpaceRate(map.get(key).get("priceSpaceRate").toString());
            dataInfo.setPriceColor(map.get(key).get("priceColor").toString());
            dataInfo.setChangePriceColor(map.get(key).get("changePriceColor").toString());
            dataInfo.setOrg(map.get(key).get("org").toString());
            incomingQuotes.put(key,dataInfo);
        }
        QueryQuoteMap queryQuoteMap = new QueryQuoteMap();
        queryQuoteMap.setCode(200);
        queryQuoteMap.setMsg("请求成功");
        // Once a snapshot exists, existing quotes are copied first and incoming ones overwrite
        // matching keys, so symbols absent from this update keep their last values.
        if (MainApplication.newResult!=null&&MainApplication.newResult.getData()!=null){
            Map<String, Info> returnmap = new HashMap<>();
            for (String key:MainApplication.newResult.getData().keySet()){
                returnmap.put(key,MainApplication.newResult.getData().get(key));
            }
            for (String mkey:incomingQuotes.keySet()){
                returnmap.put(mkey,incomingQuotes.get(mkey));
            }
            queryQuoteMap.setData(returnmap);
            // The merged map is only posted, non-sticky; newResult itself is not replaced here.
            EventBus.getDefault().post(queryQuoteMap);
        }else{
            // First load: with no snapshot yet, the incoming quotes become both newResult and
            // preResult as one object, so the first getQutaionData shows no flash change.
            queryQuoteMap.setData(incomingQuotes);
            MainApplication.newResult=queryQuoteMap;
            MainApplication.preResult=queryQuoteMap;
        }
    }


    /**
     * 图片压缩长度
     * imagePath 地址
     * ignoreSize:进行压缩的阈值，单位kb
     */
    @ReactMethod
    public void compressedImage(String imagePath, Integer ignoreSize) {
        String oneSplitAddress = imagePath.split("file://")[1];
        File imageFile = new File(imagePath);
        String name = imageFile.getName();// 得到 1.jpg
        // Splitting the plain path on the file name leaves its folder: "/sdcard/a/1.jpg" split on
        // "1.jpg" gives "/sdcard/a/", where Luban writes its output.
        String targetDir = oneSplitAddress.split(name)[0]; // 得到 targetDir
        // Nothing is returned to JS; ignoreSize from JS is the size threshold in KB, and the
        // result is handled only in the listener below.
        Luban.with(reactApplicationContext)
                .load(oneSplitAddress)
                .ignoreBy(ignoreSize)//进行压缩的阈值，单位kb
                .setTargetDir(targetDir)
                .filter(new CompressionPredicate() {//压缩条件
                    @Override
                    public boolean apply(String path) {
                        // Skips empty paths and GIFs, matched in any letter case via toLowerCase.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // 用压缩后的文件替换原图
                        File originalFile = new File(oneSplitAddress);
                        // A compressed file with a new name replaces the original: the original is
                        // deleted and the result is renamed onto its path, so JS keeps the same
                        // path. A result with the original's name is left as it is.
                        if (!compressFile.getName().equals(originalFile.getName())) {
                            if (originalFile.exists()) {
                                originalFile.delete();
                            }
                            compressFile.renameTo(originalFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }


    /**
     * 跳入拨号
     */
    @ReactMethod
    public void gotoPhone(String telephoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * 全屏K线详情
     */
    @ReactMethod
    public void showAllScreenKline(String symbol, String contractch) {
        // Opens the landscape screen only when newResult holds an entry for symbol; otherwise
        // nothing happens.
        if (MainApplication.newResult!=null){
            if (MainApplication.newResult.getData()!=null){
                if (MainApplication.newResult.getData().get(symbol)!=null){
                    Intent intent = new Intent(mContext, QuoteMarketLandSpaceAty.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("symbol",symbol);
                    intent.putExtra("quote",String.valueOf(MainApplication.newResult.getData().get(symbol).getQuote()));
                    intent.putExtra("open", String.valueOf(MainApplication.newResult.getData().get(symbol).getOpen()));
                    // The preClose extra carries yQuote, and newDate below carries createDate, so
                    // the landscape screen receives those values under these keys.
                    intent.putExtra("preClose", String.valueOf(MainApplication.newResult.getData().get(symbol).getyQuote()));
                    intent.putExtra("high", String.valueOf(MainApplication.newResult.getData().get(symbol).getHigh()));
                    intent.putExtra("low", String.valueOf(MainApplication.newResult.getData().get(symbol).getLow()));

                    intent.putExtra("openDate",MainApplication.newResult.getData().get(symbol).getOpenDate());//开盘时间
                    intent.putExtra("closeDate", MainApplication.newResult.getData().get(symbol).getCloseDate());//收盘时间
                    intent.putExtra("newDate",MainApplication.newResult.getData().get(symbol).getCreateDate());

                    intent.putExtra("contractName",MainApplication.newResult.getData().get(symbol).getProductName());//合约中文名
                    intent.putExtra("org", MainApplication.newResult.getData().get(symbol).getOrg());//合约前缀
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
