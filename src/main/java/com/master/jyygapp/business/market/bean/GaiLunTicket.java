/*
 * Holds one product row for a quote list: end date, product code, name, a count and a price. Every
 * value is a string except qprice, which is a float.
 */
package com.master.jyygapp.business.market.bean;

/**
 * 描述 概論行情頁商品列表票據
 */
public class GaiLunTicket {
    private String enddate;
    private String pzcode;
    private String pzname;
    /**
     * A string even though it names a count, so callers parse it before any numeric comparison.
     */
    private String excount;
    /**
     * A float keeps about seven significant digits, so 12345.678 is stored as 12345.677734375,
     * although toString still prints 12345.678; it reads 0.0 when unset.
     */
    private float qprice;

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getPzcode() {
        return pzcode;
    }

    public void setPzcode(String pzcode) {
        this.pzcode = pzcode;
    }

    public String getPzname() {
        return pzname;
    }

    public void setPzname(String pzname) {
        this.pzname = pzname;
    }

    public String getExcount() {
        return excount;
    }

    public void setExcount(String excount) {
        this.excount = excount;
    }

    public float getQprice() {
        return qprice;
    }

    public void setQprice(float qprice) {
        this.qprice = qprice;
    }

    @Override
    public String toString() {
        return "GaiLunTicket{" +
            "enddate='" + enddate + '\'' +
            ", pzcode='" + pzcode + '\'' +
            ", pzname='" + pzname + '\'' +
            ", excount='" + excount + '\'' +
            ", qprice='" + qprice + '\'' +
            '}';
    }
}
