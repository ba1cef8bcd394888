package com.master.jyygapp.business.stockchart.bean;

/**
 * One minute of the time-sharing chart: time "HH:mm", price, change and change rate against the
 * previous close.
 */
public class MinutesBean {
    /**
     * time is null and the floats are 0 until the bean is filled.
     */
    public String time;
    public float price;
    public float cha;
    public float percent;
}
