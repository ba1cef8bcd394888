/*
 * Describes one entry of an order history: trade direction, order number, product, order type,
 * open and close times and prices, state, margin, profit, fees, quantity, currency, and a display
 * title and text. All twenty-one fields are strings with getters only, so prices and fees stay in
 * the text form they arrive in and must be parsed before any arithmetic. The class is
 * Serializable, so an entry can pass whole through Java serialization.
 */
package com.master.jyygapp.business.market.bean;

import java.io.Serializable;

public class OrderLogInfo  implements Serializable {
    private String bsflag;//买卖标识
    private String orderno;//订单号
    private String stkname;//产品名称
    private String showOrderType;//委托类型
    private String indexdate;//委托时间
    private String openprice;//建仓价格
    private String closetime;//平仓时间
    private String description;//订单备注
    /**
     * orderstate holds the state value and orderstateName its label. The two are stored
     * separately, and nothing here keeps them in step.
     */
    private String orderstate;//交易状态
    private String opentime;//建仓时间
    private String tyqflag;//订单标识
    private String orderstateName;//订单状态名称
    /**
     * Margin, profit, fees, quantity and close price are strings too, so Double.parseDouble on one
     * of them throws NumberFormatException on empty or non-numeric text and NullPointerException
     * on null.
     */
    private String holdmargin;//保证金（仓位）
    private String closeprofit;//平仓总盈亏
    private String matchfee;//手续费
    private String holdfee;//过夜费
    private String orderqty;//手数
    private String closeprice;//平仓价格
    private String quotecodeName;//币种
    private String showOrderTitle;//订单信息标题
    /**
     * Paired with showOrderTitle, and readable only through getShowOrderDescription.
     */
    private String showOrderDescription;

    public String getBsflag() {
        return bsflag;
    }
    public String getOrderno() {
        return orderno;
    }
    public String getStkname() {
        return stkname;
    }
    public String getShowOrderType() {
        return showOrderType;
    }
    public String getIndexdate() {
        return indexdate;
    }
    public String getOpenprice() {
        return openprice;
    }
    public String getClosetime() {
        return closetime;
    }
    public String getDescription() {
        return description;
    }
    public String getOrderstate() {
        return orderstate;
    }
    public String getOpentime() {
        return opentime;
    }
    public String getTyqflag() {
        return tyqflag;
    }
    public String getOrderstateName() {
        return orderstateName;
    }
    public String getHoldmargin() {
        return holdmargin;
    }
    public String getCloseprofit() {
        return closeprofit;
    }
    public String getMatchfee() {
        return matchfee;
    }
    public String getHoldfee() {
        return holdfee;
    }
    public String getOrderqty() {
        return orderqty;
    }
    public String getCloseprice() {
        return closeprice;
    }
    public String getQuotecodeName() {
        return quotecodeName;
    }

    public String getShowOrderTitle() {
        return showOrderTitle;
    }

    public String getShowOrderDescription() {
        return showOrderDescription;
    }

    /**
     * Prints all twenty-one fields in declaration order, each wrapped in single quotes, so an
     * unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "OrderLogInfo{" +
                "bsflag='" + bsflag + '\'' +
                ", orderno='" + orderno + '\'' +
                ", stkname='" + stkname + '\'' +
                ", showOrderType='" + showOrderType + '\'' +
                ", indexdate='" + indexdate + '\'' +
                ", openprice='" + openprice + '\'' +
                ", closetime='" + closetime + '\'' +
                ", description='" + description + '\'' +
                ", orderstate='" + orderstate + '\'' +
                ", opentime='" + opentime + '\'' +
                ", tyqflag='" + tyqflag + '\'' +
                ", orderstateName='" + orderstateName + '\'' +
                ", holdmargin='" + holdmargin + '\'' +
                ", closeprofit='" + closeprofit + '\'' +
                ", matchfee='" + matchfee + '\'' +
                ", holdfee='" + holdfee + '\'' +
                ", orderqty='" + orderqty + '\'' +
                ", closeprice='" + closeprice + '\'' +
                ", quotecodeName='" + quotecodeName + '\'' +
                ", showOrderTitle='" + showOrderTitle + '\'' +
                ", showOrderDescription='" + showOrderDescription + '\'' +
                '}';
    }
}
