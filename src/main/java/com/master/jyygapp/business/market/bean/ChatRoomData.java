/*
 * Describes one chat room: its ids, display texts, limits, live schedule and three stream URLs.
 * Every field is package-private, so classes in this package can read and write them without the
 * accessors. All values are strings except talkLimitLevel, an int that has a getter but no setter.
 */
package com.master.jyygapp.business.market.bean;

/**
 * 聊天室相关信息
 * 网易WangYiRoomId 聊天室id
 * liveFLV liveHLS liveRTMP 视频流
 */
public class ChatRoomData {
    String coverImgUrl;
    String createTime;
    String id;
    /**
     * A string, so any threshold check needs a parse first; this class compares nothing against
     * it.
     */
    String integralLimit;
    /**
     * Stored as raw text, like createTime; no date parsing happens here.
     */
    String liveDate;
    /**
     * The FLV, HLS and RTMP addresses are independent fields; any of them may be null, and nothing
     * here picks one over the others.
     */
    String liveFLV;
    String liveHLS;
    String liveRTMP;
    String name;
    String roomDetail;
    String roomTitle;
    /**
     * A free-form string; the class defines no set of allowed status values.
     */
    String status;
    /**
     * Separate from id; both are strings and neither is checked for null.
     */
    String wangYiRoomId;
    /**
     * A primitive int, so an unset value reads as 0, and only same-package code can change it,
     * since there is no setter.
     */
    int talkLimitLevel;

    public int getTalkLimitLevel() {
        return talkLimitLevel;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntegralLimit() {
        return integralLimit;
    }

    public void setIntegralLimit(String integralLimit) {
        this.integralLimit = integralLimit;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public String getLiveFLV() {
        return liveFLV;
    }

    public void setLiveFLV(String liveFLV) {
        this.liveFLV = liveFLV;
    }

    public String getLiveHLS() {
        return liveHLS;
    }

    public void setLiveHLS(String liveHLS) {
        this.liveHLS = liveHLS;
    }

    public String getLiveRTMP() {
        return liveRTMP;
    }

    public void setLiveRTMP(String liveRTMP) {
        this.liveRTMP = liveRTMP;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomDetail() {
        return roomDetail;
    }

    public void setRoomDetail(String roomDetail) {
        this.roomDetail = roomDetail;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWangYiRoomId() {
        return wangYiRoomId;
    }

    public void setWangYiRoomId(String wangYiRoomId) {
        this.wangYiRoomId = wangYiRoomId;
    }

    @Override
    public String toString() {
        return "ChatRoomData{" +
            "coverImgUrl='" + coverImgUrl + '\'' +
            ", createTime='" + createTime + '\'' +
            ", id='" + id + '\'' +
            ", integralLimit='" + integralLimit + '\'' +
            ", liveDate='" + liveDate + '\'' +
            ", liveFLV='" + liveFLV + '\'' +
            ", liveHLS='" + liveHLS + '\'' +
            ", liveRTMP='" + liveRTMP + '\'' +
            ", name='" + name + '\'' +
            ", roomDetail='" + roomDetail + '\'' +
            ", roomTitle='" + roomTitle + '\'' +
            ", status='" + status + '\'' +
            ", wangYiRoomId='" + wangYiRoomId + '\'' +
            '}';
    }
}
