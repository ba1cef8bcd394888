/*
 * Holds a customer-service agent's avatar and nickname. The accessors carry a KeFu prefix that the
 * fields avatar and userNickname lack, so the accessors and toString use different names for the
 * same two values.
 */
package com.master.jyygapp.business.market.bean;

public class KeFuAgent {
    private String avatar;
    private String userNickname;

    public String getKeFuAvatar() {
        return avatar;
    }

    public String getKeFuUserNickname() {
        return userNickname;
    }

    public void setKeFuAvatar(String keFuAvatar) {
        this.avatar = keFuAvatar;
    }

    public void setKeFuUserNickname(String keFuUserNickname) {
        this.userNickname = keFuUserNickname;
    }

    @Override
    public String toString() {
        return "KeFuAgent{" +
                "avatar='" + avatar + '\'' +
                ", userNickname='" + userNickname + '\'' +
                '}';
    }
}
