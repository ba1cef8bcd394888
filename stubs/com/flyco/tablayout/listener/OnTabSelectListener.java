// Stand-in for flyco TabLayout (not served here): told when a tab is chosen, or chosen again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
