// Stand-in for MPAndroidChart 2.x (not served here): a view made from a layout that a chart draws
// by the highlighted value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before the marker is drawn for a highlighted entry. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** Draws the measured and laid out marker with its top-left corner at (posx, posy). */
    public void draw(Canvas canvas, float posx, float posy) {
        // Unlike the library, no marker offset is added here.
        int saved = canvas.save();
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
