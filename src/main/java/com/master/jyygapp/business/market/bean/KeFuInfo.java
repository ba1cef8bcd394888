/*
 * Wraps one read-only firstMessage string. No method of the class assigns it, so it stays null
 * unless something outside these methods sets it.
 */
package com.master.jyygapp.business.market.bean;

public class KeFuInfo {
    private String firstMessage;


    public String getFirstMessage() {
        return firstMessage;
    }

    @Override
    public String toString() {
        return "KeFuInfo{" +
                "firstMessage='" + firstMessage + '\'' +
                '}';
    }
}
