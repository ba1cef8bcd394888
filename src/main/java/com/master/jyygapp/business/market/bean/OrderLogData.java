/*
 * Wraps a list of OrderLogInfo entries behind a getter alone. The getter returns the stored list
 * reference itself, or null if the list was never assigned.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class OrderLogData {
    private List<OrderLogInfo> list;

    public List<OrderLogInfo> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "OrderLogData{" +
                "list=" + list +
                '}';
    }
}
