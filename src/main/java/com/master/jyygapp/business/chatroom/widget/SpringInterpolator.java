/*
 * Maps animation progress to a decaying sine curve that starts at 0, overshoots and settles near
 * 1; factor is the oscillation period in input units.
 */
package com.master.jyygapp.business.chatroom.widget;

import android.view.animation.LinearInterpolator;

public class SpringInterpolator extends LinearInterpolator {

   /**
    * elasticity coefficient, 0.4 by default
    */
   private float factor;

   public SpringInterpolator() {
       factor = 0.4f;
   }

   public SpringInterpolator(float factor) {
       this.factor = factor;
   }

   @Override
   public float getInterpolation(float input) {
       // With factor 0.4, input 0 gives sin(-π/2) + 1 = 0, and input 1 gives about 1.001 because
       // the 2^(-10·input) envelope has almost vanished; a factor of 0 makes the result NaN.
       return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
   }

}
