/*
 * Holds a group member's profile plus an avatar image. Every scalar field is a String, including
 * id, sex, grade, integral and top_integral, which AppLoginData keeps as ints, so callers parse
 * them before numeric use. There are no setters and the class never assigns its fields, so they
 * stay null unless set by reflection.
 */
package com.master.jyygapp.business.market.bean;

public class GroupUserInfoData {
    private String birthday;
    private String phone;
    private String signature;
    private String integral;
    private String sex;
    private String grade;
    private String nickname;
    private String name;
    private String id;
    private String label;
    private String top_integral;
    /**
     * Null unless set, so callers check it before reading getUrl().
     */
    private GroupUserInfoImage img;

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSex() {
        return sex;
    }

    public String getGrade() {
        return grade;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTop_integral() {
        return top_integral;
    }

    public GroupUserInfoImage getImg() {
        return img;
    }

    @Override
    public String toString() {
        // Includes img through its own toString, or "null" when there is no image.
        return "GroupUserInfoData{" +
                "birthday='" + birthday + '\'' +
                ", phone='" + phone + '\'' +
                ", signature='" + signature + '\'' +
                ", integral='" + integral + '\'' +
                ", sex='" + sex + '\'' +
                ", grade='" + grade + '\'' +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", top_integral='" + top_integral + '\'' +
                ", img=" + img +
                '}';
    }
}
