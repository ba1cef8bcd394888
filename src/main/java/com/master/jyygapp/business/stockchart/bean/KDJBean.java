/*
 * Holds six public float fields and has no methods or logic of its own.
 */
package com.master.jyygapp.business.stockchart.bean;

public class KDJBean {
    public float rSV;
    public float high;
    public float low;
    public float Ks;
    public float Ds;
    public float Js;
}
