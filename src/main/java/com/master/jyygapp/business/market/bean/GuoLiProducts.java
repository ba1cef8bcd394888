/*
 * Describes a tradable product: its codes, name, size, type, unit price, fee and margin rates,
 * loss and profit points, order limits, and lists of bottom and top limit values, plus a local
 * isSelected flag. Each field has a getter and a setter, and toString prints all of them. The
 * class is Serializable, so instances can be written with Java serialization, for example into an
 * Android Bundle.
 */
package com.master.jyygapp.business.market.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 国利产品类
 */
public class GuoLiProducts implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a member changes it, and reading data written before such a change fails with
     * InvalidClassException.
     */
    private List<String> bottomLimit;
    /**
     * Serializing the whole object succeeds only if the concrete list objects in bottomLimit and
     * topLimit are themselves serializable; the List type alone does not guarantee this.
     */
    private List<String> topLimit;
    /**
     * Fee rates, points, limits and prices are strings, not numbers, so callers parse them and
     * handle null or non-numeric text themselves.
     */
    private String closefeerate;
    private String holdfeerate;
    /**
     * The one int among the product values; it reads 0 when unset.
     */
    private int intgral;
    private String losspoints;
    private String marginrate;
    /**
     * A single string maximum, kept apart from the bottomLimit list; nothing here checks list
     * values against it.
     */
    private String maxBottomLimit;
    private String maxTopLimit;
    private String openfeerate;
    private String orderlimitqry;
    private String profitpoints;
    private String quotecode;
    private String stkcode;
    private String stkname;
    private String stksize;
    private String stktype;
    private String sumlimitqry;
    private String unitprice;
    /**
     * Selection state held alongside the product values; it starts false and is serialized with
     * the other fields because it is not transient.
     */
    private boolean isSelected = false;

    /**
     * The only constructor; it leaves every list and string null, intgral 0 and isSelected false.
     */
    public GuoLiProducts() {
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Field isSelected pairs with isSelected() and setSelected() under the JavaBean naming rule
     * for booleans.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<String> getBottomLimit() {
        return bottomLimit;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list also change this product.
     */
    public void setBottomLimit(List<String> bottomLimit) {
        this.bottomLimit = bottomLimit;
    }

    public List<String> getTopLimit() {
        return topLimit;
    }

    public void setTopLimit(List<String> topLimit) {
        this.topLimit = topLimit;
    }

    public String getClosefeerate() {
        return closefeerate;
    }

    public void setClosefeerate(String closefeerate) {
        this.closefeerate = closefeerate;
    }

    public String getHoldfeerate() {
        return holdfeerate;
    }

    public void setHoldfeerate(String holdfeerate) {
        this.holdfeerate = holdfeerate;
    }

    public int getIntgral() {
        return intgral;
    }

    public void setIntgral(int intgral) {
        this.intgral = intgral;
    }

    public String getLosspoints() {
        return losspoints;
    }

    public void setLosspoints(String losspoints) {
        this.losspoints = losspoints;
    }

    public String getMarginrate() {
        return marginrate;
    }

    public void setMarginrate(String marginrate) {
        this.marginrate = marginrate;
    }

    public String getMaxBottomLimit() {
        return maxBottomLimit;
    }

    public void setMaxBottomLimit(String maxBottomLimit) {
        this.maxBottomLimit = maxBottomLimit;
    }

    public String getMaxTopLimit() {
        return maxTopLimit;
    }

    public void setMaxTopLimit(String maxTopLimit) {
        this.maxTopLimit = maxTopLimit;
    }

    public String getOpenfeerate() {
        return openfeerate;
    }

    public void setOpenfeerate(String openfeerate) {
        this.openfeerate = openfeerate;
    }

    public String getOrderlimitqry() {
        return orderlimitqry;
    }

    public void setOrderlimitqry(String orderlimitqry) {
        this.orderlimitqry = orderlimitqry;
    }

    public String getProfitpoints() {
        return profitpoints;
    }

    public void setProfitpoints(String profitpoints) {
        this.profitpoints = profitpoints;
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

    public String getStksize() {
        return stksize;
    }

    public void setStksize(String stksize) {
        this.stksize = stksize;
    }

    public String getStktype() {
        return stktype;
    }

    public void setStktype(String stktype) {
        this.stktype = stktype;
    }

    public String getSumlimitqry() {
        return sumlimitqry;
    }

    public void setSumlimitqry(String sumlimitqry) {
        this.sumlimitqry = sumlimitqry;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    @Override
    public String toString() {
        return "GuoLiProducts{" +
            "bottomLimit=" + bottomLimit +
            ", topLimit=" + topLimit +
            ", closefeerate='" + closefeerate + '\'' +
            ", holdfeerate='" + holdfeerate + '\'' +
            ", intgral=" + intgral +
            ", losspoints='" + losspoints + '\'' +
            ", marginrate='" + marginrate + '\'' +
            ", maxBottomLimit='" + maxBottomLimit + '\'' +
            ", maxTopLimit='" + maxTopLimit + '\'' +
            ", openfeerate='" + openfeerate + '\'' +
            ", orderlimitqry='" + orderlimitqry + '\'' +
            ", profitpoints='" + profitpoints + '\'' +
            ", quotecode='" + quotecode + '\'' +
            ", stkcode='" + stkcode + '\'' +
            ", stkname='" + stkname + '\'' +
            ", stksize='" + stksize + '\'' +
            ", stktype='" + stktype + '\'' +
            ", sumlimitqry='" + sumlimitqry + '\'' +
            ", unitprice='" + unitprice + '\'' +
            ", isSelected=" + isSelected +
            '}';
    }
}
