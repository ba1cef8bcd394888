/*
 * Precomputed EventBus subscriber index. A static block builds a map from each subscriber class to
 * its handler methods. Each method entry gives the method name, the event type it takes, the
 * delivery ThreadMode and, where given, a priority and a sticky flag. EventBus calls
 * getSubscriberInfo with a class when that class registers, and gets the stored entry or null.
 */
package com.je;

import com.master.jyygapp.MainActivity;
import com.master.jyygapp.SplashActivity;
import com.master.jyygapp.business.market.bean.QueryQuoteMap;
import com.master.jyygapp.business.market.util.VVEvents;
import com.master.jyygapp.business.quote.aty.QuoteMarketLandSpaceAty;
import com.master.jyygapp.mjb.business.order.aty.RechargeActivity;
import com.master.jyygapp.uicomponents.LandScapeKLineManager;
import com.master.jyygapp.uicomponents.VerticalScreenKLineManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class. It is filled once in the static initializer and only read
     * afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument asks EventBus to also check superclasses. Entries built with only a
        // name and event type default to ThreadMode.POSTING, priority 0, and not sticky.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getQuote", QueryQuoteMap.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showUpdateTip", VVEvents.showUpdateTip.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("SendMessageToRn", VVEvents.SendMessageToRn.class),
            new SubscriberMethodInfo("downLoadRnUpdate", VVEvents.downLoadRnUpdate.class),
        }));

        putIndex(new SimpleSubscriberInfo(VerticalScreenKLineManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusAddLastKlineData", VVEvents.AddLastVSKlineData.class),
            new SubscriberMethodInfo("eventBusEbuyRefresh", VVEvents.RefreshQuote.class),
            new SubscriberMethodInfo("eventBusRefreshVSKLine", VVEvents.RefreshVSKLine.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("eventBusBackToRefreshKLine", VVEvents.BackToRefreshKLine.class, ThreadMode.MAIN),
        }));

        // The method names repeat those of other classes but take different event types. Entries
        // are stored per class, so identical names never clash.
        putIndex(new SimpleSubscriberInfo(QuoteMarketLandSpaceAty.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusAddLastKlineData", VVEvents.AddLastAtyKlineData.class),
            new SubscriberMethodInfo("eventBusEbuyRefresh", VVEvents.RefreshQuote.class),
        }));

        putIndex(new SimpleSubscriberInfo(SplashActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("RefreshProgress", VVEvents.RefreshProgress.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LandScapeKLineManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventBusEbuyRefresh", VVEvents.RefreshQuote.class),
            new SubscriberMethodInfo("eventBusAddLastKlineData", VVEvents.AddLastKlineData.class),
            new SubscriberMethodInfo("eventBusRefreshKLine", VVEvents.RefreshKLine.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("eventBusBackToRefreshKLine", VVEvents.BackToRefreshKLine.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OrderPush", VVEvents.OrderPush.class),
        }));

        // Sticky delivery on the posting thread: the callback runs on whichever thread posted the
        // event, including a replayed sticky one.
        putIndex(new SimpleSubscriberInfo(RechargeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("sendCallback", VVEvents.SendCallback.class, ThreadMode.POSTING, 0, true),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // A second entry for the same class would replace the first. Each class is put exactly
        // once here.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Both branches return the lookup result, so a class with no entry yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
