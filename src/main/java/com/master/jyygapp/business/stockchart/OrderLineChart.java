package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Time-sharing chart of the landscape K-line view. Its MyLineChartRenderer (getRenderer) is given
 * the pushed orders and works out where their tip stands.
 */
public class OrderLineChart extends MyLineChart {

    public OrderLineChart(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, so the chart can't be declared in XML without it.
     */
    public OrderLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
