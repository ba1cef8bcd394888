// Stand-in for MPAndroidChart 2.x (not served here): the animation phase; the stand-in does not
// animate, so it stays at 1 (everything shown).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }
}
