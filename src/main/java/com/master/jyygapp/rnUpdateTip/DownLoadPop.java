/*
 * Download progress popup: it inflates a layout holding a title and a flickering progress bar, and
 * exposes both views as public fields for callers to update. When shown, it scale-animates its
 * animated container in from the centre. popupView is set in onCreatePopupView and read again by
 * initAnimaView, so the anima view lookup depends on the layout having been inflated first.
 */
package com.master.jyygapp.rnUpdateTip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.beiing.flikerprogressbar.FlikerProgressBar;
import com.master.jyygapp.CustomInterpolatorFactory;
import com.master.jyygapp.R;

import razerdp.basepopup.BasePopupWindow;

public class DownLoadPop extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    public TextView tv_title;
    /**
     * Both view fields stay null until onCreatePopupView has run.
     */
    public FlikerProgressBar round_flikerbar;


    public DownLoadPop(Activity context) {
        super(context);


    }

    @Override
    protected Animation initShowAnimation() {
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(CustomInterpolatorFactory.getSpringInterPolator());
        animation.setFillEnabled(true);
        // Fill-after keeps the final full scale once the 1000 ms animation ends.
        animation.setFillAfter(true);

        return animation;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_downloadpop, null);

        tv_title=(TextView)popupView.findViewById(R.id.tv_title);
        round_flikerbar=(FlikerProgressBar)popupView.findViewById(R.id.round_flikerbar);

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
