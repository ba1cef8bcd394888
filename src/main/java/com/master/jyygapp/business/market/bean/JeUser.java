/*
 * Holds a user's avatar, phone and a nickname built from the phone. Only setNickname writes a
 * field, and phone must already hold a value before it runs.
 */
package com.master.jyygapp.business.market.bean;

public class JeUser {

  private String headImg;
  private String phone;
  private String nickname;

  // 以手机号中间四位打码作为昵称
  public void setNickname(){
    // Takes characters 0–2 and 7–10, so 12345678901 becomes 123****8901. A phone shorter than 11
    // characters throws StringIndexOutOfBoundsException, and a null phone throws
    // NullPointerException.
    this.nickname = getPhone().substring(0,3)
            + "****" + getPhone().substring(7,11);
  }

  public String getNickname() {
    return nickname;
  }

  public String getHeadImg() {
    return headImg;
  }

  public String getPhone() {
    return phone;
  }

  @Override
  public String toString() {
    return "JeUser{" +
            "headImg='" + headImg + '\'' +
            ", phone='" + phone + '\'' +
            ", nickname='" + nickname + '\'' +
            '}';
  }
}
