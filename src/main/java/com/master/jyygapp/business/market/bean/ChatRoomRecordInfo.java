/*
 * Pairs one message text with an HXExt object, both read and replaced through plain getters and
 * setters; toString prints both and calls the HXExt toString.
 */
package com.master.jyygapp.business.market.bean;

public class ChatRoomRecordInfo {
    private String msg;
    private HXExt ext;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HXExt getExt() {
        return ext;
    }

    public void setExt(HXExt ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "ChatRoomRecordInfo{" +
            "msg='" + msg + '\'' +
            ", ext=" + ext +
            '}';
    }
}
