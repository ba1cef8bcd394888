/*
 * Fills a chart marker layout with one candle's values. The constructor looks up seven TextViews
 * once, and setData writes the date, four prices, the change and the change rate into them. The
 * change fields are then coloured by the sign of the change. Prices show up to four decimals, and
 * the change rate comes in as a fraction and is shown as a percentage.
 */
package com.master.jyygapp.business.stockchart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.master.jyygapp.R;

import java.text.DecimalFormat;

/**
 * Box with the highlighted candle's date, prices and change, drawn by MyCombinedChart.
 */
public class MyCombinedMarkerView extends MarkerView {
    /**
     * Looked up once; if the layout lacks any of the seven ids, setData throws
     * NullPointerException.
     */
    private TextView tvDate, tvOpen, tvClose, tvHigh, tvLow, tvZhangdie, tvZhangfu;
    /**
     * Shows at least one decimal and at most four: 12 prints "12.0", and 3.14159 prints "3.1416".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###0.0###");
    /**
     * Multiplies by 100: 0.0123 prints "1.23%".
     */
    private DecimalFormat percentFormat = new DecimalFormat("#0.00%");

    public MyCombinedMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvDate = (TextView) findViewById(R.id.marker_date);
        tvOpen = (TextView) findViewById(R.id.marker_open);
        tvClose = (TextView) findViewById(R.id.marker_close);
        tvHigh = (TextView) findViewById(R.id.marker_high);
        tvLow = (TextView) findViewById(R.id.marker_low);
        tvZhangdie = (TextView) findViewById(R.id.marker_zhangdie);
        tvZhangfu = (TextView) findViewById(R.id.marker_zhangfu);
    }

    /**
     * zhangfu must be a fraction, because percentFormat multiplies it by 100.
     */
    public void setData(String date, float open, float close, float high, float low, float zhangdie, float zhangfu) {
        tvDate.setText(date);
        tvOpen.setText(getContext().getString(R.string.marker_open, priceFormat.format(open)));
        tvClose.setText(getContext().getString(R.string.marker_close, priceFormat.format(close)));
        tvHigh.setText(getContext().getString(R.string.marker_high, priceFormat.format(high)));
        tvLow.setText(getContext().getString(R.string.marker_low, priceFormat.format(low)));
        tvZhangdie.setText(getContext().getString(R.string.marker_zhangdie, priceFormat.format(zhangdie)));
        tvZhangfu.setText(getContext().getString(R.string.marker_zhangfu, percentFormat.format(zhangfu)));
        // Rises red, falls green, as the candles.
        int color = ContextCompat.getColor(getContext(), zhangdie > 0 ? R.color.red : zhangdie < 0 ? R.color.green : R.color.text_tips_color);
        // A change of exactly zero gets the tips colour, and both change fields always share one
        // colour.
        tvZhangdie.setTextColor(color);
        tvZhangfu.setTextColor(color);
    }
}
