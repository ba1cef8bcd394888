/*
 * Centre-scaling popup that inflates layout_requestpermission and keeps its confirm and content
 * text views in public fields, so a caller can change them once the view exists. onCreatePopupView
 * must run before initAnimaView, which looks up popup_anima inside the view it built.
 */
package com.master.jyygapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

public class RejustPermissionPop extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    public TextView tv_Determine;
    public TextView tv_content;

    public RejustPermissionPop(Activity context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        // Grows from zero to full size around the view's centre over 1000 ms with the spring
        // interpolator; fill-after holds the final full-size frame.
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
        // Clicks on the confirm view are routed to this class's onClick.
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
