/*
 * Popup that shows layout_updatetip and scales in from its centre with a spring interpolator.
 * initAnimaView finds popup_anima inside the view built by onCreatePopupView, so it needs that
 * call first.
 */
package com.master.jyygapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import razerdp.basepopup.BasePopupWindow;

public class UpdateTipPop extends BasePopupWindow implements View.OnClickListener{

    private View popupView;


    /**
     * Popup showing layout_updatetip; its content is made by onCreatePopupView.
     */
    public UpdateTipPop(Activity context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        // Scales from 0 to 1 about the centre over 1000 ms and keeps the final frame.
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        scale.setInterpolator(CustomInterpolatorFactory.getSpringInterPolator());
        scale.setFillEnabled(true);
        scale.setFillAfter(true);
        return scale;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_updatetip, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // Reads popupView, which stays null until onCreatePopupView has run.
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }
}
