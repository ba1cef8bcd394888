/*
 * Hosts a landscape stock chart as a React Native native view: a minute (time-sharing) price line
 * and a candlestick chart with MA5/10/20/60 lines, shown one at a time according to the period in
 * a RefreshKLine event. Data arrive through Retrofit calls on JeApi and are parsed into one shared
 * DataParse object that both charts, their markers and the drag listener read. Quote-refresh
 * events either place the newest price at its minute slot or, in a candle period, fetch the
 * in-progress candle and append it to the candle series. Order pushes feed a queue of coloured
 * notices that fade out one after another over the minute chart. createViewInstance must run first
 * and registers on EventBus; onDropViewInstance unregisters and cancels pending requests.
 */
package com.master.jyygapp.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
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
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;
import com.master.jyygapp.business.market.api.JeApi;
import com.master.jyygapp.business.market.bean.LastKline;
import com.master.jyygapp.business.market.util.NetReqObserver;
import com.master.jyygapp.business.market.util.RetrofitUtil;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.business.stockchart.MyCombinedChart;
import com.master.jyygapp.business.stockchart.MyCombinedMarkerView;
import com.master.jyygapp.business.stockchart.MyLeftMarkerView;
import com.master.jyygapp.business.stockchart.MyLineChartRenderer;
import com.master.jyygapp.business.stockchart.MyRightMarkerView;
import com.master.jyygapp.business.stockchart.MyTopMarkerView;
import com.master.jyygapp.business.stockchart.MyXAxis;
import com.master.jyygapp.business.stockchart.MyYAxis;
import com.master.jyygapp.business.stockchart.OrderLineChart;
import com.master.jyygapp.business.stockchart.SingleChartGestureListener;
import com.master.jyygapp.business.stockchart.bean.KLine;
import com.master.jyygapp.business.stockchart.bean.MinutesBean;
import com.master.jyygapp.business.stockchart.bean.TimeSharingPlan;
import com.master.jyygapp.business.stockchart.util.DataParse;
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
 * All chart state lives in instance fields that createViewInstance reassigns, so events and
 * network callbacks act on the views of the most recently created instance.
 */
public class LandScapeKLineManager extends SimpleViewManager<RelativeLayout> {

    /**
     * The ThemedReactContext saved in createViewInstance; used to inflate the layout, build marker
     * views and resolve colour resources.
     */
    private Context mContext;

    /**
     * Holds the server-side K-line type sent to the API, the period in minutes, not the button
     * constant passed to defaultKLineSelected. For example, the AnHour button (5) stores 60 here.
     * Zero means the minute chart is active; quote refreshes and order pushes check this.
     */
    private int KLineType = 0;
    /**
     * Button codes arriving as RefreshKLine.type and matched in defaultKLineSelected; a code with
     * no case here, such as 7 or 8, passes through the switch and changes nothing.
     */
    private static final int TimeSharing = 0;//分时
    private static final int OneMinute = 1;//1分
    private static final int FiveMinutes = 2;//5分
    private static final int FifteenMinutes = 3;//15分
    private static final int ThirtyMinutes = 4;//30分
    private static final int AnHour = 5;//1小时
    private static final int FourHours = 6;//4小时
    private static final int ADay = 9;//日K

    //分时图交易时长（小时）
    private int mTime;

    /**
     * 开盘日期
     */
    private String openDate;
    /**
     * 开盘时间
     */
    private String openTime;
    /**
     * 休盘日期
     */
    private String closeDate;
    /**
     * 休盘时间
     */
    private String closeTime;


    /**
     * 开盘天（移除年月）
     */
    private int DTime;
    /**
     * 休盘时
     */
    private int cTime;
    /**
     * 开盘时
     */
    private int oTime;

    /**
     * Previous close (yQuote) of mSymbol, read from MainApplication.newResult on each refresh
     * event; it is the baseline for a minute point's change and percent, e.g. price 101 against
     * 100 gives cha 1 and percent 0.01.
     */
    private float productClose;


    /**
     * X-axis labels of the minute chart keyed by minute slot, rebuilt by setXLabels once session
     * times arrive and handed to MyXAxis in setData.
     */
    private SparseArray<String> stringSparseArray;

    /**
     * Raw K-line response of the selected period; later last-candle replies are appended to its
     * date and value lists and the whole series is recalculated through mData.calculate.
     */
    private KLine lkline;

    //代码
    private String mSymbol;

    /**
     * Single parse target shared by both charts, the marker views and SingleChartGestureListener;
     * it is created once in initData and never replaced, so listeners holding it see every
     * recalculation.
     */
    private DataParse mData;

    //分时图
    private OrderLineChart lineChart;
    /**
     * Axes of the minute chart, styled in initMinute and given fixed ranges in setData.
     */
    private MyXAxis xAxisLine;              //X轴
    private MyYAxis axisLeftLine;           //左侧Y轴
    private MyYAxis axisRightLine;          //右侧Y轴
    /**
     * Minute chart data; quote refreshes add or replace entries in its data set 0 directly, so it
     * must be the object currently set on lineChart.
     */
    private LineData lineData;

    //k线
    private MyCombinedChart combinedchart;

    //K线均线布局
    private LinearLayout llMa;
    /**
     * MA value labels above the candle chart, updated on tap, after a full load and by the drag
     * listener.
     */
    private TextView combinedma5;
    private TextView combinedma10;
    private TextView combinedma20;
    private TextView combinedma60;

    /**
     * Axes of the candle chart, styled in initKLine; only the left axis draws labels.
     */
    private XAxis xAxisK;                //X轴
    private YAxis axisRightK;
    private YAxis axisLeftK;

    /**
     * Formats MA values with no grouping and up to four decimals, e.g. 1234.56789 becomes
     * "1234.5679".
     */
    private DecimalFormat indicatorformat;

    /**
     * 0 while the minute chart is chosen, 1 for any candle period; setData and setKlineData reveal
     * their views only when this matches, so a reply for the other mode arriving late stays
     * hidden.
     */
    private int ShowKLineOrMinute = 0;


    /**
     * Latest RefreshKLine event, replayed by eventBusBackToRefreshKLine to reload the same symbol
     * and period.
     */
    private VVEvents.RefreshKLine lastRefreshEvent;


    /**
     * Horizontal 5x zoom applied to the candle chart's viewport each time a candle period is
     * chosen, so the chart opens showing about a fifth of the candles.
     */
    private Matrix reMatrix;
    /**
     * Nine row-major values for Matrix.setValues, filled in initMatrix.
     */
    private float[] reMatrixData;

    //挂单提示
    private TextView tvOrderRemind;

    //loading
    private TextView tvLoading;
    /**
     * Animated loading drawable shown beside tvLoading's text while a chart request is in flight.
     */
    private Wave mWaveDrawable;

    /**
     * Queue of order notices; item 0 is the one on screen, an animation starts only when a notice
     * enters an empty queue, and each animation end removes item 0 and starts the next if any
     * remain.
     */
    private List<SpannableStringBuilder> noticeList;


    //网络请求订阅
    private Subscription subscriptionMinute = null;
    /**
     * Each pending request is kept so a new request of the same kind first unsubscribes the old
     * one, and onDropViewInstance cancels all three.
     */
    private Subscription subscriptionKline = null;
    private Subscription subscriptionLastKline = null;

    /**
     * Becomes true after the first candle is appended by addKlineData and is not reset here;
     * removeKlineData does nothing until it is true.
     */
    private boolean isadd = false;

    /**
     * Span colours for order notices: the trade text uses mRiseColor for trade type "1" and
     * mFallColor otherwise, while name and amount use mBlackColor.
     */
    private int mRiseColor = Color.parseColor("#FF4E56");
    private int mFallColor = Color.parseColor("#2EBA80");
    private int mBlackColor = Color.parseColor("#333333");

    /**
     * Name under which React Native exposes this native view to JavaScript.
     */
    @Override
    public String getName() {
        return "LandScapeKLine";
    }

    /**
     * Builds the view and wires the charts; initData must precede initChartGestureListener because
     * the listener captures mData, and EventBus registration comes last because the sticky
     * RefreshKLine handler runs on registration and immediately uses the configured charts.
     */
    @Override
    protected RelativeLayout createViewInstance(ThemedReactContext reactContext) {
        mContext = reactContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.lskline, null);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        reMatrix = new Matrix();
        noticeList = new ArrayList<>();
        reMatrixData = new float[9];
        lastRefreshEvent = null;
        lineChart = (OrderLineChart) view.findViewById(R.id.line_chart);
        combinedchart = (MyCombinedChart) view.findViewById(R.id.combinedchart_ma);
        llMa = (LinearLayout) view.findViewById(R.id.ll_ma);
        combinedma5 = (TextView) view.findViewById(R.id.combined_ma5);
        combinedma10 = (TextView) view.findViewById(R.id.combined_ma10);
        combinedma20 = (TextView) view.findViewById(R.id.combined_ma20);
        combinedma60 = (TextView) view.findViewById(R.id.combined_ma60);
        tvOrderRemind = (TextView) view.findViewById(R.id.tv_OrderRemind);
        tvLoading = (TextView) view.findViewById(R.id.tv_loading);
        //加载loading
        mWaveDrawable = new Wave();
        // setCompoundDrawables uses the drawable's own bounds, so without an explicit 80x80 pixel
        // box the wave would draw with empty bounds.
        mWaveDrawable.setBounds(0, 0, 80, 80);
        mWaveDrawable.setColor(mContext.getResources().getColor(R.color.divider_color));
        tvLoading.setCompoundDrawables(mWaveDrawable, null, null, null);

        initData();
        initStockChart();
        initMatrix();
        initChartSelectedListener();
        initChartGestureListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because EventBus throws when the same subscriber registers twice.
            EventBus.getDefault().register(this);
        }
        return rl;
    }


    /**
     * Shows the loading row and starts the wave; every request callback calls hideLoading on both
     * success and error paths.
     */
    public void showLoading() {
        tvLoading.setVisibility(View.VISIBLE);
        mWaveDrawable.start();
    }

    public void hideLoading() {
        mWaveDrawable.stop();
        tvLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * 滑动监听
     */
    private void initChartGestureListener() {
        // The listener receives the four MA labels and the shared mData so dragging can update the
        // labels from the current series.
        combinedchart.setOnChartGestureListener(new SingleChartGestureListener(combinedchart, new TextView[]{combinedma5, combinedma10, combinedma20, combinedma60}, mData));
    }


    /**
     * 单击监听
     */
    private void initChartSelectedListener() {
        // On tap, reads the MA values at the highlighted x index; the candle and MA sets use the
        // same x keys, so the index selects the matching candle's averages.
        combinedchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                combinedma5.setText("MA5:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:" + indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));

            }

            // Leaves the labels at the last shown values when a highlight is cleared.
            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * 初始化矩阵
     */
    private void initMatrix() {
        // Row-major layout: index 0 is the X scale (5), index 4 the Y scale (1) and index 8 the
        // perspective term (1); all other entries zero, so the matrix only stretches X fivefold.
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


    //初始化图表
    private void initStockChart() {
        lineChart.setDrawingCacheEnabled(true);
        combinedchart.setDrawingCacheEnabled(true);

        initMinute();
        initKLine();
    }


    //分时图样式
    private void initMinute() {

        // Fixed-scale minute chart; border and grid lines use the chart background colour, and
        // setLabelCount(n, true) forces exactly n evenly spaced labels, giving five price labels
        // on the left and only the min and max percent on the right.
        lineChart.setScaleEnabled(false);

        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1f);
        lineChart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));
        lineChart.setDescription("");
        lineChart.setNoDataText("");


        //设置背景色
        lineChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));

        //图例不显示
        lineChart.getLegend().setEnabled(false);


        //x轴
        xAxisLine = lineChart.getXAxis();

        xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM);

        //左侧y轴
        axisLeftLine = lineChart.getAxisLeft();
        axisLeftLine.setLabelCount(5, true);
        axisLeftLine.setDrawGridLines(false);
        axisLeftLine.setDrawAxisLine(false);
        axisLeftLine.setValueFormatter(new MyLYAxisValueFormatter());
        axisLeftLine.setGridColor(ContextCompat.getColor(mContext, R.color.klineBg));

        //右侧y轴
        axisRightLine = lineChart.getAxisRight();
        axisRightLine.setLabelCount(2, true);
        axisRightLine.setValueFormatter(new MyRYAxisValueFormatter());
        axisRightLine.setGridColor(ContextCompat.getColor(mContext, R.color.klineBg));
        axisRightLine.setDrawGridLines(false);
        axisRightLine.setDrawAxisLine(false);

        xAxisLine.setGridColor(ContextCompat.getColor(mContext, R.color.klineBg));
        xAxisLine.setAxisLineColor(ContextCompat.getColor(mContext, R.color.klineBg));
        //字体颜色
        xAxisLine.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));


    }

    //K线样式
    private void initKLine() {

        // Candle chart allows horizontal drag and pinch but not Y scaling, and auto min-max
        // rescales Y to the candles currently visible while scrolling.
        combinedchart.setDrawBorders(true);
        combinedchart.setBorderWidth(1f);
        combinedchart.setBorderColor(ContextCompat.getColor(mContext, R.color.klineBg));

        combinedchart.setDescription("");
        combinedchart.setNoDataText("");

        //允许拖动
        combinedchart.setDragEnabled(true);
        //双击放大（禁用）
        combinedchart.setDoubleTapToZoomEnabled(false);

        //禁用y轴缩放
        combinedchart.setScaleYEnabled(false);

        //自适应Y轴量级
        combinedchart.setAutoScaleMinMaxEnabled(true);


        //设置背景色
        combinedchart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klineBg));

        //图例不显示
        combinedchart.getLegend().setEnabled(false);

        //x轴设置
        xAxisK = combinedchart.getXAxis();
        xAxisK.setDrawLabels(true);
        xAxisK.enableGridDashedLine(10f, 5f, 0f);
        xAxisK.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        xAxisK.setPosition(XAxis.XAxisPosition.BOTTOM);

        //左侧Y轴设置
        axisLeftK = combinedchart.getAxisLeft();
        axisLeftK.setDrawGridLines(false);
        axisLeftK.setDrawAxisLine(false);
        axisLeftK.setDrawLabels(true);
        axisLeftK.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftK.setTextColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        axisLeftK.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
        // Left labels sit inside the plot area, so candles use the full width.
        axisLeftK.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftK.setLabelCount(5, true);


        //右侧Y轴设置
        axisRightK = combinedchart.getAxisRight();
        axisRightK.setDrawLabels(false);
        axisRightK.setDrawGridLines(false);
        axisRightK.setDrawAxisLine(false);
        axisRightK.setGridColor(ContextCompat.getColor(mContext, R.color.minute_grayLine));
        axisRightK.setLabelCount(5, true);


        // Without deceleration, a drag stops as soon as the finger lifts.
        combinedchart.setDragDecelerationEnabled(false);

    }


    //数据初始化
    private void initData() {

        mData = new DataParse();

        stringSparseArray = new SparseArray<>();


        indicatorformat = new DecimalFormat("#####.####");
    }


    /**
     * 视图销毁时注销EventBus，取消未完成的请求
     */
    @Override
    public void onDropViewInstance(RelativeLayout view) {
        // Cancelling the requests prevents their callbacks from drawing into charts after React
        // drops the view; hideLoading stops the wave animation.
        super.onDropViewInstance(view);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (subscriptionMinute != null) {
            subscriptionMinute.unsubscribe();
        }
        if (subscriptionKline != null) {
            subscriptionKline.unsubscribe();
        }
        if (subscriptionLastKline != null) {
            subscriptionLastKline.unsubscribe();
        }
        hideLoading();

    }


    /**
     * Handles each quote tick on the posting thread; when the symbol's quote differs between
     * MainApplication.preResult and newResult it either refreshes the last candle (candle period)
     * or places the new price on the minute chart (minute mode).
     */
    @Subscribe
    public void eventBusEbuyRefresh(VVEvents.RefreshQuote refreshQuote) {

        // Before the first RefreshKLine there is no symbol to look up in the quote maps.
        if (TextUtils.isEmpty(mSymbol)) {
            return;
        }

        if (MainApplication.preResult != null) {
            double tempPre = MainApplication.preResult.getData().get(mSymbol).getQuote();
            double tempNew = MainApplication.newResult.getData().get(mSymbol).getQuote();
            // Minute mode skips this branch; the minute chart is updated further down from the
            // quote itself.
            if (tempPre != tempNew && KLineType != 0) {

                if (subscriptionLastKline != null) {
                    subscriptionLastKline.unsubscribe();
                }

                // Requests the in-progress candle for the current period; on reply a differing
                // previously appended candle is removed, the new one is appended to lkline in
                // open, close, low, high order, and the whole series is recalculated before its
                // last point is added to the chart.
                subscriptionLastKline = RetrofitUtil.newObserver(JeApi.Wrapper.getLastKLine(KLineType, mSymbol), new NetReqObserver<LastKline>() {
                    @Override
                    public void onSuccess(LastKline lastKline) {
                        // Until the chosen period's history is shown, lkline is not its series.
                        if (combinedchart.getData() == null) {
                            return;
                        }

                        removeKlineData(lastKline);
                        List<Float> floatList = new ArrayList<Float>();
                        floatList.add(0, Float.valueOf(lastKline.getData().getOpen()));
                        floatList.add(1, Float.valueOf(lastKline.getData().getClose()));
                        floatList.add(2, Float.valueOf(lastKline.getData().getLow()));
                        floatList.add(3, Float.valueOf(lastKline.getData().getHigh()));

                        lkline.getData().getDateList().add(lkline.getData().getDateList().size(), lastKline.getData().getEndDate());
                        lkline.getData().getDataList().add(lkline.getData().getDataList().size(), floatList);


                        mData.calculate(lkline);
                        addKlineData();

                    }

                });
            }
        }

        if (KLineType != 0) {
            return;
        }

        // Stops once the newest minute key reaches the chart's last slot; e.g. a 23-hour session
        // has 1380 slots, so after key 1379 further quotes are ignored.
        if (lineChart.getLineData() != null && mData.getmDatas().size() > 0 && (mData.getmDatas().keyAt(mData.getmDatas().size() - 1) + 1) >= lineChart.getLineData().getXValCount()) {
            return;
        }
        if (MainApplication.preResult != null) {
            double tempPre = MainApplication.preResult.getData().get(mSymbol).getQuote();
            double tempNew = MainApplication.newResult.getData().get(mSymbol).getQuote();
            if (tempPre != tempNew) {
                if (lineChart.getLineData() != null) {
                    MinutesBean minutesBean = new MinutesBean();
                    String dateTime = MainApplication.newResult.getData().get(mSymbol).getCreateDate();
                    float currentQuote = (float) MainApplication.newResult.getData().get(mSymbol).getQuote();
                    // The quote time string is read by position: day at characters 8-10, hour
                    // between the first space and the first colon, minute at 14-16 and "HH:mm" at
                    // 11-16.
                    int day = Integer.parseInt(dateTime.substring(8, 10));
                    int dayOffset = day - DTime;
                    int hour = Integer.parseInt(dateTime.substring(dateTime.indexOf(" ") + 1, dateTime.indexOf(":")));
                    int minute = Integer.parseInt(dateTime.substring(14, 16));
                    int xIndex = 0;
                    // Same-day quotes are counted from the opening hour, next-day quotes add 24
                    // hours; with oTime 7, a same-day 09:30 gives (9-7)*60+30-1 = 149 and a
                    // next-day 02:05 gives ((2-7)+24)*60+5-1 = 1144.
                    if (dayOffset == 0) {
                        xIndex = (hour - oTime) * 60 + minute - 1;
                    } else {
                        xIndex = ((hour - oTime) + 24) * 60 + minute - 1;
                    }

                    minutesBean.time = dateTime.substring(11, 16);
                    minutesBean.price = currentQuote;
                    minutesBean.cha = minutesBean.price - productClose;
                    minutesBean.percent = minutesBean.cha / productClose;

                    // Keeps one point per minute: an empty slot gets a new entry, an occupied slot
                    // has its entry and parsed bean replaced with the latest price.
                    if (lineData.getDataSetByIndex(0).getEntryForXIndex(xIndex) == null) {
                        mData.getmDatas().put(xIndex, minutesBean);
                        lineData.addEntry(new Entry(minutesBean.price, xIndex), 0);
                    } else {
                        lineData.removeEntry(xIndex, 0);
                        mData.getmDatas().remove(xIndex);
                        mData.getmDatas().put(xIndex, minutesBean);
                        lineData.addEntry(new Entry(minutesBean.price, xIndex), 0);
                    }

                    ((MyLineChartRenderer) lineChart.getRenderer()).setmSymbol(mSymbol);
                    // notifyDataSetChanged recomputes the data bounds after the entry change so
                    // the redraw uses them.
                    lineChart.notifyDataSetChanged();
                    lineChart.invalidate();

                }
            }
        }

    }

    /**
     * Switches the displayed period: clears the candle chart so pollingKline sees no data and
     * fetches, hides both chart content views until the reply arrives, and for candle periods
     * resets the touch matrix to the 5x zoom; KLineType is set to the period in minutes, e.g. ADay
     * (9) becomes 1440.
     */
    private void defaultKLineSelected(int type) {

        switch (type) {
            case TimeSharing:
                // Minute mode shows the order-notice view and empties its queue; every candle
                // period hides it the same way.
                showOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 0;
                changeMinuteData();
                KLineType = 0;
                break;
            case OneMinute:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                // The server type is the period in minutes.
                pollingKline(1);
                KLineType = 1;
                break;
            case FiveMinutes:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                pollingKline(5);
                KLineType = 5;
                break;
            case FifteenMinutes:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                pollingKline(15);
                KLineType = 15;
                break;
            case ThirtyMinutes:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                pollingKline(30);
                KLineType = 30;
                break;
            case AnHour:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                pollingKline(60);
                KLineType = 60;
                break;
            case FourHours:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                pollingKline(240);
                KLineType = 240;
                break;
            case ADay:
                hideOrderTip();
                combinedchart.getViewPortHandler().getMatrixTouch().reset();
                combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
                combinedchart.clear();
                lineChart.setVisibility(View.INVISIBLE);
                llMa.setVisibility(View.INVISIBLE);
                ShowKLineOrMinute = 1;
                pollingKline(1440);
                KLineType = 1440;
                break;


        }
    }


    //分时选中
    private void changeMinuteData() {
        // Chart.clear() drops the chart's data, so lineData read afterwards is null and a fresh
        // session is always requested.
        if (lineChart.getLineData() != null) {
            lineData.clearValues();
            lineChart.clear();
        }
        lineData = lineChart.getLineData();


        if (subscriptionMinute != null) {
            subscriptionMinute.unsubscribe();
        }

        if (lineData == null) {
            showLoading();
            subscriptionMinute = RetrofitUtil.newObserver(JeApi.Wrapper.getTimeSharingPlan(mSymbol), new NetReqObserver<TimeSharingPlan>() {
                @Override
                public void onSuccess(TimeSharingPlan result) {

                    hideLoading();
                    if (result.getCode() == 200) {


                        // Session bounds come as date-time strings; the opening day (characters
                        // 8-10) is kept so quote ticks can tell same-day from next-day times.
                        openDate = result.getData().getOpen();
                        closeDate = result.getData().getClose();

                        DTime = Integer.parseInt(openDate.substring(8, 10));

                        openTime = openDate.substring(11, 16);
                        closeTime = closeDate.substring(11, 16);

                        cTime = Integer.parseInt(closeDate.substring(closeDate.indexOf(" ") + 1, closeDate.indexOf(":")));
                        oTime = Integer.parseInt(openDate.substring(openDate.indexOf(" ") + 1, openDate.indexOf(":")));


                        // Session length in hours wraps past midnight; open hour 7 and close hour
                        // 6 give (6-7)+24 = 23, and equal hours give 24.
                        mTime = (cTime - oTime) + 24;

                        stringSparseArray.clear();
                        // Labels must be rebuilt before createLineDataSet because setData applies
                        // stringSparseArray to the X axis.
                        stringSparseArray = setXLabels();

                        createLineDataSet(result, productClose);
                    } else {
                        // A non-200 code takes the error path, which also hides the loading wave.
                        _onError(new Error(result.getMsg()));
                    }

                }

                @Override
                public void _onError(Throwable e) {
                    super._onError(e);
                    hideLoading();
                }
            });
        }
    }

    //按钮选中时加载K线
    private void pollingKline(final int type) {
        if (subscriptionKline != null) {
            subscriptionKline.unsubscribe();
        }
        if (combinedchart.getData() == null) {
            showLoading();
            subscriptionKline = RetrofitUtil.newObserver(JeApi.Wrapper.getKLine(type, mSymbol), new NetReqObserver<KLine>() {
                @Override
                public void onSuccess(KLine result) {
                    if (result.getCode() == 200) {
                        hideLoading();
                        lkline = result;
                        createKlineDataSet(result, type);
                    } else {
                        _onError(new Error(result.getMsg()));
                    }

                }

                @Override
                public void _onError(Throwable e) {
                    super._onError(e);
                    hideLoading();
                }
            });
        }
    }


    //获取x轴的显示
    private SparseArray<String> setXLabels() {
        // Places five labels at the start, quarter points and last slot of 60*mTime minute slots;
        // with open 07:00 and mTime 23 the keys 0, 344, 689, 1034, 1379 read 07:00, 12:45, 18:30,
        // 00:15, 06:00, since only hours and minutes are formatted.
        SparseArray<String> xVals = new SparseArray<>();

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date openDate2 = null;
        try {
            openDate2 = dateFormat.parse(openTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        xVals.put(0, dateFormat.format(openDate2.getTime()));
        xVals.put(15 * mTime - 1, dateFormat.format(openDate2.getTime() + 15 * mTime * 1000 * 60));
        xVals.put(30 * mTime - 1, dateFormat.format(openDate2.getTime() + 30 * mTime * 1000 * 60));
        xVals.put(45 * mTime - 1, dateFormat.format(openDate2.getTime() + 45 * mTime * 1000 * 60));
        xVals.put(60 * mTime - 1, dateFormat.format(openDate2.getTime() + 60 * mTime * 1000 * 60));


        return xVals;
    }


    /**
     * Parses the session into the shared mData against the previous close, then rebuilds the
     * minute chart from it.
     */
    private void createLineDataSet(TimeSharingPlan result, float productClose) {

        mData.parseMinutes(result, productClose);
        setData(mData);
    }


    // 设置分时显示内容
    private void setMarkerView(DataParse data) {
        // Left, right and top markers share the parsed data so a highlighted point can show its
        // values around the chart.
        MyLeftMarkerView leftMarkerView = new MyLeftMarkerView(mContext, R.layout.mymarkerview);
        MyRightMarkerView rightMarkerView = new MyRightMarkerView(mContext, R.layout.mymarkerview);
        MyTopMarkerView topMarkerView = new MyTopMarkerView(mContext, R.layout.mymarkerview);
        lineChart.setMarker(leftMarkerView, rightMarkerView, topMarkerView, data);
    }

    //设置X轴显示label
    private void setShowLabels(SparseArray<String> withcolon) {
        xAxisLine.setXLabels(withcolon);
    }

    //X轴总分钟数
    private String[] getMinuteCount() {
        // Only the length matters: 60*mTime empty labels give the chart one x slot per session
        // minute, e.g. 1380 for 23 hours; visible labels come from the SparseArray on MyXAxis.
        return new String[60 * mTime];
    }


    /**
     * 设置分时图数据
     *
     * @param data 全部数据源
     */

    private void setData(DataParse data) {

        // Price axis spans the parsed min and max, the percent axis the matching percent range,
        // with a dashed reference line at zero percent on the right.
        if (ShowKLineOrMinute == 0) {
            lineChart.setVisibility(View.VISIBLE);
        }

        setMarkerView(data);

        setShowLabels(stringSparseArray);

        axisLeftLine.setAxisMinValue(data.getMin());
        axisLeftLine.setAxisMaxValue(data.getMax());
        axisRightLine.setAxisMinValue(data.getPercentMin());
        axisRightLine.setAxisMaxValue(data.getPercentMax());

        LimitLine ll = new LimitLine(0f);
        ll.setLineWidth(1f);
        ll.setLineColor(ContextCompat.getColor(mContext, R.color.minute_jizhun));
        ll.enableDashedLine(10f, 10f, 0f);
        axisRightLine.addLimitLine(ll);
        axisRightLine.setBaseValue(0f);

        // The set starts without entries; points are added below by minute key, so minutes without
        // data leave gaps instead of shifting later points left.
        LineDataSet dataSet = new LineDataSet(null, "分时图");
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(1.5f);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.minute_blue));
        dataSet.setColor(ContextCompat.getColor(mContext, R.color.minute_blue));
        dataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));

        dataSet.setDrawFilled(true);
        dataSet.setFillColor(ContextCompat.getColor(mContext, R.color.minute_fill));

        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);


        //存储x轴数据
        lineData = new LineData(getMinuteCount());
        lineData.addDataSet(dataSet);
        // SparseArray iteration runs in ascending key order, so entries are added in time order
        // with the key as x index.
        for (int i = 0; i < data.getmDatas().size(); i++) {
            int key = data.getmDatas().keyAt(i);
            MinutesBean minutes = data.getmDatas().get(key);
            lineData.addEntry(new Entry(minutes.price, key), 0);
        }

        lineChart.setData(lineData);

        ((MyLineChartRenderer) lineChart.getRenderer()).setmSymbol(mSymbol);
        lineChart.invalidate();

    }


    //给K线图添加数据
    private void createKlineDataSet(KLine result, int type) {
        // Recalculates candles and moving averages into mData from the full response, then
        // rebuilds the candle chart.
        mData.calculate(result);
        setKlineData(mData, type);
    }

    /**
     * Builds candle and MA entries keyed by the same SparseArray keys and one shared date list, so
     * candles, averages and labels line up by index.
     */
    private void setKlineData(DataParse data, int type) {

        setKlineMarkerView(data);
        ArrayList<String> XVals = new ArrayList<String>();
        ArrayList<CandleEntry> yVals = new ArrayList<CandleEntry>();
        ArrayList<Entry> ma5Val = new ArrayList<Entry>();
        ArrayList<Entry> ma10Val = new ArrayList<Entry>();
        ArrayList<Entry> ma20Val = new ArrayList<Entry>();
        ArrayList<Entry> ma60Val = new ArrayList<Entry>();

        for (int i = 0; i < data.getmKdatas().size(); i++) {
            int keyi = data.getmKdatas().keyAt(i);
            XVals.add(data.getmKdatas().get(keyi).date);

            ma5Val.add(new Entry(data.getmaDatas().get(keyi).ma5, keyi));
            ma10Val.add(new Entry(data.getmaDatas().get(keyi).ma10, keyi));
            ma20Val.add(new Entry(data.getmaDatas().get(keyi).ma20, keyi));
            ma60Val.add(new Entry(data.getmaDatas().get(keyi).ma60, keyi));

            yVals.add(new CandleEntry(
                    keyi,
                    data.getmKdatas().get(keyi).high,
                    data.getmKdatas().get(keyi).low,
                    data.getmKdatas().get(keyi).open,
                    data.getmKdatas().get(keyi).close));

        }

        CandleDataSet kLineSet = new CandleDataSet(yVals, "KLINE");
        kLineSet.setDecreasingColor(ContextCompat.getColor(mContext, R.color.green));
        kLineSet.setIncreasingColor(ContextCompat.getColor(mContext, R.color.red));
        kLineSet.setDecreasingPaintStyle(Paint.Style.FILL);
        kLineSet.setIncreasingPaintStyle(Paint.Style.FILL);

        kLineSet.setHighlightEnabled(true);
        kLineSet.setShadowColorSameAsCandle(true);
        kLineSet.setNeutralColor(ContextCompat.getColor(mContext, R.color.gray));
        kLineSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));
        kLineSet.setDrawValues(false);
        kLineSet.setShadowWidth(1f);
        kLineSet.setDrawValues(true);
        kLineSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        CandleData kLineDatas = new CandleData(XVals, kLineSet);


        //ma5
        LineDataSet lineDataSet5 = new LineDataSet(ma5Val, "MA5");
        // Only MA5 among the averages can be highlighted; MA10, MA20 and MA60 are not tap targets.
        lineDataSet5.setHighlightEnabled(true);

        lineDataSet5.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_tips_color));

        lineDataSet5.setDrawValues(false);
        lineDataSet5.setColor(ContextCompat.getColor(mContext, R.color.ma5));
        lineDataSet5.setLineWidth(1f);
        lineDataSet5.setDrawCircles(false);
        lineDataSet5.setAxisDependency(YAxis.AxisDependency.LEFT);


        //ma10
        LineDataSet lineDataSet10 = new LineDataSet(ma10Val, "MA10");
        lineDataSet10.setHighlightEnabled(false);

        lineDataSet10.setDrawValues(false);
        lineDataSet10.setColor(ContextCompat.getColor(mContext, R.color.ma10));
        lineDataSet10.setLineWidth(1f);
        lineDataSet10.setDrawCircles(false);
        lineDataSet10.setAxisDependency(YAxis.AxisDependency.LEFT);


        LineDataSet lineDataSet20 = new LineDataSet(ma20Val, "MA20");
        lineDataSet20.setHighlightEnabled(false);

        lineDataSet20.setDrawValues(false);
        lineDataSet20.setColor(ContextCompat.getColor(mContext, R.color.ma20));
        lineDataSet20.setLineWidth(1f);
        lineDataSet20.setDrawCircles(false);
        lineDataSet20.setAxisDependency(YAxis.AxisDependency.LEFT);


        LineDataSet lineDataSet60 = new LineDataSet(ma60Val, "MA60");
        lineDataSet60.setHighlightEnabled(false);

        lineDataSet60.setDrawValues(false);
        lineDataSet60.setColor(ContextCompat.getColor(mContext, R.color.ma60));
        lineDataSet60.setLineWidth(1f);
        lineDataSet60.setDrawCircles(false);
        lineDataSet60.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet5);
        sets.add(lineDataSet10);
        sets.add(lineDataSet20);
        sets.add(lineDataSet60);

        LineData maLineData = new LineData(XVals, sets);

        CombinedData combinedData = new CombinedData(XVals);
        combinedData.setData(kLineDatas);
        combinedData.setData(maLineData);

        combinedchart.setData(combinedData);

        ViewPortHandler vh = combinedchart.getViewPortHandler();
        //设置最大缩放
        vh.setMaximumScaleX(culcMaxscale(XVals.size()));
        //设置最小缩放
        vh.setMinimumScaleX(culcMinscale(XVals.size()));

        if (ShowKLineOrMinute == 1) {
            llMa.setVisibility(View.VISIBLE);
        }

        // Scrolls so the newest candle is in view after loading.
        combinedchart.moveViewToX(data.getmKdatas().size() - 1);

        // Labels start with the averages of the newest candle.
        combinedma5.setText("MA5:" + indicatorformat.format(data.getmaDatas().get(data.getmaDatas().size() - 1).ma5));
        combinedma10.setText("MA10:" + indicatorformat.format(data.getmaDatas().get(data.getmaDatas().size() - 1).ma10));
        combinedma20.setText("MA20:" + indicatorformat.format(data.getmaDatas().get(data.getmaDatas().size() - 1).ma20));
        combinedma60.setText("MA60:" + indicatorformat.format(data.getmaDatas().get(data.getmaDatas().size() - 1).ma60));

        combinedchart.invalidate();

        //请求追加最后一根K线数据
        VVEvents.AddLastKlineData refreshLastEvent = new VVEvents.AddLastKlineData();
        refreshLastEvent.type = type;
        EventBus.getDefault().post(refreshLastEvent);
    }


    // 设置K线显示内容
    private void setKlineMarkerView(DataParse data) {
        // Marker view reads the shared mData to show a highlighted candle's values.
        combinedchart.setMarker(new MyCombinedMarkerView(mContext, R.layout.combinedmarkerview), data);
    }


    /**
     * Appends the in-progress candle right after a full load; unlike the quote path it does not
     * call removeKlineData first, so its candle always becomes a new last entry.
     */
    @Subscribe
    public void eventBusAddLastKlineData(VVEvents.AddLastKlineData refreshLastEvent) {
        if (refreshLastEvent != null) {
            if (subscriptionLastKline != null) {
                subscriptionLastKline.unsubscribe();
            }


            subscriptionLastKline = RetrofitUtil.newObserver(JeApi.Wrapper.getLastKLine(refreshLastEvent.type, mSymbol), new NetReqObserver<LastKline>() {
                @Override
                public void onSuccess(LastKline lastKline) {

                    List<Float> floatList = new ArrayList<Float>();

                    floatList.add(0, Float.valueOf(lastKline.getData().getOpen()));
                    floatList.add(1, Float.valueOf(lastKline.getData().getClose()));
                    floatList.add(2, Float.valueOf(lastKline.getData().getLow()));
                    floatList.add(3, Float.valueOf(lastKline.getData().getHigh()));

                    lkline.getData().getDateList().add(lkline.getData().getDateList().size(), lastKline.getData().getEndDate());
                    lkline.getData().getDataList().add(lkline.getData().getDataList().size(), floatList);

                    mData.calculate(lkline);

                    addKlineData();

                }
            });
        }
    }

    /**
     * Adds the newest averages to data sets 0 to 3 (MA5, MA10, MA20, MA60 in the order
     * setKlineData added them), the newest candle and its date label; e.g. after growing from 120
     * to 121 candles every new entry uses x index 120.
     */
    private void addKlineData() {
        if (combinedchart.getData() != null) {
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma5, mData.getmaDatas().size() - 1), 0);
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma10, mData.getmaDatas().size() - 1), 1);
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma20, mData.getmaDatas().size() - 1), 2);
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma60, mData.getmaDatas().size() - 1), 3);
            combinedchart.getData().getCandleData().addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high, mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open, mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);
            combinedchart.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);
            combinedchart.notifyDataSetChanged();
            combinedchart.invalidate();
            isadd = true;
        }

    }


    /**
     * Same session load as changeMinuteData, except that it keeps existing data and requests only
     * when the line chart has none.
     */
    private void pollingMinute() {
        lineData = lineChart.getLineData();

        if (subscriptionMinute != null) {
            subscriptionMinute.unsubscribe();
        }

        if (lineData == null) {

            showLoading();
            subscriptionMinute = RetrofitUtil.newObserver(JeApi.Wrapper.getTimeSharingPlan(mSymbol), new NetReqObserver<TimeSharingPlan>() {
                @Override
                public void onSuccess(TimeSharingPlan result) {
                    if (result.getCode() == 200) {
                        hideLoading();
                        openDate = result.getData().getOpen();
                        closeDate = result.getData().getClose();

                        DTime = Integer.parseInt(openDate.substring(8, 10));

                        openTime = openDate.substring(11, 16);
                        closeTime = closeDate.substring(11, 16);
                        cTime = Integer.parseInt(closeDate.substring(closeDate.indexOf(" ") + 1, closeDate.indexOf(":")));
                        oTime = Integer.parseInt(openDate.substring(openDate.indexOf(" ") + 1, openDate.indexOf(":")));


                        mTime = (cTime - oTime) + 24;


                        stringSparseArray = setXLabels();
                        createLineDataSet(result, productClose);
                    } else {
                        _onError(new Error(result.getMsg()));
                    }

                }

                @Override
                public void _onError(Throwable e) {
                    super._onError(e);
                    hideLoading();
                }
            });
        }
    }


    //最后一根K线的开始时间与已追加的不一致时，移除已追加的K线
    private void removeKlineData(LastKline data) {
        if (isadd) {
            if (data.getData().getStartDate().substring(5, 16).equals(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date)) {
                return;
            } else {
                lkline.getData().getDateList().remove(lkline.getData().getDateList().size() - 1);
                lkline.getData().getDataList().remove(lkline.getData().getDataList().size() - 1);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 0);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 1);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 2);
                combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 3);
                combinedchart.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);
                combinedchart.getData().removeXValue(mData.getmaDatas().size() - 1);
                mData.getmaDatas().remove(mData.getmaDatas().size() - 1);
                combinedchart.notifyDataSetChanged();
                combinedchart.invalidate();
            }
        }
    }


    /**
     * Sticky delivery hands over an event posted before this instance registered, so a newly
     * created view loads its symbol and period at once; it runs on the main thread because it
     * touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusRefreshKLine(VVEvents.RefreshKLine refreshEvent) {
        if (refreshEvent != null) {


            lastRefreshEvent = refreshEvent;
            mSymbol = lastRefreshEvent.mSymbol;
            // Previous close is read before the load starts so the minute parse uses this symbol's
            // baseline.
            productClose = (float) MainApplication.newResult.getData().get(mSymbol).getyQuote();
            defaultKLineSelected(lastRefreshEvent.type);

        }
    }

    //按上次的刷新事件重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusBackToRefreshKLine(VVEvents.BackToRefreshKLine refreshEvent) {
        if (lastRefreshEvent != null && refreshEvent != null) {

            mSymbol = lastRefreshEvent.mSymbol;
            productClose = (float) MainApplication.newResult.getData().get(mSymbol).getyQuote();
            defaultKLineSelected(lastRefreshEvent.type);
        }
    }


    //处理推送内容
    @Subscribe
    public void OrderPush(VVEvents.OrderPush orderPush) {


        if (orderPush != null) {
            ((MyLineChartRenderer) lineChart.getRenderer()).setLinechartW(lineChart.getWidth());
            ((MyLineChartRenderer) lineChart.getRenderer()).setLinechartH(lineChart.getHeight());
            ((MyLineChartRenderer) lineChart.getRenderer()).setQuotecode(orderPush.orderPushData.getQuotecode());

            String tradeType = "";
            String userName = "";
            String money = "";
            if (orderPush.orderPushData.getTradeType().equals("1")) {
                tradeType = "买涨";
                ((MyLineChartRenderer) lineChart.getRenderer()).setTradeType("1");
                ((MyLineChartRenderer) lineChart.getRenderer()).setOrderTypeText("买涨");
            } else {
                tradeType = "买跌";
                ((MyLineChartRenderer) lineChart.getRenderer()).setTradeType("2");
                ((MyLineChartRenderer) lineChart.getRenderer()).setOrderTypeText("买跌");
            }
            userName = orderPush.orderPushData.getUserName();
            money = orderPush.orderPushData.getMoney() + "元";

            ((MyLineChartRenderer) lineChart.getRenderer()).setUserName(userName);
            ((MyLineChartRenderer) lineChart.getRenderer()).setMoney(money);
            ((MyLineChartRenderer) lineChart.getRenderer()).setOrderPaint(tvOrderRemind.getPaint());


            if (TextUtils.equals(mSymbol, orderPush.orderPushData.getQuotecode()) && KLineType == 0) {

                String temp = userName + tradeType;
                final String moneytemp = temp + money;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(moneytemp);
                // Colours name, trade text and amount separately; a 3-character name, 2-character
                // trade text and "100元" give spans [0,3), [3,5) and [5,9).
                spannableStringBuilder.setSpan(new ForegroundColorSpan(mBlackColor), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (orderPush.orderPushData.getTradeType().equals("1")) {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mRiseColor), userName.length(), temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(mFallColor), userName.length(), temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                spannableStringBuilder.setSpan(new ForegroundColorSpan(mBlackColor), temp.length(), moneytemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Pads the notice view by the renderer's getW and getH values so its text starts
                // at that offset.
                setLayout(tvOrderRemind, ((MyLineChartRenderer) lineChart.getRenderer()).getW(), ((MyLineChartRenderer) lineChart.getRenderer()).getH());


                //添加小动画队列
                if (noticeList != null && noticeList.size() == 0) {
                    noticeList.add(spannableStringBuilder);

                    tvOrderRemind.startAnimation(getQueeAnimation());
                } else if (noticeList != null && noticeList.size() > 0) {
                    noticeList.add(spannableStringBuilder);
                }
            }
        }

    }

    /**
     * Moves only the text inside the view via top-left padding; the view itself keeps its layout
     * position.
     */
    private void setLayout(View view, int left, int top) {

        view.setPadding(left, top, 0, 0);

    }


    /**
     * Fades from opaque to transparent over 2000 ms after a 500 ms delay, speeding up toward the
     * end; fillAfter keeps the text hidden until the next animation starts.
     */
    private AlphaAnimation getQueeAnimation() {
        AlphaAnimation queeAnimation = new AlphaAnimation(1, 0);
        queeAnimation.setDuration(2000);
        queeAnimation.setFillAfter(true);
        queeAnimation.setStartOffset(500);
        queeAnimation.setInterpolator(new AccelerateInterpolator());
        queeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                showFirstData();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                deleteFirstData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return queeAnimation;
    }

    //出现动画
    private void showFirstData() {
        // Sets the text of the queue head as its animation starts.
        if (noticeList != null && noticeList.size() > 0) {
            tvOrderRemind.setText(noticeList.get(0));
        }
    }

    //消失动画
    private void deleteFirstData() {
        // Removes the finished notice and chains another animation while notices remain.
        if (noticeList != null && noticeList.size() > 0) {
            noticeList.remove(0);
            if (noticeList.size() > 0) {
                tvOrderRemind.startAnimation(getQueeAnimation());
            }
        }
    }


    /**
     * Stops any running fade and empties the queue so notices from a previous minute session do
     * not replay.
     */
    private void hideOrderTip() {
        tvOrderRemind.clearAnimation();
        noticeList.clear();
        tvOrderRemind.setText("");

        tvOrderRemind.setVisibility(View.INVISIBLE);
    }

    private void showOrderTip() {
        tvOrderRemind.clearAnimation();
        noticeList.clear();
        tvOrderRemind.setText("");

        tvOrderRemind.setVisibility(View.VISIBLE);
    }


    /**
     * Keeps at least one integer and one decimal digit and up to four decimals, e.g. 2 becomes
     * "2.0" and 1234.56789 becomes "1234.5679".
     */
    public class MyLYAxisValueFormatter implements YAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            DecimalFormat dealformat = new DecimalFormat("###0.0###");
            return dealformat.format(value);
        }
    }

    /**
     * The percent pattern multiplies by 100, e.g. 0.01234 becomes "1.23%" and -0.005 becomes
     * "-0.50%".
     */
    public class MyRYAxisValueFormatter implements YAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            DecimalFormat dealformat = new DecimalFormat("#0.00%");
            return dealformat.format(value);
        }
    }

    /**
     * Same pattern as the minute price axis, used for the candle chart's left labels.
     */
    public class MyKLYAxisValueFormatter implements YAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            DecimalFormat dealformat = new DecimalFormat("###0.0###");
            return dealformat.format(value);
        }
    }


    //可缩放倍数设置
    private float culcMaxscale(float x) {
        return 13f;
    }

    /**
     * Returns 1, so the candle chart cannot zoom out past showing all candles.
     */
    private float culcMinscale(float x) {
        return 1f;
    }


}
