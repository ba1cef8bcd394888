/*
 * Holds four public float fields and has no methods or logic of its own.
 */
package com.master.jyygapp.business.stockchart.bean;

public class BollBean {
    public float preClose;
    public float mb;
    public float up;
    public float dn;
}
