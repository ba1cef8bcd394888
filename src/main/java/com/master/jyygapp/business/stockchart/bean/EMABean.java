/*
 * Holds two public float fields and has no methods or logic of its own.
 */
package com.master.jyygapp.business.stockchart.bean;

public class EMABean {
    public float ema1;
    public float ema2;
}
