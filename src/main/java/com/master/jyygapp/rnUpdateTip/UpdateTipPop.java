/*
 * Update prompt popup without a title: it inflates a layout with content text and confirm and
 * cancel buttons, exposes them as public fields, and sends both buttons' clicks to this class's
 * onClick. On show it scales the animated container from 0 to 1 around its centre. popupView is
 * assigned in onCreatePopupView and looked up again in initAnimaView, so that method depends on
 * inflation having happened first.
 */
package com.master.jyygapp.rnUpdateTip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.master.jyygapp.CustomInterpolatorFactory;
import com.master.jyygapp.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateTipPop extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    public TextView tv_Determine,tv_Cancel,tv_content;
    

    public UpdateTipPop(Activity context) {
        super(context);


    }

    @Override
    protected Animation initShowAnimation() {
        // Pivot values of 0.5 relative to self make the growth start at the container's centre
        // rather than its top-left corner.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(CustomInterpolatorFactory.getSpringInterPolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        return animation;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_updatetip, null);

        tv_Determine=(TextView)popupView.findViewById(R.id.tv_Determine);
        tv_Cancel=(TextView)popupView.findViewById(R.id.tv_Cancel);
        tv_content=(TextView)popupView.findViewById(R.id.tv_content);

        setViewClickListener(this, tv_Determine, tv_Cancel);


        return popupView;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {

    }
}
