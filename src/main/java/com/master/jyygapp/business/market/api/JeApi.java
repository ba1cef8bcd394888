/*
 * Declares five HTTP endpoints as a Retrofit interface whose calls return RxJava Observables, and
 * the nested Wrapper exposes each one as a static method. Wrapper asks RetrofitUtil for a service
 * on every call. The init and user endpoints go through getService, while the three quote
 * endpoints (latest K-line, time-sharing list, full K-line) go through getQuoteService, so the two
 * groups come from different factories. A caller gets back an Observable and subscribes to it to
 * receive the decoded bean.
 */
package com.master.jyygapp.business.market.api;

import com.master.jyygapp.business.market.bean.HttpResult;
import com.master.jyygapp.business.market.bean.InitData;
import com.master.jyygapp.business.market.bean.LastKline;
import com.master.jyygapp.business.market.bean.UserData;
import com.master.jyygapp.business.market.util.RetrofitUtil;
import com.master.jyygapp.business.stockchart.bean.KLine;
import com.master.jyygapp.business.stockchart.bean.TimeSharingPlan;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface JeApi {

    /**
     * The leading slash makes Retrofit resolve each path from the host root, dropping any path
     * segment of the base URL.
     */
    @GET("/api/v2/app/init")
    Observable<HttpResult<InitData>> getGaiLunInit();

    /**
     * 获取最新K线, K线图用
     *
     * @param contract 产品编码
     * @param type     时间(5:5分钟K线，15:15分钟，30:30分钟，60:60分钟，240:4小时K线，1440:1天K线，2880:2天K线，10080:7天K线, 43200:一个月K线, 525600:一年K线
     */
    @GET("/quote/query/lastKLine")
    Observable<LastKline> getLastKLine(@Query("type") int type, @Query("contract") String contract);

    /**
     * 获取分时图列表
     *
     * @param contract 产品编码
     */
    @GET("/quote/query/shareTime")
    Observable<TimeSharingPlan> getTimeSharingPlan(@Query("contract") String contract);

    /**
     * 获取K线图数据
     * type  时间(5:5分钟K线，15:15分钟，30:30分钟，60:60分钟，240:4小时K线，1440:1天K线，2880:2天K线，10080:7天K线, 43200:一个月K线, 525600:一年K线
     * contract  产品编码
     */
    @GET("/quote/query/kline")
    Observable<KLine> getKLine(@Query("type") int type, @Query("contract") String contract);

    /**
     * The body object is serialized by the converter of the Retrofit instance behind getService;
     * this declaration sets no content type of its own.
     */
    @POST("/app/user/v2/getUser")
    Observable<HttpResult<UserData>> getUserInfo(@Body Object obs);

    class Wrapper {
        public static Observable<HttpResult<InitData>> getGaiLunInit() {
            return RetrofitUtil.getService(JeApi.class).getGaiLunInit();
        }

        /**
         * 获取最新K线, K线图用
         *
         * @param contract 产品编码
         * @param type     时间(5:5分钟K线，15:15分钟，30:30分钟，60:60分钟，240:4小时K线，1440:1天K线，2880:2天K线，10080:7天K线, 43200:一个月K线, 525600:一年K线
         */
        public static Observable<LastKline> getLastKLine(@Query("type") int type, @Query("contract") String contract) {
            // Uses the quote service, unlike getGaiLunInit and getUserInfo; type and contract pass
            // through unchecked.
            return RetrofitUtil.getQuoteService(JeApi.class).getLastKLine(type, contract);
        }

        /**
         * 获取分时图列表
         *
         * @param contract 产品编码
         */
        public static Observable<TimeSharingPlan> getTimeSharingPlan(@Query("contract") String contract) {
            return RetrofitUtil.getQuoteService(JeApi.class).getTimeSharingPlan(contract);
        }

        /**
         * 获取K线图数据
         * type  时间(5:5分钟K线，15:15分钟，30:30分钟，60:60分钟，240:4小时K线，1440:1天K线，2880:2天K线，10080:7天K线, 43200:一个月K线, 525600:一年K线
         * contract  产品编码
         */
        public static Observable<KLine> getKLine(@Query("type") int type, @Query("contract") String contract) {
            return RetrofitUtil.getQuoteService(JeApi.class).getKLine(type, contract);
        }

        public static Observable<HttpResult<UserData>> getUserInfo(@Body Object obs) {
            // Goes through getService, the same as getGaiLunInit, not the quote service.
            return RetrofitUtil.getService(JeApi.class).getUserInfo(obs);
        }
    }
}
