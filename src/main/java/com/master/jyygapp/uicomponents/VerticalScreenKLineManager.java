/*
 * Builds and runs a React Native view that shows one market symbol either as an intraday minute
 * line chart or as candle charts with indicator panes. EventBus refresh events set the symbol and
 * the period, and defaultKLineSelected resets the charts and starts either changeMinuteData or
 * pollingKline. Each response goes into the shared DataParse mData, and setData or setKlineData
 * turn its lists into chart datasets. After a candle load, an AddLastVSKlineData event fetches the
 * latest bar, which addKlineData appends. Quote refresh events then replace or append the newest
 * candle or minute point, using mData, lkline and the trading-hour fields set by the minute plan.
 * Shared gesture and selection listeners and setOffset keep the six candle and indicator charts in
 * step.
 */
package com.master.jyygapp.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;
import com.master.jyygapp.business.market.api.JeApi;
import com.master.jyygapp.business.market.bean.LastKline;
import com.master.jyygapp.business.market.util.NetReqObserver;
import com.master.jyygapp.business.market.util.RetrofitUtil;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.business.stockchart.CoupleChartGestureListener;
import com.master.jyygapp.business.stockchart.MyCombinedChart;
import com.master.jyygapp.business.stockchart.MyCombinedMarkerView;
import com.master.jyygapp.business.stockchart.MyLeftMarkerView;
import com.master.jyygapp.business.stockchart.MyLineChart;
import com.master.jyygapp.business.stockchart.MyRightMarkerView;
import com.master.jyygapp.business.stockchart.MyTopMarkerView;
import com.master.jyygapp.business.stockchart.MyXAxis;
import com.master.jyygapp.business.stockchart.MyYAxis;
import com.master.jyygapp.business.stockchart.bean.BollBean;
import com.master.jyygapp.business.stockchart.bean.EMABean;
import com.master.jyygapp.business.stockchart.bean.KDJBean;
import com.master.jyygapp.business.stockchart.bean.KLine;
import com.master.jyygapp.business.stockchart.bean.KLineBean;
import com.master.jyygapp.business.stockchart.bean.MABean;
import com.master.jyygapp.business.stockchart.bean.MacdBean;
import com.master.jyygapp.business.stockchart.bean.MinutesBean;
import com.master.jyygapp.business.stockchart.bean.RSIBean;
import com.master.jyygapp.business.stockchart.bean.TimeSharingPlan;
import com.master.jyygapp.business.stockchart.util.DataParse;
import com.master.jyygapp.business.widget.TabEntity;
import com.master.jyygapp.waveLoading.Wave;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * React Native view manager. Each createViewInstance call overwrites the chart, tab and label
 * fields below, so the EventBus handlers and network callbacks always work on the most recently
 * created view.
 */
public class VerticalScreenKLineManager extends SimpleViewManager<RelativeLayout> {

    /**
     * Set from the ThemedReactContext in createViewInstance and used for inflating the layout,
     * reading colours and building marker views.
     */
    private Context mContext;
    private MyLineChart lineChart;
    private CommonTabLayout commontablayoutMEB, commontablayoutMKR;
    private MyCombinedChart combinedchart, combinedchartema, combinedchartboll;
    private CombinedChart macdCombinedChart, kdjCombinedChart, rsiCombinedChart;
    private LinearLayout combinedLL, llMa, llEma, llBoll, llMacd, llKdj, llRsi;
    /**
     * Nine values of a 3x3 Android Matrix in row order. initMatrix fills them and copies them into
     * reMatrix, and MatrixRefresh applies reMatrix to every candle and indicator chart.
     */
    private float[] reMatrixData;
    private Matrix reMatrix;
    /**
     * Formats header indicator values with at most four decimals and no forced digits. For
     * example, 12.34567 gives "12.3457" and 12.0 gives "12". Because the pattern has no minimum
     * integer digit, 0.5 gives ".5".
     */
    private DecimalFormat indicatorformat;
    /**
     * Tab titles; their order fixes the positions that onTabSelect compares with tMA, tEMA and
     * tBOLL.
     */
    private String[] sMEBTitles = {"MA", "EMA", "BOLL"};
    /**
     * Tab titles; their order fixes the positions that onTabSelect compares with tMACD, tKDJ and
     * tRSI.
     */
    private String[] sMKRTitles = {"MACD", "KDJ", "RSI"};
    private ArrayList<CustomTabEntity> mMEBEntities;
    private ArrayList<CustomTabEntity> mMKREntities;
    /**
     * Latest RefreshVSKLine event. eventBusBackToRefreshKLine replays its symbol and period, and
     * it does nothing while this is still null.
     */
    private VVEvents.RefreshVSKLine lastRefreshEvent = null;
    /**
     * Symbol key used in every request and in every lookup in MainApplication.newResult and
     * preResult. While it is empty or null, eventBusEbuyRefresh returns at once.
     */
    private String mSymbol;
    //    progress
    private TextView tvLoading;
    /**
     * Animated drawable shown to the left of tvLoading; showLoading starts it and hideLoading
     * stops it.
     */
    private Wave mWaveDrawable;

    //分时图
    private static final int TimeSharing = 0;

    //分时图数据
    private LineData lineData;

    //Y轴
    private MyYAxis axisLeftLine, axisRightLine;
    //X轴
    private MyXAxis xAxisLine;

    /**
     * Axes of the candle and indicator charts, captured in initKLine so that their styling is set
     * once; loading new chart data later does not replace these axis objects.
     */
    private YAxis axisLeftK, axisRightK,//kline
            axisLeftEma, axisRightEma,//ema
            axisLeftBoll, axisRightBoll,//boll
            axisLeftMacd, axisRightMacd,//macd
            axisLeftKdj, axisRightKdj,//kdj
            axisLeftRsi, axisRightRsi;//rsi
    //kline
    private XAxis xAxisK, xAxisEma, xAxisBoll;

    //时间
    private int cTime, oTime, DTime, mTime;
    /**
     * Raw open and close time texts from the minute plan. The code reads the day of month at
     * characters 8–9, HH:mm at characters 11–15, and the hour between the first space and the
     * first colon, so the texts must keep that layout. From them, DTime holds the open day, oTime
     * and cTime the open and close hours, and mTime the session length in hours.
     */
    private String openDate, closeDate, openTime, closeTime;
    /**
     * Shared store of minute points, candles and indicator lists. The minute path and the candle
     * path both write into it, the selection listeners and header labels read from it, and every
     * gesture listener holds this same instance, so replacing the object would detach them.
     */
    private DataParse mData;

    //K线周期
    private static final int OneMinute = 1;
    /**
     * Period ids received in RefreshVSKLine.type. defaultKLineSelected maps each one to a server
     * period in minutes; an id without a case leaves the view unchanged.
     */
    private static final int FiveMinutes = 2;
    private static final int FifteenMinutes = 3;
    private static final int ThirtyMinutes = 4;
    private static final int AnHour = 5;
    private static final int FourHours = 6;
    private static final int ADay = 9;

    //头部MEB
    private TextView combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2, combinedup, combinedmb, combineddn;
    /**
     * Positions of the MA, EMA and BOLL tabs, matching the order of sMEBTitles.
     */
    private static final int tMA = 0;
    private static final int tEMA = 1;
    private static final int tBOLL = 2;

    //头部MKR
    private TextView combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3;
    /**
     * Positions of the MACD, KDJ and RSI tabs, matching the order of sMKRTitles.
     */
    private static final int tMACD = 0;
    private static final int tKDJ = 1;
    private static final int tRSI = 2;

    //昨收价
    private float productClose;

    //分时图X轴标签
    private SparseArray<String> stringSparseArray;
    /**
     * Last full candle response. Live updates append one more date and one price list to it and
     * then run mData.calculate on the whole series again, so it must belong to the period
     * currently shown.
     */
    private KLine lkline;

    /**
     * Each subscription field holds the single pending request of its kind. Starting a new request
     * unsubscribes the previous one first, and onDropViewInstance cancels all three.
     */
    private Subscription subscriptionKline = null;

    private Subscription subscriptionMinute = null;

    /**
     * Shared by eventBusAddLastKlineData and the candle branch of eventBusEbuyRefresh, so a quote
     * refresh can cancel the latest-bar fetch started after a candle load, and the other way
     * round.
     */
    private Subscription subscriptionLastKline = null;

    /**
     * Becomes true after addKlineData has appended a bar once. removeKlineData does nothing until
     * then, and no code sets it back to false.
     */
    private boolean isadd = false;

    // 蜡烛图和分时图
    private int ShowKLineOrMinute = 0;
    /**
     * Holds the server period in minutes (1 to 1440) for candles, or TimeSharing (0) for the
     * minute chart; quote refreshes read it to choose their branch. ShowKLineOrMinute, declared
     * just above, only separates the minute view from the candle views, and setData and
     * setKlineData check it before making their charts visible.
     */
    private int KLineType = 0;

    /**
     * Newest price and its time text, both read by addMinute.
     */
    private float productQuote;

    private String productNewDate;

    /**
     * Name under which React Native looks up this manager from JavaScript.
     */
    @Override
    public String getName() {
        return "VerticalScreenKLine";
    }

    /**
     * Builds one view: inflates the layout, looks up the charts, tabs and labels, then configures
     * them in a fixed order. Tabs and chart styling come first, then initMatrix, then the
     * selection and gesture listeners. Those listeners capture the chart fields, the label fields
     * and mData, so all of them must be assigned before the listener setup runs.
     */
    @Override
    protected RelativeLayout createViewInstance(ThemedReactContext reactContext) {
        mContext = reactContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.vskline, null);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl);

        //初始化参数
        mMEBEntities = new ArrayList<>();
        mMKREntities = new ArrayList<>();
        // reMatrix and reMatrixData are created before initMatrix fills them. lastRefreshEvent is
        // cleared so that a new view starts without a stored event until the next RefreshVSKLine
        // arrives.
        reMatrix = new Matrix();
        reMatrixData = new float[9];
        lastRefreshEvent = null;
        indicatorformat = new DecimalFormat("#####.####");
//        获取图表
        lineChart = (MyLineChart) rootView.findViewById(R.id.line_chart);
        combinedchart = (MyCombinedChart) rootView.findViewById(R.id.combinedchart);
        combinedchartema = (MyCombinedChart) rootView.findViewById(R.id.combinedchart_ema);
        combinedchartboll = (MyCombinedChart) rootView.findViewById(R.id.combinedchart_boll);
        macdCombinedChart = (CombinedChart) rootView.findViewById(R.id.macdCombinedChart);
        kdjCombinedChart = (CombinedChart) rootView.findViewById(R.id.kdjCombinedChart);
        rsiCombinedChart = (CombinedChart) rootView.findViewById(R.id.rsiCombinedChart);

//        获取Tab按钮
        commontablayoutMEB = (CommonTabLayout) rootView.findViewById(R.id.commontablayout_MEB);
        commontablayoutMKR = (CommonTabLayout) rootView.findViewById(R.id.commontablayout_MKR);

        combinedLL = (LinearLayout) rootView.findViewById(R.id.combined_ll);

//        指标的父控件
        llMa = (LinearLayout) rootView.findViewById(R.id.ll_ma);
        llEma = (LinearLayout) rootView.findViewById(R.id.ll_ema);
        llBoll = (LinearLayout) rootView.findViewById(R.id.ll_boll);
        llMacd = (LinearLayout) rootView.findViewById(R.id.ll_macd);
        llKdj = (LinearLayout) rootView.findViewById(R.id.ll_kdj);
        llRsi = (LinearLayout) rootView.findViewById(R.id.ll_rsi);

//        头部横向MEB指标
        combinedma5 = (TextView) rootView.findViewById(R.id.combined_ma5);
        combinedma10 = (TextView) rootView.findViewById(R.id.combined_ma10);
        combinedma20 = (TextView) rootView.findViewById(R.id.combined_ma20);
        combinedma60 = (TextView) rootView.findViewById(R.id.combined_ma60);
        combinedema1 = (TextView) rootView.findViewById(R.id.combined_ema1);
        combinedema2 = (TextView) rootView.findViewById(R.id.combined_ema2);
        combinedup = (TextView) rootView.findViewById(R.id.combined_up);
        combinedmb = (TextView) rootView.findViewById(R.id.combined_mb);
        combineddn = (TextView) rootView.findViewById(R.id.combined_dn);

//        头部横向MKR指标
        combineddif = (TextView) rootView.findViewById(R.id.combined_dif);
        combineddea = (TextView) rootView.findViewById(R.id.combined_dea);
        combinedmacd = (TextView) rootView.findViewById(R.id.combined_macd);
        combinedk = (TextView) rootView.findViewById(R.id.combined_k);
        combinedd = (TextView) rootView.findViewById(R.id.combined_d);
        combinedj = (TextView) rootView.findViewById(R.id.combined_j);
        combinedrsi1 = (TextView) rootView.findViewById(R.id.combined_rsi1);
        combinedrsi2 = (TextView) rootView.findViewById(R.id.combined_rsi2);
        combinedrsi3 = (TextView) rootView.findViewById(R.id.combined_rsi3);

        //   progress
        tvLoading = (TextView) rootView.findViewById(R.id.tv_loading);
        // The wave drawable gets fixed 80x80 bounds because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, only draws a drawable whose bounds are already set.
        mWaveDrawable = new Wave();
        mWaveDrawable.setBounds(0, 0, 80, 80);
        mWaveDrawable.setColor(mContext.getResources().getColor(R.color.divider_color));
        tvLoading.setCompoundDrawables(mWaveDrawable, null, null, null);

//        初始化数据工具类
        mData = new DataParse();
        // mData must exist before initChartGestureListener hands it to the listeners. The label
        // map is replaced by setXLabels on every minute load.
        stringSparseArray = new SparseArray<String>();
//        生成Tab按钮
        initMEBListener();
        // Tabs are built before chart styling; their listeners only toggle the indicator row
        // containers.
        initMKRListener();
//        设置图表
        initStockChart();
//        设置偏移
        initMatrix();
//        设置监听选中
        initChartSelectedListener();
//        移动Kline
        initChartGestureListener();

        // Registration comes last, after every field the handlers use has been set. If a
        // RefreshVSKLine was posted earlier, the sticky handler can run during register() itself
        // and load data at once. The isRegistered check stops this shared manager from being
        // registered twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Only the RelativeLayout with id rl is returned to React Native, not the inflated root.
        return relativeLayout;
    }

    /**
     * Called when React Native removes the view.
     */
    @Override
    public void onDropViewInstance(RelativeLayout view) {
        super.onDropViewInstance(view);
        // Unregistering first stops quote and refresh events from reaching the charts of the
        // removed view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Pending requests are cancelled with the view, and its loading wave stops.
        if (subscriptionKline != null)
            subscriptionKline.unsubscribe();
        if (subscriptionMinute != null)
            subscriptionMinute.unsubscribe();
        if (subscriptionLastKline != null)
            subscriptionLastKline.unsubscribe();
        hideLoading();
    }

    public void showLoading() {
        tvLoading.setVisibility(View.VISIBLE);
        mWaveDrawable.start();
    }

    /**
     * INVISIBLE, not GONE, keeps the loading label's space in the layout while it is hidden.
     */
    public void hideLoading() {
        mWaveDrawable.stop();
        tvLoading.setVisibility(View.INVISIBLE);
    }

    //  移动kline
    private void initChartGestureListener() {
        // Gives each of the six candle and indicator charts its own CoupleChartGestureListener.
        // Each listener gets its own chart, the other five charts, all eighteen header labels in a
        // fixed order, and mData. Because every chart lists the remaining five, a gesture begun on
        // any pane has the same set of partner charts. A new chart added to the view has to be
        // added to every one of these arrays.
        combinedchart.setOnChartGestureListener(new CoupleChartGestureListener(combinedchart, new Chart[]{combinedchartema, combinedchartboll, macdCombinedChart, kdjCombinedChart, rsiCombinedChart},
                new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2,
                        combinedup, combinedmb, combineddn, combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3}, mData));
        combinedchartema.setOnChartGestureListener(new CoupleChartGestureListener(combinedchartema, new Chart[]{combinedchart, combinedchartboll, macdCombinedChart, kdjCombinedChart, rsiCombinedChart},
                new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2,
                        combinedup, combinedmb, combineddn, combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3}, mData));
        combinedchartboll.setOnChartGestureListener(new CoupleChartGestureListener(combinedchartboll, new Chart[]{combinedchart, combinedchartema, macdCombinedChart, kdjCombinedChart, rsiCombinedChart},
                new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2,
                        combinedup, combinedmb, combineddn, combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3}, mData));
        macdCombinedChart.setOnChartGestureListener(new CoupleChartGestureListener(macdCombinedChart, new Chart[]{combinedchart, combinedchartema, combinedchartboll, kdjCombinedChart, rsiCombinedChart},
                new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2,
                        combinedup, combinedmb, combineddn, combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3}, mData));
        kdjCombinedChart.setOnChartGestureListener(new CoupleChartGestureListener(kdjCombinedChart, new Chart[]{combinedchart, combinedchartema, combinedchartboll, macdCombinedChart, rsiCombinedChart},
                new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2,
                        combinedup, combinedmb, combineddn, combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3}, mData));
        rsiCombinedChart.setOnChartGestureListener(new CoupleChartGestureListener(rsiCombinedChart, new Chart[]{combinedchart, combinedchartema, combinedchartboll, macdCombinedChart, kdjCombinedChart},
                new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60, combinedema1, combinedema2,
                        combinedup, combinedmb, combineddn, combineddif, combineddea, combinedmacd, combinedk, combinedd, combinedj, combinedrsi1, combinedrsi2, combinedrsi3}, mData));
    }

    //    点击kline，显示对应位置指标
    private void initChartSelectedListener() {
        // Wires tap selection across panes. A selection in any main chart highlights the same x
        // index in the three lower charts, and a selection in a lower chart highlights the three
        // main charts. Every listener rewrites all eighteen header labels from mData at that
        // index, so each indicator list must hold an item at every x index the charts can select.
        combinedchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Data set index 0 is used for every lower chart. In setKlineData, DIF, K and RSI1
                // are the first line sets of those charts and the only ones built with
                // highlighting on.
                macdCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                kdjCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                rsiCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));

                // Values go through indicatorformat. The same eighteen texts are written by every
                // listener below, and by setKlineData for the last bar.
                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The EMA pane drives the lower charts and header labels exactly as the candle pane does,
        // so a tap on whichever main pane is visible behaves the same.
        combinedchartema.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                macdCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                kdjCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                rsiCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));

                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The BOLL pane is wired the same way. Its own highlight is on data set MB, but what it
        // sends to the lower charts is data set 0.
        combinedchartboll.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                macdCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                kdjCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                rsiCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));

                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // A lower pane drives the three main panes in the other direction, passing the tapped x
        // index on and refreshing all header labels from it.
        macdCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                combinedchart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartema.highlightValue(new Highlight(h.getXIndex(), 0));
                // The BOLL chart gets data set 1 while the others get 0. In setKlineData the BOLL
                // lines are UP, MB and DN, and only MB has highlighting on, just as MA5 and EMA1
                // are the highlighted sets at position 0 in the other two main charts.
                combinedchartboll.highlightValue(new Highlight(h.getXIndex(), 1));

                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The KDJ pane repeats the MACD wiring, so the same bar index is shown whichever lower
        // pane is tapped.
        kdjCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                combinedchart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartema.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartboll.highlightValue(new Highlight(h.getXIndex(), 1));

                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The RSI pane repeats the same wiring as MACD and KDJ.
        rsiCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                combinedchart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartema.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartboll.highlightValue(new Highlight(h.getXIndex(), 1));

                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    //    清空图表数据
    private void KLineClear() {
        // Removes data from the six candle and indicator charts only; changeMinuteData clears the
        // minute chart. After clear(), getData() returns null for these charts. pollingKline
        // relies on that to decide to fetch, and addKlineData relies on it to skip appending.
        combinedchart.clear();
        macdCombinedChart.clear();
        combinedchartema.clear();
        combinedchartboll.clear();
        kdjCombinedChart.clear();
        rsiCombinedChart.clear();
    }

    //    刷新当前图表偏移值
    private void MatrixRefresh() {
        // Copies reMatrix into each chart's touch matrix through ViewPortHandler.refresh and
        // redraws. With the values from initMatrix, every pane zooms to five times horizontally
        // with no shift, within whatever scale limits the chart has at that moment.
        combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
        combinedchartema.getViewPortHandler().refresh(reMatrix, combinedchartema, true);
        combinedchartboll.getViewPortHandler().refresh(reMatrix, combinedchartboll, true);
        macdCombinedChart.getViewPortHandler().refresh(reMatrix, macdCombinedChart, true);
        kdjCombinedChart.getViewPortHandler().refresh(reMatrix, kdjCombinedChart, true);
        rsiCombinedChart.getViewPortHandler().refresh(reMatrix, rsiCombinedChart, true);
    }

    //    放大缩小重置
    private void MatrixReset() {
        //仅仅重置缩放和移动
        combinedchart.getViewPortHandler().getMatrixTouch().reset();
        // Sets each touch matrix back to the identity, undoing any user zoom or drag, so a new
        // period does not inherit the previous one's position.
        combinedchartema.getViewPortHandler().getMatrixTouch().reset();
        combinedchartboll.getViewPortHandler().getMatrixTouch().reset();
        macdCombinedChart.getViewPortHandler().getMatrixTouch().reset();
        kdjCombinedChart.getViewPortHandler().getMatrixTouch().reset();
        rsiCombinedChart.getViewPortHandler().getMatrixTouch().reset();
    }

    /**
     * Builds the MA/EMA/BOLL tabs from sMEBTitles and shows one indicator header row at a time.
     * INVISIBLE keeps the hidden rows' layout space, and reselecting the current tab does nothing.
     */
    private void initMEBListener() {
        for (String sm : sMEBTitles)
            mMEBEntities.add(new TabEntity(sm, 0, 0));
        commontablayoutMEB.setTabData(mMEBEntities);
        commontablayoutMEB.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position comes from the tab order, so tMA, tEMA and tBOLL must stay equal to
                // the title indexes; any other position changes nothing.
                switch (position) {
                    case tMA:
                        llEma.setVisibility(View.INVISIBLE);
                        llBoll.setVisibility(View.INVISIBLE);
                        llMa.setVisibility(View.VISIBLE);
                        break;
                    case tEMA:
                        llMa.setVisibility(View.INVISIBLE);
                        llBoll.setVisibility(View.INVISIBLE);
                        llEma.setVisibility(View.VISIBLE);
                        break;
                    case tBOLL:
                        llMa.setVisibility(View.INVISIBLE);
                        llEma.setVisibility(View.INVISIBLE);
                        llBoll.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Builds the MACD/KDJ/RSI tabs from sMKRTitles and shows one lower indicator header row at a
     * time. Hidden rows stay INVISIBLE, and reselecting a tab does nothing.
     */
    private void initMKRListener() {
        for (String sm : sMKRTitles)
            mMKREntities.add(new TabEntity(sm, 0, 0));
        commontablayoutMKR.setTabData(mMKREntities);
        commontablayoutMKR.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // tMACD, tKDJ and tRSI must stay equal to the indexes in sMKRTitles, because the
                // position received here is that index.
                switch (position) {
                    case tMACD:
                        llRsi.setVisibility(View.INVISIBLE);
                        llKdj.setVisibility(View.INVISIBLE);
                        llMacd.setVisibility(View.VISIBLE);
                        break;
                    case tKDJ:
                        llRsi.setVisibility(View.INVISIBLE);
                        llMacd.setVisibility(View.INVISIBLE);
                        llKdj.setVisibility(View.VISIBLE);
                        break;
                    case tRSI:
                        llMacd.setVisibility(View.INVISIBLE);
                        llKdj.setVisibility(View.INVISIBLE);
                        llRsi.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    //    总体设置
    private void initStockChart() {

        // Turns on the drawing cache for all seven charts before styling them. initMinute assigns
        // xAxisLine, axisLeftLine and axisRightLine, which setShowLabels and setData use later, so
        // it must run before any minute data arrives.
        lineChart.setDrawingCacheEnabled(true);
        combinedchart.setDrawingCacheEnabled(true);
        combinedchartema.setDrawingCacheEnabled(true);
        combinedchartboll.setDrawingCacheEnabled(true);
        macdCombinedChart.setDrawingCacheEnabled(true);
        rsiCombinedChart.setDrawingCacheEnabled(true);
        kdjCombinedChart.setDrawingCacheEnabled(true);

        initMinute();
        initKLine();
    }

    /**
     * 分时图
     */
    private void initMinute() {
//        禁止缩放
        lineChart.setScaleEnabled(false);
//        是否显示边界
        lineChart.setDrawBorders(true);
//        边界宽度
        lineChart.setBorderWidth(1);
//        边界颜色
        lineChart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        lineChart.setDescription("");
//        无数据显示
        lineChart.setNoDataText("");
//        背景颜色
        lineChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        lineChart.getLegend().setEnabled(false);
//        X轴实例化，显示在底部
        xAxisLine = lineChart.getXAxis();
        // In the minute chart, the left axis shows price with five evenly spaced labels. The right
        // axis shows the change from the previous close as a percentage, with two labels. setData
        // sets both ranges from mData.
        xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM);
//        左Y轴实例化
        axisLeftLine = lineChart.getAxisLeft();
//        设置数量，主要显示的数量
        axisLeftLine.setLabelCount(5, true);
//        去除网格线
        axisLeftLine.setDrawGridLines(false);
//        去除Y轴
        axisLeftLine.setDrawAxisLine(false);
        // Left labels use MyLYAxisValueFormatter, which prints one to four decimals.
        axisLeftLine.setValueFormatter(new MyLYAxisValueFormatter());
//        网格线颜色
        axisLeftLine.setGridColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        右Y轴实例化
        axisRightLine = lineChart.getAxisRight();
//        设置右侧数量
        axisRightLine.setLabelCount(2, true);
//        展示百分比
        axisRightLine.setValueFormatter(new MyRYAxisValueFormatter());
//        设置右侧网格颜色
        axisRightLine.setGridColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        去除网格线
        axisRightLine.setDrawGridLines(false);
//        去除Y轴
        axisRightLine.setDrawAxisLine(false);
//        X轴背景
        xAxisLine.setGridColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        X轴Y轴颜色
        xAxisLine.setAxisLineColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        X轴字体颜色
        xAxisLine.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
    }

    // K线图
    private void initKLine() {
//        显示边界
        combinedchart.setDrawBorders(true);
//        边界宽度
        combinedchart.setBorderWidth(1);
//        边界颜色
        combinedchart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        combinedchart.setDescription("");
//        无数据显示
        combinedchart.setNoDataText("");
//        可以拖拽
        combinedchart.setDragEnabled(true);
//        禁止双击放大
        combinedchart.setDoubleTapToZoomEnabled(false);
//        禁止单轴缩放
        combinedchart.setScaleYEnabled(false);
//        自适应最大值，最小值
        combinedchart.setAutoScaleMinMaxEnabled(true);
//        背景颜色
        combinedchart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        combinedchart.getLegend().setEnabled(false);
//        X轴实例化
        xAxisK = combinedchart.getXAxis();
//        设置是否显示标签（X轴数值）
        xAxisK.setDrawLabels(true);
//        X轴网格是虚线，第一个参数是实线长度，第二个参数个每条虚线的间隔，第三个参数是从X轴多少偏移量开始画虚线
        xAxisK.enableGridDashedLine(10f, 5f, 0f);
//        X轴字体颜色
        xAxisK.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        设置X轴显示在底部
        xAxisK.setPosition(XAxis.XAxisPosition.BOTTOM);
//        左Y轴实例化
        axisLeftK = combinedchart.getAxisLeft();
//        去除网格线
        axisLeftK.setDrawGridLines(false);
//        去除左Y轴
        axisLeftK.setDrawAxisLine(false);
//        开启标签
        axisLeftK.setDrawLabels(true);
        // Main candle chart styling. Only the left axis shows labels: five, evenly spaced, inside
        // the plot. The right axis keeps the same label count but draws nothing. Dragging along X
        // is allowed, while Y-only scaling and double-tap zoom are off. Autoscaling refits the Y
        // range to the visible candles as the user moves along the chart.
        axisLeftK.setValueFormatter(new MyKLYAxisValueFormatter());
//        左Y轴字体颜色
        axisLeftK.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        左Y轴的网格线
        axisLeftK.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        左Y轴的坐标位置
        axisLeftK.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
//        左Y轴显示的数量
        axisLeftK.setLabelCount(5, true);
//        右Y轴实例化
        axisRightK = combinedchart.getAxisRight();
//        去除右Y轴标签
        axisRightK.setDrawLabels(false);
//        去除右Y轴网格
        axisRightK.setDrawGridLines(false);
//        去除右Y轴轴线
        axisRightK.setDrawAxisLine(false);
//        右Y轴网格线颜色
        axisRightK.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        右Y轴显示的数量
        axisRightK.setLabelCount(5, true);
//        去除拖放的减速
        combinedchart.setDragDecelerationEnabled(false);


        // The MACD pane follows the same drag and zoom rules as the main chart. Its X axis sits at
        // the top without grid lines, and its left axis has three labels inside the plot.
        macdCombinedChart.setDrawBorders(true);
//        边界宽度
        macdCombinedChart.setBorderWidth(1);
//        边界颜色
        macdCombinedChart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        macdCombinedChart.setDescription("");
//        无数据显示
        macdCombinedChart.setNoDataText("");
//        可以拖拽
        macdCombinedChart.setDragEnabled(true);
//        禁止双击放大
        macdCombinedChart.setDoubleTapToZoomEnabled(false);
//        禁止单轴缩放
        macdCombinedChart.setScaleYEnabled(false);
//        自适应最大值，最小值
        macdCombinedChart.setAutoScaleMinMaxEnabled(true);
//        背景颜色
        macdCombinedChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        macdCombinedChart.getLegend().setEnabled(false);
//        X轴网格线不显示
        macdCombinedChart.getXAxis().setDrawGridLines(false);
//        X轴显示在顶部
        macdCombinedChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
//        左Y轴实例化
        axisLeftMacd = macdCombinedChart.getAxisLeft();
//        去除左Y轴网格
        axisLeftMacd.setDrawGridLines(false);
//        去除左Y轴轴线
        axisLeftMacd.setDrawAxisLine(false);
//        开启标签
        axisLeftMacd.setDrawLabels(true);
        // All lower panes share the price formatter, so indicator values show one to four
        // decimals.
        axisLeftMacd.setValueFormatter(new MyKLYAxisValueFormatter());
//        设置左Y轴字体颜色
        axisLeftMacd.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        左Y轴的网格线颜色
        axisLeftMacd.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        Y轴坐标位置显示在内
        axisLeftMacd.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
//        左Y轴显示数量
        axisLeftMacd.setLabelCount(3, true);
//        右Y轴实例化
        axisRightMacd = macdCombinedChart.getAxisRight();
//        右Y轴不显示标签
        axisRightMacd.setDrawLabels(false);
//        右Y轴不显示网格
        axisRightMacd.setDrawGridLines(false);
//        右Y轴不显示轴线
        axisRightMacd.setDrawAxisLine(false);
//        网格线颜色
        axisRightMacd.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        右Y轴显示数量
        axisRightMacd.setLabelCount(3, true);
//        去除拖放的减速
        macdCombinedChart.setDragDecelerationEnabled(false);

        // The EMA main pane is styled the same way as the candle chart, with its own axis fields
        // xAxisEma, axisLeftEma and axisRightEma.
        combinedchartema.setDrawBorders(true);
//        边界宽度
        combinedchartema.setBorderWidth(1);
//        边界颜色
        combinedchartema.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        combinedchartema.setDescription("");
//        无数据显示
        combinedchartema.setNoDataText("");
//        可以拖拽
        combinedchartema.setDragEnabled(true);
//        禁止双击放大
        combinedchartema.setDoubleTapToZoomEnabled(false);
//        禁止单轴缩放
        combinedchartema.setScaleYEnabled(false);
//        自适应最大值，最小值
        combinedchartema.setAutoScaleMinMaxEnabled(true);
//        背景颜色
        combinedchartema.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        combinedchartema.getLegend().setEnabled(false);
//        X轴实例化
        xAxisEma = combinedchartema.getXAxis();
//        设置是否显示标签（X轴数值）
        xAxisEma.setDrawLabels(true);
//        X轴网格是虚线，第一个参数是实线长度，第二个参数个每条虚线的间隔，第三个参数是从X轴多少偏移量开始画虚线
        xAxisEma.enableGridDashedLine(10f, 5f, 0f);
//        X轴字体颜色
        xAxisEma.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        设置X轴显示在底部
        xAxisEma.setPosition(XAxis.XAxisPosition.BOTTOM);
//        左Y轴实例化
        axisLeftEma = combinedchartema.getAxisLeft();
//        去除网格线
        axisLeftEma.setDrawGridLines(false);
//        去除左Y轴
        axisLeftEma.setDrawAxisLine(false);
//        开启标签
        axisLeftEma.setDrawLabels(true);
        // Same one-to-four-decimal left labels as the candle chart.
        axisLeftEma.setValueFormatter(new MyKLYAxisValueFormatter());
//        左Y轴字体颜色
        axisLeftEma.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        左Y轴的网格线
        axisLeftEma.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        左Y轴的坐标位置
        axisLeftEma.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
//        左Y轴显示的数量
        axisLeftEma.setLabelCount(5, true);
//        右Y轴实例化
        axisRightEma = combinedchartema.getAxisRight();
//        去除右Y轴标签
        axisRightEma.setDrawLabels(false);
//        去除右Y轴网格
        axisRightEma.setDrawGridLines(false);
//        去除右Y轴轴线
        axisRightEma.setDrawAxisLine(false);
//        右Y轴网格线颜色
        axisRightEma.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        右Y轴显示的数量
        axisRightEma.setLabelCount(5, true);
//        去除拖放的减速
        combinedchartema.setDragDecelerationEnabled(false);

        // The BOLL main pane is styled the same way as the candle chart, with its own axis fields.
        combinedchartboll.setDrawBorders(true);
//        边界宽度
        combinedchartboll.setBorderWidth(1);
//        边界颜色
        combinedchartboll.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        combinedchartboll.setDescription("");
//        无数据显示
        combinedchartboll.setNoDataText("");
//        可以拖拽
        combinedchartboll.setDragEnabled(true);
//        禁止双击放大
        combinedchartboll.setDoubleTapToZoomEnabled(false);
//        禁止单轴缩放
        combinedchartboll.setScaleYEnabled(false);
//        自适应最大值，最小值
        combinedchartboll.setAutoScaleMinMaxEnabled(true);
//        背景颜色
        combinedchartboll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        combinedchartboll.getLegend().setEnabled(false);
//        X轴实例化
        xAxisBoll = combinedchartboll.getXAxis();
//        设置是否显示标签（X轴数值）
        xAxisBoll.setDrawLabels(true);
//        X轴网格是虚线，第一个参数是实线长度，第二个参数个每条虚线的间隔，第三个参数是从X轴多少偏移量开始画虚线
        xAxisBoll.enableGridDashedLine(10f, 5f, 0f);
//        X轴字体颜色
        xAxisBoll.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        设置X轴显示在底部
        xAxisBoll.setPosition(XAxis.XAxisPosition.BOTTOM);
//        左Y轴实例化
        axisLeftBoll = combinedchartboll.getAxisLeft();
//        去除网格线
        axisLeftBoll.setDrawGridLines(false);
//        去除左Y轴
        axisLeftBoll.setDrawAxisLine(false);
//        开启标签
        axisLeftBoll.setDrawLabels(true);
        // Same left-axis formatter as the other main panes.
        axisLeftBoll.setValueFormatter(new MyKLYAxisValueFormatter());
//        左Y轴字体颜色
        axisLeftBoll.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        左Y轴的网格线
        axisLeftBoll.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        左Y轴的坐标位置
        axisLeftBoll.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
//        左Y轴显示的数量
        axisLeftBoll.setLabelCount(5, true);
//        右Y轴实例化
        axisRightBoll = combinedchartboll.getAxisRight();
//        去除右Y轴标签
        axisRightBoll.setDrawLabels(false);
//        去除右Y轴网格
        axisRightBoll.setDrawGridLines(false);
//        去除右Y轴轴线
        axisRightBoll.setDrawAxisLine(false);
//        右Y轴网格线颜色
        axisRightBoll.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        右Y轴显示的数量
        axisRightBoll.setLabelCount(5, true);
//        去除拖放的减速
        combinedchartboll.setDragDecelerationEnabled(false);

        // The KDJ pane uses the same lower-pane setup as MACD: top X axis, three inside labels,
        // and no Y-only zoom.
        kdjCombinedChart.setDrawBorders(true);
//        边界宽度
        kdjCombinedChart.setBorderWidth(1);
//        边界颜色
        kdjCombinedChart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        kdjCombinedChart.setDescription("");
//        无数据显示
        kdjCombinedChart.setNoDataText("");
//        可以拖拽
        kdjCombinedChart.setDragEnabled(true);
//        禁止双击放大
        kdjCombinedChart.setDoubleTapToZoomEnabled(false);
//        禁止单轴缩放
        kdjCombinedChart.setScaleYEnabled(false);
//        自适应最大值，最小值
        kdjCombinedChart.setAutoScaleMinMaxEnabled(true);
//        背景颜色
        kdjCombinedChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        kdjCombinedChart.getLegend().setEnabled(false);
//        X轴网格线不显示
        kdjCombinedChart.getXAxis().setDrawGridLines(false);
//        X轴显示在顶部
        kdjCombinedChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
//        左Y轴实例化
        axisLeftKdj = kdjCombinedChart.getAxisLeft();
//        去除左Y轴网格
        axisLeftKdj.setDrawGridLines(false);
//        去除左Y轴轴线
        axisLeftKdj.setDrawAxisLine(false);
//        开启标签
        axisLeftKdj.setDrawLabels(true);
        // KDJ values are formatted by the same one-to-four-decimal formatter.
        axisLeftKdj.setValueFormatter(new MyKLYAxisValueFormatter());
//        设置左Y轴字体颜色
        axisLeftKdj.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        左Y轴的网格线颜色
        axisLeftKdj.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        Y轴坐标位置显示在内
        axisLeftKdj.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
//        左Y轴显示数量
        axisLeftKdj.setLabelCount(3, true);
//        右Y轴实例化
        axisRightKdj = kdjCombinedChart.getAxisRight();
//        右Y轴不显示标签
        axisRightKdj.setDrawLabels(false);
//        右Y轴不显示网格
        axisRightKdj.setDrawGridLines(false);
//        右Y轴不显示轴线
        axisRightKdj.setDrawAxisLine(false);
//        网格线颜色
        axisRightKdj.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        右Y轴显示数量
        axisRightKdj.setLabelCount(3, true);
//        去除拖放的减速
        kdjCombinedChart.setDragDecelerationEnabled(false);

        // The RSI pane uses the same lower-pane setup as MACD and KDJ.
        rsiCombinedChart.setDrawBorders(true);
//        边界宽度
        rsiCombinedChart.setBorderWidth(1);
//        边界颜色
        rsiCombinedChart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示描述
        rsiCombinedChart.setDescription("");
//        无数据显示
        rsiCombinedChart.setNoDataText("");
//        可以拖拽
        rsiCombinedChart.setDragEnabled(true);
//        禁止双击放大
        rsiCombinedChart.setDoubleTapToZoomEnabled(false);
//        禁止单轴缩放
        rsiCombinedChart.setScaleYEnabled(false);
//        自适应最大值，最小值
        rsiCombinedChart.setAutoScaleMinMaxEnabled(true);
//        背景颜色
        rsiCombinedChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));
//        不显示图例
        rsiCombinedChart.getLegend().setEnabled(false);
//        X轴网格线不显示
        rsiCombinedChart.getXAxis().setDrawGridLines(false);
//        X轴显示在顶部
        rsiCombinedChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
//        左Y轴实例化
        axisLeftRsi = rsiCombinedChart.getAxisLeft();
//        去除左Y轴网格
        axisLeftRsi.setDrawGridLines(false);
//        去除左Y轴轴线
        axisLeftRsi.setDrawAxisLine(false);
//        开启标签
        axisLeftRsi.setDrawLabels(true);
        // RSI values are formatted by the same one-to-four-decimal formatter.
        axisLeftRsi.setValueFormatter(new MyKLYAxisValueFormatter());
//        设置左Y轴字体颜色
        axisLeftRsi.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        左Y轴的网格线颜色
        axisLeftRsi.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        Y轴坐标位置显示在内
        axisLeftRsi.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
//        左Y轴显示数量
        axisLeftRsi.setLabelCount(3, true);
//        右Y轴实例化
        axisRightRsi = rsiCombinedChart.getAxisRight();
//        右Y轴不显示标签
        axisRightRsi.setDrawLabels(false);
//        右Y轴不显示网格
        axisRightRsi.setDrawGridLines(false);
//        右Y轴不显示轴线
        axisRightRsi.setDrawAxisLine(false);
//        网格线颜色
        axisRightRsi.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
//        右Y轴显示数量
        axisRightRsi.setLabelCount(3, true);
//        去除拖放的减速
        rsiCombinedChart.setDragDecelerationEnabled(false);
    }

    /**
     * Fills a 3x3 matrix in row-major order. Index 0 is the X scale (5), index 4 is the Y scale
     * (1) and index 8 is 1, while both translations (indexes 2 and 5) and the skews are 0.
     * MatrixRefresh applies this matrix so candle panes open zoomed in five times on X.
     */
    private void initMatrix() {
        reMatrixData[0] = 5;
        reMatrixData[1] = 0;
        reMatrixData[2] = 0;
        reMatrixData[3] = 0;
        reMatrixData[4] = 1;
        reMatrixData[5] = 0;
        reMatrixData[6] = 0;
        reMatrixData[7] = 0;
        reMatrixData[8] = 1;
        reMatrix.setValues(reMatrixData);
    }

    //    计算缩放最大值
    private float culcMaxscale(float count) {
        // Returns 13 whatever the count, so every period can be zoomed in up to thirteen times.
        return 13;
    }

    //    计算缩放最小值
    private float culcMinscale(float count) {
        // Returns 1 whatever the count, so the panes can zoom out only as far as the unzoomed
        // view.
        return 1;
    }

    //    生成分时图X轴标签
    private SparseArray<String> setXLabels() {
        // Builds five x-axis labels for the minute chart, one at each quarter of the session. Slot
        // i stands for minute i+1 after the open, so label k sits at slot mTime*15*k-1 and shows
        // openTime plus mTime*15*k minutes. With mTime 22, the labels go at slots 0, 329, 659, 989
        // and 1319. They read the open time, then the open plus 5:30, 11:00, 16:30 and 22:00
        // hours, wrapped to HH:mm.
        SparseArray<String> xLabels = new SparseArray<>();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date startDate = null;
        try {
            // Only the HH:mm part is parsed and only hours and minutes are formatted back, so the
            // day the parsed time falls on does not matter.
            startDate = sdf.parse(openTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        xLabels.put(0, sdf.format(startDate.getTime()));
        // Offsets are in milliseconds. With mTime 22, the first step is 1000*60*22*15 = 19,800,000
        // ms, which is 330 minutes.
        xLabels.put(mTime * 15 - 1, sdf.format(startDate.getTime() + 1000 * 60 * mTime * 15));
        xLabels.put(mTime * 30 - 1, sdf.format(startDate.getTime() + 1000 * 60 * mTime * 30));
        xLabels.put(mTime * 45 - 1, sdf.format(startDate.getTime() + 1000 * 60 * mTime * 45));
        xLabels.put(mTime * 60 - 1, sdf.format(startDate.getTime() + 1000 * 60 * mTime * 60));
        return xLabels;
    }

    //Y轴左格式化
    public class MyLYAxisValueFormatter implements YAxisValueFormatter {

        /**
         * Shared by the minute chart's left axis: at least one and at most four decimals, so 5
         * prints "5.0" and 1.234567 prints "1.2346".
         */
        DecimalFormat mFormat;

        public MyLYAxisValueFormatter() {
            mFormat = new DecimalFormat("###0.0###");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return mFormat.format(value);
        }
    }

    //Y轴右格式化
    public class MyRYAxisValueFormatter implements YAxisValueFormatter {

        DecimalFormat mFormat;

        public MyRYAxisValueFormatter() {
            // "#0.00%" multiplies by 100 and keeps two decimals, so a right-axis value of 0.0123
            // reads "1.23%". The axis range comes from mData's percent min and max.
            mFormat = new DecimalFormat("#0.00%");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return mFormat.format(value);
        }
    }

    /**
     * Returns mTime*60 null strings, one per minute of the session. They become the x values of
     * the minute LineData, so the array length sets how many minute slots the chart has, for
     * example 1320 for a 22-hour session.
     */
    private String[] getMinuteCount() {
        return new String[mTime * 60];
    }

    //Y轴左格式化
    public class MyKLYAxisValueFormatter implements YAxisValueFormatter {

        /**
         * Separate class with the same pattern as MyLYAxisValueFormatter, used on the left axis of
         * all six candle and indicator charts.
         */
        DecimalFormat mFormat;

        public MyKLYAxisValueFormatter() {
            mFormat = new DecimalFormat("###0.0###");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return mFormat.format(value);
        }
    }

    /**
     * Hands the slot-to-text map built by setXLabels to the minute chart's x axis.
     */
    private void setShowLabels(SparseArray<String> labels) {
        xAxisLine.setXLabels(labels);
    }

    /**
     * Creates left, right and top marker views from one layout and gives them, with mData, to the
     * minute chart. setData calls this on every load, so each load gets fresh markers tied to the
     * current mData.
     */
    private void setMarkerView(DataParse mData) {
        MyLeftMarkerView mv = new MyLeftMarkerView(mContext, R.layout.mymarkerview);
        MyRightMarkerView mvR = new MyRightMarkerView(mContext, R.layout.mymarkerview);
        MyTopMarkerView mvT = new MyTopMarkerView(mContext, R.layout.mymarkerview);
        lineChart.setMarker(mv, mvR, mvT, mData);
    }

    /**
     * 请求分时图数据
     */
    private void pollingMinute() {
        // Loads the minute plan only when the minute chart has no data, after cancelling any
        // earlier minute request and showing the loading wave. On a 200 code it derives the
        // session times, builds the axis labels and passes the plan to createLineDataSet. Any
        // other code is routed to _onError with the server message, which hides the loader.
        lineData = lineChart.getLineData();
        if (subscriptionMinute != null)
            subscriptionMinute.unsubscribe();
        if (lineData == null) {
            showLoading();
            subscriptionMinute = RetrofitUtil
                    .newObserver(JeApi.Wrapper.getTimeSharingPlan(mSymbol), new NetReqObserver<TimeSharingPlan>() {
                        @Override
                        public void onSuccess(TimeSharingPlan plan) {
                            if (plan.getCode() == 200) {
                                hideLoading();
                                openDate = plan.getData().getOpen();
                                // The parsing below fixes the session. DTime is the day of month
                                // of the open, openTime and closeTime are the HH:mm parts, and
                                // oTime and cTime are the hour numbers read between the space and
                                // the first colon.
                                closeDate = plan.getData().getClose();
                                //                        获取交易时间
                                DTime = Integer.parseInt(openDate.substring(8, 10));
                                openTime = openDate.substring(11, 16);
                                closeTime = closeDate.substring(11, 16);
                                cTime = Integer.parseInt(closeDate.substring(closeDate.indexOf(" ") + 1, closeDate.indexOf(":")));
                                oTime = Integer.parseInt(openDate.substring(openDate.indexOf(" ") + 1, openDate.indexOf(":")));
                                // Counts the close hour as falling on the next day: an open hour
                                // of 6 and a close hour of 4 give 4 - 6 + 24 = 22 hours, which is
                                // 1320 minute slots.
                                mTime = cTime - oTime + 24;
                                // The labels need mTime and openTime, so they are built after the
                                // parsing and before the data is drawn.
                                stringSparseArray = setXLabels();
                                // productClose, set by the refresh events, is the base for every
                                // percent change.
                                createLineDataSet(plan, productClose);
                            } else _onError(new Error(plan.getMsg()));
                        }

                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * 解析分时图的数据源
     *
     * @param plan
     * @param productClose
     */
    private void createLineDataSet(TimeSharingPlan plan, float productClose) {
        // mData.parseMinutes must run first, because setData reads the minute map and the price
        // and percent ranges right after it.
        mData.parseMinutes(plan, productClose);
        setData(mData);
    }

    /**
     * 设置分时图的相关配置
     *
     * @param mData
     */
    private void setData(DataParse mData) {
        // The minute chart becomes visible only while the minute view is the selected one, that
        // is, while ShowKLineOrMinute equals TimeSharing.
        if (ShowKLineOrMinute == TimeSharing)
            lineChart.setVisibility(View.VISIBLE);

        setMarkerView(mData);
        setShowLabels(stringSparseArray);

//      左侧Y轴
        axisLeftLine.setAxisMinValue(mData.getMin());
        // The left axis spans mData's price min to max, and the right axis spans its percent
        // range; both ranges come from parseMinutes.
        axisLeftLine.setAxisMaxValue(mData.getMax());

//        右Y轴
        axisRightLine.setAxisMinValue(mData.getPercentMin());
        axisRightLine.setAxisMaxValue(mData.getPercentMax());
//        基准线位于0%
        LimitLine ll = new LimitLine(0);
//        设置基准线的宽度
        ll.setLineWidth(1);
//        设置基准线的颜色
        ll.setLineColor(ContextCompat.getColor(mContext, R.color.minute_jizhun));
//        设置基准线为虚线
        ll.enableDashedLine(10, 10, 0);
//        添加基准线
        axisRightLine.addLimitLine(ll);
//        设置基准值
        axisRightLine.setBaseValue(0);

        // One blue, filled line data set drawn against the left (price) axis. It starts empty and
        // is filled entry by entry below.
        LineDataSet set1;
        set1 = new LineDataSet(null, "分时图");
        set1.setDrawValues(false); // 不显示坐标点的数据
        set1.setLineWidth(1f);
        set1.setCircleRadius(2f);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(ContextCompat.getColor(mContext, R.color.minute_blue));
        set1.setColor(ContextCompat.getColor(mContext, R.color.minute_blue));
//        点击曲线选中的颜色
        set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
//        设置填充
        set1.setDrawFilled(true);
        set1.setFillColor(ContextCompat.getColor(mContext, R.color.minute_fill));
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        // The x values come from getMinuteCount, so the chart has one slot per session minute
        // whether or not a price exists for it.
        lineData = new LineData(getMinuteCount());
        lineData.addDataSet(set1);

//        分时数据
        for (int i = 0; i < mData.getmDatas().size(); i++) {
            // mDatas is a sparse map keyed by minute slot. keyAt gives the slot, which becomes the
            // entry's x index, so minutes without a price are simply absent rather than stored as
            // zero.
            int keyAt = mData.getmDatas().keyAt(i);
            MinutesBean minutesBean = mData.getmDatas().get(keyAt);
            lineData.addEntry(new Entry(minutesBean.price, keyAt), 0);
        }
        // The chart and the lineData field now hold the same object; addMinute and
        // eventBusEbuyRefresh add entries through the field and rely on that.
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Puts productQuote at the slot for productNewDate, replacing any point already in that slot.
     * It returns if the chart has no minute data. The slot counts minutes from the start of
     * oTime's hour, minus one, and adds 24 hours when the day differs from DTime.
     */
    private void addMinute() {
        if (lineChart.getLineData() == null)
            return;

        MinutesBean minutesBean = new MinutesBean();

        String newdate = productNewDate;
        float newquote = productQuote;
        //        更新当天日
        int day = Integer.parseInt(newdate.substring(8, 10)) - DTime;

        int hour = Integer.parseInt(newdate.substring(newdate.indexOf(" ") + 1, newdate.indexOf(":")));
        int miniute = Integer.parseInt(newdate.substring(14, 16));
        int index;
        // Example with oTime 6: 07:30 on the open day gives (1*60 + 30) - 1 = 89, and 02:15 on
        // another day gives (2 - 6 + 24)*60 + 15 - 1 = 1214. Any day difference adds exactly 24
        // hours, however many days apart the two dates are.
        if (day == 0)
            index = ((hour - oTime) * 60 + miniute - 1);
        else
            index = ((hour - oTime + 24) * 60 + miniute - 1);

        // cha and percent are measured against productClose: a close of 100 and a price of 102
        // give cha 2 and percent 0.02.
        minutesBean.time = newdate.substring(11, 16);
        minutesBean.price = newquote;
        minutesBean.cha = minutesBean.price - productClose;
        minutesBean.percent = minutesBean.cha / productClose;


        // When getEntryForXIndex returns null a point is added. Otherwise the existing entry and
        // the map item at that slot are removed before the new point goes in, so the slot ends
        // with the new quote.
        if (lineData.getDataSetByIndex(0).getEntryForXIndex(index) == null) {
            mData.getmDatas().put(index, minutesBean);
            lineData.addEntry(new Entry(minutesBean.price, index), 0);
        } else {
            lineData.removeEntry(index, 0);
            mData.getmDatas().remove(index);
            mData.getmDatas().put(index, minutesBean);
            lineData.addEntry(new Entry(minutesBean.price, index), 0);
        }

        // notifyDataSetChanged makes the chart recompute its ranges from the changed data before
        // the redraw.
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * kline数据
     */
    private void pollingKline(int type) {
        // Cancels any earlier candle request. It then starts a request for period type (in
        // minutes) only when the main chart holds no data. defaultKLineSelected clears the charts
        // first, so a period change always fetches.
        if (subscriptionKline != null)
            subscriptionKline.unsubscribe();
        if (combinedchart.getData() == null) {
            showLoading();
            subscriptionKline = RetrofitUtil.newObserver(JeApi.Wrapper.getKLine(type, mSymbol), new NetReqObserver<KLine>() {
                @Override
                public void onSuccess(KLine kLine) {
                    if (kLine.getCode() == 200) {
                        hideLoading();
                        // lkline keeps the response so that later live bars can be appended to the
                        // same series.
                        lkline = kLine;
                        // type is passed on so setKlineData can request the latest bar of the same
                        // period.
                        createKlineDataSet(kLine, type);
                    } else _onError(new Error(kLine.getMsg()));
                }

                @Override
                public void _onError(Throwable e) {
                    super._onError(e);
                    hideLoading();
                }
            });
        }

    }

    /**
     * mData.calculate turns the response into candle and indicator lists, and setKlineData reads
     * them by index right after.
     */
    private void createKlineDataSet(KLine kLine, int type) {
        mData.calculate(kLine);
        setKlineData(mData, type);
    }

    /**
     * One marker view instance is shared by the three main charts, and each chart also gets mData.
     */
    private void setKlineMarkerView(DataParse mData) {
        MyCombinedMarkerView mv = new MyCombinedMarkerView(mContext, R.layout.combinedmarkerview);
        combinedchart.setMarker(mv, mData);
        combinedchartema.setMarker(mv, mData);
        combinedchartboll.setMarker(mv, mData);
    }

    /**
     * Rebuilds all six candle and indicator charts from mData. Each candle key becomes one x index
     * in every pane. The three main panes use the date labels, and the three lower panes use blank
     * labels of the same count, so an index means the same bar everywhere. After setting the data
     * it lines up the offsets, scrolls to the last bar, fills the header labels and asks for the
     * latest bar of period type.
     */
    private void setKlineData(DataParse mData, int type) {
        setKlineMarkerView(mData);
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<String> xValuesMacd = new ArrayList<>();
        ArrayList<CandleEntry> yKValues = new ArrayList<>();
        ArrayList<Entry> yMa5Values = new ArrayList<>();
        ArrayList<Entry> yMa10Values = new ArrayList<>();
        ArrayList<Entry> yMa20Values = new ArrayList<>();
        ArrayList<Entry> yMa60Values = new ArrayList<>();
        ArrayList<Entry> yDifValues = new ArrayList<>();
        ArrayList<Entry> yDeaValues = new ArrayList<>();
        ArrayList<BarEntry> yMacdValues = new ArrayList<>();
        ArrayList<Entry> yEma1Values = new ArrayList<>();
        ArrayList<Entry> yEma2Values = new ArrayList<>();
        ArrayList<Entry> yUpValues = new ArrayList<>();
        ArrayList<Entry> yMbValues = new ArrayList<>();
        ArrayList<Entry> yDnValues = new ArrayList<>();
        ArrayList<Entry> yKdjKValues = new ArrayList<>();
        ArrayList<Entry> yKdjDValues = new ArrayList<>();
        ArrayList<Entry> yKdjJValues = new ArrayList<>();
        ArrayList<Entry> yRsi1Values = new ArrayList<>();
        ArrayList<Entry> yRsi2Values = new ArrayList<>();
        ArrayList<Entry> yRsi3Values = new ArrayList<>();
        ArrayList<CandleEntry> yRsiValues = new ArrayList<CandleEntry>();
        ArrayList<CandleEntry> yKdjValues = new ArrayList<CandleEntry>();
        ArrayList<String> xValues2 = new ArrayList<>();

        // keyAt(i) serves both as the key into the candle map and as the index into the indicator
        // lists. The code therefore needs candle keys to run 0 to n-1, in step with those lists.
        for (int i = 0; i < mData.getmKdatas().size(); i++) {
            int keyAt = mData.getmKdatas().keyAt(i);
            xValues.add(mData.getmKdatas().get(keyAt).date);
            xValuesMacd.add("");
            yDifValues.add(new Entry(mData.getMacdDatas().get(keyAt).DIFs, keyAt));
            yDeaValues.add(new Entry(mData.getMacdDatas().get(keyAt).DEAs, keyAt));
            yMacdValues.add(new BarEntry(mData.getMacdDatas().get(keyAt).MACDs, keyAt));
            yMa5Values.add(new Entry(mData.getmaDatas().get(keyAt).ma5, keyAt));
            yMa10Values.add(new Entry(mData.getmaDatas().get(keyAt).ma10, keyAt));
            yMa20Values.add(new Entry(mData.getmaDatas().get(keyAt).ma20, keyAt));
            yMa60Values.add(new Entry(mData.getmaDatas().get(keyAt).ma60, keyAt));
            yEma1Values.add(new Entry(mData.getemaDatas().get(keyAt).ema1, keyAt));
            yEma2Values.add(new Entry(mData.getemaDatas().get(keyAt).ema2, keyAt));
            yUpValues.add(new Entry(mData.getBollDatas().get(keyAt).up, keyAt));
            yMbValues.add(new Entry(mData.getBollDatas().get(keyAt).mb, keyAt));
            yDnValues.add(new Entry(mData.getBollDatas().get(keyAt).dn, keyAt));
            yKdjKValues.add(new Entry(mData.getKdjDatas().get(keyAt).Ks, keyAt));
            yKdjDValues.add(new Entry(mData.getKdjDatas().get(keyAt).Ds, keyAt));
            yKdjJValues.add(new Entry(mData.getKdjDatas().get(keyAt).Js, keyAt));
            yRsi1Values.add(new Entry(mData.getRsiDatas().get(keyAt).rsi1, keyAt));
            yRsi2Values.add(new Entry(mData.getRsiDatas().get(keyAt).rsi2, keyAt));
            yRsi3Values.add(new Entry(mData.getRsiDatas().get(keyAt).rsi3, keyAt));
            yKValues.add(new CandleEntry(keyAt, mData.getmKdatas().get(keyAt).high, mData.getmKdatas().get(keyAt).low, mData.getmKdatas().get(keyAt).open, mData.getmKdatas().get(keyAt).close));
        }
        // The KDJ and RSI panes each also get one candle at x 0. All four of its prices equal the
        // first K or RSI1 value, and it sits over a one-label x list.
        yKdjValues.add(new CandleEntry(0, mData.getKdjDatas().get(0).Ks, mData.getKdjDatas().get(0).Ks, mData.getKdjDatas().get(0).Ks, mData.getKdjDatas().get(0).Ks));
        yRsiValues.add(new CandleEntry(0, mData.getRsiDatas().get(0).rsi1, mData.getRsiDatas().get(0).rsi1, mData.getRsiDatas().get(0).rsi1, mData.getRsiDatas().get(0).rsi1));

        xValues2.add("");

        // Down candles are green and up candles red, both filled, and shadows take the candle
        // colour.
        CandleDataSet kDataSet = new CandleDataSet(yKValues, "KLINE");
        kDataSet.setDecreasingColor(ContextCompat.getColor(mContext, R.color.green));
        kDataSet.setIncreasingColor(ContextCompat.getColor(mContext, R.color.red));
        kDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        kDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        kDataSet.setHighlightEnabled(true);
        kDataSet.setShadowColorSameAsCandle(true);
        kDataSet.setNeutralColor(ContextCompat.getColor(mContext, R.color.gray));
        kDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        kDataSet.setDrawValues(false);
        kDataSet.setShadowWidth(1f);
        kDataSet.setDrawValues(true);
        kDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // This single CandleData object is placed into the combined data of all three main charts.
        CandleData candleData = new CandleData(xValues, kDataSet);

        // Among the four MA sets only MA5, at index 0, has highlighting on; the lower panes'
        // selection listeners target index 0 here.
        LineDataSet ma5Set = new LineDataSet(yMa5Values, "MA5");
        ma5Set.setHighlightEnabled(true);
        ma5Set.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        ma5Set.setDrawValues(false);// 不显示坐标点的数据
        ma5Set.setColor(ContextCompat.getColor(mContext, R.color.ma5));
        ma5Set.setLineWidth(1f);
        ma5Set.setDrawCircles(false);
        ma5Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet ma10Set = new LineDataSet(yMa10Values, "MA10");
        ma10Set.setHighlightEnabled(false);
        ma10Set.setDrawValues(false);// 不显示坐标点的数据
        ma10Set.setColor(ContextCompat.getColor(mContext, R.color.ma10));
        ma10Set.setLineWidth(1f);
        ma10Set.setDrawCircles(false);
        ma10Set.setAxisDependency(YAxis.AxisDependency.LEFT);


        LineDataSet ma20Set = new LineDataSet(yMa20Values, "MA20");
        ma20Set.setHighlightEnabled(false);
        ma20Set.setDrawValues(false);// 不显示坐标点的数据
        ma20Set.setColor(ContextCompat.getColor(mContext, R.color.ma20));
        ma20Set.setLineWidth(1f);
        ma20Set.setDrawCircles(false);
        ma20Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet ma60Set = new LineDataSet(yMa60Values, "MA60");
        ma60Set.setHighlightEnabled(false);
        ma60Set.setDrawValues(false);// 不显示坐标点的数据
        ma60Set.setColor(ContextCompat.getColor(mContext, R.color.ma60));
        ma60Set.setLineWidth(1f);
        ma60Set.setDrawCircles(false);
        ma60Set.setAxisDependency(YAxis.AxisDependency.LEFT);


        ArrayList<ILineDataSet> maDataSetList = new ArrayList<>();
        maDataSetList.add(ma5Set);
        maDataSetList.add(ma10Set);
        maDataSetList.add(ma20Set);
        maDataSetList.add(ma60Set);
        LineData ddata = new LineData(xValues, maDataSetList);

        // The main chart combines the candles with the four MA lines over the date x values.
        CombinedData allData = new CombinedData(xValues);
        allData.setData(candleData);
        allData.setData(ddata);

        combinedchart.setData(allData);

        // Zoom limits are set per chart after setData: culcMaxscale and culcMinscale give 13 and
        // 1.
        ViewPortHandler vph = combinedchart.getViewPortHandler();
        vph.setMaximumScaleX(culcMaxscale(xValues.size()));
        vph.setMinimumScaleX(culcMinscale(xValues.size()));


        // MACD histogram bars sit on blank x labels with highlighting off; the DIF line below is
        // the selectable set.
        BarDataSet macdSet = new BarDataSet(yMacdValues, "MACD");
        macdSet.setHighlightEnabled(false);
        macdSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        macdSet.setDrawValues(false);// 不显示坐标点的数据
        BarData vBarData = new BarData(xValuesMacd, macdSet);

        LineDataSet difSet = new LineDataSet(yDifValues, "DIF");
        difSet.setLineWidth(1f);
        difSet.setHighlightEnabled(true);
        difSet.setDrawHorizontalHighlightIndicator(false);
        difSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        difSet.setDrawCircles(false);
        difSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        difSet.setDrawValues(false);// 不显示坐标点的数据
        difSet.setColor(ContextCompat.getColor(mContext, R.color.dif));

        LineDataSet deaSet = new LineDataSet(yDeaValues, "DEA");
        deaSet.setLineWidth(1f);
        deaSet.setHighlightEnabled(false);
        deaSet.setDrawCircles(false);
        deaSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        deaSet.setDrawValues(false);// 不显示坐标点的数据
        deaSet.setColor(ContextCompat.getColor(mContext, R.color.dea));

        ArrayList<ILineDataSet> macdDataSetList = new ArrayList<>();
        macdDataSetList.add(difSet);
        macdDataSetList.add(deaSet);
        LineData macdLineData = new LineData(xValuesMacd, macdDataSetList);


        // Bars and the DIF/DEA lines share the blank x values. addKlineData later appends to bar
        // set 0 and to line sets 0 (DIF) and 1 (DEA).
        CombinedData combinedData = new CombinedData(xValuesMacd);
        combinedData.setData(vBarData);
        combinedData.setData(macdLineData);

        macdCombinedChart.setData(combinedData);

        ViewPortHandler vphh = macdCombinedChart.getViewPortHandler();
        vphh.setMaximumScaleX(culcMaxscale(xValuesMacd.size()));
        vphh.setMinimumScaleX(culcMinscale(xValuesMacd.size()));


        // The EMA pane shows the same candles with two EMA lines; EMA1 is the selectable set.
        LineDataSet ema1Set = new LineDataSet(yEma1Values, "EMA1");
        ema1Set.setHighlightEnabled(true);
        ema1Set.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        ema1Set.setDrawValues(false);// 不显示坐标点的数据
        ema1Set.setColor(ContextCompat.getColor(mContext, R.color.ma5));
        ema1Set.setLineWidth(1f);
        ema1Set.setDrawCircles(false);
        ema1Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet ema2Set = new LineDataSet(yEma2Values, "EMA2");
        ema2Set.setHighlightEnabled(false);
        ema2Set.setDrawValues(false);// 不显示坐标点的数据
        ema2Set.setColor(ContextCompat.getColor(mContext, R.color.ma10));
        ema2Set.setLineWidth(1f);
        ema2Set.setDrawCircles(false);
        ema2Set.setAxisDependency(YAxis.AxisDependency.LEFT);


        ArrayList<ILineDataSet> emaDataSetList = new ArrayList<>();
        emaDataSetList.add(ema1Set);
        emaDataSetList.add(ema2Set);
        LineData eData = new LineData(xValues, emaDataSetList);

        CombinedData combinedData2 = new CombinedData(xValues);
        combinedData2.setData(candleData);
        combinedData2.setData(eData);

        combinedchartema.setData(combinedData2);

        ViewPortHandler vph2 = combinedchartema.getViewPortHandler();
        vph2.setMaximumScaleX(culcMaxscale(xValues.size()));
        vph2.setMinimumScaleX(culcMinscale(xValues.size()));


        // The BOLL pane shows UP, MB and DN over the candles. MB, at index 1, is the selectable
        // set and the index that the lower panes' listeners highlight.
        LineDataSet upSet = new LineDataSet(yUpValues, "UP");
        upSet.setHighlightEnabled(false);
        upSet.setDrawValues(false);// 不显示坐标点的数据
        upSet.setColor(ContextCompat.getColor(mContext, R.color.ma5));
        upSet.setLineWidth(1f);
        upSet.setDrawCircles(false);
        upSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet mbSet = new LineDataSet(yMbValues, "MB");
        mbSet.setHighlightEnabled(true);
        mbSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        mbSet.setDrawValues(false);// 不显示坐标点的数据
        mbSet.setColor(ContextCompat.getColor(mContext, R.color.ma10));
        mbSet.setLineWidth(1f);
        mbSet.setDrawCircles(false);
        mbSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet dnSet = new LineDataSet(yDnValues, "DN");
        dnSet.setHighlightEnabled(false);
        dnSet.setDrawValues(false);// 不显示坐标点的数据
        dnSet.setColor(ContextCompat.getColor(mContext, R.color.ma20));
        dnSet.setLineWidth(1f);
        dnSet.setDrawCircles(false);
        dnSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        ArrayList<ILineDataSet> bollDataSetList = new ArrayList<>();
        bollDataSetList.add(upSet);
        bollDataSetList.add(mbSet);
        bollDataSetList.add(dnSet);
        LineData bData = new LineData(xValues, bollDataSetList);

        CombinedData combinedData3 = new CombinedData(xValues);
        combinedData3.setData(candleData);
        combinedData3.setData(bData);

        combinedchartboll.setData(combinedData3);

        ViewPortHandler vph3 = combinedchartboll.getViewPortHandler();
        vph3.setMaximumScaleX(culcMaxscale(xValues.size()));
        vph3.setMinimumScaleX(culcMinscale(xValues.size()));

        // White single-candle set for the KDJ pane. Its x list, xValues2, has one blank label,
        // while the line data has one label per bar.
        CandleDataSet kdjDataSet = new CandleDataSet(yKdjValues, "KDJLINE");
        kdjDataSet.setDecreasingColor(Color.WHITE);
        kdjDataSet.setIncreasingColor(Color.WHITE);
        kdjDataSet.setHighlightEnabled(false);
        kdjDataSet.setShadowColorSameAsCandle(true);
        kdjDataSet.setNeutralColor(Color.WHITE);
        kdjDataSet.setDrawValues(false);
        kdjDataSet.setBarSpace(0.1f);
//        候选柱状图的下面的线的宽度
        kdjDataSet.setShadowWidth(1f);
        kdjDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        CandleData kdjCandleData = new CandleData(xValues2, kdjDataSet);

        // K is the selectable set at index 0; D and J follow at 1 and 2, the order addKlineData
        // uses when appending.
        LineDataSet kSet = new LineDataSet(yKdjKValues, "K");
        kSet.setHighlightEnabled(true);
        kSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        kSet.setDrawHorizontalHighlightIndicator(false);
        kSet.setDrawValues(false);// 不显示坐标点的数据
        kSet.setColor(ContextCompat.getColor(mContext, R.color.ma5));
        kSet.setLineWidth(1f);
        kSet.setDrawCircles(false);
        kSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet dSet = new LineDataSet(yKdjDValues, "D");
        dSet.setHighlightEnabled(false);
        dSet.setDrawValues(false);// 不显示坐标点的数据
        dSet.setColor(ContextCompat.getColor(mContext, R.color.ma10));
        dSet.setLineWidth(1f);
        dSet.setDrawCircles(false);
        dSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet jSet = new LineDataSet(yKdjJValues, "J");
        jSet.setHighlightEnabled(false);
        jSet.setDrawValues(false);// 不显示坐标点的数据
        jSet.setColor(ContextCompat.getColor(mContext, R.color.ma20));
        jSet.setLineWidth(1f);
        jSet.setDrawCircles(false);
        jSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        ArrayList<ILineDataSet> kdjDataSetList = new ArrayList<>();
        kdjDataSetList.add(kSet);
        kdjDataSetList.add(dSet);
        kdjDataSetList.add(jSet);
        LineData kdjLineData = new LineData(xValuesMacd, kdjDataSetList);

        // The KDJ combined data takes its x values from xValuesMacd, the per-bar blank list, so
        // this pane's x range matches the other panes.
        CombinedData combinedData4 = new CombinedData(xValuesMacd);
        combinedData4.setData(kdjLineData);
        combinedData4.setData(kdjCandleData);

        kdjCombinedChart.setData(combinedData4);

        ViewPortHandler vph4 = kdjCombinedChart.getViewPortHandler();
        vph4.setMaximumScaleX(culcMaxscale(xValuesMacd.size()));
        vph4.setMinimumScaleX(culcMinscale(xValuesMacd.size()));

        // White single-candle set for the RSI pane, built the same way as the KDJ one from the
        // first RSI1 value.
        CandleDataSet rsiDataSet = new CandleDataSet(yRsiValues, "RSILINE");
        rsiDataSet.setDecreasingColor(Color.WHITE);
        rsiDataSet.setIncreasingColor(Color.WHITE);
        rsiDataSet.setHighlightEnabled(false);
        rsiDataSet.setShadowColorSameAsCandle(true);
        rsiDataSet.setNeutralColor(Color.WHITE);
        rsiDataSet.setDrawValues(false);
        rsiDataSet.setBarSpace(0.1f);
//        候选柱状图的下面的线的宽度
        rsiDataSet.setShadowWidth(1f);
        rsiDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        CandleData rsiCandleData = new CandleData(xValues2, rsiDataSet);

        // RSI1 is the selectable set at index 0; RSI2 and RSI3 follow at 1 and 2, the order
        // addKlineData and removeKlineData use.
        LineDataSet rsi1Set = new LineDataSet(yRsi1Values, "RSI1");
        rsi1Set.setHighlightEnabled(true);
        rsi1Set.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        rsi1Set.setDrawHorizontalHighlightIndicator(false);
        rsi1Set.setDrawValues(false);// 不显示坐标点的数据
        rsi1Set.setColor(ContextCompat.getColor(mContext, R.color.ma5));
        rsi1Set.setLineWidth(1f);
        rsi1Set.setDrawCircles(false);
        rsi1Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet rsi2Set = new LineDataSet(yRsi2Values, "RSI2");
        rsi2Set.setHighlightEnabled(false);
        rsi2Set.setDrawValues(false);// 不显示坐标点的数据
        rsi2Set.setColor(ContextCompat.getColor(mContext, R.color.ma10));
        rsi2Set.setLineWidth(1f);
        rsi2Set.setDrawCircles(false);
        rsi2Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet rsi3Set = new LineDataSet(yRsi3Values, "RSI3");
        rsi3Set.setHighlightEnabled(false);
        rsi3Set.setDrawValues(false);// 不显示坐标点的数据
        rsi3Set.setColor(ContextCompat.getColor(mContext, R.color.ma20));
        rsi3Set.setLineWidth(1f);
        rsi3Set.setDrawCircles(false);
        rsi3Set.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<ILineDataSet> rsiDataSetList = new ArrayList<>();
        rsiDataSetList.add(rsi1Set);
        rsiDataSetList.add(rsi2Set);
        rsiDataSetList.add(rsi3Set);

        LineData rsiLineData = new LineData(xValuesMacd, rsiDataSetList);

        CombinedData combinedData5 = new CombinedData(xValuesMacd);
        combinedData5.setData(rsiLineData);
        combinedData5.setData(rsiCandleData);

        rsiCombinedChart.setData(combinedData5);

        ViewPortHandler vph5 = rsiCombinedChart.getViewPortHandler();
        vph5.setMaximumScaleX(culcMaxscale(xValuesMacd.size()));
        vph5.setMinimumScaleX(culcMinscale(xValuesMacd.size()));

        // The header row is shown once the candles are ready; ShowKLineOrMinute is OneMinute for
        // every candle period.
        if (ShowKLineOrMinute == OneMinute)
            combinedLL.setVisibility(View.VISIBLE);
        // setOffset reads each chart's current viewport offsets, so it runs only after all six
        // charts have data.
        setOffset();
        // Scrolls each pane to the last bar index (n-1 for n bars), so the newest candles are in
        // view at the zoom set by MatrixRefresh.
        combinedchart.moveViewToX(mData.getmKdatas().size() - 1);
        macdCombinedChart.moveViewToX(mData.getmKdatas().size() - 1);
        combinedchartema.moveViewToX(mData.getmKdatas().size() - 1);
        combinedchartboll.moveViewToX(mData.getmKdatas().size() - 1);
        kdjCombinedChart.moveViewToX(mData.getmKdatas().size() - 1);
        rsiCombinedChart.moveViewToX(mData.getmKdatas().size() - 1);
        // The header labels show the last item of each indicator list, so each list needs at least
        // one item here.
        combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma5));
        combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma10));
        combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma20));
        combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma60));
        combinedema1.setText("EMA1:" + indicatorformat.format(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema1));
        combinedema2.setText("EMA2:" + indicatorformat.format(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema2));
        combinedup.setText("UP:" + indicatorformat.format(mData.getBollDatas().get(mData.getBollDatas().size() - 1).up));
        combinedmb.setText("MB:" + indicatorformat.format(mData.getBollDatas().get(mData.getBollDatas().size() - 1).mb));
        combineddn.setText("DN:" + indicatorformat.format(mData.getBollDatas().get(mData.getBollDatas().size() - 1).dn));
        combineddif.setText("DIF:" + indicatorformat.format(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DIFs));
        combineddea.setText("DEA:" + indicatorformat.format(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DEAs));
        combinedmacd.setText("MACD:" + indicatorformat.format(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).MACDs));
        combinedk.setText("K:" + indicatorformat.format(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ks));
        combinedd.setText("D:" + indicatorformat.format(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ds));
        combinedj.setText("J:" + indicatorformat.format(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Js));
        combinedrsi1.setText("RSI1:" + indicatorformat.format(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi1));
        combinedrsi2.setText("RSI2:" + indicatorformat.format(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi2));
        combinedrsi3.setText("RSI3:" + indicatorformat.format(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi3));
        combinedchart.invalidate();
        macdCombinedChart.invalidate();
        combinedchartema.invalidate();
        combinedchartboll.invalidate();
        kdjCombinedChart.invalidate();
        rsiCombinedChart.invalidate();

        /**
         * 发送通知
         */
        VVEvents.AddLastVSKlineData addLastVSKlineData = new VVEvents.AddLastVSKlineData();
        // Posting AddLastVSKlineData with the period hands over to eventBusAddLastKlineData, which
        // fetches the newest bar and appends it. That subscriber uses EventBus's default posting
        // thread mode, so it runs on this thread during post().
        addLastVSKlineData.type = type;
        EventBus.getDefault().post(addLastVSKlineData);

    }

    /**
     * 调接口添加数据
     *
     * @param addLastKlineData
     */
    @Subscribe
    public void eventBusAddLastKlineData(VVEvents.AddLastVSKlineData addLastKlineData) {
        // Fetches the latest bar of the event's period and appends it as a new candle. It does not
        // call removeKlineData, so each event adds one bar. The price list is built in the order
        // open, close, low, high, and the bar's date is the response's end date. The whole series
        // is then recalculated, and addKlineData appends the new last items.
        if (addLastKlineData == null)
            return;
        if (subscriptionLastKline != null)
            subscriptionLastKline.unsubscribe();
        subscriptionLastKline = RetrofitUtil.newObserver(
                JeApi.Wrapper.getLastKLine(addLastKlineData.type, mSymbol), new NetReqObserver<LastKline>() {
                    @Override
                    public void onSuccess(LastKline lastKline) {
                        List<Float> dataList = new ArrayList<>();
                        dataList.add(0, Float.valueOf(lastKline.getData().getOpen()));
                        dataList.add(1, Float.valueOf(lastKline.getData().getClose()));
                        dataList.add(2, Float.valueOf(lastKline.getData().getLow()));
                        dataList.add(3, Float.valueOf(lastKline.getData().getHigh()));
                        // Appending at size() puts the new date and prices at the end of lkline,
                        // so the date list and the price list stay the same length.
                        lkline.getData().getDateList().add(lkline.getData().getDateList().size(), lastKline.getData().getEndDate());
                        lkline.getData().getDataList().add(lkline.getData().getDataList().size(), dataList);
                        mData.calculate(lkline);
                        addKlineData();
                    }
                });
    }

    /**
     * Appends the last item of each mData list to the six charts in place instead of rebuilding
     * them, returning early if any chart has no data, for example right after KLineClear. Each new
     * entry's x index is the list size minus one, so after recalculating n+1 bars the new points
     * go at index n.
     */
    private void addKlineData() {
        if (combinedchart.getData() == null || macdCombinedChart.getData() == null
                || combinedchartema.getData() == null || combinedchartboll.getData() == null
                || kdjCombinedChart.getData() == null || rsiCombinedChart.getData() == null)
            return;

        // MA line sets are indexed 0 to 3 in the order MA5, MA10, MA20, MA60 from setKlineData.
        combinedchart.getData().getLineData().
                addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma5, mData.getmaDatas().size() - 1), 0);
        combinedchart.getData().getLineData().
                addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma10, mData.getmaDatas().size() - 1), 1);
        combinedchart.getData().getLineData().
                addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma20, mData.getmaDatas().size() - 1), 2);
        combinedchart.getData().getLineData().
                addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma60, mData.getmaDatas().size() - 1), 3);

        combinedchart.getData().getCandleData().
                addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high,
                        mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open,
                        mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);

        combinedchart.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);


        // Bar set 0 gets the MACD value; line set 1 is DEA and line set 0 is DIF, following
        // macdDataSetList.
        macdCombinedChart.getData().getBarData()
                .addEntry(new BarEntry(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).MACDs, mData.getMacdDatas().size() - 1), 0);
        macdCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DEAs, mData.getMacdDatas().size() - 1), 1);
        macdCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DIFs, mData.getMacdDatas().size() - 1), 0);

        // Each pane also gets one more x value: the bar's date for the main panes, an empty text
        // for the lower panes.
        macdCombinedChart.getData().addXValue("");


        // The EMA sets are 0 for EMA1 and 1 for EMA2, matching emaDataSetList.
        combinedchartema.getData().getLineData().
                addEntry(new Entry(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema1, mData.getemaDatas().size() - 1), 0);
        combinedchartema.getData().getLineData().
                addEntry(new Entry(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema2, mData.getemaDatas().size() - 1), 1);

        combinedchartema.getData().getCandleData().
                addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high,
                        mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open,
                        mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);
        combinedchartema.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);


        // The BOLL sets are 0 for UP, 1 for MB and 2 for DN, matching bollDataSetList.
        combinedchartboll.getData().getLineData().
                addEntry(new Entry(mData.getBollDatas().get(mData.getBollDatas().size() - 1).up, mData.getBollDatas().size() - 1), 0);
        combinedchartboll.getData().getLineData().
                addEntry(new Entry(mData.getBollDatas().get(mData.getBollDatas().size() - 1).mb, mData.getBollDatas().size() - 1), 1);
        combinedchartboll.getData().getLineData().
                addEntry(new Entry(mData.getBollDatas().get(mData.getBollDatas().size() - 1).dn, mData.getBollDatas().size() - 1), 2);

        combinedchartboll.getData().getCandleData().
                addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high,
                        mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open,
                        mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);
        combinedchartboll.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);


        // KDJ and RSI get only their three lines extended; their single-candle sets stay as built.
        kdjCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ks, mData.getKdjDatas().size() - 1), 0);
        kdjCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ds, mData.getKdjDatas().size() - 1), 1);
        kdjCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Js, mData.getKdjDatas().size() - 1), 2);
        kdjCombinedChart.getData().addXValue("");


        rsiCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi1, mData.getRsiDatas().size() - 1), 0);
        rsiCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi2, mData.getRsiDatas().size() - 1), 1);
        rsiCombinedChart.getData().getLineData()
                .addEntry(new Entry(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi3, mData.getRsiDatas().size() - 1), 2);
        rsiCombinedChart.getData().addXValue("");


        // notifyDataSetChanged makes each chart recompute its ranges from the appended entries
        // before redrawing.
        combinedchart.notifyDataSetChanged();
        combinedchart.invalidate();

        macdCombinedChart.notifyDataSetChanged();
        macdCombinedChart.invalidate();

        combinedchartema.notifyDataSetChanged();
        combinedchartema.invalidate();

        combinedchartboll.notifyDataSetChanged();
        combinedchartboll.invalidate();

        kdjCombinedChart.notifyDataSetChanged();
        kdjCombinedChart.invalidate();

        rsiCombinedChart.notifyDataSetChanged();
        rsiCombinedChart.invalidate();

        // From now on removeKlineData may take the last bar off on a quote refresh.
        isadd = true;
    }

    /**
     * Lines up the plotting areas of the main and lower panes so a bar index sits at the same
     * screen x in every pane. Within each group, the panes take the largest left and the smallest
     * right offset. The two groups are then matched on each side.
     */
    private void setOffset() {
        //设置偏移适应
        float kl = combinedchart.getViewPortHandler().offsetLeft();
        // Raw offsets, in pixels, from each chart's viewport handler, all read before anything is
        // changed.
        float kr = combinedchart.getViewPortHandler().offsetRight();
        float ekl = combinedchartema.getViewPortHandler().offsetLeft();
        float ekr = combinedchartema.getViewPortHandler().offsetRight();
        float bkl = combinedchartboll.getViewPortHandler().offsetLeft();
        float bkr = combinedchartboll.getViewPortHandler().offsetRight();
        float macdKl = macdCombinedChart.getViewPortHandler().offsetLeft();
        float macdKr = macdCombinedChart.getViewPortHandler().offsetRight();
        float macdKB = macdCombinedChart.getViewPortHandler().offsetBottom();
        float macdKT = macdCombinedChart.getViewPortHandler().offsetTop();
        float kdjKl = kdjCombinedChart.getViewPortHandler().offsetLeft();
        float kdjKr = kdjCombinedChart.getViewPortHandler().offsetRight();
        float kdjKB = kdjCombinedChart.getViewPortHandler().offsetBottom();
        float kdjKT = kdjCombinedChart.getViewPortHandler().offsetTop();
        float rsiKl = rsiCombinedChart.getViewPortHandler().offsetLeft();
        float rsiKr = rsiCombinedChart.getViewPortHandler().offsetRight();
        float rsiKB = rsiCombinedChart.getViewPortHandler().offsetBottom();
        float rsiKT = rsiCombinedChart.getViewPortHandler().offsetTop();

        // 主图取最大左偏移、最小右偏移
        if (kl < ekl) kl = ekl;
        // Example: main panes with left offsets of 40, 44 and 42 px end up using 44.
        if (kl < bkl) kl = bkl;
        if (kr > ekr) kr = ekr;
        if (kr > bkr) kr = bkr;

        // 副图取最大左偏移、最小右偏移
        if (macdKl < kdjKl) macdKl = kdjKl;
        // The lower group's shared left and right offsets are kept in macdKl and macdKr.
        if (macdKl < rsiKl) macdKl = rsiKl;
        if (macdKr > kdjKr) macdKr = kdjKr;
        if (macdKr > rsiKr) macdKr = rsiKr;

        // Example: a main left offset of 40 px and a lower one of 60 px give 20 px of extra left
        // offset on each main pane, converted to dp because setExtraLeftOffset takes dp.
        // setViewPortOffsets then pins each main pane to its current offsets, which in this chart
        // library also turns off automatic offset calculation. If the main left offset is not
        // smaller, the lower panes take it instead.
        if (kl < macdKl) {
            float offset = Utils.convertPixelsToDp(macdKl - kl);
            combinedchart.setExtraLeftOffset(offset);
            combinedchartema.setExtraLeftOffset(offset);
            combinedchartboll.setExtraLeftOffset(offset);

            combinedchart.setViewPortOffsets(combinedchart.getViewPortHandler().offsetLeft(),
                    combinedchart.getViewPortHandler().offsetTop(), combinedchart.getViewPortHandler().offsetRight(), combinedchart.getViewPortHandler().offsetBottom());
            combinedchartema.setViewPortOffsets(combinedchartema.getViewPortHandler().offsetLeft(),
                    combinedchartema.getViewPortHandler().offsetTop(), combinedchartema.getViewPortHandler().offsetRight(), combinedchartema.getViewPortHandler().offsetBottom());
            combinedchartboll.setViewPortOffsets(combinedchartboll.getViewPortHandler().offsetLeft(),
                    combinedchartboll.getViewPortHandler().offsetTop(), combinedchartboll.getViewPortHandler().offsetRight(), combinedchartboll.getViewPortHandler().offsetBottom());
        } else macdKl = kl;

        // On the right side, if the main offset is smaller the lower panes adopt it. Otherwise the
        // difference macdKr - kr is passed to the three main panes as extra right offset, and they
        // are pinned as on the left side.
        if (kr < macdKr) {
            macdKr = kr;
        } else {
            float offset = Utils.convertPixelsToDp(macdKr - kr);
            combinedchart.setExtraRightOffset(offset);
            combinedchartema.setExtraRightOffset(offset);
            combinedchartboll.setExtraRightOffset(offset);

            combinedchart.setViewPortOffsets(combinedchart.getViewPortHandler().offsetLeft(),
                    combinedchart.getViewPortHandler().offsetTop(), combinedchart.getViewPortHandler().offsetRight(), combinedchart.getViewPortHandler().offsetBottom());
            combinedchartema.setViewPortOffsets(combinedchartema.getViewPortHandler().offsetLeft(),
                    combinedchartema.getViewPortHandler().offsetTop(), combinedchartema.getViewPortHandler().offsetRight(), combinedchartema.getViewPortHandler().offsetBottom());
            combinedchartboll.setViewPortOffsets(combinedchartboll.getViewPortHandler().offsetLeft(),
                    combinedchartboll.getViewPortHandler().offsetTop(), combinedchartboll.getViewPortHandler().offsetRight(), combinedchartboll.getViewPortHandler().offsetBottom());
        }
        // The lower panes take the shared left and right offsets but keep their own top and
        // bottom.
        macdCombinedChart.setViewPortOffsets(macdKl, macdKT, macdKr, macdKB);
        kdjCombinedChart.setViewPortOffsets(macdKl, kdjKT, macdKr, kdjKB);
        rsiCombinedChart.setViewPortOffsets(macdKl, rsiKT, macdKr, rsiKB);

    }

    /**
     * Acts only after addKlineData has run once. It compares characters 5–15 of the latest bar's
     * start time with the date of the last shown bar. When they are equal it returns, and the
     * caller's append adds a bar. When they differ, the last bar is taken out of lkline, out of
     * every chart's entries and x values, and out of the mData lists, so the caller's append
     * replaces it.
     */
    private void removeKlineData(LastKline lastKline) {
        if (isadd) {
            String startDate = lastKline.getData().getStartDate().substring(5, 16);
            String lastBarDate = mData.getmKdatas().get(mData.getmKdatas().size() - 1).date;
            if (startDate.equals(lastBarDate))
                return;
            else {
                lkline.getData().getDateList().remove(lkline.getData().getDateList().size() - 1);
                lkline.getData().getDataList().remove(lkline.getData().getDataList().size() - 1);
                // Each chart entry is removed at size - 1 of the matching mData list, read before
                // that list shrinks, so every removal hits the old last bar. For the same reason,
                // mKdatas is shortened only after all three main panes have dropped their candle.
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 0);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 1);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 2);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 3);
                combinedchart.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);

                combinedchart.getData().removeXValue(mData.getmaDatas().size() - 1);

                mData.getmaDatas().remove(mData.getmaDatas().size() - 1);

                combinedchartema.getData().getLineData().removeEntry(mData.getemaDatas().size() - 1, 0);
                combinedchartema.getData().getLineData().removeEntry(mData.getemaDatas().size() - 1, 1);

                combinedchartema.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);
                combinedchartema.getData().removeXValue(mData.getemaDatas().size() - 1);
                mData.getemaDatas().remove(mData.getemaDatas().size() - 1);

                combinedchartboll.getData().getLineData().removeEntry(mData.getBollDatas().size() - 1, 0);
                combinedchartboll.getData().getLineData().removeEntry(mData.getBollDatas().size() - 1, 1);
                combinedchartboll.getData().getLineData().removeEntry(mData.getBollDatas().size() - 1, 2);

                combinedchartboll.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);
                combinedchartboll.getData().removeXValue(mData.getBollDatas().size() - 1);
                mData.getBollDatas().remove(mData.getBollDatas().size() - 1);

                mData.getmKdatas().remove(mData.getmKdatas().size() - 1);

                kdjCombinedChart.getData().getLineData()
                        .removeEntry(mData.getKdjDatas().size() - 1, 0);
                kdjCombinedChart.getData().getLineData()
                        .removeEntry(mData.getKdjDatas().size() - 1, 1);
                kdjCombinedChart.getData().getLineData()
                        .removeEntry(mData.getKdjDatas().size() - 1, 2);
                kdjCombinedChart.getData().removeXValue(mData.getKdjDatas().size() - 1);
                mData.getKdjDatas().remove(mData.getKdjDatas().size() - 1);

                rsiCombinedChart.getData().getLineData()
                        .removeEntry(mData.getRsiDatas().size() - 1, 0);
                rsiCombinedChart.getData().getLineData()
                        .removeEntry(mData.getRsiDatas().size() - 1, 1);
                rsiCombinedChart.getData().getLineData()
                        .removeEntry(mData.getRsiDatas().size() - 1, 2);
                rsiCombinedChart.getData().removeXValue(mData.getRsiDatas().size() - 1);
                mData.getRsiDatas().remove(mData.getRsiDatas().size() - 1);

                // MACD line sets 0 and 1 (DIF, DEA) and bar set 0 lose their last entry before the
                // MACD list itself is shortened.
                macdCombinedChart.getData().getLineData()
                        .removeEntry(mData.getMacdDatas().size() - 1, 0);
                macdCombinedChart.getData().getLineData()
                        .removeEntry(mData.getMacdDatas().size() - 1, 1);
                macdCombinedChart.getData().getBarData()
                        .removeEntry(mData.getMacdDatas().size() - 1, 0);
                macdCombinedChart.getData().
                        removeXValue(mData.getMacdDatas().size() - 1);
                mData.getMacdDatas().remove(mData.getMacdDatas().size() - 1);

                combinedchart.notifyDataSetChanged();
                combinedchart.invalidate();

                macdCombinedChart.notifyDataSetChanged();
                macdCombinedChart.invalidate();

                combinedchartema.notifyDataSetChanged();
                combinedchartema.invalidate();

                combinedchartboll.notifyDataSetChanged();
                combinedchartboll.invalidate();

                kdjCombinedChart.notifyDataSetChanged();
                kdjCombinedChart.invalidate();

                rsiCombinedChart.notifyDataSetChanged();
                rsiCombinedChart.invalidate();
            }
        }
    }

    /**
     * Reacts to quote refreshes, and only when mSymbol is set and the symbol's quote in
     * MainApplication.newResult differs from preResult. In candle mode it fetches the latest bar
     * of the current period and then replaces or appends the last candle. In minute mode it writes
     * the new quote into the minute slot for its time, unless the chart is empty or its last
     * filled slot is already the final one.
     */
    @Subscribe
    public void eventBusEbuyRefresh(VVEvents.RefreshQuote refreshQuote) {
        if (TextUtils.isEmpty(mSymbol))
            return;
        // A null preResult means there is nothing to compare against yet, so nothing updates. Both
        // lookups use get(mSymbol), so the symbol must be present in both results.
        if (MainApplication.preResult != null && MainApplication.preResult.getData().get(mSymbol).getQuote() != MainApplication.newResult.getData().get(mSymbol).getQuote()) {
            // KLineType is 0 only for the minute view; for a candle period it holds that period's
            // minute count.
            if (KLineType != TimeSharing) {
                if (subscriptionLastKline != null)
                    subscriptionLastKline.unsubscribe();
                // Reuses subscriptionLastKline, so this cancels any pending latest-bar request,
                // including one started from eventBusAddLastKlineData.
                subscriptionLastKline = RetrofitUtil.newObserver(
                        JeApi.Wrapper.getLastKLine(KLineType, mSymbol), new NetReqObserver<LastKline>() {
                            @Override
                            public void onSuccess(LastKline lastKline) {
                                // Until the chosen period's history is shown, lkline is not its
                                // series.
                                if (combinedchart.getData() == null) {
                                    return;
                                }
                                // removeKlineData may first take off the last appended bar. The
                                // new values are then appended and the whole series recalculated,
                                // so the last candle is either replaced or followed by a new one.
                                removeKlineData(lastKline);
                                List<Float> dataList = new ArrayList<>();
                                dataList.add(0, Float.valueOf(lastKline.getData().getOpen()));
                                dataList.add(1, Float.valueOf(lastKline.getData().getClose()));
                                dataList.add(2, Float.valueOf(lastKline.getData().getLow()));
                                dataList.add(3, Float.valueOf(lastKline.getData().getHigh()));
                                // As in eventBusAddLastKlineData, the end date and the
                                // open/close/low/high list go to the end of lkline.
                                lkline.getData().getDateList().add(lkline.getData().getDateList().size(), lastKline.getData().getEndDate());
                                lkline.getData().getDataList().add(lkline.getData().getDataList().size(), dataList);
                                mData.calculate(lkline);
                                addKlineData();
                            }
                        });
            }
        }
        // Candle mode ends here; the rest updates the minute chart.
        if (KLineType != TimeSharing)
            return;
        // Goes on only if the minute chart has data and the last filled slot comes before the
        // final one. With 1320 slots and a last key of 1319, 1319 + 1 >= 1320, so no point is
        // added. Because && binds tighter than ||, an empty minute map also lets the update
        // through.
        if (!(lineChart.getLineData() == null
                || mData.getmDatas().size() > 0 && mData.getmDatas().keyAt(mData.getmDatas().size() - 1) + 1 >= lineChart.getLineData().getXValCount())) {
            // Repeats the quote-changed test, so this minute update also needs both results to be
            // set.
            if (MainApplication.preResult != null && MainApplication.preResult.getData().get(mSymbol).getQuote() != MainApplication.newResult.getData().get(mSymbol).getQuote()) {
                if (lineChart.getLineData() == null)
                    return;

                MinutesBean minutesBean = new MinutesBean();

                // The new quote's time text is read with the same character positions as the
                // plan's open time.
                String newdate = MainApplication.newResult.getData().get(mSymbol).getCreateDate();
                float newquote = (float) MainApplication.newResult.getData().get(mSymbol).getQuote();
                //        更新当天日
                int day = Integer.parseInt(newdate.substring(8, 10)) - DTime;

                // Example with oTime 21: a quote at 23:05 on the open day lands in slot (2*60 + 5)
                // - 1 = 124, and one at 01:00 the next day lands in slot (1 - 21 + 24)*60 + 0 - 1
                // = 239.
                int hour = Integer.parseInt(newdate.substring(newdate.indexOf(" ") + 1, newdate.indexOf(":")));
                int miniute = Integer.parseInt(newdate.substring(14, 16));
                int index;
                if (day == 0)
                    index = ((hour - oTime) * 60 + miniute - 1);
                else
                    index = ((hour - oTime + 24) * 60 + miniute - 1);

                // cha and percent use productClose from the latest refresh event: a close of 50
                // and a quote of 49 give cha -1 and percent -0.02.
                minutesBean.time = newdate.substring(11, 16);
                minutesBean.price = newquote;
                minutesBean.cha = minutesBean.price - productClose;
                minutesBean.percent = minutesBean.cha / productClose;


                // Writes through the lineData field, which setData made the chart's own data
                // object. The map and the chart entry are both replaced when the slot already has
                // a point.
                if (lineData.getDataSetByIndex(0).getEntryForXIndex(index) == null) {
                    mData.getmDatas().put(index, minutesBean);
                    lineData.addEntry(new Entry(minutesBean.price, index), 0);
                } else {
                    lineData.removeEntry(index, 0);
                    mData.getmDatas().remove(index);
                    mData.getmDatas().put(index, minutesBean);
                    lineData.addEntry(new Entry(minutesBean.price, index), 0);
                }

                // The chart recomputes its ranges before the redraw, so a new high or low stays
                // inside the plot.
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }
        }

    }

    /**
     * Reloads the minute chart from scratch. It empties the existing line data and the chart, so
     * lineData becomes null and a new plan is always requested. Unlike pollingMinute it shows no
     * loading wave, and it clears the old label map before building the new labels.
     */
    private void changeMinuteData() {
        if (lineChart.getLineData() != null) {
            lineData.clearValues();
            lineChart.clear();
        }
        // After clear() the chart's data is null, so the request below always starts.
        lineData = lineChart.getLineData();
        if (subscriptionMinute != null)
            subscriptionMinute.unsubscribe();
        if (lineData == null) {
            subscriptionMinute = RetrofitUtil
                    .newObserver(JeApi.Wrapper.getTimeSharingPlan(mSymbol), new NetReqObserver<TimeSharingPlan>() {
                        @Override
                        public void onSuccess(TimeSharingPlan plan) {
                            if (plan.getCode() == 200) {
                                openDate = plan.getData().getOpen();
                                closeDate = plan.getData().getClose();
                                //                        获取交易时间
                                DTime = Integer.parseInt(openDate.substring(8, 10));
                                openTime = openDate.substring(11, 16);
                                closeTime = closeDate.substring(11, 16);
                                cTime = Integer.parseInt(closeDate.substring(closeDate.indexOf(" ") + 1, closeDate.indexOf(":")));
                                oTime = Integer.parseInt(openDate.substring(openDate.indexOf(" ") + 1, openDate.indexOf(":")));
                                // Same session rule as in pollingMinute: the close hour is counted
                                // as next day's, so an open hour of 6 and a close hour of 4 give
                                // 22.
                                mTime = cTime - oTime + 24;
                                stringSparseArray.clear();
                                stringSparseArray = setXLabels();
                                createLineDataSet(plan, productClose);
                            } else _onError(new Error(plan.getMsg()));
                        }

                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                        }
                    });
        }
    }

    /**
     * 默认K线图的监听选择
     *
     * @param type
     */
    private void defaultKLineSelected(int type) {
        // The tab position maps to the period sent to the server, in minutes (1, 5, 15, 30, 60,
        // 240, 1440). ShowKLineOrMinute stays OneMinute for every candle period.
        switch (type) {
            // Minute view: resets the touch zoom and clears the candle panes without calling
            // MatrixRefresh, since initMinute turned scaling off on the minute chart. Both views
            // stay hidden until setData shows the minute chart.
            case TimeSharing:
                MatrixReset();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = TimeSharing;
                changeMinuteData();
                KLineType = TimeSharing;
                break;

            // For a candle period, each touch matrix is reset and then reMatrix is applied, so the
            // panes open zoomed in five times on X. Old data is cleared so pollingKline fetches,
            // and everything stays hidden until setKlineData shows the header row. KLineType is
            // set after the request starts; quote refreshes read it to choose the latest-bar
            // period.
            case OneMinute:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(1);
                KLineType = 1;
                break;
            // Same steps as the one-minute case, with a server period of 5.
            case FiveMinutes:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(5);
                KLineType = 5;
                break;
            case FifteenMinutes:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(15);
                KLineType = 15;
                break;
            case ThirtyMinutes:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(30);
                KLineType = 30;
                break;
            // Tab id 5 asks the server for 60-minute candles.
            case AnHour:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(60);
                KLineType = 60;
                break;
            // Tab id 6 asks the server for 240-minute candles.
            case FourHours:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(240);
                KLineType = 240;
                break;
            // Tab id 9 maps to 1440 minutes, one day per candle.
            case ADay:
                MatrixReset();
                MatrixRefresh();
                KLineClear();
                lineChart.setVisibility(View.INVISIBLE);
                combinedLL.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = OneMinute;
                pollingKline(1440);
                KLineType = 1440;
                break;
        }
    }

    /**
     * Sticky and on the main thread. A RefreshVSKLine posted before this view registered is
     * delivered during register() in createViewInstance, so a new view loads the last requested
     * symbol and period at once. productClose is read from newResult's yQuote for the symbol
     * before the period switch, because setData and the live minute updates compute changes from
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusRefreshVSKLine(VVEvents.RefreshVSKLine refreshKLine) {
        if (refreshKLine == null)
            return;
        lastRefreshEvent = refreshKLine;
        mSymbol = refreshKLine.mSymbol;
        productClose = (float) MainApplication.newResult.getData().get(mSymbol).getyQuote();
        defaultKLineSelected(refreshKLine.type);
    }

    /**
     * Replays the stored symbol and period, and does nothing without an earlier RefreshVSKLine.
     * productClose is read again, so a changed previous close is picked up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusBackToRefreshKLine(VVEvents.BackToRefreshKLine backToRefreshKLine) {
        if (lastRefreshEvent != null && backToRefreshKLine != null) {
            mSymbol = lastRefreshEvent.mSymbol;
            productClose = (float) MainApplication.newResult.getData().get(mSymbol).getyQuote();
            defaultKLineSelected(lastRefreshEvent.type);
        }
    }
}
