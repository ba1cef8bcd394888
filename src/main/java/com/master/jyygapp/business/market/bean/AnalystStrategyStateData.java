/*
 * Holds one date string and a list of AnalystStrategyStateList entries, which are read and
 * replaced through plain getters and setters.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class AnalystStrategyStateData {
    private String date;
    private List<AnalystStrategyStateList> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AnalystStrategyStateList> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getList.
     */
    public void setList(List<AnalystStrategyStateList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // A null list prints as "null".
        return "AnalystStrategyStateData{" +
            "date='" + date + '\'' +
            ", list=" + list +
            '}';
    }
}
