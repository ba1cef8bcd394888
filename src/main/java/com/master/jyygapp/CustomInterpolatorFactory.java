/*
 * Static factory that returns SpringInterpolator instances as plain Interpolators, either with a
 * given response value or with defaults.
 */
package com.master.jyygapp;

import android.view.animation.Interpolator;

import com.master.jyygapp.business.chatroom.widget.SpringInterpolator;

public class CustomInterpolatorFactory {

  private CustomInterpolatorFactory() {}

  public static Interpolator getSpringInterPolator(float response) {
    return new SpringInterpolator(response);
  }

  public static Interpolator getSpringInterPolator() {
    return new SpringInterpolator();
  }
}
