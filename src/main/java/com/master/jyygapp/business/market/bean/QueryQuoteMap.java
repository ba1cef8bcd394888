/*
 * Holds one quote answer, made of a code, a message and a map from contract key to Info.
 * MainApplication keeps two of these, the newest and the previous snapshot.
 */
package com.master.jyygapp.business.market.bean;

import java.util.Map;

/**
 * A quote snapshot: each contract's Info under its key.
 */
public class QueryQuoteMap {
    private int code;
    private String msg;
    /**
     * Null until it is set or filled from the answer.
     */
    private Map<String, Info> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Info> getData() {
        return data;
    }

    public void setData(Map<String, Info> data) {
        this.data = data;
    }
}
