/*
 * Holds three public float fields and has no methods or logic of its own.
 */
package com.master.jyygapp.business.stockchart.bean;

public class RSIBean {
    public float rsi1;
    public float rsi2;
    public float rsi3;
}
