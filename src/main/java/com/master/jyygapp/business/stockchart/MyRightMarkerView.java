package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.master.jyygapp.R;

import java.text.DecimalFormat;

/**
 * Change rate of the highlighted minute against the previous close, shown at the right edge of
 * the time-sharing chart, e.g. 0.0123 as "1.23%".
 */
public class MyRightMarkerView extends MarkerView {
    private TextView markerTv;
    /**
     * The % in the pattern multiplies by 100 and rounds to two places (half-even by default), so
     * setData takes the fraction: 0.05 shows as "5.00%".
     */
    private DecimalFormat format = new DecimalFormat("#0.00%");

    public MyRightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // marker_tv must be in the given layout, or setData throws a NullPointerException.
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setData(float percent) {
        markerTv.setText(format.format(percent));
    }
}
