/*
 * A per-bar record. SingleChartGestureListener prints its ma5, ma10, ma20 and ma60 fields into the
 * MA headers.
 */
package com.master.jyygapp.business.stockchart.bean;

public class MABean {
    public float preClose;
    public float ma5;
    public float ma10;
    public float ma20;
    public float ma60;
    public float ma5Sum;
    public float ma10Sum;
    public float ma20Sum;
    public float ma60Sum;
}
