/*
 * Holds an account summary: a ticket count, a balance and a list of TicketCountList entries, each
 * with a getter and setter. ticketCount is stored apart from the list, so it equals the list's
 * size only if the caller keeps the two aligned.
 */
package com.master.jyygapp.business.market.bean;

import java.util.List;

public class ebuyaccountData {

    private int ticketCount;
    /**
     * balance is a primitive double, so an unset value reads 0.0 and is printed by toString in
     * Double.toString form.
     */
    private double balance;
    private List<TicketCountList> ticketCountList;

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<TicketCountList> getTicketCountList() {
        return ticketCountList;
    }

    public void setTicketCountList(List<TicketCountList> ticketCountList) {
        this.ticketCountList = ticketCountList;
    }


    @Override
    public String toString() {
        return "ebuyaccountData{" +
                "ticketCount=" + ticketCount +
                ", balance=" + balance +
                ", ticketCountList=" + ticketCountList +
                '}';
    }
}
