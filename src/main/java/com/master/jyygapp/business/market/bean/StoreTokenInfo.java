/*
 * Holds an access token, a refresh token and an expiry time, all strings with getter and setter
 * pairs. The class does no expiry check and no format parsing, so the caller decides how
 * ebuyExpiresTime is read and when ebuyRefreshToken is used.
 */
package com.master.jyygapp.business.market.bean;

public class StoreTokenInfo {

    private String ebuyExpiresTime;
    private String ebuyRefreshToken;
    private String ebuyToken;

    public String getEbuyExpiresTime() {
        return ebuyExpiresTime;
    }

    public void setEbuyExpiresTime(String ebuyExpiresTime) {
        this.ebuyExpiresTime = ebuyExpiresTime;
    }

    public String getEbuyRefreshToken() {
        return ebuyRefreshToken;
    }

    public void setEbuyRefreshToken(String ebuyRefreshToken) {
        this.ebuyRefreshToken = ebuyRefreshToken;
    }

    public String getEbuyToken() {
        return ebuyToken;
    }

    public void setEbuyToken(String ebuyToken) {
        this.ebuyToken = ebuyToken;
    }


    /**
     * Prints both tokens in full, so the resulting text contains the credential values as stored.
     */
    @Override
    public String toString() {
        return "StoreTokenInfo{" +
                "ebuyExpiresTime='" + ebuyExpiresTime + '\'' +
                ", ebuyRefreshToken='" + ebuyRefreshToken + '\'' +
                ", ebuyToken='" + ebuyToken + '\'' +
                '}';
    }
}
