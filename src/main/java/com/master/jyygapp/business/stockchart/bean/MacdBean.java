/*
 * Holds five public float fields and has no methods or logic of its own.
 */
package com.master.jyygapp.business.stockchart.bean;

public class MacdBean {
    public float eMA12;
    public float eMA26;
    public float DIFs;
    public float DEAs;
    public float MACDs;
}
