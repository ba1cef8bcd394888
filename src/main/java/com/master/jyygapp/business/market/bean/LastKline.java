/*
 * Types the answer for a single latest bar. It takes code and message from HttpResult, and its
 * data is a DataBean with four float prices and two date-time strings.
 */
package com.master.jyygapp.business.market.bean;

/**
 * The newest bar of a K-line type, with its start and end date-times.
 */
public class LastKline extends HttpResult<LastKline.DataBean> {

    /**
     * Has getters only, so nothing in this class writes its fields.
     */
    public static class DataBean {
        /**
         * Prices are floats, so values with many digits lose precision.
         */
        private float open;
        private float close;
        private float low;
        private float high;
        /**
         * The dates stay strings in the server's format, and nothing here parses them.
         */
        private String startDate;
        private String endDate;

        public float getOpen() {
            return open;
        }

        public float getClose() {
            return close;
        }

        public float getLow() {
            return low;
        }

        public float getHigh() {
            return high;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
