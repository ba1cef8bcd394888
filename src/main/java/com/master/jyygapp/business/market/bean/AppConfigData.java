/*
 * Carries app configuration values: a standard URL, Android update version fields, a visitor id,
 * share and analysis reward amounts, a beginner gift, recharge amounts, a rule value and a first
 * message. The class has no setters and never assigns its private fields, so they stay null or 0
 * unless filled by reflection. androidNewVersionUrl is the one member that is also public and can
 * be written directly.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class AppConfigData {
    private String baibeiStandardUrl;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int androidNewVersion;
    private String androidNewVersionMessage;
    private String uuid;//游客id
    /**
     * This reward amount and the ones below are strings, so callers parse them before doing
     * arithmetic, and a null means the value was never set.
     */
    private String complaintIntegral;//分享积分
    private String complaintCharm;//分享魅力值
    private String complaintPopularity;//分享人气值

    private String fsbulousIntegral;//解析积分
    private String fsbulousCharm;//解析魅力值
    private String fsbulousPopularity;//解析人气值
    private String greenHandsGift;//新手礼包
    /**
     * getHgRechargeMoneys returns this list itself, not a copy.
     */
    private List<String> hgRechargeMoneys;//充值金额

    public String getShowOrderRule() {
        return showOrderRule;
    }

    /**
     * Held as a String, not a boolean, so callers compare its text to decide the rule.
     */
    private String showOrderRule;//是否能发信号

    public String getFirstMessage() {
        return firstMessage;
    }

    private String firstMessage;

    public String getGreenHandsGift() {
        return greenHandsGift;
    }

    public String getComplaintIntegral() {
        return complaintIntegral;
    }

    public String getComplaintCharm() {
        return complaintCharm;
    }

    public String getComplaintPopularity() {
        return complaintPopularity;
    }

    public String getFsbulousIntegral() {
        return fsbulousIntegral;
    }

    public String getFsbulousCharm() {
        return fsbulousCharm;
    }

    public String getFsbulousPopularity() {
        return fsbulousPopularity;
    }

    public String getBaibeiStandardUrl() {
        return baibeiStandardUrl;
    }

    public int getAndroidNewVersion() {
        return androidNewVersion;
    }

    public String getAndroidNewVersionMessage() {
        return androidNewVersionMessage;
    }

    public AndroidNewVersionUrl getAndroidNewVersionUrl() {
        return androidNewVersionUrl;
    }

    public List<String> getHgRechargeMoneys() {
        return hgRechargeMoneys;
    }

    /**
     * Public and with a getter as well, so it can be read or replaced without going through the
     * accessor.
     */
    public AndroidNewVersionUrl androidNewVersionUrl;

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "AppConfigData{" +
                "baibeiStandardUrl='" + baibeiStandardUrl + '\'' +
                ", androidNewVersion=" + androidNewVersion +
                ", androidNewVersionMessage='" + androidNewVersionMessage + '\'' +
                ", uuid='" + uuid + '\'' +
                ", complaintIntegral='" + complaintIntegral + '\'' +
                ", complaintCharm='" + complaintCharm + '\'' +
                ", complaintPopularity='" + complaintPopularity + '\'' +
                ", fsbulousIntegral='" + fsbulousIntegral + '\'' +
                ", fsbulousCharm='" + fsbulousCharm + '\'' +
                ", fsbulousPopularity='" + fsbulousPopularity + '\'' +
                ", greenHandsGift='" + greenHandsGift + '\'' +
                ", hgRechargeMoneys=" + hgRechargeMoneys +
                ", androidNewVersionUrl=" + androidNewVersionUrl +
                '}';
    }
}
