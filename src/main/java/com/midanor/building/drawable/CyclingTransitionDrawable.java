/*
 * Animates a slideshow over the layers of a LayerDrawable. start schedules run after SHOW_MILLIS,
 * run marks the fade start and asks for a redraw, and draw blends the current and next layer until
 * the fade completes, then advances and schedules the next fade. Scheduling and redraws go through
 * the drawable's callback, so nothing animates until a host view has attached it.
 */
package com.midanor.building.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

/**
 * Shows the layers of a LayerDrawable one at a time, fading from each to the next and from the
 * last back to the first, while started.
 */
public class CyclingTransitionDrawable extends Drawable implements Runnable {
    private static final long SHOW_MILLIS = 4000;
    private static final long FADE_MILLIS = 1500;

    private final Drawable[] layers;
    private int current;
    /**
     * Uptime at which the current fade began; 0 means no fade is running.
     */
    private long fadeStart;
    private boolean running;
    private int alpha = 255;

    public CyclingTransitionDrawable(LayerDrawable layerDrawable) {
        // Needs at least one layer, since draw indexes layers[current] and wraps the index modulo
        // the count.
        layers = new Drawable[layerDrawable.getNumberOfLayers()];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = layerDrawable.getDrawable(i);
        }
    }

    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + SHOW_MILLIS);
        }
    }

    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    /**
     * Starts the fade to the next layer.
     */
    @Override
    public void run() {
        fadeStart = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Example: with alpha 255, 750 ms into a fade progress is 0.5, so the next layer is drawn
        // at 127 over the current one at 255. Once progress reaches 1 the next layer becomes
        // current and draws alone.
        float progress = 0;
        if (fadeStart > 0) {
            progress = (SystemClock.uptimeMillis() - fadeStart) / (float) FADE_MILLIS;
            if (progress >= 1) {
                current = (current + 1) % layers.length;
                fadeStart = 0;
                // After stop, a fade already under way still finishes, but no new one is
                // scheduled.
                if (running) {
                    scheduleSelf(this, SystemClock.uptimeMillis() + SHOW_MILLIS);
                }
            }
        }
        layers[current].setAlpha(alpha);
        layers[current].draw(canvas);
        if (fadeStart > 0) {
            // With one layer the index wraps to 0, so the layer fades over itself.
            Drawable next = layers[(current + 1) % layers.length];
            next.setAlpha((int) (alpha * progress));
            next.draw(canvas);
            // Requests the next frame until the fade ends.
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        for (Drawable layer : layers) {
            layer.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable layer : layers) {
            layer.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
