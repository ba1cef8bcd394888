/*
 * Groups a list of ReserveOrderList positions with one total profit-and-loss figure. The total is
 * stored as given and is not summed from the list, so the two match only if whoever sets them
 * keeps them consistent.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class ReserveOrderData {
    private  List<ReserveOrderList> list;
    private  double totalProfitLoss;

    public List<ReserveOrderList> getList() {
        return list;
    }

    public void setList(List<ReserveOrderList> list) {
        this.list = list;
    }

    public double getTotalProfitLoss() {
        return totalProfitLoss;
    }

    public void setTotalProfitLoss(int totalProfitLoss) {
        this.totalProfitLoss = totalProfitLoss;
    }

    @Override
    public String toString() {
        return "ReserveOrderData{" +
                "list=" + list +
                ", totalProfitLoss=" + totalProfitLoss +
                '}';
    }
}
