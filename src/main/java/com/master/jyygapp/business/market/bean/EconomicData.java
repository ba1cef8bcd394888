/*
 * Holds a list of EconomicList entries and a now string, each with plain accessors; toString
 * prints both, and a null list prints as "null".
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class EconomicData {
    private List<EconomicList> list;
    /**
     * Kept as text; no time parsing happens in this class.
     */
    private String now;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public List<EconomicList> getList() {
        return list;
    }

    public void setList(List<EconomicList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "EconomicData{" +
            "list=" + list +
            ", now='" + now + '\'' +
            '}';
    }
}
