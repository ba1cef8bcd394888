/*
 * Wraps an unread count held as a String, with a getter only. Callers must parse it before any
 * arithmetic, and toString prints it unquoted.
 */
package com.master.jyygapp.business.market.bean;

public class UnReadCount {
    private String unreadCount;

    public String getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String toString() {
        return "UnReadCount{" +
                "unreadCount=" + unreadCount +
                '}';
    }
}
