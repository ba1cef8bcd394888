package com.master.jyygapp.business.stockchart.bean;

/**
 * One candle as DataParse fills it: date "MM-dd HH:mm", prices, change and change rate.
 */
public class KLineBean {
    /**
     * date is null and every price starts at 0 until DataParse fills them.
     */
    public String date;
    public float open;
    public float close;
    public float low;
    public float high;
    public float zhangdie;
    public float zhangfu;
}
