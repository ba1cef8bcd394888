package com.master.jyygapp;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import razerdp.basepopup.BasePopupWindow;

public class UpdateTipPop extends BasePopupWindow implements View.OnClickListener{

    private View popupView;


    /**
     * Popup whose onCreatePopupView returns null, so popupView is never assigned.
     */
    public UpdateTipPop(Activity context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        scale.setInterpolator(CustomInterpolatorFactory.getSpringInterPolator());
        scale.setFillEnabled(true);
        scale.setFillAfter(true);
        return scale;
    }

    @Override
    public View onCreatePopupView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        // popupView is never set in this class, so this line throws NullPointerException when
        // called.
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
