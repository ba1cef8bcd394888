package com.master.jyygapp.business.stockchart.bean;

import com.master.jyygapp.business.market.bean.HttpResult;

import java.util.List;

/**
 * K-line answer of the quote server: each bar's start date and its [open, close, low, high].
 */
public class KLine extends HttpResult<KLine.DataBean> {

    public static class DataBean {
        private List<String> dateList;
        /**
         * Entry i belongs to dateList entry i. Both are null unless the answer fills them.
         */
        private List<List<Float>> dataList;

        public List<String> getDateList() {
            return dateList;
        }

        public List<List<Float>> getDataList() {
            return dataList;
        }
    }
}
