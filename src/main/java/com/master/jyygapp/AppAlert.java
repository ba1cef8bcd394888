/*
 * React Native native module exposed to JavaScript under the name "AppAlert". It shows and hides
 * the shared Loading indicator on the current Activity's UI thread, and shows short toasts. The
 * loading calls return silently when no Activity is current.
 */
package com.master.jyygapp;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.master.jyygapp.loading.Loading;

public class AppAlert extends ReactContextBaseJavaModule {

  private ReactApplicationContext mContext;

  public AppAlert(ReactApplicationContext context) {
    super(context);
    mContext = context;
  }

  @Override
  public String getName() {
    return "AppAlert";
  }

  @ReactMethod
  public void showLoading() {
    if (mContext == null || mContext.getCurrentActivity() == null) {
      return;
    }
    // React methods run off the UI thread, so showing the view is posted to the Activity's UI
    // thread.
    mContext.getCurrentActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Loading.getDefault().show(mContext.getCurrentActivity());
      }
    });
  }

  @ReactMethod
  public void hideLoading() {
    if (mContext == null || mContext.getCurrentActivity() == null) {
      return;
    }
    mContext.getCurrentActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Loading.getDefault().hide();
      }
    });
  }

  @ReactMethod
  public void showToast(String message) {
    // Uses the application context, so no current Activity is needed.
    Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
      .show();
  }

}
