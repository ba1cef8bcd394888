/*
 * Describes one open position: direction, margin, order number, entry price, quantity, margin
 * ratio, open time, take-profit and stop-loss settings, quote and stock codes, contract size, unit
 * price, spreads, the latest price and the floating profit. Most fields have getter and setter
 * pairs, so the latest price, profit and profit rate can be rewritten on the same object. bsflag,
 * stksize, unitprice, both spreads, quotecodeName, targetProfit and stopLoss have getters only.
 * The class is Serializable, so a position can travel as one object.
 */
package com.master.jyygapp.business.market.bean;

import java.io.Serializable;

public class ReserveOrderList implements Serializable {
    /**
     * bsflag is an int, while tyqflag below carries the same comment but is a String. They are
     * separate fields, and nothing here keeps them matched.
     */
    private int bsflag; //买卖标识
    /**
     * holdmargin, stksize and unitprice are doubles and read 0.0 when unset. The other
     * numeric-looking fields, such as holdprice and holdqty, are strings and read null.
     */
    private double holdmargin; //保证金
    private String holdno; //订单号
    private String holdprice; //建仓价格
    private String holdqty; //手数
    private String marginrate; //保证金比例
    private String opentime; //建仓时间
    /**
     * profitprice and stopprice are separate from targetProfit and stopLoss further down. Setting
     * one pair leaves the other as it was.
     */
    private String profitprice; //止盈设置
    private String quotecode; //行情品种id
    private String stkcode; //股票代码
    private String stkname; //品种名称
    private double stksize; //合约大小
    private String stopprice; //止损设置
    private String tyqflag; //买卖标识
    private double unitprice; //单价
    private String closefeerate; //平仓点差
    private String holdfeerate; //持仓点差
    private String profitRate; //收益比例
    private String quotecodeName;
    /**
     * newPrice, floalPrice, profit and profitRate hold preformatted strings that outside code can
     * overwrite through their setters. No value here is computed from holdprice, holdqty or
     * stksize.
     */
    private String newPrice; //最新价
    private String floalPrice;//利润
    private String profit;//收益
    private String targetProfit;//目标收益
    private String stopLoss;//止损

    public String getTargetProfit() {
        return targetProfit;
    }

    public String getStopLoss() {
        return stopLoss;
    }

    public String getHoldfeerate() {
        return holdfeerate;
    }

    public String getClosefeerate() {
        return closefeerate;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getFloalPrice() {
        return floalPrice;
    }

    public void setFloalPrice(String floalPrice) {
        this.floalPrice = floalPrice;
    }

    public int getBsflag() {
        return bsflag;
    }
    public double getHoldmargin() {
        return holdmargin;
    }
    public void setHoldmargin(double holdmargin) {
        this.holdmargin = holdmargin;
    }
    public String getHoldno() {
        return holdno;
    }
    public void setHoldno(String holdno) {
        this.holdno = holdno;
    }
    public String getHoldprice() {
        return holdprice;
    }
    public void setHoldprice(String holdprice) {
        this.holdprice = holdprice;
    }
    public String getHoldqty() {
        return holdqty;
    }
    public void setHoldqty(String holdqty) {
        this.holdqty = holdqty;
    }
    public String getMarginrate() {
        return marginrate;
    }
    public void setMarginrate(String marginrate) {
        this.marginrate = marginrate;
    }
    public String getOpentime() {
        return opentime;
    }
    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }
    public String getProfitprice() {
        return profitprice;
    }
    public void setProfitprice(String profitprice) {
        this.profitprice = profitprice;
    }
    public String getQuotecode() {
        return quotecode;
    }
    public void setQuotecode(String quotecode) {
        this.quotecode = quotecode;
    }
    public String getStkcode() {
        return stkcode;
    }
    public void setStkcode(String stkcode) {
        this.stkcode = stkcode;
    }
    public String getStkname() {
        return stkname;
    }
    public void setStkname(String stkname) {
        this.stkname = stkname;
    }
    public double getStksize() {
        return stksize;
    }
    public String getStopprice() {
        return stopprice;
    }
    public void setStopprice(String stopprice) {
        this.stopprice = stopprice;
    }
    public String getTyqflag() {
        return tyqflag;
    }
    public void setTyqflag(String tyqflag) {
        this.tyqflag = tyqflag;
    }

    public double getUnitprice() {
        return unitprice;
    }

    public String getQuotecodeName() {
        return quotecodeName;
    }

    /**
     * Prints twenty-three of the twenty-four fields, all but quotecodeName. holdqty appears
     * without quotes even though it is a String, so an empty value shows nothing after the equals
     * sign.
     */
    @Override
    public String toString() {
        return "ReserveOrderList{" +
                "bsflag=" + bsflag +
                ", holdmargin=" + holdmargin +
                ", holdno='" + holdno + '\'' +
                ", holdprice='" + holdprice + '\'' +
                ", holdqty=" + holdqty +
                ", marginrate='" + marginrate + '\'' +
                ", opentime='" + opentime + '\'' +
                ", profitprice='" + profitprice + '\'' +
                ", quotecode='" + quotecode + '\'' +
                ", stkcode='" + stkcode + '\'' +
                ", stkname='" + stkname + '\'' +
                ", stksize=" + stksize +
                ", stopprice='" + stopprice + '\'' +
                ", tyqflag='" + tyqflag + '\'' +
                ", unitprice=" + unitprice +
                ", closefeerate='" + closefeerate + '\'' +
                ", holdfeerate='" + holdfeerate + '\'' +
                ", newPrice='" + newPrice + '\'' +
                ", floalPrice='" + floalPrice + '\'' +
                ", profit='" + profit + '\'' +
                ", profitRate='" + profitRate + '\'' +
                ", targetProfit='" + targetProfit + '\'' +
                ", stopLoss='" + stopLoss + '\'' +
                '}';
    }
}
