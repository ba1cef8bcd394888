/*
 * Holds one price snapshot for a product: high, low, open, previous close, the current quote and a
 * second quote value as doubles, plus date strings, contract, org and product name. It also holds
 * display strings for the change amount, the change rate and their colours. Every field has a
 * plain getter and setter with no validation. The change and colour strings are stored as given
 * and are not computed here from the numeric prices.
 */
package com.master.jyygapp.business.market.bean;

public class Info {
    private String createDate;
    private double high; //最高价
    private double low; //最低价
    private String newDate;
    /**
     * Like high and low, open is a primitive double, so a value that was never set reads as 0.0
     * rather than null, and it cannot be told apart from a real zero price.
     */
    private double open;
    private double preClose;
    private double quote;
    private double yQuote;
    private String contract;
    private String closeDate;
    private String openDate;
    private String org;
    private String productName;
    /**
     * priceSpace and priceSpaceRate are strings, so any sign, percent mark or rounding must
     * already be in the text when it is set; nothing here formats it.
     */
    private String priceSpace;//涨跌幅
    private String priceSpaceRate;//涨跌比例
    private String priceColor;//最新价颜色
    private String changePriceColor;//涨跌幅和涨跌额颜色

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getPreClose() {
        return preClose;
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public double getQuote() {
        return quote;
    }

    public void setQuote(double quote) {
        this.quote = quote;
    }

    /**
     * The accessor names keep the lower-case y of the field yQuote, and the property name is
     * derived from these get/set names, so renaming them to getYQuote or setYQuote changes that
     * property name.
     */
    public double getyQuote() {
        return yQuote;
    }

    public void setyQuote(double yQuote) {
        this.yQuote = yQuote;
    }

    public String getContract() {
        return contract;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getOrg() {
        return org;
    }

    public String getProductName() {
        return productName;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPriceSpace() {
        return priceSpace;
    }

    public void setPriceSpace(String priceSpace) {
        this.priceSpace = priceSpace;
    }

    public String getPriceSpaceRate() {
        return priceSpaceRate;
    }

    public void setPriceSpaceRate(String priceSpaceRate) {
        this.priceSpaceRate = priceSpaceRate;
    }

    public String getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(String priceColor) {
        this.priceColor = priceColor;
    }

    public String getChangePriceColor() {
        return changePriceColor;
    }

    public void setChangePriceColor(String changePriceColor) {
        this.changePriceColor = changePriceColor;
    }
    /**
     * Prints every field in declaration order. The doubles go through Double.toString, so 1 prints
     * as 1.0, and values of 10^7 or more switch to exponent form, such as 1.0E7.
     */
    @Override
    public String toString() {
        return "Info{" +
                "createDate='" + createDate + '\'' +
                ", high=" + high +
                ", low=" + low +
                ", newDate='" + newDate + '\'' +
                ", open=" + open +
                ", preClose=" + preClose +
                ", quote=" + quote +
                ", yQuote=" + yQuote +
                ", contract='" + contract + '\'' +
                ", closeDate='" + closeDate + '\'' +
                ", openDate='" + openDate + '\'' +
                ", org='" + org + '\'' +
                ", productName='" + productName + '\'' +
                ", priceSpace='" + priceSpace + '\'' +
                ", priceSpaceRate='" + priceSpaceRate + '\'' +
                ", priceColor='" + priceColor + '\'' +
                ", changePriceColor='" + changePriceColor + '\'' +
                '}';
    }
}
