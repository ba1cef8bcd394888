// Stand-in for FlikerProgressBar (com.beiing.flikerprogressbar, not served here): a bar filled to
// its progress (0-100) with the percentage written over it.
package com.beiing.flikerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.min(progress, 100);
        invalidate();
    }

    /**
     * Drawn still here, whereas the library's bar also animates a moving flicker highlight while
     * it loads.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        canvas.drawRoundRect(0, 0, getWidth() * progress / 100, getHeight(), radius, radius, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText((int) progress + "%", getWidth() / 2f, radius - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
