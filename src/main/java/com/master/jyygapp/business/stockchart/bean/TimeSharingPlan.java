package com.master.jyygapp.business.stockchart.bean;

import com.master.jyygapp.business.market.bean.HttpResult;

import java.util.List;

/**
 * Time-sharing answer of the quote server: the session's open and close date-times and one price
 * per minute of it (-1 where there is none).
 */
public class TimeSharingPlan extends HttpResult<TimeSharingPlan.DataBean> {

    public static class DataBean {
        /**
         * Date-time strings as the server sends them; null if absent.
         */
        private String open;
        private String close;
        private List<String> dateList;
        /**
         * Runs parallel to dateList. A -1 entry marks a minute without a price, so drop it before
         * charting.
         */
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
