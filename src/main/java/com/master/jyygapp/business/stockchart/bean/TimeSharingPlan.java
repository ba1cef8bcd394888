package com.master.jyygapp.business.stockchart.bean;

import java.util.List;

/**
 * Time-sharing answer of the quote server: the session's open and close date-times and one price
 * per minute of it (-1 where there is none).
 */
public class TimeSharingPlan {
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
        private String open;
        private String close;
        private List<String> dateList;
        private List<Float> dataList;

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }

        public List<String> getDateList() {
            return dateList;
        }

        public List<Float> getDataList() {
            return dataList;
        }
    }
}
