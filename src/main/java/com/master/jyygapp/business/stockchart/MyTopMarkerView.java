package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.master.jyygapp.R;

/**
 * Time ("HH:mm") of the highlighted minute, shown at the top of the time-sharing chart.
 */
public class MyTopMarkerView extends MarkerView {
    private TextView markerTv;

    public MyTopMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // marker_tv must be in the given layout, or setData throws a NullPointerException.
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    /**
     * Shown exactly as given, with no formatting.
     */
    public void setData(String time) {
        markerTv.setText(time);
    }
}
