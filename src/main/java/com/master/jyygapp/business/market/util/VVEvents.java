/*
 * Groups plain message classes that carry data between parts of the app: each has public fields
 * and no behaviour, and the class itself says what happened. Several wrap React Native bridge
 * objects, either a WritableMap or a Callback, for passing to or from JavaScript.
 */
package com.master.jyygapp.business.market.util;

import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.master.jyygapp.business.market.bean.OrderPushData;

public class VVEvents {


    public static class SendUpdateToRN {
        public WritableMap map;
    }

    public static class SendCallback {
        public Callback mCallback;
    }

    public static class SendMessageToRn {
        public WritableMap map;
    }
    public static class RefreshKLine{
        public int type;
        public String mSymbol;
    }
    public static class AddLastKlineData{
        public int type;
    }
   public  static class AddLastVSKlineData{
        public int type;
    }
  public  static class AddLastAtyKlineData{
        public int type;
    }
    public  static class RefreshVSKLine{
        public int type;
        public String mSymbol;
    }

    /**
     * Holds the three values of an activity result: the request code, the result code and the
     * returned Intent.
     */
    public static class SendPicture2ChatRoomView {
            public int requestCode;
            public int resultCode;
            public Intent data;
    }

    public static class showUpdateTip {
        public String msg;
    }



    public static class downLoadRnUpdate {
        public downLoadRnUpdate(){ }
    }

    /**
     * Classes with no fields carry no data; receiving an instance is the whole signal.
     */
    public static class ticketCount {
    }

    public static class RefreshQuote {
    }

    public static class OrderPush {
        public OrderPushData orderPushData;
    }

    public static class RefreshProgress {
    }

    public static class BackToRefreshKLine {
    }

}
