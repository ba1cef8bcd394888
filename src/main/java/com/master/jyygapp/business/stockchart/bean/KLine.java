package com.master.jyygapp.business.stockchart.bean;

import java.util.List;

/**
 * K-line answer of the quote server: each bar's start date and its [open, close, low, high].
 */
public class KLine {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> dateList;
        private List<List<Float>> dataList;

        public List<String> getDateList() {
            return dateList;
        }

        public List<List<Float>> getDataList() {
            return dataList;
        }
    }
}
