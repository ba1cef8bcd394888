/*
 * Shows a full-screen landscape quote screen for one instrument. It has a price header, a
 * time-sharing line chart, three main K-line charts (candles with MA, EMA or BOLL lines) and three
 * indicator sub-charts (MACD, KDJ, RSI). Intent extras fill the header and mData, and a
 * time-sharing request draws the line chart first. A period radio button clears the charts,
 * requests that period's history, draws all six K-line charts, then posts an event that fetches
 * and appends the newest bar. RefreshQuote events update the header, replace or append the newest
 * K-line bar and add minute points, using the shared mData, lkline, lineData, KLineType and
 * ShowKLineOrMinute state. Each request kind keeps one Subscription, which is cancelled before
 * reuse and in releaseData.
 */
package com.master.jyygapp.business.quote.aty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.master.jyygapp.business.market.bean.QueryQuoteMap;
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
import com.master.jyygapp.business.stockchart.bean.KLine;
import com.master.jyygapp.business.stockchart.bean.MinutesBean;
import com.master.jyygapp.business.stockchart.bean.TimeSharingPlan;
import com.master.jyygapp.business.stockchart.util.DataParse;
import com.master.jyygapp.waveLoading.Wave;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

/**
 * 横屏行情：分时图与K线图
 */
@SuppressLint("Registered")
public class QuoteMarketLandSpaceAty extends FragmentActivity {
    
    //行情数据
    private String productNewDate;    //更新的时间
    /**
     * Header figures read from the intent and later refreshed by quote events. productClose is set
     * once in initView and never reassigned, so every change and percentage is measured against
     * it. productZhangdie is assigned only as productQuote minus productClose: quote 3520 and
     * close 3500 give 20.
     */
    private float productQuote,productClose,productOpen,productHigh,productLow,productZhangdie;    //现价，昨收，今开，最高，最低，涨跌
    /**
     * Instrument name from the intent; setFirstData is the only place that writes it to
     * tvProductName.
     */
    String contractName;    //品种名称
    
    
    /**
     * ButterKnife binding handle created in onCreate and released in onDestroy after releaseData
     * has finished using the bound chart views.
     */
    protected Unbinder unBinder;
    /**
     * Activity context kept for Toast calls inside anonymous network observers, where this refers
     * to the observer rather than the activity.
     */
    protected Context mContext;
    
    @BindView(R.id.tv_ProductName)
    TextView tvProductName;
    @BindView(R.id.tv_CurrentPrice)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_UpDown)
    TextView tvUpDown;
    @BindView(R.id.tv_UpDownPercent)
    TextView tvUpDownPercent;
    @BindView(R.id.tv_preClose)
    TextView tvPreClose;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_low)
    TextView tvLow;
    /**
     * Loading indicator: initData attaches the animated Wave drawable to its left side, and
     * showLoading and hideLoading switch both its visibility and the animation around each history
     * request.
     */
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    
    
    /**
     * Period selector. Its listener, set in initrgKlineChoose, switches between the time-sharing
     * chart and the K-line periods and starts the matching history request.
     */
    @BindView(R.id.rg_KlineChoose)
    RadioGroup rgKlineChoose;
    /**
     * Chooses which main-area chart (MA, EMA or BOLL) is visible by toggling the llMa, llEma and
     * llBoll containers.
     */
    @BindView(R.id.rg_IndicatorsMEB)
    RadioGroup rgIndicatorsMEB;
    /**
     * Chooses which indicator sub-chart (MACD, KDJ or RSI) is visible by toggling llMacd, llKdj
     * and llRsi.
     */
    @BindView(R.id.rg_IndicatorsMKR)
    RadioGroup rgIndicatorsMKR;
    
    /**
     * Time-sharing chart with one x slot per session minute. Its markers come from mData and its x
     * labels from stringSparseArray, both set in setData.
     */
    @BindView(R.id.line_chart)
    MyLineChart lineChart;  // 分时图表
    /**
     * Main K-line chart holding candles plus the four MA lines. Its CandleData object is also set
     * on combinedchartema and combinedchartboll in setKlineData.
     */
    @BindView(R.id.combinedchart)
    MyCombinedChart combinedchart;// 日K线主图
    @BindView(R.id.combinedchart_ema)
    MyCombinedChart combinedchartema; //EMA指标
    @BindView(R.id.combinedchart_boll)
    MyCombinedChart combinedchartboll; //BOLL指标
    /**
     * KDJ sub-chart. Besides the K, D and J lines it carries a single white candle built from the
     * first K value in setKlineData.
     */
    @BindView(R.id.kdjCombinedChart)
    CombinedChart kdjCombinedChart; //KDJ指标
    @BindView(R.id.rsiCombinedChart)
    CombinedChart rsiCombinedChart; //RSI指标
    
    /**
     * MACD sub-chart with histogram bars plus DIF and DEA lines, labelled with empty x strings.
     */
    @BindView(R.id.macdCombinedChart)
    CombinedChart macdCombinedChart;    //MACD指标
    /**
     * Readout texts for indicator values. Every selection listener rewrites them at the tapped
     * bar, setKlineData sets them to the last bar, and the same eighteen views go to each
     * CoupleChartGestureListener.
     */
    @BindView(R.id.combined_d)
    TextView combinedd;
    @BindView(R.id.combined_k)
    TextView combinedk;
    @BindView(R.id.combined_j)
    TextView combinedj;
    @BindView(R.id.combined_mb)
    TextView combinedmb;
    @BindView(R.id.combined_macd)
    TextView combinedmacd;
    @BindView(R.id.combined_dea)
    TextView combineddea;
    @BindView(R.id.combined_dif)
    TextView combineddif;
    @BindView(R.id.combined_ema1)
    TextView combinedema1;
    @BindView(R.id.combined_ema2)
    TextView combinedema2;
    @BindView(R.id.combined_up)
    TextView combinedup;
    @BindView(R.id.combined_dn)
    TextView combineddn;
    @BindView(R.id.combined_ma5)
    TextView combinedma5;
    @BindView(R.id.combined_ma10)
    TextView combinedma10;
    @BindView(R.id.combined_ma20)
    TextView combinedma20;
    @BindView(R.id.combined_ma60)
    TextView combinedma60;
    @BindView(R.id.combined_rsi1)
    TextView combinedrsi1;
    @BindView(R.id.combined_rsi2)
    TextView combinedrsi2;
    @BindView(R.id.combined_rsi3)
    TextView combinedrsi3;
    /**
     * Container of all six K-line charts. setKlineData makes it visible only while
     * ShowKLineOrMinute is still 1, so a late K-line response does not cover the time-sharing
     * view.
     */
    @BindView(R.id.combined_ll)
    RelativeLayout   combinedLL;  // K线指标区域
    /**
     * Per-indicator containers. Each radio group shows one of its three and makes the other two
     * INVISIBLE, which keeps their layout space, so the stacked panels do not shift.
     */
    @BindView(R.id.ll_ma)
    LinearLayout llMa;
    @BindView(R.id.ll_macd)
    LinearLayout llMacd;
    @BindView(R.id.ll_rsi)
    LinearLayout llRsi;
    @BindView(R.id.ll_ema)
    LinearLayout llEma;
    @BindView(R.id.ll_boll)
    LinearLayout llBoll;
    @BindView(R.id.ll_kdj)
    LinearLayout llKdj;
    /**
     * Parse and calculation holder shared by both chart kinds. parseMinutes fills its minute map
     * for the line chart, and calculate fills the bars and every indicator list. The listeners,
     * setKlineData, addKlineData, removeKlineData and the marker and gesture helpers all read
     * these by index.
     */
    private DataParse mData;
    
    
    /**
     * Animated drawable shown beside tvLoading while a history request is running.
     */
    private Wave mWaveDrawable;
    
    //分时图表x轴
    MyXAxis xAxisLine;
    //分时图表y轴
    MyYAxis axisLeftLine,axisRightLine;
    //K线图表x轴
    XAxis xAxisK,xAxisBoll,xAxisEma;
    //K线图表y轴
    YAxis axisLeftK,axisLeftBoll,axisLeftEma,axisLeftKdj,axisLeftMacd,axisLeftRsi,
            axisRightK,axisRightBoll,axisRightEma,axisRightKdj,axisRightMacd,axisRightRsi;
    
    
    /**
     * HH:mm parts of the session open and close strings, cut at fixed character positions in the
     * minute callbacks. setXLabels parses openTime back into a time.
     */
    String openTime, closeTime;        //开盘时间，收盘时间
    /**
     * Full session open and close strings from the time-sharing response. Later code reads fixed
     * character positions, so they must follow the year-month-day hour:minute layout.
     */
    String openDate, closeDate; //开盘日期，收盘日期
    /**
     * productZhangdieperformat multiplies by 100 and appends %, so 0.0037 becomes 0.37%. numformat
     * rounds to a whole number, and indicatorformat keeps up to four decimals.
     */
    DecimalFormat productZhangdieperformat, indicatorformat, numformat;  // 涨跌幅
    /**
     * oTime and cTime are the open and close hours, and mTime is cTime minus oTime plus 24, which
     * sizes the minute axis. DTime is the day-of-month of the open, used to spot ticks after
     * midnight.
     */
    int mTime, oTime, cTime, DTime;
    /**
     * Slot-to-label map built by setXLabels and handed to the custom x axis in setData.
     */
    SparseArray<String> stringSparseArray;
    
    //分时
    LineData lineData;    // 线
    //请求数据
    private Subscription subscriptionKline = null,subscriptionMinute = null,subscriptionLastKline = null;

    /**
     * Current period in minutes (1, 5, 15, 30, 60, 240 or 1440), or 0 for time-sharing. Refresh
     * events use it to pick the last-bar request and to decide whether to touch the minute chart.
     */
    int KLineType=0; //K线图周期类型
    /**
     * Which view a finished request may reveal: setData shows the line chart only at 0, and
     * setKlineData shows the K-line container only at 1.
     */
    int ShowKLineOrMinute=0;//0：分时  1：K线
    /**
     * Turns true after addKlineData first appends a bar, and removeKlineData does nothing until
     * then. No shown code sets it back to false, including on period switches.
     */
    boolean isadd=false;

    /**
     * Instrument code used in every request and as the key into quote maps. org selects how the
     * header change amount is scaled.
     */
    private String mSymbol,org; //品种编号
    /**
     * Most recent full K-line response for the shown period. Last-bar callbacks append to it, or
     * removeKlineData trims its date and value lists, before mData.calculate is rerun over the
     * whole series.
     */
    private KLine lkline;   //请求到的K线数据

    //K线图X轴缩放矩阵
    Matrix reMatrix = new Matrix();
    /**
     * Nine values of a 3x3 row-major matrix, filled by initMatrix and copied into reMatrix.
     */
    float[] reMatrixData = new float[9];

    /**
     * Sets up the window, binds views and prepares state before the first request. Window flags
     * must precede the layout, and binding must precede every init step that touches a view.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Fullscreen flags are applied before the layout is inflated.
        setBaseConfig();
        setContentView(R.layout.aty_quotemarketlandspace);
        // Binding must follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout. initView and initData use those fields straight away.
        unBinder = ButterKnife.bind(this);
        mContext=this;
        // initView runs first because it reads the intent extras and creates the formats, mData
        // and chart settings that initData and setFirstData rely on.
        initView();
        initData();
    }

    /**
     * Hides the status bar for this landscape chart screen; onCreate calls it before the layout is
     * set.
     */
    protected void setBaseConfig() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    /**
     * Reads the instrument and header figures from the intent, then creates the formats and mData.
     * It wires the radio groups, styles every chart, builds the zoom matrix and installs the
     * cross-chart listeners. Each price extra must be numeric text: Float.valueOf throws on null
     * or unparsable strings, which would stop onCreate.
     */
    protected void initView() {
        stringSparseArray=new SparseArray<>();
        productZhangdieperformat = new DecimalFormat("####.##%");//涨跌幅格式
        numformat = new DecimalFormat("####0");    //行情指标格式
        indicatorformat = new DecimalFormat("#####.####");  //K线指标格式
        // One DataParse serves both chart kinds, so the minute map and the K-line lists live side
        // by side in it.
        mData = new DataParse();
        mSymbol = this.getIntent().getStringExtra("symbol");
        productQuote = Float.valueOf(getIntent().getStringExtra("quote"));
        productOpen = Float.valueOf(getIntent().getStringExtra("open"));
        productClose = Float.valueOf(getIntent().getStringExtra("preClose"));
        productHigh = Float.valueOf(getIntent().getStringExtra("high"));
        productLow = Float.valueOf(getIntent().getStringExtra("low"));
        // A quote below the close gives a negative value, which selects the green branch in
        // setFirstData. Equal values give 0 and the black branch.
        productZhangdie = productQuote - productClose; //涨跌额
        productNewDate = getIntent().getStringExtra("newDate");

        contractName = getIntent().getStringExtra("contractName");  //品种名称
        // Read as given. setFirstData and pollingQuote both call org.equals on it.
        org = getIntent().getStringExtra("org");  //机构


        // Radio-group listeners are attached before any chart data exists. The first data comes
        // from pollingMinute in initData.
        initrgKlineChoose();
        initrgIndicatorsMEB();
        initrgIndicatorsMKR();

        //分时图，K线图配置
        initStockChart();
        //缩放矩阵初始化
        initMatrix();
        //监听
        initChartSelectedListener();
        //手势处理
        initChartGestureListener();

    }

    /**
     * Builds five HH:mm labels for the minute axis from openTime and mTime: slot 0 plus the last
     * slot of each quarter of the mTime*60 minutes. With openTime 06:00 and mTime 23, slots 0,
     * 344, 689, 1034 and 1379 get 06:00, 11:45, 17:30, 23:15 and 05:00. The last label wraps past
     * midnight because the minutes are added to the parsed time before formatting. openTime must
     * be in HH:mm form.
     */
    private SparseArray<String> setXLabels() {
        SparseArray<String> shows = new SparseArray<>();
        SimpleDateFormat smp = new SimpleDateFormat("HH:mm");
        Date OpenTime = null;
        try {
            OpenTime = smp.parse(openTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //横屏显示5个时间刻度
        shows.put(0,smp.format(OpenTime.getTime()));
        // The key is one less than the minute count because slots are zero-based. With mTime 23
        // the first quarter is 345 minutes, so its label sits at slot 344 and reads open time plus
        // 345 minutes.
        shows.put(mTime*15-1,smp.format(OpenTime.getTime() + mTime*15*1000*60));
        shows.put(mTime*30-1,smp.format(OpenTime.getTime() + mTime*30*1000*60));
        shows.put(mTime*45-1,smp.format(OpenTime.getTime() + mTime*45*1000*60));
        shows.put(mTime*60-1,smp.format(OpenTime.getTime() + mTime*60*1000*60));
        return shows;
    }
    /**
     * One x value per minute of mTime hours. The strings stay null and only fix the axis length:
     * mTime 23 gives 1380 slots numbered 0 to 1379.
     */
    private String[] getMinuteCount() {
        return new String[mTime*60];
    }

    /**
     * Gives each of the six K-line charts its own CoupleChartGestureListener. Each is built with
     * that chart, the other five charts, all eighteen readout texts and mData. If a chart or
     * readout is added, all six arrays must be updated the same way.
     */
    private void initChartGestureListener() {
        combinedchart.setOnChartGestureListener(new CoupleChartGestureListener(combinedchart,
                new Chart[]{combinedchartema,combinedchartboll,macdCombinedChart,kdjCombinedChart,rsiCombinedChart},
                new TextView[]{combinedma5,combinedma10,combinedma20,combinedma60,combinedema1,combinedema2,
                        combinedup,combinedmb,combineddn,combineddif,combineddea,combinedmacd,combinedk,combinedd,combinedj,combinedrsi1,combinedrsi2,combinedrsi3},mData));

        combinedchartema.setOnChartGestureListener(new CoupleChartGestureListener(combinedchartema,
                new Chart[]{combinedchart,combinedchartboll,macdCombinedChart,kdjCombinedChart,rsiCombinedChart},
                new TextView[]{combinedma5,combinedma10,combinedma20,combinedma60,combinedema1,combinedema2,
                        combinedup,combinedmb,combineddn,combineddif,combineddea,combinedmacd,combinedk,combinedd,combinedj,combinedrsi1,combinedrsi2,combinedrsi3},mData));

        combinedchartboll.setOnChartGestureListener(new CoupleChartGestureListener(combinedchartboll,
                new Chart[]{combinedchart,combinedchartema,macdCombinedChart,kdjCombinedChart,rsiCombinedChart},
                new TextView[]{combinedma5,combinedma10,combinedma20,combinedma60,combinedema1,combinedema2,
                        combinedup,combinedmb,combineddn,combineddif,combineddea,combinedmacd,combinedk,combinedd,combinedj,combinedrsi1,combinedrsi2,combinedrsi3},mData));

        macdCombinedChart.setOnChartGestureListener(new CoupleChartGestureListener(macdCombinedChart,
                new Chart[]{combinedchart,combinedchartema,combinedchartboll,kdjCombinedChart,rsiCombinedChart},
                new TextView[]{combinedma5,combinedma10,combinedma20,combinedma60,combinedema1,combinedema2,
                        combinedup,combinedmb,combineddn,combineddif,combineddea,combinedmacd,combinedk,combinedd,combinedj,combinedrsi1,combinedrsi2,combinedrsi3},mData));

        kdjCombinedChart.setOnChartGestureListener(new CoupleChartGestureListener(kdjCombinedChart,
                new Chart[]{combinedchart,combinedchartema,combinedchartboll,macdCombinedChart,rsiCombinedChart},
                new TextView[]{combinedma5,combinedma10,combinedma20,combinedma60,combinedema1,combinedema2,
                        combinedup,combinedmb,combineddn,combineddif,combineddea,combinedmacd,combinedk,combinedd,combinedj,combinedrsi1,combinedrsi2,combinedrsi3},mData));

        rsiCombinedChart.setOnChartGestureListener(new CoupleChartGestureListener(rsiCombinedChart,
                new Chart[]{combinedchart,combinedchartema,combinedchartboll,macdCombinedChart,kdjCombinedChart},
                new TextView[]{combinedma5,combinedma10,combinedma20,combinedma60,combinedema1,combinedema2,
                        combinedup,combinedmb,combineddn,combineddif,combineddea,combinedmacd,combinedk,combinedd,combinedj,combinedrsi1,combinedrsi2,combinedrsi3},mData));
    }

    /**
     * 监听
     */
    private void initChartSelectedListener() {
        //K线图
        combinedchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A tap on the main chart highlights the same x index in the three indicator
                // sub-charts. The EMA and BOLL charts are not highlighted from this listener.
                macdCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                kdjCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                rsiCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                // Each readout reads its mData list at the tapped x index, so every indicator list
                // must have an element for each bar on screen. Values keep up to four decimals, so
                // 1.234567 shows as 1.2346.
                combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }
            // Deselection leaves the readouts at the last values written.
            @Override
            public void onNothingSelected() {
            }
        });
        //EMA
        combinedchartema.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Same cross-highlight and readout refresh as the main-chart listener, started
                // from the EMA chart.
                macdCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                kdjCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                rsiCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }
            @Override
            public void onNothingSelected() {
            }
        });
        //BOLL
        combinedchartboll.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Same cross-highlight and readout refresh, started from the BOLL chart.
                macdCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                kdjCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                rsiCombinedChart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }
            @Override
            public void onNothingSelected() {
            }
        });
        //MACD
        macdCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A tap in the MACD sub-chart highlights the same x index in the three main-area
                // charts. The BOLL chart is given dataset index 1 while the other two get 0.
                combinedchart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartema.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartboll.highlightValue(new Highlight(h.getXIndex(), 1));
                combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }
            @Override
            public void onNothingSelected() {
            }
        });
        //KDJ
        kdjCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // KDJ taps drive the same main-chart highlights and readouts as MACD taps.
                combinedchart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartema.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartboll.highlightValue(new Highlight(h.getXIndex(), 1));
                combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }
            @Override
            public void onNothingSelected() {
            }
        });
        //RSI
        rsiCombinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // RSI taps drive the same main-chart highlights and readouts as MACD taps.
                combinedchart.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartema.highlightValue(new Highlight(h.getXIndex(), 0));
                combinedchartboll.highlightValue(new Highlight(h.getXIndex(), 1));
                combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma5));
                combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma10));
                combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma20));
                combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(h.getXIndex()).ma60));
                combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema1));
                combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(h.getXIndex()).ema2));
                combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).up));
                combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).mb));
                combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(h.getXIndex()).dn));
                combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DIFs));
                combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).DEAs));
                combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(h.getXIndex()).MACDs));
                combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ks));
                combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Ds));
                combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(h.getXIndex()).Js));
                combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi1));
                combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi2));
                combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(h.getXIndex()).rsi3));
            }
            @Override
            public void onNothingSelected() {
            }
        });

    }

    /**
     * 配置分时图、K线图
     */
    private void initStockChart() {
        // Drawing caches are enabled for all seven charts here and destroyed again in releaseData.
        lineChart.setDrawingCacheEnabled(true);
        combinedchart.setDrawingCacheEnabled(true);
        combinedchartema.setDrawingCacheEnabled(true);
        combinedchartboll.setDrawingCacheEnabled(true);
        macdCombinedChart.setDrawingCacheEnabled(true);
        rsiCombinedChart.setDrawingCacheEnabled(true);
        kdjCombinedChart.setDrawingCacheEnabled(true);
        // Minute-chart styling first, then the six K-line charts. No data is set yet, and the
        // no-data text is blank so empty charts show nothing.
        initMinute();
        initKLine();
    }
    /**
     * 分时图配置
     */
    private void initMinute() {
        // The time-sharing chart cannot zoom. Its x range is the fixed slot count from
        // getMinuteCount.
        lineChart.setScaleEnabled(false);// 不能缩放
        lineChart.setDrawBorders(true); //是否在折线图上添加边框
        lineChart.setBorderWidth(1);
        lineChart.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        lineChart.setDescription("");// 数据描述
        lineChart.setNoDataText("");
        lineChart.setBackgroundColor(ContextCompat.getColor(this,R.color.MinuteLandSpace)); // 背景色
        lineChart.getLegend().setEnabled(false); // 不显示图注

        xAxisLine = lineChart.getXAxis();
        xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴在底端，默认在顶端

        axisLeftLine = lineChart.getAxisLeft();  // 获得左边y轴
        // Forces exactly five evenly spaced price labels between the axis minimum and maximum that
        // setData assigns.
        axisLeftLine.setLabelCount(5, true);
        axisLeftLine.setDrawGridLines(false); // 不绘制横线
        axisLeftLine.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        // Prices are shown with one to four decimals, so 3 shows as 3.0.
        axisLeftLine.setValueFormatter(new MyLYAxisValueFormatter());
        axisLeftLine.setGridColor(ContextCompat.getColor(this, R.color.KLineBgStyle));

        axisRightLine = lineChart.getAxisRight(); // 获得右边y轴
        // Only two percentage labels, at the bottom and top of mData's percent range.
        axisRightLine.setLabelCount(2, true);
        axisRightLine.setValueFormatter(new MyRYAxisValueFormatter());
        axisRightLine.setGridColor(ContextCompat.getColor(this, R.color.KLineBgStyle));//网格沿y轴的颜色
        axisRightLine.setDrawGridLines(false);
        axisRightLine.setDrawAxisLine(false);

        xAxisLine.setGridColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        xAxisLine.setAxisLineColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        xAxisLine.setTextColor(ContextCompat.getColor(this, R.color.KLineBottomText));
    }
    /**
     * 日K线图配置
     */
    private void initKLine() {
        //主图
        combinedchart.setDrawBorders(true); //是否在折线图上添加边框
        combinedchart.setBorderWidth(1);
        combinedchart.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        combinedchart.setDescription("");// 数据描述
        combinedchart.setNoDataText("");
        combinedchart.setDragEnabled(true);// 是否可以拖动
        combinedchart.setDoubleTapToZoomEnabled(false);
        combinedchart.setScaleYEnabled(false);// 不能缩放
        // With only horizontal zoom allowed, auto min/max rescales the y range to the bars
        // currently in view as the user scrolls.
        combinedchart.setAutoScaleMinMaxEnabled(true);
        combinedchart.setBackgroundColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        combinedchart.getLegend().setEnabled(false); // 不显示图注
        xAxisK = combinedchart.getXAxis();
        xAxisK.setDrawLabels(true);
        xAxisK.enableGridDashedLine(10f, 5f, 0f); // 虚线
        xAxisK.setTextColor(ContextCompat.getColor(this, R.color.KLineBottomText));
        xAxisK.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴在底端，默认在顶端
        axisLeftK = combinedchart.getAxisLeft();  // 获得左边y轴
        axisLeftK.setDrawGridLines(false); // 不绘制横线
        axisLeftK.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        axisLeftK.setDrawLabels(true);
        axisLeftK.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftK.setTextColor(ContextCompat.getColor(this, R.color.KLineLeftText)); //左边Y轴label颜色
        axisLeftK.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        // Price labels are drawn inside the plot area rather than in a margin.
        axisLeftK.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftK.setLabelCount(5, true);
        axisRightK = combinedchart.getAxisRight(); // 获得右边y轴
        axisRightK.setDrawLabels(false);
        axisRightK.setDrawGridLines(false);
        axisRightK.setDrawAxisLine(false);
        axisRightK.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisRightK.setLabelCount(5, true);
        //是否支持拖动惯性
        combinedchart.setDragDecelerationEnabled(false);
        //MACD子图
        macdCombinedChart.setDrawBorders(true); //是否在折线图上添加边框
        macdCombinedChart.setBorderWidth(1);
        macdCombinedChart.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        macdCombinedChart.setDescription("");// 数据描述
        macdCombinedChart.setNoDataText("");
        macdCombinedChart.setDragEnabled(true);// 是否可以拖动
        macdCombinedChart.setDoubleTapToZoomEnabled(false);
        macdCombinedChart.setScaleYEnabled(false);// 不能缩放
        macdCombinedChart.setAutoScaleMinMaxEnabled(true);
        macdCombinedChart.setBackgroundColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        macdCombinedChart.getLegend().setEnabled(false); // 不显示图注
        macdCombinedChart.getXAxis().setDrawGridLines(false);
        // Sub-charts put their x axis on top without grid lines. Their x values are the empty
        // strings from setKlineData.
        macdCombinedChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
        axisLeftMacd = macdCombinedChart.getAxisLeft();  // 获得左边y轴
        axisLeftMacd.setDrawGridLines(false); // 不绘制横线
        axisLeftMacd.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        axisLeftMacd.setDrawLabels(true);
        axisLeftMacd.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftMacd.setTextColor(ContextCompat.getColor(this, R.color.KLineLeftText)); //左边Y轴label颜色
        axisLeftMacd.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisLeftMacd.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Sub-charts use three y labels, against five on the main-area charts.
        axisLeftMacd.setLabelCount(3, true);
        axisRightMacd = macdCombinedChart.getAxisRight(); // 获得右边y轴
        axisRightMacd.setDrawLabels(false);
        axisRightMacd.setDrawGridLines(false);
        axisRightMacd.setDrawAxisLine(false);
        axisRightMacd.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisRightMacd.setLabelCount(3, true);
        //是否支持拖动惯性
        macdCombinedChart.setDragDecelerationEnabled(false);
        //EMA指标
        combinedchartema.setDrawBorders(true); //是否在折线图上添加边框
        combinedchartema.setBorderWidth(1);
        combinedchartema.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        combinedchartema.setDescription("");// 数据描述
        combinedchartema.setNoDataText("");
        combinedchartema.setDragEnabled(true);// 是否可以拖动
        combinedchartema.setDoubleTapToZoomEnabled(false);
        combinedchartema.setScaleYEnabled(false);// 不能缩放
        combinedchartema.setAutoScaleMinMaxEnabled(true);
        combinedchartema.setBackgroundColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        combinedchartema.getLegend().setEnabled(false); // 不显示图注
        xAxisEma = combinedchartema.getXAxis();
        xAxisEma.setDrawLabels(true);
        xAxisEma.enableGridDashedLine(10f, 5f, 0f); // 虚线
        xAxisEma.setTextColor(ContextCompat.getColor(this, R.color.KLineBottomText));
        xAxisEma.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴在底端，默认在顶端
        axisLeftEma = combinedchartema.getAxisLeft();  // 获得左边y轴
        axisLeftEma.setDrawGridLines(false); // 不绘制横线
        axisLeftEma.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        axisLeftEma.setDrawLabels(true);
        axisLeftEma.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftEma.setTextColor(ContextCompat.getColor(this, R.color.KLineLeftText)); //左边Y轴label颜色
        axisLeftEma.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisLeftEma.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftEma.setLabelCount(5, true);
        axisRightEma = combinedchartema.getAxisRight(); // 获得右边y轴
        axisRightEma.setDrawLabels(false);
        axisRightEma.setDrawGridLines(false);
        axisRightEma.setDrawAxisLine(false);
        axisRightEma.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisRightEma.setLabelCount(5, true);
        //是否支持拖动惯性
        combinedchartema.setDragDecelerationEnabled(false);
        //BOLL指标
        combinedchartboll.setDrawBorders(true); //是否在折线图上添加边框
        combinedchartboll.setBorderWidth(1);
        combinedchartboll.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        combinedchartboll.setDescription("");// 数据描述
        combinedchartboll.setNoDataText("");
        combinedchartboll.setDragEnabled(true);// 是否可以拖动
        combinedchartboll.setDoubleTapToZoomEnabled(false);
        combinedchartboll.setScaleYEnabled(false);// 不能缩放
        combinedchartboll.setAutoScaleMinMaxEnabled(true);
        combinedchartboll.setBackgroundColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        combinedchartboll.getLegend().setEnabled(false); // 不显示图注
        xAxisBoll = combinedchartboll.getXAxis();
        xAxisBoll.setDrawLabels(true);
        xAxisBoll.enableGridDashedLine(10f, 5f, 0f); // 虚线
        xAxisBoll.setTextColor(ContextCompat.getColor(this, R.color.KLineBottomText));
        xAxisBoll.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴在底端，默认在顶端
        axisLeftBoll = combinedchartboll.getAxisLeft();  // 获得左边y轴
        axisLeftBoll.setDrawGridLines(false); // 不绘制横线
        axisLeftBoll.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        axisLeftBoll.setDrawLabels(true);
        axisLeftBoll.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftBoll.setTextColor(ContextCompat.getColor(this, R.color.KLineLeftText)); //左边Y轴label颜色
        axisLeftBoll.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisLeftBoll.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftBoll.setLabelCount(5, true);
        axisRightBoll = combinedchartboll.getAxisRight(); // 获得右边y轴
        axisRightBoll.setDrawLabels(false);
        axisRightBoll.setDrawGridLines(false);
        axisRightBoll.setDrawAxisLine(false);
        axisRightBoll.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisRightBoll.setLabelCount(5, true);
        //是否支持拖动惯性
        combinedchartboll.setDragDecelerationEnabled(false);
        //KDJ指标
        kdjCombinedChart.setDrawBorders(true); //是否在折线图上添加边框
        kdjCombinedChart.setBorderWidth(1);
        kdjCombinedChart.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        kdjCombinedChart.setDescription("");// 数据描述
        kdjCombinedChart.setNoDataText("");
        kdjCombinedChart.setDragEnabled(true);// 是否可以拖动
        kdjCombinedChart.setDoubleTapToZoomEnabled(false);
        kdjCombinedChart.setScaleYEnabled(false);// 不能缩放
        kdjCombinedChart.setAutoScaleMinMaxEnabled(true);
        kdjCombinedChart.setBackgroundColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        kdjCombinedChart.getLegend().setEnabled(false); // 不显示图注
        kdjCombinedChart.getXAxis().setDrawGridLines(false);
        kdjCombinedChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
        axisLeftKdj = kdjCombinedChart.getAxisLeft();  // 获得左边y轴
        axisLeftKdj.setDrawGridLines(false); // 不绘制横线
        axisLeftKdj.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        axisLeftKdj.setDrawLabels(true);
        axisLeftKdj.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftKdj.setTextColor(ContextCompat.getColor(this, R.color.KLineLeftText)); //左边Y轴label颜色
        axisLeftKdj.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisLeftKdj.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftKdj.setLabelCount(3, true);
        axisRightKdj = kdjCombinedChart.getAxisRight(); // 获得右边y轴
        axisRightKdj.setDrawLabels(false);
        axisRightKdj.setDrawGridLines(false);
        axisRightKdj.setDrawAxisLine(false);
        axisRightKdj.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisRightKdj.setLabelCount(3, true);
        //是否支持拖动惯性
        kdjCombinedChart.setDragDecelerationEnabled(false);
        //RSI指标
        rsiCombinedChart.setDrawBorders(true); //是否在折线图上添加边框
        rsiCombinedChart.setBorderWidth(1);
        rsiCombinedChart.setBorderColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        rsiCombinedChart.setDescription("");// 数据描述
        rsiCombinedChart.setNoDataText("");
        rsiCombinedChart.setDragEnabled(true);// 是否可以拖动
        rsiCombinedChart.setDoubleTapToZoomEnabled(false);
        rsiCombinedChart.setScaleYEnabled(false);// 不能缩放
        rsiCombinedChart.setAutoScaleMinMaxEnabled(true);
        rsiCombinedChart.setBackgroundColor(ContextCompat.getColor(this, R.color.MinuteLandSpace));
        rsiCombinedChart.getLegend().setEnabled(false); // 不显示图注
        rsiCombinedChart.getXAxis().setDrawGridLines(false);
        rsiCombinedChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP);
        axisLeftRsi = rsiCombinedChart.getAxisLeft();  // 获得左边y轴
        axisLeftRsi.setDrawGridLines(false); // 不绘制横线
        axisLeftRsi.setDrawAxisLine(false); // 是否绘制坐标轴的线，即含有坐标的那条线
        axisLeftRsi.setDrawLabels(true);
        axisLeftRsi.setValueFormatter(new MyKLYAxisValueFormatter());
        axisLeftRsi.setTextColor(ContextCompat.getColor(this, R.color.KLineLeftText)); //左边Y轴label颜色
        axisLeftRsi.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisLeftRsi.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftRsi.setLabelCount(3, true);
        axisRightRsi = rsiCombinedChart.getAxisRight(); // 获得右边y轴
        axisRightRsi.setDrawLabels(false);
        axisRightRsi.setDrawGridLines(false);
        axisRightRsi.setDrawAxisLine(false);
        axisRightRsi.setGridColor(ContextCompat.getColor(this, R.color.minute_grayLine));
        axisRightRsi.setLabelCount(3, true);
        //是否支持拖动惯性
        rsiCombinedChart.setDragDecelerationEnabled(false);
    }

    /**
     * K线指标选择KDJ、MACD、RSI监听
     */
    private void initrgIndicatorsMKR() {
        // Shows exactly one of the KDJ, RSI and MACD containers. Any other id leaves visibility
        // unchanged.
        rgIndicatorsMKR.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_KDJ: {
                        llRsi.setVisibility(View.INVISIBLE);
                        llMacd.setVisibility(View.INVISIBLE);
                        llKdj.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.rb_RSI: {
                        llMacd.setVisibility(View.INVISIBLE);
                        llKdj.setVisibility(View.INVISIBLE);
                        llRsi.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.rb_MACD: {
                        llRsi.setVisibility(View.INVISIBLE);
                        llKdj.setVisibility(View.INVISIBLE);
                        llMacd.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

    /**
     * K线指标选择MA、BOLL、EMA监听
     */
    private void initrgIndicatorsMEB() {
        // Shows exactly one of the MA, EMA and BOLL containers. Any other id leaves visibility
        // unchanged.
        rgIndicatorsMEB.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_MA:{
                        llEma.setVisibility(View.INVISIBLE);
                        llBoll.setVisibility(View.INVISIBLE);
                        llMa.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.rb_EMA:{
                        llMa.setVisibility(View.INVISIBLE);
                        llBoll.setVisibility(View.INVISIBLE);
                        llEma.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.rb_BOLL:{
                        llMa.setVisibility(View.INVISIBLE);
                        llEma.setVisibility(View.INVISIBLE);
                        llBoll.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 时间类型选择监听
     */
    private void initrgKlineChoose() {
        // Every period change runs in the same order: clear the minute chart, reset each chart's
        // touch matrix, clear all K-line charts, hide both views, set the mode flag, then request
        // data. The clears must come first, because changeMinuteData and pollingKline request only
        // when their chart holds no data.
        rgKlineChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // Returning to time-sharing skips MatrixRefresh, so the K-line charts stay at
                    // the identity matrix. KLineType 0 also lets refresh events update the minute
                    // chart again.
                    case R.id.rb_TimeSharing: { //分时图
                        MinuteClear();
                        MatrixReset();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=0;
                        changeMinuteData();
                        KLineType=0;
                        break;
                    }
                    case R.id.rb_OneMinute: { //一分钟
                        MinuteClear();
                        MatrixReset();
                        // Applies the 5x horizontal zoom from initMatrix to all six K-line charts
                        // before the new history arrives.
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        // The period in minutes is passed straight to the request. The KLineType
                        // field is updated afterwards, and refresh events use that field for their
                        // last-bar requests.
                        pollingKline(1);
                        KLineType=1;
                        break;
                    }
                    case R.id.rb_FiveMinutes: { //五分钟
                        MinuteClear();
                        MatrixReset();
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        pollingKline(5);
                        KLineType=5;
                        break;
                    }
                    case R.id.rb_FifteenMinutes: { //十五分钟
                        MinuteClear();
                        MatrixReset();
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        pollingKline(15);
                        KLineType=15;
                        break;
                    }
                    case R.id.rb_ThirtyMinutes: { //三十分钟
                        MinuteClear();
                        MatrixReset();
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        pollingKline(30);
                        KLineType=30;
                        break;
                    }
                    case R.id.rb_AnHour: { //一个小时
                        MinuteClear();
                        MatrixReset();
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        pollingKline(60);
                        KLineType=60;
                        break;
                    }
                    case R.id.rb_FourHours: { //四小时
                        MinuteClear();
                        MatrixReset();
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        pollingKline(240);
                        KLineType=240;
                        break;
                    }
                    case R.id.rb_ADay: {  //天K
                        MinuteClear();
                        MatrixReset();
                        MatrixRefresh();
                        KLineClear();
                        lineChart.setVisibility(View.INVISIBLE);
                        combinedLL.setVisibility(View.INVISIBLE);
                        ShowKLineOrMinute=1;
                        // 1440 minutes is 24 hours, matching the day-K option.
                        pollingKline(1440);
                        KLineType=1440;
                        break;
                    }
                }
            }
        });
    }

    /**
     * Prepares the loading animation, fills the header from the intent values, subscribes to
     * EventBus and starts the first time-sharing request. onCreate calls it once, after initView.
     */
    protected void initData() {

        mWaveDrawable = new Wave();
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 80 by 80
        // pixels first.
        mWaveDrawable.setBounds(0, 0, 80, 80);
        mWaveDrawable.setColor(getResources().getColor(R.color.divider_color));
        tvLoading.setCompoundDrawables(mWaveDrawable, null, null, null);

        setFirstData();
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The screen opens in time-sharing mode, with ShowKLineOrMinute at 0, so the minute
        // history is loaded first.
        pollingMinute();
    }

    /**
     * 给行情控件赋初值
     */
    private void setFirstData() {
        // Fills the header from the intent values. Red marks a rise, green a fall and black no
        // change. The plus sign is added by hand only for rises, because DecimalFormat already
        // prints the minus sign for falls.
        try {
            tvProductName.setText(contractName);  //品种名称
            tvCurrentPrice.setText(String.valueOf(productQuote));
            tvPreClose.setText("昨收："+productClose);
            tvOpen.setText("今开："+productOpen);
            tvHigh.setText("最高："+productHigh);
            tvLow.setText("最低："+productLow);

            //涨跌额与涨跌幅
            if(org.equals("ebuy")){ //ebuy
                if (productZhangdie > 0) { //涨
                    // For the org value tested here the change is multiplied by 10000 before
                    // rounding to a whole number, so 1.2345 − 1.2300 = 0.0045 shows as +45. The
                    // other branch rounds the raw difference, so 3520 − 3500 shows as +20.
                    tvUpDown.setText("+" + numformat.format((productQuote - productClose) * 10000));
                    // The percentage is change over previous close: 0.0045 / 1.23 ≈ 0.00366, shown
                    // as +0.37%.
                    tvUpDownPercent.setText("+" + productZhangdieperformat.format(productZhangdie / productClose));
                    tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.red));
                    tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.red));
                    tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else if (productZhangdie < 0) {  //跌
                    tvUpDown.setText(numformat.format((productQuote - productClose) * 10000));
                    tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                    tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.green));
                    tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.green));
                    tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else { //平
                    tvUpDown.setText(numformat.format((productQuote - productClose) * 10000));
                    tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                    tvUpDown.setTextColor(Color.BLACK);
                    tvUpDownPercent.setTextColor(Color.BLACK);
                    tvCurrentPrice.setTextColor(Color.BLACK);
                }
            }else{ //非ebuy
                if (productZhangdie > 0) { //涨
                    tvUpDown.setText("+" + numformat.format(productQuote - productClose));
                    tvUpDownPercent.setText("+" + productZhangdieperformat.format(productZhangdie / productClose));
                    tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.red));
                    tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.red));
                    tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else if (productZhangdie < 0) {  //跌
                    tvUpDown.setText(numformat.format(productQuote - productClose));
                    tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                    tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.green));
                    tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.green));
                    tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else { //平
                    tvUpDown.setText(numformat.format(productQuote - productClose));
                    tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                    tvUpDown.setTextColor(Color.BLACK);
                    tvUpDownPercent.setTextColor(Color.BLACK);
                    tvCurrentPrice.setTextColor(Color.BLACK);
                }
            }

        }catch (NullPointerException e){
            // A NullPointerException, for instance from an org extra that was not supplied, is
            // printed. Views not yet set keep their layout text.
            e.printStackTrace();
        }
    }
    /**
     * Reloads the time-sharing history when the user picks that option again. It drops any line
     * data, cancels a pending minute request and requests the plan again. The chart is cleared
     * first, so getLineData is null afterwards and the request is made.
     */
    private void changeMinuteData() {
        //清除数据
        if (lineChart.getLineData() != null) {
            // lineData normally refers to the object the chart holds (set in setData), so its
            // values are emptied before clear() detaches it.
            lineData.clearValues();
            lineChart.clear();
        }
        lineData = lineChart.getLineData();
        if (subscriptionMinute != null) {
            // Cancelling the earlier subscription keeps its response from being delivered and
            // drawing over the new request.
            subscriptionMinute.unsubscribe();
        }

        if (lineData == null) {
            showLoading();
            subscriptionMinute = RetrofitUtil.newObserver(JeApi.Wrapper.getTimeSharingPlan(mSymbol), new NetReqObserver<TimeSharingPlan>() {
                @Override
                public void onSuccess(TimeSharingPlan t) {
                    hideLoading();
                    // Only code 200 is treated as data. Any other code goes to _onError with the
                    // server message.
                    if (t.getCode() == 200) {
                        openDate = t.getData().getOpen();
                        closeDate = t.getData().getClose();
                        // Fixed positions assume the year-month-day hour:minute layout: characters
                        // 8–9 are the day of month and 11–15 the HH:mm time.
                        DTime = Integer.parseInt(openDate.substring(8, 10));
                        openTime = openDate.substring(11, 16);
                        closeTime = closeDate.substring(11, 16);

                        // An hour is the text between the first space and the first colon, so a
                        // close at 05:00 gives 5 and an open at 06:00 gives 6.
                        cTime = Integer.parseInt(closeDate.substring(closeDate.indexOf(" ") + 1, closeDate.indexOf(":")));
                        oTime = Integer.parseInt(openDate.substring(openDate.indexOf(" ") + 1, openDate.indexOf(":")));

                        // Close hour minus open hour plus 24: 5 − 6 + 24 = 23, which
                        // getMinuteCount turns into 1380 minute slots.
                        mTime = cTime - oTime + 24;

                        // The old label map is emptied before setXLabels replaces it with a fresh
                        // one.
                        stringSparseArray.clear();
                        stringSparseArray = setXLabels();

                        // productClose is the base for every minute's change and percent.
                        createLineDataSet(t, productClose);
                    } else {
                        _onError(new Error(t.getMsg()));
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    // Only hides the indicator; no Toast is shown on this path.
                    super._onError(e);
                    hideLoading();
                }
            });
        }
    }

    /**
     * 历史分时和轮训分时
     */
    private void pollingMinute() {
        // 获取LineData对象
        lineData = lineChart.getLineData();
        // Loads the time-sharing history at start-up. Nothing is requested while the chart already
        // holds line data, and any earlier minute request is cancelled first.
        if (subscriptionMinute != null) {
            subscriptionMinute.unsubscribe();
        }

        if (lineData == null) {
            showLoading();
            subscriptionMinute = RetrofitUtil.newObserver(JeApi.Wrapper.getTimeSharingPlan(mSymbol), new NetReqObserver<TimeSharingPlan>() {
                @Override
                public void onSuccess(TimeSharingPlan t) {

                    if (t.getCode() == 200) {
                        // The indicator is hidden on a code-200 response here; _onError hides it
                        // on every other path.
                        hideLoading();

                        openDate = t.getData().getOpen();
                        closeDate = t.getData().getClose();
                        DTime = Integer.parseInt(openDate.substring(8, 10));
                        openTime = openDate.substring(11, 16);
                        closeTime = closeDate.substring(11, 16);

                        cTime = Integer.parseInt(closeDate.substring(closeDate.indexOf(" ") + 1, closeDate.indexOf(":")));
                        oTime = Integer.parseInt(openDate.substring(openDate.indexOf(" ") + 1, openDate.indexOf(":")));

                        mTime = cTime - oTime + 24;

                        // Same parsing as changeMinuteData. The label map must exist before
                        // createLineDataSet, because setData hands it to the x axis.
                        stringSparseArray = setXLabels();
                        createLineDataSet(t, productClose);
                    } else {
                        _onError(new Error(t.getMsg()));
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    super._onError(e);
                    // The Toast takes mContext because inside the observer this is not the
                    // activity.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            });
        }
    }

    /**
     * Parses the plan into mData's minute map, with pclose as the zero-change level, then draws it
     * through setData.
     */
    private void createLineDataSet(TimeSharingPlan timeSharingPlan, float pclose) {
        mData.parseMinutes(timeSharingPlan, pclose);
        setData(mData);
    }

    /**
     * Draws the time-sharing line from mData's minute map. It sets markers and labels, fixes both
     * y ranges, adds a dashed base line at zero on the percent axis, and builds a LineData with
     * one slot per session minute.
     */
    private void setData(DataParse mData) {
        // A response that arrives after the user picks a K-line period still fills the chart but
        // leaves it hidden.
        if (ShowKLineOrMinute==0){
            lineChart.setVisibility(View.VISIBLE);
        }
        setMarkerView(mData);
        setShowLabels(stringSparseArray);

        // The left axis spans mData's price min and max; the right axis spans its percent min and
        // max.
        axisLeftLine.setAxisMinValue(mData.getMin());
        axisLeftLine.setAxisMaxValue(mData.getMax());

        axisRightLine.setAxisMinValue(mData.getPercentMin());  // 设置Y轴最小值
        axisRightLine.setAxisMaxValue(mData.getPercentMax());  // 设置Y轴最大值

        //设置基准线
        LimitLine line = new LimitLine(0f);
        line.setLineWidth(1f);
        line.setLineColor(ContextCompat.getColor(this, R.color.minute_jizhun));
        line.enableDashedLine(10f, 10f, 0f);
        // The dashed line at value 0 on the percent axis marks no change from the previous close.
        axisRightLine.addLimitLine(line);
        axisRightLine.setBaseValue(0f);

        // The set starts empty; entries are added through lineData once the set has joined it.
        LineDataSet lineDataSet = new LineDataSet(null, "分时图");

        lineDataSet.setDrawValues(false); // 不绘制每个圆点处的数值
        lineDataSet.setLineWidth(1f);// 设置线的宽度
        lineDataSet.setCircleRadius(2f); // 设置小圆点的半径
        lineDataSet.setDrawCircleHole(false); // 是否绘制中间的空心
        lineDataSet.setCircleColor(ContextCompat.getColor(this, R.color.minute_landspace_blue)); // 设置小圆点颜色

        lineDataSet.setColor(ContextCompat.getColor(this, R.color.minute_landspace_blue)); // 设置线的颜色
        lineDataSet.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(this, R.color.minute_landspace_fill));

        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        // The x-value array fixes the axis at mTime*60 slots. The line covers only the minutes
        // present in mData and leaves the rest of the width blank.
        lineData = new LineData(getMinuteCount());
        lineData.addDataSet(lineDataSet);
        // Minute-map keys are slot indexes, so each entry lands on its own minute even when
        // minutes are missing: keys 0, 1 and 5 leave slots 2–4 empty.
        for (int i = 0; i < mData.getmDatas().size(); i++) {
            int xValue = mData.getmDatas().keyAt(i);
            MinutesBean mMinutesBean = mData.getmDatas().get(xValue);
            lineData.addEntry(new Entry(mMinutesBean.price, xValue), 0);
        }

        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * 数据推送重置最后一条分时数据
     */
    private void addMinute() {
        if (lineChart.getLineData() != null) {
            MinutesBean minutesBean = new MinutesBean();
            String time =productNewDate;
            float price = productQuote;
            int d=Integer.parseInt(time.substring(8, 10))-DTime;
            int hour=0;
            int minute=Integer.parseInt(time.substring(14, 16));
            if(d==0){
                hour = Integer.parseInt(time.substring(time.indexOf(" ") + 1, time.indexOf(":")))- oTime ;
            }else{
                hour =Integer.parseInt(time.substring(time.indexOf(" ") + 1, time.indexOf(":")))- oTime + 24 ;
            }
            int count = hour * 60 + minute;
            int xcount = count - 1;
            minutesBean.time = time.substring(11, 16);
            minutesBean.price = price;
            minutesBean.cha = minutesBean.price - productClose;  //涨跌
            minutesBean.percent = minutesBean.cha / productClose;  //百分比

            if (lineData.getDataSetByIndex(0).getEntryForXIndex(xcount) == null) {
                mData.getmDatas().put(xcount, minutesBean);
                lineData.addEntry(new Entry(minutesBean.price, xcount), 0);
            } else{
                lineData.removeEntry(xcount, 0);
                mData.getmDatas().remove(xcount);
                mData.getmDatas().put(xcount, minutesBean);
                lineData.addEntry(new Entry(minutesBean.price, xcount), 0);
            }

            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }
    }

    /**
     * 历史K线与轮询K线
     *
     * @param KLineType
     */
    private void pollingKline(final int KLineType) {
        // Cancels a pending history request. A new one is made only when the main chart is empty,
        // which the period switch ensures by calling KLineClear first.
        if (subscriptionKline != null) {
            subscriptionKline.unsubscribe();
        }
        if (combinedchart.getData() == null) {
            showLoading();
            subscriptionKline = RetrofitUtil.newObserver(JeApi.Wrapper.getKLine(KLineType, mSymbol), new NetReqObserver<KLine>() {
                @Override
                public void onSuccess(KLine t) {
                    if (t.getCode() == 200) {
                        hideLoading();
                        // Kept so later last-bar callbacks can append to this series and
                        // recalculate the indicators.
                        lkline=t;
                        createKlineDataSet(t, KLineType);
                    } else {
                        _onError(new Error(t.getMsg()));
                    }

                }

                @Override
                public void _onError(Throwable e) {
                    super._onError(e);
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            });
        }
    }

    /**
     * calculate fills mData's bars and indicator lists from the response before setKlineData reads
     * them by index.
     */
    private void createKlineDataSet(KLine kLine, int type) {
        mData.calculate(kLine);
        setKlineData(mData, type);
    }

    /**
     * One marker instance is shared by the three main-area charts.
     */
    private void setKlineMarkerView(DataParse mData) {
        MyCombinedMarkerView myCombinedMarkerView = new MyCombinedMarkerView(this,R.layout.combinedmarkerview);
        combinedchart.setMarker(myCombinedMarkerView, mData);
        combinedchartema.setMarker(myCombinedMarkerView, mData);
        combinedchartboll.setMarker(myCombinedMarkerView, mData);
    }
    /**
     * Builds all six K-line charts from mData in one pass. A loop collects every bar and indicator
     * value by x index, then each chart receives a CombinedData and 1x–13x zoom limits. Offsets
     * are aligned, every chart scrolls to the last bar, and the readouts show that bar's values.
     * Finally an event asks for the newest bar of the same period.
     */
    private void setKlineData(DataParse mData, int type) {
        setKlineMarkerView(mData);

        CandleData data1;
        LineData data2;
        // xVals holds bar dates for the main-area charts, and combinedxVals holds one empty label
        // per bar for the sub-charts, so both lists have the same length.
        List<String> xVals = new ArrayList<String>();
        List<String> combinedxVals = new ArrayList<String>();
        List<CandleEntry> yVals1 = new ArrayList<>();
        List<Entry> yVals2 = new ArrayList<>();
        List<Entry> yVals3 = new ArrayList<>();
        List<Entry> yVals4 = new ArrayList<>();
        List<Entry> yVals5 = new ArrayList<>();
        List<Entry> yVals23 = new ArrayList<>();
        List<Entry> yVals24 = new ArrayList<>();
        List<CandleEntry> yVals25 = new ArrayList<>();
        List<CandleEntry> yVals26 = new ArrayList<>();
        List<BarEntry> yVals27 = new ArrayList<>();
        List<Entry> yVals28 = new ArrayList<>();
        List<Entry> yVals29 = new ArrayList<>();
        List<Entry> yVals30 = new ArrayList<>();
        List<Entry> yVals31 = new ArrayList<>();
        List<Entry> yVals32 = new ArrayList<>();
        List<Entry> yVals33 = new ArrayList<>();
        List<Entry> yVals34 = new ArrayList<>();
        List<Entry> yVals35 = new ArrayList<>();
        List<Entry> yVals36 = new ArrayList<>();
        List<Entry> yVals37 = new ArrayList<>();
        List<Entry> yVals38 = new ArrayList<>();

        List<String> xboll = new ArrayList<String>();
        int startPosition = 0;

        // Every indicator list is read at the bar's key, so calculate must produce one element per
        // bar in each list.
        for (int i = startPosition; i < mData.getmKdatas().size(); i++) {
            int xValue = mData.getmKdatas().keyAt(i);
            xVals.add(mData.getmKdatas().get(xValue).date);
            combinedxVals.add("");
            yVals23.add(new Entry(mData.getMacdDatas().get(xValue).DIFs, xValue));
            yVals24.add(new Entry(mData.getMacdDatas().get(xValue).DEAs, xValue));
            yVals27.add(new BarEntry(mData.getMacdDatas().get(xValue).MACDs, xValue));
            yVals2.add(new Entry(mData.getmaDatas().get(xValue).ma5, xValue));
            yVals3.add(new Entry(mData.getmaDatas().get(xValue).ma10, xValue));
            yVals4.add(new Entry(mData.getmaDatas().get(xValue).ma20, xValue));
            yVals5.add(new Entry(mData.getmaDatas().get(xValue).ma60, xValue));
            yVals28.add(new Entry(mData.getemaDatas().get(xValue).ema1, xValue));
            yVals29.add(new Entry(mData.getemaDatas().get(xValue).ema2, xValue));
            yVals30.add(new Entry(mData.getBollDatas().get(xValue).up, xValue));
            yVals31.add(new Entry(mData.getBollDatas().get(xValue).mb, xValue));
            yVals32.add(new Entry(mData.getBollDatas().get(xValue).dn, xValue));
            yVals33.add(new Entry(mData.getKdjDatas().get(xValue).Ks, xValue));
            yVals34.add(new Entry(mData.getKdjDatas().get(xValue).Ds, xValue));
            yVals35.add(new Entry(mData.getKdjDatas().get(xValue).Js, xValue));
            yVals36.add(new Entry(mData.getRsiDatas().get(xValue).rsi1, xValue));
            yVals37.add(new Entry(mData.getRsiDatas().get(xValue).rsi2, xValue));
            yVals38.add(new Entry(mData.getRsiDatas().get(xValue).rsi3, xValue));

            yVals1.add(new CandleEntry(xValue, mData.getmKdatas().get(xValue).high, mData.getmKdatas().get(xValue).low, mData.getmKdatas().get(xValue).open, mData.getmKdatas().get(xValue).close));
        }

        //KDJ子图的占位蜡烛数据
        yVals25.add(new CandleEntry(0, mData.getKdjDatas().get(0).Ks, mData.getKdjDatas().get(0).Ks, mData.getKdjDatas().get(0).Ks, mData.getKdjDatas().get(0).Ks));
        //RSI子图的占位蜡烛数据
        yVals26.add(new CandleEntry(0, mData.getRsiDatas().get(0).rsi1, mData.getRsiDatas().get(0).rsi1, mData.getRsiDatas().get(0).rsi1, mData.getRsiDatas().get(0).rsi1));

        // One empty x value for the single white candle in each of the KDJ and RSI candle sets.
        // That candle uses the first K or RSI1 value for all four prices.
        xboll.add("");

        //K线
        CandleDataSet set1 = new CandleDataSet(yVals1, "KLINE");
        set1.setDecreasingColor(ContextCompat.getColor(this, R.color.green));
        set1.setIncreasingColor(ContextCompat.getColor(this, R.color.red));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setHighlightEnabled(true);// 是否高亮显示
        set1.setShadowColorSameAsCandle(true);// 设置影线颜色默认与实体颜色一致
        set1.setNeutralColor(ContextCompat.getColor(this, R.color.gray));
        set1.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));

        set1.setDrawValues(false);//设置是否显示文字
        set1.setShadowWidth(1f);

        set1.setDrawValues(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // This CandleData object is also set on the EMA and BOLL charts, so all three main-area
        // charts hold the same candle set.
        data1 = new CandleData(xVals, set1);
        //MA5
        LineDataSet set2 = new LineDataSet(yVals2, "MA5");
        set2.setHighlightEnabled(true);
        set2.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        set2.setDrawValues(false);// 不绘制每个圆点处的数值
        set2.setColor(ContextCompat.getColor(this, R.color.ma5));
        set2.setLineWidth(1f);// 设置线的宽度
        set2.setDrawCircles(false);// 不绘制中心圆圈
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        //MA10
        LineDataSet set3 = new LineDataSet(yVals3, "MA10");
        set3.setHighlightEnabled(false);
        set3.setDrawValues(false);
        set3.setColor(ContextCompat.getColor(this, R.color.ma10));
        set3.setLineWidth(1f);
        set3.setDrawCircles(false);
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);

        //MA20
        LineDataSet set4 = new LineDataSet(yVals4, "MA20");
        set4.setHighlightEnabled(false);
        set4.setDrawValues(false);
        set4.setColor(ContextCompat.getColor(this, R.color.ma20));
        set4.setLineWidth(1f);
        set4.setDrawCircles(false);
        set4.setAxisDependency(YAxis.AxisDependency.LEFT);

        //MA60
        LineDataSet set5 = new LineDataSet(yVals5, "MA60");
        set5.setHighlightEnabled(false);
        set5.setDrawValues(false);
        set5.setColor(ContextCompat.getColor(this, R.color.ma60));
        set5.setLineWidth(1f);
        set5.setDrawCircles(false);
        set5.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);
        // Data-set order is MA5, MA10, MA20, MA60. addKlineData and removeKlineData address them
        // by line indexes 0 to 3.
        data2 = new LineData(xVals, dataSets);

        // Candles and MA lines share the date x values.
        CombinedData combinedData = new CombinedData(xVals);
        combinedData.setData(data1);
        combinedData.setData(data2);

        // 设置数据
        combinedchart.setData(combinedData);
        ViewPortHandler viewPortHandlerline=combinedchart.getViewPortHandler();
        // Zoom limits come from culcMaxscale and culcMinscale: no smaller than the full-fit 1x and
        // no larger than 13x.
        viewPortHandlerline.setMaximumScaleX(culcMaxscale(xVals.size()));
        viewPortHandlerline.setMinimumScaleX(culcMinscale(xVals.size()));


        //MACD指标
        //MACDs指标
        BarDataSet set225 = new BarDataSet(yVals27, "MACD");
        set225.setHighlightEnabled(false);
        set225.setAxisDependency(YAxis.AxisDependency.LEFT);
        set225.setDrawValues(false);
        // MACD histogram bars, one per bar index, with empty x labels.
        BarData data225 = new BarData(combinedxVals, set225);

        //DIF指标
        LineDataSet set25 = new LineDataSet(yVals23, "DIF");
        set25.setLineWidth(1f);
        set25.setHighlightEnabled(true);
        set25.setDrawHorizontalHighlightIndicator(false);
        set25.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        set25.setDrawCircles(false);
        set25.setAxisDependency(YAxis.AxisDependency.LEFT);
        set25.setDrawValues(false);
        set25.setColor(ContextCompat.getColor(this, R.color.dif));

        //DEA指标
        LineDataSet set26 = new LineDataSet(yVals24, "DEA");
        set26.setLineWidth(1f);
        set26.setHighlightEnabled(false);
        set26.setDrawCircles(false);
        set26.setAxisDependency(YAxis.AxisDependency.LEFT);
        set26.setDrawValues(false);
        set26.setColor(ContextCompat.getColor(this, R.color.dea));

        // Adding DIF then DEA gives them line indexes 0 and 1, which addKlineData and
        // removeKlineData rely on.
        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(set25);
        sets.add(set26);
        LineData data226 = new LineData(combinedxVals, sets);

        CombinedData combinedData2 = new CombinedData(combinedxVals);
        combinedData2.setData(data225);
        combinedData2.setData(data226);

        // 设置数据
        macdCombinedChart.setData(combinedData2);
        ViewPortHandler viewPortHandlerMACD=macdCombinedChart.getViewPortHandler();
        viewPortHandlerMACD.setMaximumScaleX(culcMaxscale(combinedxVals.size()));
        viewPortHandlerMACD.setMinimumScaleX(culcMinscale(combinedxVals.size()));

        //EMA指标
        //EMA1
        LineDataSet set28 = new LineDataSet(yVals28, "EMA1");
        set28.setHighlightEnabled(true);
        set28.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        set28.setDrawValues(false);// 不绘制每个圆点处的数值
        set28.setColor(ContextCompat.getColor(this, R.color.ma5));
        set28.setLineWidth(1f);// 设置线的宽度
        set28.setDrawCircles(false);// 不绘制中心圆圈
        set28.setAxisDependency(YAxis.AxisDependency.LEFT);

        //EMA2
        LineDataSet set29 = new LineDataSet(yVals29, "EMA2");
        set29.setHighlightEnabled(false);
        set29.setDrawValues(false);
        set29.setColor(ContextCompat.getColor(this, R.color.ma10));
        set29.setLineWidth(1f);
        set29.setDrawCircles(false);
        set29.setAxisDependency(YAxis.AxisDependency.LEFT);
        List<ILineDataSet> dataSets2 = new ArrayList<ILineDataSet>();
        dataSets2.add(set28);
        dataSets2.add(set29);
        LineData data227 = new LineData(xVals, dataSets2);

        // The EMA chart reuses data1 for its candles and adds EMA1 and EMA2 at line indexes 0 and
        // 1.
        CombinedData combinedData3 = new CombinedData(xVals);
        combinedData3.setData(data1);
        combinedData3.setData(data227);

        // 设置数据
        combinedchartema.setData(combinedData3);

        ViewPortHandler ViewPortHandlerEMA=combinedchartema.getViewPortHandler();
        ViewPortHandlerEMA.setMaximumScaleX(culcMaxscale(xVals.size()));
        ViewPortHandlerEMA.setMinimumScaleX(culcMinscale(xVals.size()));

        //BOLL指标
        //UP
        LineDataSet set30 = new LineDataSet(yVals30, "UP");
        set30.setHighlightEnabled(false);
        set30.setDrawValues(false);
        set30.setColor(ContextCompat.getColor(this, R.color.ma5));
        set30.setLineWidth(1f);
        set30.setDrawCircles(false);
        set30.setAxisDependency(YAxis.AxisDependency.LEFT);

        //MB
        LineDataSet set31 = new LineDataSet(yVals31, "MB");
        set31.setHighlightEnabled(true);
        set31.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        set31.setDrawValues(false);
        set31.setColor(ContextCompat.getColor(this, R.color.ma10));
        set31.setLineWidth(1f);
        set31.setDrawCircles(false);
        set31.setAxisDependency(YAxis.AxisDependency.LEFT);

        //DN
        LineDataSet set32 = new LineDataSet(yVals32, "DN");
        set32.setHighlightEnabled(false);
        set32.setDrawValues(false);
        set32.setColor(ContextCompat.getColor(this, R.color.ma20));
        set32.setLineWidth(1f);
        set32.setDrawCircles(false);
        set32.setAxisDependency(YAxis.AxisDependency.LEFT);

        // BOLL lines are added in the order UP, MB, DN, at indexes 0 to 2. MB is the one with
        // highlighting enabled.
        List<ILineDataSet> dataSets3 = new ArrayList<ILineDataSet>();
        dataSets3.add(set30);
        dataSets3.add(set31);
        dataSets3.add(set32);
        LineData data228 = new LineData(xVals, dataSets3);

        CombinedData combinedData4 = new CombinedData(xVals);
        combinedData4.setData(data1);
        combinedData4.setData(data228);
        combinedchartboll.setData(combinedData4);
        ViewPortHandler ViewPortHandlerBOLL=combinedchartboll.getViewPortHandler();
        ViewPortHandlerBOLL.setMaximumScaleX(culcMaxscale(xVals.size()));
        ViewPortHandlerBOLL.setMinimumScaleX(culcMinscale(xVals.size()));
        //KDJ
        //KDJLINE
        CandleDataSet set203 = new CandleDataSet(yVals25, "KDJLINE");
        set203.setDecreasingColor(Color.WHITE);
        set203.setIncreasingColor(Color.WHITE);
        set203.setHighlightEnabled(false);
        set203.setShadowColorSameAsCandle(true);
        set203.setNeutralColor(Color.WHITE);
        set203.setDrawValues(false);
        set203.setBarSpace(0.1f);
        set203.setShadowWidth(1.0f);
        set203.setAxisDependency(YAxis.AxisDependency.LEFT);
        // A one-candle set on its own one-label x list, added to the KDJ data after the lines.
        CandleData data203 = new CandleData(xboll, set203);

        //KLINE
        LineDataSet set204 = new LineDataSet(yVals33, "K");
        set204.setHighlightEnabled(true);
        set204.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        set204.setDrawHorizontalHighlightIndicator(false);
        set204.setDrawValues(false);
        set204.setColor(ContextCompat.getColor(this, R.color.ma5));
        set204.setLineWidth(1f);
        set204.setDrawCircles(false);
        set204.setAxisDependency(YAxis.AxisDependency.LEFT);

        //DLINE
        LineDataSet set205 = new LineDataSet(yVals34, "D");
        set205.setHighlightEnabled(false);
        set205.setDrawValues(false);
        set205.setColor(ContextCompat.getColor(this, R.color.ma10));
        set205.setLineWidth(1f);
        set205.setDrawCircles(false);
        set205.setAxisDependency(YAxis.AxisDependency.LEFT);

        //JLINE
        LineDataSet set206 = new LineDataSet(yVals35, "J");
        set206.setHighlightEnabled(false);
        set206.setDrawValues(false);
        set206.setColor(ContextCompat.getColor(this, R.color.ma20));
        set206.setLineWidth(1f);
        set206.setDrawCircles(false);
        set206.setAxisDependency(YAxis.AxisDependency.LEFT);

        // K, D and J sit at line indexes 0 to 2 for the later append and trim code.
        List<ILineDataSet> dataSets4 = new ArrayList<ILineDataSet>();
        dataSets4.add(set204);
        dataSets4.add(set205);
        dataSets4.add(set206);
        LineData data229 = new LineData(combinedxVals, dataSets4);

        CombinedData combinedData5 = new CombinedData(combinedxVals);
        combinedData5.setData(data229);
        combinedData5.setData(data203);

        // 设置数据
        kdjCombinedChart.setData(combinedData5);

        ViewPortHandler ViewPortHandlerKDJ=kdjCombinedChart.getViewPortHandler();
        ViewPortHandlerKDJ.setMaximumScaleX(culcMaxscale(combinedxVals.size()));
        ViewPortHandlerKDJ.setMinimumScaleX(culcMinscale(combinedxVals.size()));

        //RSI指标
        //RSILINE
        CandleDataSet set221 = new CandleDataSet(yVals26, "RSILINE");
        set221.setDecreasingColor(Color.WHITE);
        set221.setIncreasingColor(Color.WHITE);
        set221.setHighlightEnabled(false);
        set221.setShadowColorSameAsCandle(true);
        set221.setNeutralColor(Color.WHITE);
        set221.setDrawValues(false);
        set221.setBarSpace(0.1f);
        set221.setShadowWidth(1.0f);
        set221.setAxisDependency(YAxis.AxisDependency.LEFT);
        CandleData data221 = new CandleData(xboll, set221);

        //RSII
        LineDataSet set222 = new LineDataSet(yVals36, "RSI1");
        set222.setHighlightEnabled(true);
        set222.setHighLightColor(ContextCompat.getColor(this, R.color.KLineHighLight));
        set222.setDrawHorizontalHighlightIndicator(false);
        set222.setDrawValues(false);
        set222.setColor(ContextCompat.getColor(this, R.color.ma5));
        set222.setLineWidth(1f);
        set222.setDrawCircles(false);
        set222.setAxisDependency(YAxis.AxisDependency.LEFT);

        //RSI2
        LineDataSet set223 = new LineDataSet(yVals37, "RSI2");
        set223.setHighlightEnabled(false);
        set223.setDrawValues(false);
        set223.setColor(ContextCompat.getColor(this, R.color.ma10));
        set223.setLineWidth(1f);
        set223.setDrawCircles(false);
        set223.setAxisDependency(YAxis.AxisDependency.LEFT);

        //RSII3
        LineDataSet set224 = new LineDataSet(yVals38, "RSI3");
        set224.setHighlightEnabled(false);
        set224.setDrawValues(false);
        set224.setColor(ContextCompat.getColor(this, R.color.ma20));
        set224.setLineWidth(1f);
        set224.setDrawCircles(false);
        set224.setAxisDependency(YAxis.AxisDependency.LEFT);

        // RSI1, RSI2 and RSI3 sit at line indexes 0 to 2 for the later append and trim code.
        List<ILineDataSet> dataSets5 = new ArrayList<ILineDataSet>();
        dataSets5.add(set222);
        dataSets5.add(set223);
        dataSets5.add(set224);
        LineData data230 = new LineData(combinedxVals, dataSets5);

        CombinedData combinedData6 = new CombinedData(combinedxVals);
        combinedData6.setData(data230);
        combinedData6.setData(data221);

        // 设置数据
        rsiCombinedChart.setData(combinedData6);
        ViewPortHandler ViewPortHandlerRSI=rsiCombinedChart.getViewPortHandler();
        ViewPortHandlerRSI.setMaximumScaleX(culcMaxscale(combinedxVals.size()));
        ViewPortHandlerRSI.setMinimumScaleX(culcMinscale(combinedxVals.size()));

        // The K-line panels are revealed only if the user has not switched back to time-sharing
        // while the request ran.
        if (ShowKLineOrMinute==1){
            combinedLL.setVisibility(View.VISIBLE);
        }
        // Offsets are aligned only after every chart has data, so each chart's current view-port
        // insets can be compared.
        setOffset();

        // Scrolls every chart to the last bar index, so 200 bars bring bar 199 into view.
        combinedchart.moveViewToX(mData.getmKdatas().size() - 1);
        macdCombinedChart.moveViewToX(mData.getmKdatas().size() - 1);
        combinedchartema.moveViewToX(mData.getmKdatas().size() - 1);
        combinedchartboll.moveViewToX(mData.getmKdatas().size() - 1);
        kdjCombinedChart.moveViewToX(mData.getmKdatas().size() - 1);
        rsiCombinedChart.moveViewToX(mData.getmKdatas().size() - 1);

        // Readouts start on the last element of each indicator list.
        combinedma5.setText("MA5:"+ indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma5));
        combinedma10.setText("MA10:"+ indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma10));
        combinedma20.setText("MA20:"+ indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma20));
        combinedma60.setText("MA60:"+ indicatorformat.format(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma60));
        combinedema1.setText("EMA1:"+ indicatorformat.format(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema1));
        combinedema2.setText("EMA2:"+ indicatorformat.format(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema2));
        combinedup.setText("UP:"+ indicatorformat.format(mData.getBollDatas().get(mData.getBollDatas().size() - 1).up));
        combinedmb.setText("MB:"+ indicatorformat.format(mData.getBollDatas().get(mData.getBollDatas().size() - 1).mb));
        combineddn.setText("DN:"+ indicatorformat.format(mData.getBollDatas().get(mData.getBollDatas().size() - 1).dn));
        combineddif.setText("DIF:"+ indicatorformat.format(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DIFs));
        combineddea.setText("DEA:"+ indicatorformat.format(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DEAs));
        combinedmacd.setText("MACD:"+ indicatorformat.format(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).MACDs));
        combinedk.setText("K:"+ indicatorformat.format(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ks));
        combinedd.setText("D:"+ indicatorformat.format(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ds));
        combinedj.setText("J:"+ indicatorformat.format(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Js));
        combinedrsi1.setText("RSI1:"+ indicatorformat.format(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi1));
        combinedrsi2.setText("RSI2:"+ indicatorformat.format(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi2));
        combinedrsi3.setText("RSI3:"+ indicatorformat.format(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi3));


        combinedchart.invalidate();
        macdCombinedChart.invalidate();
        combinedchartema.invalidate();
        combinedchartboll.invalidate();
        kdjCombinedChart.invalidate();
        rsiCombinedChart.invalidate();

        //推送最新一条数据
        VVEvents.AddLastAtyKlineData addLastAtyKlineData = new VVEvents.AddLastAtyKlineData();
        // The event carries the period. With EventBus's default posting mode,
        // eventBusAddLastKlineData runs before post returns and starts the last-bar request.
        addLastAtyKlineData.type = type;
        EventBus.getDefault().post(addLastAtyKlineData);
    }
    /**
     * Fetches the newest bar for the period in the event and appends it to every K-line chart. The
     * bar's prices are stored in open, close, low, high order and added to lkline with its end
     * date. The whole series is then recalculated before addKlineData copies the last values.
     */
    @Subscribe
    public void eventBusAddLastKlineData(final VVEvents.AddLastAtyKlineData addLastAtyKlineData) {
        //请求最新一条K线数据
        if (addLastAtyKlineData != null) {
            // An earlier last-bar request is cancelled, so only the latest response appends.
            if (subscriptionLastKline != null) {
                subscriptionLastKline.unsubscribe();
            }
            subscriptionLastKline = RetrofitUtil.newObserver(JeApi.Wrapper.getLastKLine(addLastAtyKlineData.type, mSymbol), new NetReqObserver<LastKline>() {
                @Override
                public void onSuccess(LastKline t) {
                    List<Float> floatList = new ArrayList<>();
                    floatList.add(0, Float.valueOf(t.getData().getOpen()));  //开
                    floatList.add(1, Float.valueOf(t.getData().getClose()));    //收
                    floatList.add(2, Float.valueOf(t.getData().getLow()));   //低
                    floatList.add(3, Float.valueOf(t.getData().getHigh()));      //高
                    // Appending at size() adds to the end. The date and value lists grow together,
                    // so their indexes stay paired.
                    lkline.getData().getDateList().add(lkline.getData().getDateList().size(), t.getData().getEndDate());
                    lkline.getData().getDataList().add(lkline.getData().getDataList().size(), floatList);
                    // Recalculating over the whole series refreshes every indicator, since each
                    // indicator's latest value depends on earlier bars.
                    mData.calculate(lkline);
                    addKlineData();
                }
            });
        }
    }

    /**
     * Copies the last element of each mData list into the matching data set of all six charts at x
     * = list size − 1, adds an x value per chart, then redraws. After calculate grows a 100-bar
     * series to 101, every new entry goes to x index 100. Nothing happens unless all six charts
     * already hold data.
     */
    private void addKlineData(){
        if (combinedchart.getData() != null &&
                macdCombinedChart.getData() != null&&
                combinedchartema.getData() != null&&
                combinedchartboll.getData() != null&&
                kdjCombinedChart.getData() != null&&
                rsiCombinedChart.getData() != null) {
            //主图数据
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma5, mData.getmaDatas().size() - 1), 0);
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma10, mData.getmaDatas().size() - 1), 1);
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma20, mData.getmaDatas().size() - 1), 2);
            combinedchart.getData().getLineData().addEntry(new Entry(mData.getmaDatas().get(mData.getmaDatas().size() - 1).ma60, mData.getmaDatas().size() - 1), 3);
            combinedchart.getData().getCandleData().addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high,
                    mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open,
                    mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);

            combinedchart.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);

            //MACD数据
            macdCombinedChart.getData().getBarData().addEntry(new BarEntry(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).MACDs, mData.getMacdDatas().size() - 1), 0);
            // DEA goes to line set 1 and DIF to set 0, matching the DIF-then-DEA order from
            // setKlineData.
            macdCombinedChart.getData().getLineData().addEntry(new Entry(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DEAs, mData.getMacdDatas().size() - 1), 1);
            macdCombinedChart.getData().getLineData().addEntry(new Entry(mData.getMacdDatas().get(mData.getMacdDatas().size() - 1).DIFs, mData.getMacdDatas().size() - 1), 0);
            // Sub-charts keep one empty x label per bar.
            macdCombinedChart.getData().addXValue("");

            //EMA数据
            combinedchartema.getData().getLineData().addEntry(new Entry(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema1, mData.getemaDatas().size() - 1), 0);
            combinedchartema.getData().getLineData().addEntry(new Entry(mData.getemaDatas().get(mData.getemaDatas().size() - 1).ema2, mData.getemaDatas().size() - 1), 1);
            combinedchartema.getData().getCandleData().addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high,
                    mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open,
                    mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);
            combinedchartema.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);

            //BOLL数据
            combinedchartboll.getData().getLineData().addEntry(new Entry(mData.getBollDatas().get(mData.getBollDatas().size() - 1).up, mData.getBollDatas().size() - 1), 0);
            combinedchartboll.getData().getLineData().addEntry(new Entry(mData.getBollDatas().get(mData.getBollDatas().size() - 1).mb, mData.getBollDatas().size() - 1), 1);
            combinedchartboll.getData().getLineData().addEntry(new Entry(mData.getBollDatas().get(mData.getBollDatas().size() - 1).dn, mData.getBollDatas().size() - 1), 2);
            combinedchartboll.getData().getCandleData().addEntry(new CandleEntry(mData.getmKdatas().size() - 1, mData.getmKdatas().get(mData.getmKdatas().size() - 1).high,
                    mData.getmKdatas().get(mData.getmKdatas().size() - 1).low, mData.getmKdatas().get(mData.getmKdatas().size() - 1).open,
                    mData.getmKdatas().get(mData.getmKdatas().size() - 1).close), 0);
            combinedchartboll.getData().addXValue(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date);

            //KDJ数据
            kdjCombinedChart.getData().getLineData().addEntry(new Entry(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ks, mData.getKdjDatas().size() - 1), 0);
            kdjCombinedChart.getData().getLineData().addEntry(new Entry(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Ds, mData.getKdjDatas().size() - 1), 1);
            kdjCombinedChart.getData().getLineData().addEntry(new Entry(mData.getKdjDatas().get(mData.getKdjDatas().size() - 1).Js, mData.getKdjDatas().size() - 1), 2);
            kdjCombinedChart.getData().addXValue("");

            //RSI数据
            rsiCombinedChart.getData().getLineData().addEntry(new Entry(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi1, mData.getRsiDatas().size() - 1), 0);
            rsiCombinedChart.getData().getLineData().addEntry(new Entry(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi2, mData.getRsiDatas().size() - 1), 1);
            rsiCombinedChart.getData().getLineData().addEntry(new Entry(mData.getRsiDatas().get(mData.getRsiDatas().size() - 1).rsi3, mData.getRsiDatas().size() - 1), 2);
            rsiCombinedChart.getData().addXValue("");

            // notifyDataSetChanged lets each chart recompute its ranges from the appended entries
            // before the redraw.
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

            // From now on, removeKlineData may trim the last bar before the next append.
            isadd=true;
        }
    }
    /**
     * 对齐主图与子图的左右偏移值
     *
     */
    private void setOffset() {
        //查找最大偏移量
        float maxcombinedchartleftOffset = combinedchart.getViewPortHandler().offsetLeft();
        // Reads each chart's current view-port insets: left and right for the three main-area
        // charts, and all four sides for the three sub-charts. The sub-charts' top and bottom are
        // reused unchanged at the end.
        float maxcombinedchartrightOffset = combinedchart.getViewPortHandler().offsetRight();
        float maxcombinedchartemaleftOffset = combinedchartema.getViewPortHandler().offsetLeft();
        float maxcombinedchartemarightOffset = combinedchartema.getViewPortHandler().offsetRight();
        float maxcombinedchartbollleftOffset = combinedchartboll.getViewPortHandler().offsetLeft();
        float maxcombinedchartbollrightOffset = combinedchartboll.getViewPortHandler().offsetRight();
        float maxcombinedchartmacdleftOffset = macdCombinedChart.getViewPortHandler().offsetLeft();
        float maxcombinedchartmacdrightOffset = macdCombinedChart.getViewPortHandler().offsetRight();
        float maxcombinedchartmacdbottomOffset = macdCombinedChart.getViewPortHandler().offsetBottom();
        float maxcombinedchartmacdtopOffset = macdCombinedChart.getViewPortHandler().offsetTop();
        float maxcombinedchartkdjleftOffset = kdjCombinedChart.getViewPortHandler().offsetLeft();
        float maxcombinedchartkdjrightOffset = kdjCombinedChart.getViewPortHandler().offsetRight();
        float maxcombinedchartkdjbottomOffset = kdjCombinedChart.getViewPortHandler().offsetBottom();
        float maxcombinedchartkdjtopOffset = kdjCombinedChart.getViewPortHandler().offsetTop();
        float maxcombinedchartrsileftOffset = rsiCombinedChart.getViewPortHandler().offsetLeft();
        float maxcombinedchartrsirightOffset = rsiCombinedChart.getViewPortHandler().offsetRight();
        float maxcombinedchartrsibottomOffset = rsiCombinedChart.getViewPortHandler().offsetBottom();
        float maxcombinedchartrsitopOffset = rsiCombinedChart.getViewPortHandler().offsetTop();

        float maxLeft;
        float maxRight;

        // Main-area left value: the largest of the main, EMA and BOLL left insets, so 40, 44 and
        // 42 give 44.
        if (maxcombinedchartleftOffset>maxcombinedchartemaleftOffset){
            maxcombinedchartleftOffset=maxcombinedchartleftOffset;
        }else{
            maxcombinedchartleftOffset=maxcombinedchartemaleftOffset;
        }
        if (maxcombinedchartleftOffset>maxcombinedchartbollleftOffset){
            maxcombinedchartleftOffset=maxcombinedchartleftOffset;
        }else{
            maxcombinedchartleftOffset=maxcombinedchartbollleftOffset;
        }

        // Main-area right value: the smallest of the main, EMA and BOLL right insets.
        if (maxcombinedchartrightOffset<maxcombinedchartemarightOffset){
            maxcombinedchartrightOffset=maxcombinedchartrightOffset;
        }else{
            maxcombinedchartrightOffset=maxcombinedchartemarightOffset;
        }
        if (maxcombinedchartrightOffset<maxcombinedchartbollrightOffset){
            maxcombinedchartrightOffset=maxcombinedchartrightOffset;
        }else{
            maxcombinedchartrightOffset=maxcombinedchartbollrightOffset;
        }
        // Sub-chart left: the larger of the MACD and KDJ insets, then compared with RSI to give
        // maxLeft.
        if (maxcombinedchartmacdleftOffset>maxcombinedchartkdjleftOffset){
            maxcombinedchartkdjleftOffset=maxcombinedchartmacdleftOffset;
        }else{
            maxcombinedchartkdjleftOffset=maxcombinedchartkdjleftOffset;
        }

        if (maxcombinedchartkdjleftOffset>maxcombinedchartrsileftOffset){
            maxLeft=maxcombinedchartkdjleftOffset;
        }else{
            maxLeft=maxcombinedchartrsileftOffset;
        }
        // Sub-chart right: the smallest of the MACD, KDJ and RSI right insets, stored in maxRight.
        if (maxcombinedchartmacdrightOffset<maxcombinedchartkdjrightOffset){
            maxcombinedchartkdjrightOffset=maxcombinedchartmacdrightOffset;
        }else{
            maxcombinedchartkdjrightOffset=maxcombinedchartkdjrightOffset;
        }

        if (maxcombinedchartkdjrightOffset<maxcombinedchartrsirightOffset){
            maxRight=maxcombinedchartkdjrightOffset;
        }else{
            maxRight=maxcombinedchartrsirightOffset;
        }
        // When the main-area left value is smaller than the sub-charts', the gap goes to the three
        // main-area charts as extra left offset. Otherwise the main-area value becomes the shared
        // left inset.
        if (maxcombinedchartleftOffset<maxLeft){
            // setExtraLeftOffset takes dp, so the pixel difference is converted first: a 6 px gap
            // at density 2 becomes 3 dp.
            float offsetMatchLength = Utils.convertPixelsToDp(maxLeft-maxcombinedchartleftOffset);
            combinedchart.setExtraLeftOffset(offsetMatchLength);
            combinedchartema.setExtraLeftOffset(offsetMatchLength);
            combinedchartboll.setExtraLeftOffset(offsetMatchLength);

            // setViewPortOffsets fixes each chart's insets at its handler's current values.
            combinedchart.setViewPortOffsets(combinedchart.getViewPortHandler().offsetLeft(), combinedchart.getViewPortHandler().offsetTop(), combinedchart.getViewPortHandler().offsetRight(), combinedchart.getViewPortHandler().offsetBottom());
            combinedchartema.setViewPortOffsets(combinedchartema.getViewPortHandler().offsetLeft(), combinedchartema.getViewPortHandler().offsetTop(), combinedchartema.getViewPortHandler().offsetRight(), combinedchartema.getViewPortHandler().offsetBottom());
            combinedchartboll.setViewPortOffsets(combinedchartboll.getViewPortHandler().offsetLeft(), combinedchartboll.getViewPortHandler().offsetTop(), combinedchartboll.getViewPortHandler().offsetRight(), combinedchartboll.getViewPortHandler().offsetBottom());
        }else{
            maxLeft=maxcombinedchartleftOffset;
        }

        // When the main-area right value is smaller, it becomes the shared right inset. Otherwise
        // the difference, converted to dp, is set as extra right offset on the main-area charts.
        if (maxcombinedchartrightOffset<maxRight){
            maxRight=maxcombinedchartrightOffset;
        }else{
            float offsetMatchLength = Utils.convertPixelsToDp(maxRight-maxcombinedchartrightOffset);
            combinedchart.setExtraRightOffset(offsetMatchLength);
            combinedchartema.setExtraRightOffset(offsetMatchLength);
            combinedchartboll.setExtraRightOffset(offsetMatchLength);

            combinedchart.setViewPortOffsets(combinedchart.getViewPortHandler().offsetLeft(), combinedchart.getViewPortHandler().offsetTop(), combinedchart.getViewPortHandler().offsetRight(), combinedchart.getViewPortHandler().offsetBottom());
            combinedchartema.setViewPortOffsets(combinedchartema.getViewPortHandler().offsetLeft(), combinedchartema.getViewPortHandler().offsetTop(), combinedchartema.getViewPortHandler().offsetRight(), combinedchartema.getViewPortHandler().offsetBottom());
            combinedchartboll.setViewPortOffsets(combinedchartboll.getViewPortHandler().offsetLeft(), combinedchartboll.getViewPortHandler().offsetTop(), combinedchartboll.getViewPortHandler().offsetRight(), combinedchartboll.getViewPortHandler().offsetBottom());
        }

        // The sub-charts get the shared left and right insets with their own top and bottom.
        macdCombinedChart.setViewPortOffsets(maxLeft, maxcombinedchartmacdtopOffset, maxRight, maxcombinedchartmacdbottomOffset);
        kdjCombinedChart.setViewPortOffsets(maxLeft, maxcombinedchartkdjtopOffset, maxRight, maxcombinedchartkdjbottomOffset);
        rsiCombinedChart.setViewPortOffsets(maxLeft, maxcombinedchartrsitopOffset, maxRight, maxcombinedchartrsibottomOffset);
    }

    /**
     * Shows the loading text and starts the wave animation; hideLoading reverses both.
     */
    private void showLoading() {
        tvLoading.setVisibility(View.VISIBLE);
        mWaveDrawable.start();
    }

    /**
     * Stops the animation before hiding the text.
     */
    private void hideLoading() {
        mWaveDrawable.stop();
        tvLoading.setVisibility(View.INVISIBLE);
    }

    //页面统计
    @Override
    protected void onResume() {
        super.onResume();
        // With preResult cleared, the next refresh event skips every block guarded by preResult !=
        // null. The update time is not refreshed and no K-line or minute point is added; only the
        // header changes.
        MainApplication.preResult=null;
        // Page-view tracking. It is paired with trackEndPage in onPause under the same page name.
        StatService.onResume(this);
        StatService.trackBeginPage(this,"QPKline");
    }
    //页面统计
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.trackEndPage(this,"QPKline");
    }
    /**
     * Installs reMatrix as each K-line chart's touch matrix through its view-port handler and
     * redraws, which gives the 5x horizontal zoom. Every K-line period switch calls it after
     * MatrixReset.
     */
    private void MatrixRefresh(){
        combinedchart.getViewPortHandler().refresh(reMatrix, combinedchart, true);
        combinedchartema.getViewPortHandler().refresh(reMatrix, combinedchartema, true);
        combinedchartboll.getViewPortHandler().refresh(reMatrix, combinedchartboll, true);
        macdCombinedChart.getViewPortHandler().refresh(reMatrix, macdCombinedChart, true);
        kdjCombinedChart.getViewPortHandler().refresh(reMatrix, kdjCombinedChart, true);
        rsiCombinedChart.getViewPortHandler().refresh(reMatrix, rsiCombinedChart, true);
    }
    /**
     * Returns each K-line chart's touch matrix to identity, dropping any zoom or scroll left over
     * from the previous period.
     */
    private void MatrixReset(){
        combinedchart.getViewPortHandler().getMatrixTouch().reset();
        combinedchartema.getViewPortHandler().getMatrixTouch().reset();
        combinedchartboll.getViewPortHandler().getMatrixTouch().reset();
        macdCombinedChart.getViewPortHandler().getMatrixTouch().reset();
        kdjCombinedChart.getViewPortHandler().getMatrixTouch().reset();
        rsiCombinedChart.getViewPortHandler().getMatrixTouch().reset();
    }
    /**
     * Empties the time-sharing data, then detaches it from the chart. clear() runs whether or not
     * data was present, and afterwards getLineData is null, which lets changeMinuteData request
     * again.
     */
    private void MinuteClear(){
        if (lineChart.getLineData() != null){
            lineData.clearValues(); // 清数据
            lineChart.getLineData().clearValues(); // 清线
        }
        lineChart.clear();
    }
    /**
     * After these clears every K-line chart has no data, the condition that pollingKline and
     * addKlineData test.
     */
    private void KLineClear(){
        combinedchart.clear();
        macdCombinedChart.clear();
        combinedchartema.clear();
        combinedchartboll.clear();
        kdjCombinedChart.clear();
        rsiCombinedChart.clear();
    }
    /*
    K线图X轴放大5倍的缩放矩阵
     */
    private void initMatrix() {
        // The values are row-major: index 0 scales x by 5, index 4 keeps y at 1, the translations
        // are 0, and the last row keeps the matrix affine.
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

    /**
     * The close button ends the activity; onDestroy then releases the charts and subscriptions.
     */
    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: //关闭横屏
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes what onCreate set up: chart data and drawing caches, the three subscriptions and the
     * EventBus registration. Pending responses and events are then no longer delivered to this
     * activity.
     */
    protected void releaseData() {
        if (lineData != null) {
            lineData.clearValues(); // 清数据
        }
        // 清线
        lineChart.clear();
        combinedchart.clear();
        combinedchartema.clear();
        combinedchartboll.clear();
        macdCombinedChart.clear();
        kdjCombinedChart.clear();
        rsiCombinedChart.clear();

        lineChart.destroyDrawingCache();
        combinedchart.destroyDrawingCache();
        macdCombinedChart.destroyDrawingCache();
        combinedchartema.destroyDrawingCache();
        combinedchartboll.destroyDrawingCache();
        kdjCombinedChart.destroyDrawingCache();
        rsiCombinedChart.destroyDrawingCache();

        if (subscriptionMinute != null) {
            subscriptionMinute.unsubscribe();
        }
        if (subscriptionKline != null) {
            subscriptionKline.unsubscribe();
        }
        if (subscriptionLastKline != null) {
            subscriptionLastKline.unsubscribe();
        }
        // Unregisters only when registered, mirroring the check in initData.
        if (EventBus.getDefault().isRegistered(QuoteMarketLandSpaceAty.this)) {
            EventBus.getDefault().unregister(QuoteMarketLandSpaceAty.this);
        }
    }

    /**
     * 配置分时图的X轴
     */
    private void setShowLabels(SparseArray<String> shows) {
        // Hands the slot-to-label map to the custom x axis of the time-sharing chart.
        xAxisLine.setXLabels(shows);
    }

    /**
     * 自定义分时图的MarkerView
     */
    private void setMarkerView(DataParse mData) {
        // Three marker views built on the same layout, handed to the custom line chart together
        // with mData.
        MyLeftMarkerView myMarkerView = new MyLeftMarkerView(this,R.layout.mymarkerview);
        MyRightMarkerView myRightMarkerView = new MyRightMarkerView(this,R.layout.mymarkerview);
        MyTopMarkerView myTopMarkerView = new MyTopMarkerView(this,R.layout.mymarkerview);
        lineChart.setMarker(myMarkerView, myRightMarkerView, myTopMarkerView, mData);
    }

    /**
     * 更新数据
     *
     * @param t
     */
    private void pollingQuote(QueryQuoteMap t) {
        // Updates the header from the latest quote map. productNewDate changes only when a
        // previous result exists and its quote differs. High and low come from the map, while
        // productClose stays at the intent value.
        if (MainApplication.preResult != null) {
            if (MainApplication.preResult.getData().get(mSymbol).getQuote() != t.getData().get(mSymbol).getQuote()) {
                productNewDate = t.getData().get(mSymbol).getCreateDate(); //数据更新的时间
            }
        }
        // Map quotes are cast to float for the header fields.
        productQuote = (float) t.getData().get(mSymbol).getQuote();
        productHigh = (float) t.getData().get(mSymbol).getHigh();
        productLow = (float) t.getData().get(mSymbol).getLow();
        productZhangdie = productQuote - productClose; //涨跌额
        
        tvCurrentPrice.setText(String.valueOf(productQuote));
        tvHigh.setText("最高："+productHigh);
        tvLow.setText("最低："+productLow);

        //涨跌额与涨跌幅
        if(org.equals("ebuy")){ //ebuy
            if (productZhangdie > 0) { //涨
                // Sign and colour follow productZhangdie (quote minus productClose), but the
                // amount text uses the map's quote minus its yQuote. For the org tested here,
                // 1.2345 − 1.2300 = 0.0045 shows as +45.
                tvUpDown.setText("+" + numformat.format((t.getData().get(mSymbol).getQuote() - t.getData().get(mSymbol).getyQuote()) * 10000));
                tvUpDownPercent.setText("+" + productZhangdieperformat.format(productZhangdie / productClose));
                tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.red));
                tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.red));
                tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.red));
            } else if (productZhangdie < 0) {  //跌
                tvUpDown.setText(numformat.format((t.getData().get(mSymbol).getQuote() - t.getData().get(mSymbol).getyQuote()) * 10000));
                tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.green));
                tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.green));
                tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.green));
            } else { //平
                tvUpDown.setText(numformat.format((t.getData().get(mSymbol).getQuote() - t.getData().get(mSymbol).getyQuote()) * 10000));
                tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                tvUpDown.setTextColor(Color.BLACK);
                tvUpDownPercent.setTextColor(Color.BLACK);
                tvCurrentPrice.setTextColor(Color.BLACK);
            }
        }else{ //非ebuy
            if (productZhangdie > 0) { //涨
                // Other orgs round the raw difference to a whole number, so 12.4 shows as +12.
                tvUpDown.setText("+" + numformat.format(t.getData().get(mSymbol).getQuote() - t.getData().get(mSymbol).getyQuote()));
                tvUpDownPercent.setText("+" + productZhangdieperformat.format(productZhangdie / productClose));
                tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.red));
                tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.red));
                tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.red));
            } else if (productZhangdie < 0) {  //跌
                tvUpDown.setText(numformat.format(t.getData().get(mSymbol).getQuote() - t.getData().get(mSymbol).getyQuote()));
                tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                tvUpDown.setTextColor(ContextCompat.getColor(this, R.color.green));
                tvUpDownPercent.setTextColor(ContextCompat.getColor(this, R.color.green));
                tvCurrentPrice.setTextColor(ContextCompat.getColor(this, R.color.green));
            } else { //平
                tvUpDown.setText(numformat.format(t.getData().get(mSymbol).getQuote() - t.getData().get(mSymbol).getyQuote()));
                tvUpDownPercent.setText(productZhangdieperformat.format(productZhangdie / productClose));
                tvUpDown.setTextColor(Color.BLACK);
                tvUpDownPercent.setTextColor(Color.BLACK);
                tvCurrentPrice.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * eventBus刷新数据
     *
     * @param refreshQuote
     */
    @Subscribe
    public void eventBusEbuyRefresh(VVEvents.RefreshQuote refreshQuote) {
        //刷新行情
        pollingQuote(MainApplication.newResult);

        //K线刷新开关
        if (MainApplication.preResult != null) {
            // The newest bar is fetched only when the quote moved since the previous result and a
            // K-line period is shown. With preResult null, as after onResume, the whole block is
            // skipped.
            if (MainApplication.preResult.getData().get(mSymbol).getQuote() != MainApplication.newResult.getData().get(mSymbol).getQuote() && KLineType!=0) {
                //取消上一次请求
                if (subscriptionLastKline != null) {
                    // Cancelling the earlier last-bar request lets only the latest response change
                    // the charts.
                    subscriptionLastKline.unsubscribe();
                }
                //请求最新一条K线数据
                subscriptionLastKline = RetrofitUtil.newObserver(JeApi.Wrapper.getLastKLine(KLineType, mSymbol), new NetReqObserver<LastKline>() {
                    @Override
                    public void onSuccess(LastKline t) {
                        // Until the chosen period's history is shown, lkline is not its series.
                        if (combinedchart.getData() == null) {
                            return;
                        }
                        // removeKlineData drops the current last bar from lkline, the charts and
                        // mData, unless the fetched bar's start matches that bar's date. The
                        // fetched bar is then appended in either case.
                        removeKlineData(t);
                        List<Float> floatList = new ArrayList<>();
                        floatList.add(0, Float.valueOf(t.getData().getOpen()));  //开
                        floatList.add(1, Float.valueOf(t.getData().getClose()));    //收
                        floatList.add(2, Float.valueOf(t.getData().getLow()));   //低
                        floatList.add(3, Float.valueOf(t.getData().getHigh()));      //高
                        // Appending to lkline and recalculating follows the same steps as
                        // eventBusAddLastKlineData.
                        lkline.getData().getDateList().add(lkline.getData().getDateList().size(), t.getData().getEndDate());
                        lkline.getData().getDataList().add(lkline.getData().getDataList().size(), floatList);
                        mData.calculate(lkline);
                        addKlineData();
                    }
                });
            }
        }

        //添加最新数据
        if (KLineType!=0){ //K线界面不更新分时
            // This return comes after the K-line block, so the header and K-line updates above
            // still run in K-line mode.
            return;
        }
        // Stops once the last minute key reaches the end of the axis. With 1380 slots, a last key
        // of 1379 gives 1380 ≥ 1380, and the tick is not plotted.
        if (lineChart.getLineData() != null&&mData.getmDatas().size() > 0&&mData.getmDatas().keyAt(mData.getmDatas().size() - 1)+1 >= lineChart.getLineData().getXValCount()) {
            return ;
        }
        if (MainApplication.preResult != null) {
            // A tick is plotted only when its quote differs from the previous result.
            if (MainApplication.preResult.getData().get(mSymbol).getQuote() != MainApplication.newResult.getData().get(mSymbol).getQuote()) {
                if (lineChart.getLineData() != null) {
                    MinutesBean minutesBean = new MinutesBean();
                    String time =MainApplication.newResult.getData().get(mSymbol).getCreateDate();
                    float price = (float) MainApplication.newResult.getData().get(mSymbol).getQuote();
                    // d is the day-of-month difference from the session open. A non-zero d means
                    // the tick falls after midnight, so 24 hours are added.
                    int d=Integer.parseInt(time.substring(8, 10))-DTime; //判断是否跨天
                    int hour=0;
                    int minute= Integer.parseInt(time.substring(14, 16));
                    if(d==0){
                        hour = Integer.parseInt(time.substring(time.indexOf(" ") + 1, time.indexOf(":"))) - oTime ;
                    }else{
                        hour = Integer.parseInt(time.substring(time.indexOf(" ") + 1, time.indexOf(":"))) - oTime + 24;
                    }
                    // Slot index from elapsed hours and the minute field. With oTime 6, a same-day
                    // tick at 07:30 gives 1·60 + 30 = 90, slot 89. A next-day tick at 02:15 gives
                    // (2 − 6 + 24)·60 + 15 = 1215, slot 1214.
                    int count = hour * 60+ minute;

                    int xcount = count - 1 ;
                    minutesBean.time = time.substring(11, 16);
                    minutesBean.price = price;
                    // Change and percent are measured against productClose, the base passed to
                    // parseMinutes for the history.
                    minutesBean.cha =minutesBean.price - productClose;  //涨跌
                    minutesBean.percent =minutesBean.cha / productClose;  //百分比

                    // A new minute adds an entry and a map item. A minute already present is
                    // replaced in both, so each slot holds one point at the latest price.
                    if (lineData.getDataSetByIndex(0).getEntryForXIndex(xcount) == null) {
                        mData.getmDatas().put(xcount,minutesBean);
                        lineData.addEntry(new Entry(minutesBean.price, xcount), 0);
                    } else {
                        // The old entry and map item are removed before the new ones go in, so the
                        // slot does not end up with two points.
                        lineData.removeEntry(xcount,0);
                        mData.getmDatas().remove(xcount);
                        mData.getmDatas().put(xcount, minutesBean);
                        lineData.addEntry(new Entry(minutesBean.price, xcount), 0);
                    }

                    lineChart.notifyDataSetChanged();
                    lineChart.invalidate();
                }
            }
        }
    }

    /**
     * Removes the last bar from lkline, from every chart and from every mData list, but only after
     * addKlineData has run once. Each chart entry is removed at list size − 1 before that list is
     * shortened, because the index is read from the list's current size.
     */
    private void removeKlineData(LastKline t) {
        if (isadd){
            //日期相同不删除数据
            if (t.getData().getStartDate().substring(5, 16).equals(mData.getmKdatas().get(mData.getmKdatas().size() - 1).date)){
                // Characters 5–15 of the start string are compared with the last bar's date text.
                // On a match nothing is removed, and the caller appends the fetched bar after it.
                return;
            }
            // lkline loses its last date and value pair, so the recalculation after the append
            // sees the fetched bar in that place.
            lkline.getData().getDateList().remove(lkline.getData().getDateList().size() - 1);
            lkline.getData().getDataList().remove(lkline.getData().getDataList().size() - 1);

            //主图数据
            combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 0);
            combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 1);
            combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 2);
            combinedchart.getData().getLineData().removeEntry(mData.getmaDatas().size() - 1, 3);
            // Candles are removed at the mKdatas index, which must still count the last bar.
            // mKdatas is shortened only after the BOLL block, once the three candle removals are
            // done.
            combinedchart.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);

            // removeXValue keeps each chart's x-value count equal to its number of bars.
            combinedchart.getData().removeXValue(mData.getmaDatas().size() - 1);
            mData.getmaDatas().remove(mData.getmaDatas().size() - 1);

            //EMA数据
            combinedchartema.getData().getLineData().removeEntry(mData.getemaDatas().size() - 1, 0);
            combinedchartema.getData().getLineData().removeEntry(mData.getemaDatas().size() - 1, 1);
            combinedchartema.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);

            combinedchartema.getData().removeXValue(mData.getemaDatas().size() - 1);
            mData.getemaDatas().remove(mData.getemaDatas().size() - 1);

            //BOLL数据
            combinedchartboll.getData().getLineData().removeEntry(mData.getBollDatas().size() - 1, 0);
            combinedchartboll.getData().getLineData().removeEntry(mData.getBollDatas().size() - 1, 1);
            combinedchartboll.getData().getLineData().removeEntry(mData.getBollDatas().size() - 1, 2);
            combinedchartboll.getData().getCandleData().removeEntry(mData.getmKdatas().size() - 1, 0);

            combinedchartboll.getData().removeXValue(mData.getBollDatas().size() - 1);
            mData.getBollDatas().remove(mData.getBollDatas().size() - 1);

            //公共Kline数据
            mData.getmKdatas().remove(mData.getmKdatas().size() - 1);

            //KDJ
            kdjCombinedChart.getData().getLineData().removeEntry(mData.getKdjDatas().size() - 1, 0);
            kdjCombinedChart.getData().getLineData().removeEntry(mData.getKdjDatas().size() - 1, 1);
            kdjCombinedChart.getData().getLineData().removeEntry(mData.getKdjDatas().size() - 1, 2);

            kdjCombinedChart.getData().removeXValue(mData.getKdjDatas().size() - 1);
            mData.getKdjDatas().remove(mData.getKdjDatas().size() - 1);

            //RSI
            rsiCombinedChart.getData().getLineData().removeEntry(mData.getRsiDatas().size() - 1, 0);
            rsiCombinedChart.getData().getLineData().removeEntry(mData.getRsiDatas().size() - 1, 1);
            rsiCombinedChart.getData().getLineData().removeEntry(mData.getRsiDatas().size() - 1, 2);

            rsiCombinedChart.getData().removeXValue(mData.getRsiDatas().size() - 1);
            mData.getRsiDatas().remove(mData.getRsiDatas().size() - 1);
            //MACD数据
            macdCombinedChart.getData().getLineData().removeEntry(mData.getMacdDatas().size() - 1, 0);
            macdCombinedChart.getData().getLineData().removeEntry(mData.getMacdDatas().size() - 1, 1);
            // MACD bar set 0 is trimmed along with the DIF and DEA lines.
            macdCombinedChart.getData().getBarData().removeEntry(mData.getMacdDatas().size() - 1, 0);

            macdCombinedChart.getData().removeXValue(mData.getMacdDatas().size() - 1);
            mData.getMacdDatas().remove(mData.getMacdDatas().size() - 1);

            // Each chart recomputes its ranges and redraws after the trim. The caller appends the
            // replacement bar straight afterwards.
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

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. releaseData still uses the bound chart views, so unbinding
        // comes last.
        super.onDestroy();
        //清除数据
        releaseData();
        unBinder.unbind();
    }

    /**
     * Returns 1 whatever the range, so the charts cannot zoom out beyond fitting all bars.
     */
    private float culcMinscale(float xRange) {
        return 1f;
    }

    /**
     * Returns 13 whatever the range, so at most 13x horizontal zoom: roughly 8 of 100 bars in
     * view.
     */
    private float culcMaxscale(float xRange) {
        return 13f;
    }

    /**
     * Right-axis percent labels: the value times 100 with two decimals, so 0.0123 shows as 1.23%
     * and −0.005 as −0.50%.
     */
    public class MyRYAxisValueFormatter implements YAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return new DecimalFormat("#0.00%").format(value);
        }
    }

    /**
     * Price labels with one to four decimals, so 3 shows as 3.0 and 1.23456 as 1.2346. A new
     * DecimalFormat is made on each call.
     */
    public class MyLYAxisValueFormatter implements YAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return new DecimalFormat("###0.0###").format(value);
        }
    }

    /**
     * Same pattern as MyLYAxisValueFormatter, used on the left axis of all six K-line charts.
     */
    public class MyKLYAxisValueFormatter implements YAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            return new DecimalFormat("###0.0###").format(value);
        }
    }



}
