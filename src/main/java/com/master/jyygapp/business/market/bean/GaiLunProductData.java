/*
 * Wraps one list of GaiLunProductList entries with a getter and setter; the setter keeps the
 * caller's list reference rather than copying it.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class GaiLunProductData {
    private List<GaiLunProductList> list;

    public List<GaiLunProductList> getList() {
        return list;
    }

    public void setList(List<GaiLunProductList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GaiLunProductData{" +
            "list=" + list +
            '}';
    }
}
