/*
 * Describes a tradable product: ids, name, linked quote id, ratio, direction, sell price, margin,
 * fees, the largest trade quantity, take-profit and stop-loss limits, and the overnight fee mode.
 * isChecked is the only field that can be changed through this class. Every other field has a
 * getter alone and keeps the value it was given, or its default. The class is Serializable, so an
 * instance travels whole, its checked state included.
 */
package com.master.jyygapp.business.market.bean;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    private String id;
    private String skuId;
    private String name;//产品名称
    private String exchangeRateNo;//行情品种id
    private double exchangeRate;//比例
    private int direction;
    private String url;
    private String sellPrice;//购买兑换金额
    private String securityDeposit;//保证金
    /**
     * exchangeRate, direction, tradeFee and integral are primitives, so an unset value reads as 0
     * rather than null, unlike the string fields.
     */
    private double tradeFee;
    private String overnightFee;
    private String maxQuantityForTrade;
    private int integral;
    private String maxTopLimit;//止盈
    private String maxBottomLimit;//止损
    private String overnightType;//收取过夜费的方式
    /**
     * Starts false explicitly. The accessor pair isChecked/setChecked gives the bean property the
     * name checked, not isChecked.
     */
    private boolean isChecked=false;
    private String dotCorrProfit;

    public String getDotCorrProfit() {
        return dotCorrProfit;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOvernightType() {
        return overnightType;
    }

    public String getId() {
        return id;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getName() {
        return name;
    }

    public String getExchangeRateNo() {
        return exchangeRateNo;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public int getDirection() {
        return direction;
    }

    public String getUrl() {
        return url;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getSecurityDeposit() {
        return securityDeposit;
    }

    public double getTradeFee() {
        return tradeFee;
    }

    public String getOvernightFee() {
        return overnightFee;
    }

    public String getMaxQuantityForTrade() {
        return maxQuantityForTrade;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMaxTopLimit() {
        return maxTopLimit;
    }

    public String getMaxBottomLimit() {
        return maxBottomLimit;
    }

    /**
     * Lists all eighteen fields, isChecked among them, so two copies of the same product that
     * differ only in selection print differently.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "id='" + id + '\'' +
                ", skuId='" + skuId + '\'' +
                ", name='" + name + '\'' +
                ", exchangeRateNo='" + exchangeRateNo + '\'' +
                ", exchangeRate=" + exchangeRate +
                ", direction=" + direction +
                ", url='" + url + '\'' +
                ", sellPrice='" + sellPrice + '\'' +
                ", securityDeposit='" + securityDeposit + '\'' +
                ", tradeFee=" + tradeFee +
                ", overnightFee='" + overnightFee + '\'' +
                ", maxQuantityForTrade='" + maxQuantityForTrade + '\'' +
                ", integral=" + integral +
                ", maxTopLimit='" + maxTopLimit + '\'' +
                ", maxBottomLimit='" + maxBottomLimit + '\'' +
                ", overnightType='" + overnightType + '\'' +
                ", isChecked=" + isChecked +
                ", dotCorrProfit='" + dotCorrProfit + '\'' +
                '}';
    }
}
