/*
 * A mutable holder for one pushed order. Its four values match the setters on MyLineChartRenderer,
 * which draws a red dot for tradeType "1" and a green one for any other value, but only when
 * quotecode equals the shown symbol.
 */
package com.master.jyygapp.business.market.bean;

/**
 * An order pushed to the K-line screen: contract, direction ("1" buys), user and money.
 */
public class OrderPushData {
    private String quotecode;
    /**
     * Compared as a string, so only exactly "1" counts as a buy.
     */
    private String tradeType;
    private String userName;
    /**
     * Money is kept as text and is not parsed or checked here.
     */
    private String money;

    public String getQuotecode() {
        return quotecode;
    }

    public void setQuotecode(String quotecode) {
        this.quotecode = quotecode;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
