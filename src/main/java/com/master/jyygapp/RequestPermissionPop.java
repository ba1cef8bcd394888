/*
 * Popup that inflates layout_requestpermission, scales in from its centre, and exposes the confirm
 * and content text views as public fields for the caller to fill. initAnimaView depends on
 * popupView, so it needs onCreatePopupView to have run first.
 */
package com.master.jyygapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

public class RequestPermissionPop extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    public TextView tv_Determine;
    public TextView tv_content;

    public RequestPermissionPop(Activity context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        // Scales from 0 to 1 on both axes about the centre for 1000 ms with a spring interpolator,
        // keeping the last frame through fill-after.
        Animation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        scale.setInterpolator(CustomInterpolatorFactory.getSpringInterPolator());
        scale.setFillEnabled(true);
        scale.setFillAfter(true);
        return scale;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_requestpermission, null);
        tv_Determine = popupView.findViewById(R.id.tv_Determine);
        tv_content = popupView.findViewById(R.id.tv_content);
        // Routes confirm-view clicks to this class's onClick.
        setViewClickListener(this, tv_Determine);
        return popupView;
    }

    @Override
    public View initAnimaView() {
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
