/*
 * Update prompt popup with a title: it inflates a layout with title text, content text and confirm
 * and cancel buttons, and exposes those four views as public fields for callers to fill. Clicks on
 * both buttons are wired to this class's onClick. On show it scales the animated container from 0
 * to 1 around its centre over 1000 ms with a spring interpolator. initAnimaView reads popupView,
 * which is assigned only in onCreatePopupView.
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

public class SplashUpdateTipPop extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    public TextView tv_Determine,tv_Cancel,tv_content,tv_title;


    public SplashUpdateTipPop(Activity context) {
        super(context);


    }

    @Override
    protected Animation initShowAnimation() {
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(CustomInterpolatorFactory.getSpringInterPolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);

        return animation;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_splashupdatetip, null);

        tv_Determine=(TextView)popupView.findViewById(R.id.tv_Determine);
        tv_Cancel=(TextView)popupView.findViewById(R.id.tv_Cancel);
        tv_content=(TextView)popupView.findViewById(R.id.tv_content);
        tv_title=(TextView)popupView.findViewById(R.id.tv_title);

        // Registers this popup as the click listener on confirm and cancel, so their taps arrive
        // in onClick.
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
