package com.master.jyygapp.mjb.business.order.aty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Callback;
import com.master.jyygapp.R;
import com.master.jyygapp.business.market.util.VVEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The recharge page: shows the web page at the "html" extra. The JS callback that gotoRecharge
 * posts sticky is kept and answered, with no arguments, when the page closes.
 */
public class RechargeActivity extends AppCompatActivity {
    private WebView webView;
    private Callback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recharge);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("html"));
        // A sticky SendCallback that is already posted is delivered during this register call, on
        // this thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void sendCallback(VVEvents.SendCallback sendCallback) {
        mCallback = sendCallback.mCallback;
        // Taken once, so a later page does not answer this callback again.
        EventBus.getDefault().removeStickyEvent(sendCallback);
    }

    @Override
    protected void onDestroy() {
        // Unregister first, so no new callback can arrive after the kept one has been answered.
        EventBus.getDefault().unregister(this);
        if (mCallback != null) {
            // A React Native callback may be invoked only once. Clearing it keeps the answer to
            // one.
            mCallback.invoke();
            mCallback = null;
        }
        webView.destroy();
        super.onDestroy();
    }
}
