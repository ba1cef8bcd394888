/*
 * Holds the extra string data carried with a chat message: the sender's id, nickname and avatar,
 * an expression id and a red-packet flag. Each field has a plain getter and setter that store the
 * value as given, with no checks, so any field may be null.
 */
package com.master.jyygapp.business.market.bean;

public class HXExt {
    private String ChatUserId;
    private String ChatUserNick;

    //用户图像
    private String ChatUserPic;
    //环信表情id
    private String em_expression_id;
    //红包标识
    private String redBagFlage;

    public void setRedBagFlage(String redBagFlage) {
        this.redBagFlage = redBagFlage;
    }

    public String getRedBagFlage() {
        return redBagFlage;
    }

    public String getEm_expression_id() {
        return em_expression_id;
    }

    public void setEm_expression_id(String em_expression_id) {
        this.em_expression_id = em_expression_id;
    }

    public String getChatUserNick() {
        return ChatUserNick;
    }

    public void setChatUserNick(String chatUserNick) {
        ChatUserNick = chatUserNick;
    }

    public String getChatUserId() {
        return ChatUserId;
    }

    public void setChatUserId(String chatUserId) {
        ChatUserId = chatUserId;
    }
    public String getChatUserPic() {
        return ChatUserPic;
    }
    public void setChatUserPic(String chatUserPic) {
        ChatUserPic = chatUserPic;
    }

    /**
     * Lists em_expression_id, ChatUserNick, ChatUserId and ChatUserPic in that order, and a null
     * field prints as the text null.
     */
    @Override
    public String toString() {
        return "HXExt{" +
                "em_expression_id='" + em_expression_id + '\'' +
                ", ChatUserNick='" + ChatUserNick + '\'' +
                ", ChatUserId='" + ChatUserId + '\'' +
                ", ChatUserPic='" + ChatUserPic + '\'' +
                '}';
    }
}
