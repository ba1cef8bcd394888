package com.master.jyygapp.business.market.util;

import com.master.jyygapp.MainApplication;
import com.master.jyygapp.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit services for the app server and the quote server, whose addresses are the settings
 * api_host and quote_host.
 */
public class RetrofitUtil {

    public static <T> T getService(Class<T> service) {
        return create(R.string.api_host, service);
    }

    public static <T> T getQuoteService(Class<T> service) {
        return create(R.string.quote_host, service);
    }

    /**
     * Each call builds a new Retrofit and service, so callers that need the service repeatedly
     * should keep the instance. MainApplication.onCreate must have run first.
     */
    private static <T> T create(int hostRes, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(MainApplication.getInstance().getString(hostRes))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Runs the request off the main thread and hands its result to the observer on it.
     */
    public static <T> Subscription newObserver(Observable<T> observable, NetReqObserver<T> observer) {
        // Without observeOn, onSuccess would run on an io thread and could not touch views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
