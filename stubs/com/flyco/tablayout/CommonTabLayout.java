// Stand-in for flyco TabLayout's CommonTabLayout (not served here): a row of equal tabs with their
// titles from setTabData; the first is selected. Clicking another tab selects it and calls
// onTabSelect, clicking the selected one calls onTabReselect.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Unlike flyco's CommonTabLayout, which draws icons, an indicator and colours set through
 * attributes, this stub shows only the titles, in two fixed colours with bold for the selected
 * tab.
 */
public class CommonTabLayout extends LinearLayout {
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        super(context);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // An empty list leaves the layout with no tabs, where flyco throws IllegalStateException.
        removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentTab = 0;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        boolean reselect = position == mCurrentTab;
        mCurrentTab = position;
        updateTabStyles();
        if (mListener != null) {
            if (reselect) mListener.onTabReselect(position);
            else mListener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            tab.setTypeface(i == mCurrentTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
