/*
 * Builds per-index indicator tables for a stock chart from two inputs: intraday prices from a
 * TimeSharingPlan, and from a KLine series the candles plus MA, Boll, MACD, EMA, KDJ and RSI
 * values. Each parse method clears its own SparseArray and refills it keyed by the bar's position
 * in the input lists, so the same key in different tables describes the same bar. calculate runs
 * all the K-line parses in one pass. parseBoll reads the ma20 values that parseMA writes, so MA
 * must be parsed first on the same series. The getters hand out the live arrays, which the next
 * parse clears and refills, and each K-line row is read as open, close, low and high at indexes 0
 * to 3.
 */
package com.master.jyygapp.business.stockchart.util;

import android.util.SparseArray;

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

import java.util.List;

public class DataParse {

    /**
     * Keys are positions in the source lists, not a running count, so points skipped as -1 leave
     * gaps in the key sequence.
     */
    private  SparseArray<MinutesBean> mDatas = new SparseArray<>();  //分时数据

    private SparseArray<KLineBean> mKdatas =  new SparseArray<>();   //K线数据


    private SparseArray<MacdBean> macdDatas = new SparseArray<>(); //macd数据

    private SparseArray<KDJBean> kdjDatas = new SparseArray<>();  //KDJ数据

    private SparseArray<RSIBean> rsiDatas = new SparseArray<>();//RSI数据

    private  SparseArray<BollBean> bollDatas = new SparseArray<>();  //boll指标数据

    private  SparseArray<MABean> maDatas= new SparseArray<>();  //MA指标数据

    private  SparseArray<EMABean> emaDatas= new SparseArray<>();  //EMA指标数据

    /**
     * Half-height of the intraday price band around productClose. Only parseMinutes sets it, and
     * getMin, getMax and both percent getters derive from it.
     */
    private float permaxmin; //用于显示的上下限

    private float productClose;



    /**
     *  分时数据解析,算出相应的值
     */
    public void  parseMinutes(TimeSharingPlan timeSharingPlan,float preClose){
         // Kept so the range getters can combine it with permaxmin after this call returns.
         productClose = preClose;
         MinutesBean minutesBean;
         permaxmin=0 ;//最大涨跌值，用于显示上下限
         mDatas.clear();
        for (int i = 0 ; i < timeSharingPlan.getData().getDateList().size();i++) {
            if(timeSharingPlan.getData().getDataList().get(i)!=-1){//剔除为空数据
              minutesBean = new MinutesBean();
              minutesBean.time = timeSharingPlan.getData().getDateList().get(i);
              minutesBean.price =timeSharingPlan.getData().getDataList().get(i);
              minutesBean.cha =  minutesBean.price-preClose;//涨跌值 = 当前价-昨收价
              minutesBean.percent =minutesBean.cha/preClose;//涨跌幅 =涨跌值/昨收价
              float tempmax = minutesBean.price - preClose;//当前价-昨收价
              // The test compares against the already scaled limit, so a later move must exceed
              // 1.3 times the earlier peak to widen the band. With preClose 10, a move of 0.5 sets
              // 0.65, a later move of 0.6 leaves 0.65, and one of 0.7 sets 0.91.
              if(Math.abs(tempmax)>permaxmin){//绝对值  涨或跌 相当于有个基准线 昨收价格
                  permaxmin =  Math.abs(tempmax)*1.3f;//放大一点 1.3f
              }
              mDatas.put(i,minutesBean);//逐个装入
           }
        }
        // Zero here means every kept price equalled preClose or no point was kept; with preClose
        // 10 the band becomes plus or minus 0.2.
        if(permaxmin==0)permaxmin = preClose*0.02f;//如果没有波动，则上下限取基准线的2%

    }

    /**
     *   K线数据的解析
     */
    public void  parseKline(KLine klines){
        KLineBean kLineBean;
        mKdatas.clear();
        for (int i = 0; i < klines.getData().getDateList().size(); i++) {
                kLineBean = new KLineBean();
                // Keeps characters 5 to 15 of the date text, so every date string must be at least
                // 16 characters long or substring throws.
                kLineBean.date = klines.getData().getDateList().get(i).substring(5,16);
                kLineBean.open = klines.getData().getDataList().get(i).get(0);
                kLineBean.close = klines.getData().getDataList().get(i).get(1);
                kLineBean.low = klines.getData().getDataList().get(i).get(2);
                kLineBean.high = klines.getData().getDataList().get(i).get(3);
                kLineBean.zhangdie = kLineBean.close-kLineBean.open;//涨跌值 = 收盘价-开盘价
                // Change and percentage are measured against the bar's own open, not the previous
                // close: open 10 and close 10.5 give 0.5 and 0.05.
                kLineBean.zhangfu = kLineBean.zhangdie/kLineBean.open;//涨跌幅= 涨跌值/开盘价
                mKdatas.put(i,kLineBean);//逐个装入
        }
    }


    /**
     * 最大最小值 供外部调用
     */
    public float getMin(){
        // Bounds reflect only the last parseMinutes call: preClose 10 with permaxmin 0.65 gives
        // 9.35 to 10.65.
        return productClose - permaxmin;
    }
    public  float getMax(){
        return productClose + permaxmin;
    }

    public float getPercentMax(){
        // Continuing the example, 0.65 / 10 = 0.065, and getPercentMin mirrors it as -0.065.
        return permaxmin/productClose;
    }

    public float getPercentMin(){
        return - getPercentMax();
    }



    //均线的解析
    public void parseMA(KLine kLines){
        maDatas.clear();
        MABean maBean ;
        float ma5Sum =  0 ;
        float ma10Sum = 0;
        float ma20Sum = 0;
        float ma60Sum = 0;
        for (int i = 0; i < kLines.getData().getDateList().size(); i++) {
            maBean = new MABean();
            // Each close is added to all four running sums, and once a window is full the close
            // that falls out is subtracted. Each bar therefore costs constant work instead of
            // re-summing the window.
            ma5Sum = ma5Sum + kLines.getData().getDataList().get(i).get(1) ;      //按照当前x轴的位置来决定需要多少条前的数据来计算均数
            ma10Sum = ma10Sum + kLines.getData().getDataList().get(i).get(1) ;
            ma20Sum = ma20Sum + kLines.getData().getDataList().get(i).get(1) ;
            ma60Sum = ma60Sum + kLines.getData().getDataList().get(i).get(1) ;
            maBean.preClose =  kLines.getData().getDataList().get(i).get(1) ;
            // At i=5 the sum holds closes 0 to 5, and subtracting close 0 leaves closes 1 to 5.
            // Before that, the average covers every close seen, e.g. at i=2 ma5 is (c0+c1+c2)/3.
            if(i>=5) {
                 ma5Sum = ma5Sum - kLines.getData().getDataList().get(i-5).get(1);   //不够前5条的话就累加 直到达到5条 然后再减去最前面的一条数据
                 maBean.ma5 = ma5Sum/5f;
            } else { //后面是为了方便获取计算的总数值 否则每次都要重算一遍 提高效率
                maBean.ma5 = ma5Sum/(i+1f);
            }
            if(i>=10) {
                ma10Sum = ma10Sum -kLines.getData().getDataList().get(i-10).get(1);
                maBean.ma10 = ma10Sum/10f;
            } else {
                maBean.ma10 = ma10Sum/(i+1f);
            }
            if(i>=20) {
                ma20Sum = ma20Sum -kLines.getData().getDataList().get(i-20).get(1);
                maBean.ma20 = ma20Sum/20f;
            } else {
                maBean.ma20 = ma20Sum/(i+1f);
            }
            if(i>=60) {
                ma60Sum = ma60Sum -kLines.getData().getDataList().get(i-60).get(1);
                maBean.ma60 = ma60Sum/60f;
            } else {
                maBean.ma60 = ma60Sum/(i+1f);
            }
            // Sums are stored after the subtraction, so each is the total of the current window.
            maBean.ma5Sum = ma5Sum;
            maBean.ma10Sum = ma10Sum;
            maBean.ma20Sum = ma20Sum;
            maBean.ma60Sum = ma60Sum;
            maDatas.put(i,maBean);
        }
    }



    //boll的解析
    public void parseBoll(KLine kLines){
        // Needs maDatas to already hold an entry for every index of this same series; otherwise
        // maDatas.get(i) returns null and the ma20 reads below fail.
        bollDatas.clear();
        BollBean bollBean;
        float tempSum = 0;//临时均值
        float avgSum = 0;//均值之和
        float Md = 0;//MD  标准差
        for (int i = 0 ; i < kLines.getData().getDateList().size(); i++) {
            bollBean = new BollBean();
            bollBean.preClose = kLines.getData().getDataList().get(i).get(1);
            // A single close has no spread, and the MB-1 divisor below would be zero.
            if(i==0){//第一天没法算
                bollBean.mb = bollBean.preClose;
                bollBean.up = bollBean.preClose;
                bollBean.dn = bollBean.preClose;
            }else {

                avgSum = 0;//均值之和
                Md = 0;//MD  标准差
                int MB = 20;//默认是20个数据  取20个数据  按照之前的方式 就是如果数据可以达到20个 直接取，如果达不到 则从0取到i
                if(i<MB){//小于20
                    MB = i+1;//含自身
                }
                // The window i-MB+1 to i is the same one ma20 averaged at index i, so deviations
                // are taken from that window's own mean.
                for (int j = i-MB+1; j <= i; j++) {
                    tempSum = kLines.getData().getDataList().get(j).get(1)-maDatas.get(i).ma20;//均线默认是20  差   与均线的差
                    avgSum = avgSum +tempSum*tempSum;//均值之和
                }
                // Divides by MB-1, the sample form. At i=1, closes 10 and 12 with mean 11 give
                // sqrt(2/1) ≈ 1.414, so the bands sit about 2.83 above and below 11.
                Md = (float) Math.sqrt(avgSum/(MB-1));//计算标准差
                bollBean.mb =  maDatas.get(i).ma20;//中线是20   与ma的中线完全一致
                bollBean.up = bollBean.mb +2*Md;//上线 中线+2MD
                bollBean.dn = bollBean.mb -2*Md;//下线 中线-2MD
            }
            bollDatas.put(i,bollBean);
        }
    }





    //MACD的解析
    public void parseMacd(KLine kLines){
        macdDatas.clear();
        MacdBean macdBean ;
        float EMA12 = 0;   //macd参数
        float EMA26 = 0;   //macd参数
        float DEAs = 0;   //macd参数  MACD //DEA 基数取10   每天离今天越近，其重要性越大。每天的地位都不同，用EMA
        float DIFs = 0;   //macd参数  >0取红MACD柱  <0取绿
        float MACDs = 0;   //macd参数

        for (int i = 0 ; i < kLines.getData().getDateList().size(); i++) {
                macdBean = new MacdBean();
                float close = kLines.getData().getDataList().get(i).get(1);
                // On the first bar both EMAs start at the close, while DIF, DEA and the MACD bar
                // stay 0.
                if(i==0){//第一天 EMA取当日收盘价
                    //指数平滑异同平均线(MACD: Moving Average Convergence Divergence）
                    //是根据移动平均线的优点创造发展而来
                    //快线DIF，慢线DEA,还有MACD柱(macd)，以MACD=(DIF- DEA)*2表示
                    EMA12 = close;
                    EMA26 = close;
                }else {
                    // The new close gets weight 2/13 and 2/27. With closes 10 then 11.3, EMA12 =
                    // (110+22.6)/13 = 10.2 and EMA26 = 272.6/27 ≈ 10.096.
                    EMA12 = EMA12 * 11 / 13 + 2 * close / 13;//13日EMA   当前值*2+12之前的均值*（13-2）/13 //1-(2/13+1)
                    EMA26 = EMA26 * 25 / 27 + 2 * close / 27;//26日EMA   当前值*2+25之前的均值*（27-2）/27  //1-(2/27+1)
                    DIFs = EMA12 - EMA26; //差离值
                    // DEA smooths DIF with weight 2/10 starting from 0. Continuing the example,
                    // DIF ≈ 0.104, DEA ≈ 0.021 and the bar 2*(DIF-DEA) ≈ 0.166.
                    DEAs = DEAs * 8 / 10 + DIFs * 2 / 10;//10日EMA  dea  *8/10+dif*2/10
                    MACDs = 2 * (DIFs - DEAs);//macd 柱
                }
                macdBean.eMA12 = EMA12;
                macdBean.eMA26 = EMA26;
                macdBean.DEAs =  DEAs;
                macdBean.DIFs = DIFs;
                macdBean.MACDs = MACDs;
                macdDatas.put(i,macdBean);
        }
    }


    //KDJ的解析
    public void parseKDJ(KLine kLines){
        kdjDatas.clear();
        // Leaves the table empty when there are no rows, since the seeds below read row 0.
        if (kLines.getData().getDataList().isEmpty()) {
            return;
        }
        KDJBean kdjBean ;
        float rsv =0;
        float K =0;
        float D =0;//kdj参数   D线 EMA（平滑移动平均线）
        float J =0;//kdj参数   3K-2D
        float KZjHigh = kLines.getData().getDataList().get(0).get(3);//之前的最高价
        float DiZjLow = kLines.getData().getDataList().get(0).get(2);//第i天之前的最低价  可以优化  设一个最大值 和一个最小值
        for (int i = 0; i < kLines.getData().getDateList().size() ; i++) {
            kdjBean = new KDJBean();

            // The running extremes use !(a > b), so ties also overwrite. They only decide whether
            // the nine-bar window check below runs.
            if(i>0){//第一天开始计算  日K数据还是第0天开始计算  这里无影响 如果那个位置为空白  取得之前n天就是来的起点
                    if(!(KZjHigh > kLines.getData().getDataList().get(i).get(3))){//KZjHigh <= 当日最高价
                        KZjHigh = kLines.getData().getDataList().get(i).get(3);
                    }
                    if(!(DiZjLow < kLines.getData().getDataList().get(i).get(2))){//DiZjLow >= 当日最低价
                        DiZjLow = kLines.getData().getDataList().get(i).get(2);
                    }
            }
            //默认9日  不够的话 就从i=0开始截取
            if(KZjHigh != DiZjLow){//说明有波动性  否则就是不变
                // Recomputes the real extremes over the last nine bars, with the start clamped to
                // 0 inside getHighAndLowByK, and replaces the running values with them.
                Float[] floats = getHighAndLowByK(i - 9 + 1, i, kLines.getData().getDataList());
                KZjHigh = floats[0];//i-n+1到i之间的最大值
                DiZjLow = floats[1];//i-n+1到i之间的最小值
                if (KZjHigh != DiZjLow) {// a flat 9-bar window keeps the previous rsv
                    // Example: low 10, high 11 and close 10.5 give rsv 50.
                    rsv = (kLines.getData().getDataList().get(i).get(1) - DiZjLow)/(KZjHigh - DiZjLow)*100f;//RSV = （收盘价 - 最低价）/（最高价 - 最低价）*100% //(Cn - Ln) / (Hn - Ln) * 100%
                }
            }

            // K and D both start at the first rsv, which stays 0 if bar 0 has equal high and low.
            if (i==0){
                K = rsv;//i=0  k=rsv
                D = rsv;//d=rsv
            } else {
                // Continuing from K = D = 50, a next rsv of 80 gives K = 33.33 + 26.67 = 60 and D
                // = 33.33 + 20 = 53.33.
                K = K * 2f / 3f + rsv / 3f;//当天k值 = 2/3*前一日 K值 +1/3*rsv
                D = D * 2f / 3f + K / 3f;//当天D值=2/3*前一日D值+1/3*当日K值
            }
             // For that bar J = 180 - 106.67 = 73.33. J can leave the 0 to 100 range because it
             // extrapolates K away from D.
             J = 3f * K - 2f * D;//J值= 3* 当日K值-2*当日D值
            kdjBean.rSV = rsv;
            // Stores the nine-bar extremes when the window was checked, otherwise the running
            // values.
            kdjBean.high = KZjHigh;
            kdjBean.low = DiZjLow;
            kdjBean.Ks = K;
            kdjBean.Ds = D;
            kdjBean.Js = J;
            kdjDatas.put(i,kdjBean);
        }
    }

    /**
     * 求区间内的最高价和最低价
     * @param from 从第i-n+1天到第i天，小于0时从第一条数据开始
     * @param to  从第i-n+1天到第i天
     * @return  包含的数值区间最大最小值
     */
    private Float[] getHighAndLowByK(int from, int to, List<List<Float>> datas) {
        // Only the lower end is clamped, so callers must keep to within the list. The returned
        // array holds the high at index 0 and the low at index 1.
        from = from>0?from:0;
        float tempHigh = datas.get(from).get(3);//最高值的临时变量
        float tempLow =  datas.get(from).get(2);//最低值的临时变量
        Float[] list = new Float[2];
        for (int i = from; i <= to; i++) {
            // The negated test lets equal values replace the current extreme, which leaves the
            // result unchanged.
            if(!(tempHigh>datas.get(i).get(3))){
                tempHigh = datas.get(i).get(3);
            }
            if(!( tempLow < datas.get(i).get(2))){
                tempLow = datas.get(i).get(2);
            }
        }
        list[0] = tempHigh;
        list[1] = tempLow;
        return  list;
    }



    //RSI1：5日内上涨点数之和/（5日内上涨点数之和+5日内下跌点数之和）*100
    private float parseRSI1(KLine kLines,int k)
    {
        // Called only with k >= 5, so get(i-1) at i = k-4 stays at index 0 or above.
        float rmsiValue = 0;
        float j = 0;
        float dif = 0;
        // Takes five day-to-day close changes from k back to k-4; gains add to rmsiValue and drops
        // add to j as positive amounts.
        for (int i = k; i >(k-5); i--)
        {
            dif =
                    kLines.getData().getDataList().get(i).get(1)
                            - kLines.getData().getDataList().get(i-1).get(1);
            if (dif < 0)
            {
                j = j - (dif);
            } else
            {
                rmsiValue = rmsiValue + dif;
            }
        }
        // When all five changes are zero, the result comes from the window ending one bar earlier,
        // recursing while k-1 stays at least 5; if no window moves it returns 0. Example: changes
        // +1, -0.5, +0.5, 0 and -1 give gains 1.5, drops 1.5 and RSI 50.
        if (rmsiValue + j == 0){
           return  k-6>=0?parseRSI1(kLines,k-1):rmsiValue;
        } else {
            return rmsiValue / (rmsiValue + j) * 100;
        }

    }

    //RMSI2
    private float parseRSI2(KLine kLines,int k)
    {
        // Same method as parseRSI1 over eleven changes, k down to k-10, so k must be at least 11.
        // The flat fallback recurses while k-1 stays at least 11.
        float rmsiValue = 0;
        float j = 0;
        float dif = 0;
        for (int i = k; i > (k-11); i--)
        {
            dif =
                    kLines.getData().getDataList().get(i).get(1)
                            - kLines.getData().getDataList().get(i - 1).get(1);
            if (dif < 0)
            {
                j = j - (dif);
            } else
            {
                rmsiValue = rmsiValue + dif;
            }
        }
        if (rmsiValue + j == 0)
            return  k-12>=0?parseRSI2(kLines,k-1):rmsiValue;
        else
            return rmsiValue / (rmsiValue + j) * 100;
    }

    //RMSI3
    private float parseRSI3(KLine kLines,int k)
    {
        // Same method over twenty-three changes, k down to k-22, so k must be at least 23. The
        // flat fallback recurses while k-1 stays at least 23.
        float rmsiValue = 0;
        float j = 0;
        float dif = 0;
        for (int i = k; i > (k-23); i--)
        {
            dif =
                    kLines.getData().getDataList().get(i).get(1)
                            - kLines.getData().getDataList().get(i - 1).get(1);
            if (dif < 0)
            {
                j = j - (dif);
            } else
            {
                rmsiValue = rmsiValue + dif;
            }
        }
        if (rmsiValue + j == 0)
            return  k-24>=0?parseRSI3(kLines,k-1):rmsiValue;
        else
            return rmsiValue / (rmsiValue + j) * 100;
    }

    //RMSI的解析
    public void parseRSI(KLine kLines){
        rsiDatas.clear();
        RSIBean rsi ;
        float rsi1 = 0;//RSI参数
        float rsi2 = 0;//RSI参数
        float rsi3 = 0;//RSI参数
        for (int i = 0 ; i < kLines.getData().getDateList().size(); i++) {
            rsi = new RSIBean();
             // Each branch calls only the helpers whose window fits before index 0. Indexes 5 to
             // 10 get RSI1, 11 to 22 add RSI2, and from 23 all three are filled; the rest stay 0.
             if (i<5 ){

                 rsi1 = 0;
                 rsi2 = 0;
                 rsi3 = 0;
            } else if (i<11){

                 rsi1 = parseRSI1(kLines,i);
                 rsi2 = 0;
                 rsi3 = 0;
             } else if (i>=23){

                 rsi1 = parseRSI1(kLines,i);
                 rsi2 = parseRSI2(kLines,i);
                 rsi3 = parseRSI3(kLines,i);
             }else{

                 rsi1 = parseRSI1(kLines,i);
                 rsi2 = parseRSI2(kLines,i);
                 rsi3 = 0;
            }
            rsi.rsi1 = rsi1;
            rsi.rsi2 = rsi2;
            rsi.rsi3 = rsi3;
            rsiDatas.put(i,rsi);
        }
    }


    //EMA的解析
    public void parseEMA(KLine kLines){
        emaDatas.clear();
        EMABean emaBean ;
        float EMA12 = 0;   //ema参数
        float EMA26 = 0;   //ema参数


        for (int i = 0 ; i < kLines.getData().getDateList().size(); i++) {
            emaBean = new EMABean();
            float close = kLines.getData().getDataList().get(i).get(1);
            // Uses the same seeds and recurrences as parseMacd, without the DIF and DEA step, so
            // each index matches the eMA12 and eMA26 stored there.
            if(i==0){//第一天 EMA取当日收盘价
                EMA12 = close;
                EMA26 = close;
            }else {
                EMA12 = EMA12 * 11 / 13 + 2 * close / 13;//13日EMA   当前值*2+12之前的均值*（13-2）/13 //1-(2/13+1)
                EMA26 = EMA26 * 25 / 27 + 2 * close / 27;//26日EMA   当前值*2+25之前的均值*（27-2）/27  //1-(2/27+1)

            }
            emaBean.ema1 = EMA12;
            emaBean.ema2 = EMA26;
            emaDatas.put(i,emaBean);
        }
    }





    /**
     * 统一调用加载方法
     */
   public void calculate(KLine kLines){   //开始计算
        // parseMA must run before parseBoll; the other parses do not depend on each other. The
        // intraday table and its range are left untouched.
        parseKline(kLines);//kline
        parseMA(kLines);//ma
        parseMacd(kLines);//macd
        parseEMA(kLines);//ema
       parseKDJ(kLines);//kdj
       parseRSI(kLines);//rsi
       parseBoll(kLines);//boll
   }


    public SparseArray<MinutesBean> getmDatas() {
        return mDatas;
    }

    public SparseArray<KLineBean> getmKdatas() {
        return mKdatas;
    }


    /**
     * 对外提供方法
     */

    public SparseArray<MacdBean> getMacdDatas() {
        // Returns the live array; a later parse call clears and refills this same instance.
        return macdDatas;
    }

    public SparseArray<KDJBean> getKdjDatas() {
        return kdjDatas;
    }

    public  SparseArray<RSIBean> getRsiDatas() {
        return rsiDatas;
    }


    public  SparseArray<BollBean> getBollDatas() {
        return bollDatas;
    }

    public  SparseArray<MABean> getmaDatas() {
        return maDatas;
    }

    public  SparseArray<EMABean> getemaDatas() {
        return emaDatas;
    }
}
