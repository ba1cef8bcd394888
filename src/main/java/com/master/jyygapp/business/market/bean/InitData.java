package com.master.jyygapp.business.market.bean;

/**
 * App start data: the version codes below which an update is forced or offered, the new apk's
 * address and note, and the newest JS bundle's version, address and MD5.
 */
public class InitData {
    private String deprecated;
    private String newVersion;
    private String newVersionUrl;
    private String newVersionMessage;
    /**
     * SplashActivity parses rnVersion with Integer.parseInt, so it must hold a plain decimal
     * integer.
     */
    private String rnVersion;
    private String rnUrl;
    private String rnMd5;

    public String getDeprecated() {
        return deprecated;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getNewVersionMessage() {
        return newVersionMessage;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    public String getRnUrl() {
        return rnUrl;
    }

    public String getRnMd5() {
        return rnMd5;
    }
}
