/*
 * A read-only holder for the saved user. String fields hold the token, names, phone, code,
 * birthday and account fields; int fields hold points, id, grade and sex; and two booleans hold
 * the first-login and sign flags. Every member is a getter, so a change to the user needs a new
 * object.
 */
package com.master.jyygapp.business.market.bean;

/**
 * The logged-in user as the JS side saves it.
 */
public class UserData {
    /**
     * The token is kept as a plain string, and no expiry is stored with it.
     */
    private String token;
    private String nickname;
    private String wangYiYunAccid;
    private String phone;
    private String code;
    private String wangYiYunToken;
    /**
     * topIntegral and integral are separate ints, and nothing here ties one to the other.
     */
    private int topIntegral;
    private int integral;
    private int id;
    private int grade;
    /**
     * sex is a coded int whose meaning is not defined in this class.
     */
    private int sex;
    /**
     * These booleans are primitives, so they read false when the saved data leaves them out.
     */
    private boolean firstLogin;
    private boolean sign;
    /**
     * birthday stays a string, and no date parsing happens here.
     */
    private String birthday;
    private String easemobId;
    private String headImgUrl;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWangYiYunAccid() {
        return wangYiYunAccid;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getWangYiYunToken() {
        return wangYiYunToken;
    }

    public int getTopIntegral() {
        return topIntegral;
    }

    public int getIntegral() {
        return integral;
    }

    public int getId() {
        return id;
    }

    public int getGrade() {
        return grade;
    }

    public int getSex() {
        return sex;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isSign() {
        return sign;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
