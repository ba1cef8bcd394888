/*
 * Wraps a single read-only JPYTip string, which stays null unless something outside this class's
 * own methods assigns it.
 */
package com.master.jyygapp.business.market.bean;

public class ReserveInfo {
    private String JPYTip;


    public String getJPYTip() {
        return JPYTip;
    }

    @Override
    public String toString() {
        return "ReserveInfo{" +
                "JPYTip='" + JPYTip + '\'' +
                '}';
    }
}
