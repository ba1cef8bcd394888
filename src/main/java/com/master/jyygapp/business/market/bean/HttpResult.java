package com.master.jyygapp.business.market.bean;

/**
 * The server's answer envelope: a code (200 on success), a message and the data.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    /**
     * data can be null even when the envelope parses; SplashActivity's checkUpdate checks for
     * that.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
