/*
 * Holds one entry of a funds log: a business type code and its label, time, amount, remark, order
 * number and an index date. All are strings with getters only, so the amount has to be parsed
 * before use.
 */
package com.master.jyygapp.business.market.bean;

public class QsyMoneyLogData {
    private String biztype;
    private String bizdatetime;
    private String bizamt;
    private String mark;
    private String ordno;
    private String indexdate;
    private String biztypeName;//业务类型

    public String getBiztype() {
        return biztype;
    }

    public String getBizdatetime() {
        return bizdatetime;
    }

    public String getBizamt() {
        return bizamt;
    }

    public String getMark() {
        return mark;
    }

    public String getOrdno() {
        return ordno;
    }

    public String getIndexdate() {
        return indexdate;
    }

    public String getBiztypeName() {
        return biztypeName;
    }

    /**
     * Prints the six raw fields. The label biztypeName is reached only through its getter.
     */
    @Override
    public String toString() {
        return "QsyMoneyLogData{" +
                "biztype='" + biztype + '\'' +
                ", bizdatetime='" + bizdatetime + '\'' +
                ", bizamt='" + bizamt + '\'' +
                ", mark='" + mark + '\'' +
                ", ordno='" + ordno + '\'' +
                ", indexdate='" + indexdate + '\'' +
                '}';
    }
}
