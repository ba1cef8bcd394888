/*
 * Binds the landscape quote activity's views by looking up each required view by resource id under
 * a root view and assigning it to the matching activity field. It also puts a debounced click
 * listener on the close button that forwards to the activity's onClick. unbind reverses all of
 * this: it drops the target reference, sets every bound field back to null and detaches the click
 * listener. The lookups need the activity's layout to be in place when the binding is built, and
 * unbind may run only once per binding.
 */
package com.master.jyygapp.business.quote.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.master.jyygapp.R;
import com.master.jyygapp.business.stockchart.MyCombinedChart;
import com.master.jyygapp.business.stockchart.MyLineChart;

public class QuoteMarketLandSpaceAty_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared, which is how unbind
   * rejects a second call.
   */
  private QuoteMarketLandSpaceAty target;

  /**
   * Kept only so unbind can remove the listener set on the close button.
   */
  private View ivCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public QuoteMarketLandSpaceAty_ViewBinding(QuoteMarketLandSpaceAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteMarketLandSpaceAty_ViewBinding(QuoteMarketLandSpaceAty target, View source) {
    // Stored first so unbind can later reach the fields being assigned below.
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted description in the
    // message, if the id is missing or the view has another type; a failure part way through
    // leaves earlier fields already assigned.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_ProductName, "field 'tvProductName'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_CurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_UpDown, "field 'tvUpDown'", TextView.class);
    target.tvUpDownPercent = Utils.findRequiredViewAsType(source, R.id.tv_UpDownPercent, "field 'tvUpDownPercent'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvPreClose = Utils.findRequiredViewAsType(source, R.id.tv_preClose, "field 'tvPreClose'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.rgKlineChoose = Utils.findRequiredViewAsType(source, R.id.rg_KlineChoose, "field 'rgKlineChoose'", RadioGroup.class);
    target.rgIndicatorsMEB = Utils.findRequiredViewAsType(source, R.id.rg_IndicatorsMEB, "field 'rgIndicatorsMEB'", RadioGroup.class);
    target.rgIndicatorsMKR = Utils.findRequiredViewAsType(source, R.id.rg_IndicatorsMKR, "field 'rgIndicatorsMKR'", RadioGroup.class);
    target.combinedma5 = Utils.findRequiredViewAsType(source, R.id.combined_ma5, "field 'combinedma5'", TextView.class);
    target.combinedma10 = Utils.findRequiredViewAsType(source, R.id.combined_ma10, "field 'combinedma10'", TextView.class);
    target.combinedma20 = Utils.findRequiredViewAsType(source, R.id.combined_ma20, "field 'combinedma20'", TextView.class);
    target.combinedma60 = Utils.findRequiredViewAsType(source, R.id.combined_ma60, "field 'combinedma60'", TextView.class);
    target.combinedema1 = Utils.findRequiredViewAsType(source, R.id.combined_ema1, "field 'combinedema1'", TextView.class);
    target.combinedema2 = Utils.findRequiredViewAsType(source, R.id.combined_ema2, "field 'combinedema2'", TextView.class);
    target.combinedup = Utils.findRequiredViewAsType(source, R.id.combined_up, "field 'combinedup'", TextView.class);
    target.combinedmb = Utils.findRequiredViewAsType(source, R.id.combined_mb, "field 'combinedmb'", TextView.class);
    target.combineddn = Utils.findRequiredViewAsType(source, R.id.combined_dn, "field 'combineddn'", TextView.class);
    target.combineddif = Utils.findRequiredViewAsType(source, R.id.combined_dif, "field 'combineddif'", TextView.class);
    target.combineddea = Utils.findRequiredViewAsType(source, R.id.combined_dea, "field 'combineddea'", TextView.class);
    target.combinedmacd = Utils.findRequiredViewAsType(source, R.id.combined_macd, "field 'combinedmacd'", TextView.class);
    target.combinedk = Utils.findRequiredViewAsType(source, R.id.combined_k, "field 'combinedk'", TextView.class);
    target.combinedd = Utils.findRequiredViewAsType(source, R.id.combined_d, "field 'combinedd'", TextView.class);
    target.combinedj = Utils.findRequiredViewAsType(source, R.id.combined_j, "field 'combinedj'", TextView.class);
    target.combinedrsi1 = Utils.findRequiredViewAsType(source, R.id.combined_rsi1, "field 'combinedrsi1'", TextView.class);
    target.combinedrsi2 = Utils.findRequiredViewAsType(source, R.id.combined_rsi2, "field 'combinedrsi2'", TextView.class);
    target.combinedrsi3 = Utils.findRequiredViewAsType(source, R.id.combined_rsi3, "field 'combinedrsi3'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.llMa = Utils.findRequiredViewAsType(source, R.id.ll_ma, "field 'llMa'", LinearLayout.class);
    target.llEma = Utils.findRequiredViewAsType(source, R.id.ll_ema, "field 'llEma'", LinearLayout.class);
    target.llBoll = Utils.findRequiredViewAsType(source, R.id.ll_boll, "field 'llBoll'", LinearLayout.class);
    target.llMacd = Utils.findRequiredViewAsType(source, R.id.ll_macd, "field 'llMacd'", LinearLayout.class);
    target.llKdj = Utils.findRequiredViewAsType(source, R.id.ll_kdj, "field 'llKdj'", LinearLayout.class);
    target.llRsi = Utils.findRequiredViewAsType(source, R.id.ll_rsi, "field 'llRsi'", LinearLayout.class);
    // The layout must declare these exact chart subclasses at these ids, since the type check
    // rejects a plain chart here.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", MyLineChart.class);
    target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", MyCombinedChart.class);
    target.combinedchartema = Utils.findRequiredViewAsType(source, R.id.combinedchart_ema, "field 'combinedchartema'", MyCombinedChart.class);
    target.combinedchartboll = Utils.findRequiredViewAsType(source, R.id.combinedchart_boll, "field 'combinedchartboll'", MyCombinedChart.class);
    // These three are bound as the library's plain CombinedChart, so any CombinedChart in the
    // layout satisfies them.
    target.macdCombinedChart = Utils.findRequiredViewAsType(source, R.id.macdCombinedChart, "field 'macdCombinedChart'", CombinedChart.class);
    target.kdjCombinedChart = Utils.findRequiredViewAsType(source, R.id.kdjCombinedChart, "field 'kdjCombinedChart'", CombinedChart.class);
    target.rsiCombinedChart = Utils.findRequiredViewAsType(source, R.id.rsiCombinedChart, "field 'rsiCombinedChart'", CombinedChart.class);
    target.combinedLL = Utils.findRequiredViewAsType(source, R.id.combined_ll, "field 'combinedLL'", RelativeLayout.class);
    // The close button gets no activity field; it is looked up only to attach the click handler,
    // and the view is kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on close reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through so the activity's onClick can tell its sources apart by
        // id.
        target.onClick(v);
      }
    });
  }

  /**
   * Must run on the same binding at most once; it releases every view reference taken by the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuoteMarketLandSpaceAty target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked as unbound even while the field resets
    // run.
    this.target = null;

    // Nulling each field stops the activity from keeping references to views of a layout it no
    // longer uses.
    target.tvProductName = null;
    target.tvCurrentPrice = null;
    target.tvUpDown = null;
    target.tvUpDownPercent = null;
    target.tvOpen = null;
    target.tvHigh = null;
    target.tvPreClose = null;
    target.tvLow = null;
    target.rgKlineChoose = null;
    target.rgIndicatorsMEB = null;
    target.rgIndicatorsMKR = null;
    target.combinedma5 = null;
    target.combinedma10 = null;
    target.combinedma20 = null;
    target.combinedma60 = null;
    target.combinedema1 = null;
    target.combinedema2 = null;
    target.combinedup = null;
    target.combinedmb = null;
    target.combineddn = null;
    target.combineddif = null;
    target.combineddea = null;
    target.combinedmacd = null;
    target.combinedk = null;
    target.combinedd = null;
    target.combinedj = null;
    target.combinedrsi1 = null;
    target.combinedrsi2 = null;
    target.combinedrsi3 = null;
    target.tvLoading = null;
    target.llMa = null;
    target.llEma = null;
    target.llBoll = null;
    target.llMacd = null;
    target.llKdj = null;
    target.llRsi = null;
    target.lineChart = null;
    target.combinedchart = null;
    target.combinedchartema = null;
    target.combinedchartboll = null;
    target.macdCombinedChart = null;
    target.kdjCombinedChart = null;
    target.rsiCombinedChart = null;
    target.combinedLL = null;

    // The anonymous listener captures the activity, so removing it breaks the last link from the
    // close view back to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
