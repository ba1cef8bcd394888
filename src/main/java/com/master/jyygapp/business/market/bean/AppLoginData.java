/*
 * Holds the profile returned for a logged-in user, including an auth token and a first-login flag.
 * The class has no setters and never assigns its private fields, so values arrive only through
 * reflection and otherwise stay null, 0 or false. Numeric profile values such as sex, grade and
 * integral are ints here.
 */
package com.master.jyygapp.business.market.bean;

public class AppLoginData {
    private String birthday;
    private String signature;
    private int sex;
    private String label;
    /**
     * An int, not a boolean, so callers decide for themselves what a nonzero value means.
     */
    private int is_sign;

    public int getTop_integral() {
        return top_integral;
    }

    private String phone;
    private int integral;
    private int grade;
    private String nickname;
    private String name;
    private int id;
    /**
     * A plain String; this class keeps no expiry or scope alongside it.
     */
    private String token;
    private int top_integral;
    /**
     * False by default, so an object where this was never set reads as not a first login.
     */
    private boolean firstLogin;

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public int getSex() {
        return sex;
    }

    public String getLabel() {
        return label;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getPhone() {
        return phone;
    }

    public int getIntegral() {
        return integral;
    }

    public int getGrade() {
        return grade;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    @Override
    public String toString() {
        return "AppLoginData{" +
                "birthday='" + birthday + '\'' +
                ", signature='" + signature + '\'' +
                ", sex=" + sex +
                ", label='" + label + '\'' +
                ", is_sign=" + is_sign +
                ", phone='" + phone + '\'' +
                ", integral=" + integral +
                ", grade=" + grade +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", token='" + token + '\'' +
                ", top_integral=" + top_integral +
                '}';
    }
}
