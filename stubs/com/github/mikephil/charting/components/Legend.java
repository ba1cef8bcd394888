// Stand-in for MPAndroidChart 2.x (not served here): the legend; the stand-in never draws one, so
// only its switch is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
