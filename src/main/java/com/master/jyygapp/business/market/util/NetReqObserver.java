package com.master.jyygapp.business.market.util;

import android.util.Log;

import rx.Subscriber;

/**
 * Receives one request's answer on the main thread; failures go to _onError.
 */
public abstract class NetReqObserver<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    /**
     * Overrides should call super to keep this log line, as SplashActivity does.
     */
    public void _onError(Throwable e) {
        Log.e("NetReqObserver", "request failed: " + e.getMessage());
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        _onError(e);
    }

    @Override
    public void onCompleted() {
    }
}
