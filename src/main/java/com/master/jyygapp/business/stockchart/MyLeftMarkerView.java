package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.master.jyygapp.R;

import java.text.DecimalFormat;

/**
 * Price of the highlighted minute, shown at the left edge of the time-sharing chart.
 */
public class MyLeftMarkerView extends MarkerView {
    private TextView markerTv;
    /**
     * This shows one to four decimals: 2.5 gives "2.5" and 7 gives "7.0".
     */
    private DecimalFormat format = new DecimalFormat("###0.0###");

    public MyLeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setData(float price) {
        markerTv.setText(format.format(price));
    }
}
