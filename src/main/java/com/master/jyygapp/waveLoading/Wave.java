/*
 * Draws a sine-wave fill and drives its own frames. start schedules run through the drawable's
 * callback about every 16 ms. Each run advances the phase and invalidates, so draw rebuilds the
 * path from the new phase. stop unschedules. scheduleSelf and invalidateSelf only reach something
 * once the drawable has a Drawable.Callback, for example by being set on a view.
 */
package com.master.jyygapp.waveLoading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Loading indicator: a wave in its colour filling the lower half of its bounds, moving while it
 * runs (start to stop).
 */
public class Wave extends Drawable implements Animatable, Runnable {
    private static final long FRAME_DELAY = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private float phase;

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard stops a second start from queuing a second run chain, which would advance the
        // phase twice per frame.
        if (running)
            return;
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // At 0.2 radians per frame, a full 2π cycle takes about 32 frames, roughly half a second
        // at 16 ms each.
        phase += 0.2f;
        invalidateSelf();
        // Rescheduling only while running lets stop end the loop even if a run was already
        // dispatched.
        if (running)
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty())
            return;
        path.reset();
        path.moveTo(b.left, b.bottom);
        for (int x = b.left; x <= b.right; x += 2) {
            // The sine spans one full period across the width, and the amplitude is a tenth of the
            // height. For a 100 px tall bounds, the wave swings 10 px above and below centerY. The
            // step is 2 px, and the path starts at the bottom-left so the closed shape fills below
            // the curve.
            path.lineTo(x, b.centerY() + (float) Math.sin(phase + x * 2 * Math.PI / b.width()) * b.height() / 10f);
        }
        // Returning to the bottom-right corner before close makes the filled area everything under
        // the wave.
        path.lineTo(b.right, b.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
