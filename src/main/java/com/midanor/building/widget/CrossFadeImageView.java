/*
 * Cycles through a list of image urls, loading each with Picasso into the view itself as the
 * Target. Every load, successful or failed, calls scheduleNext, and the showNext runnable advances
 * the index and starts the next load, so the timer and the loads form one loop. Attaching the view
 * to a window starts the loop, and detaching it stops the loop.
 */
package com.midanor.building.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its images one after the other, cross-fading from one to the next on a timer.
 */
public class CrossFadeImageView extends ImageView implements Target {
    private static final long SHOW_MILLIS = 4000;
    private static final int FADE_MILLIS = 1000;

    private final List<String> imageUrls = new ArrayList<>();
    private int index;
    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // Wraps to the start: with three urls, index 2 moves to 0.
            index = (index + 1) % imageUrls.size();
            load();
        }
    };

    public CrossFadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrls(List<String> urls) {
        removeCallbacks(showNext);
        imageUrls.clear();
        imageUrls.addAll(urls);
        index = 0;
        load();
    }

    private void load() {
        // The cast picks Picasso's Target overload, since this view is also an ImageView; index
        // must point into a non-empty list.
        Picasso.with(getContext()).load(imageUrls.get(index)).into((Target) this);
    }

    private void scheduleNext() {
        // Cancelling first keeps a single pending step even when a load and attaching both
        // schedule one; with a single url the timer never starts.
        removeCallbacks(showNext);
        if (imageUrls.size() > 1) {
            postDelayed(showNext, SHOW_MILLIS);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Drawable current = getDrawable();
        if (current instanceof TransitionDrawable) {
            // After a fade the drawable is a TransitionDrawable whose second layer is the image
            // now on screen, so that layer becomes the start of the next fade instead of nesting
            // one transition inside another.
            current = ((TransitionDrawable) current).getDrawable(1);
        }
        Drawable next = new BitmapDrawable(getResources(), bitmap);
        if (current == null) {
            setImageDrawable(next);
        } else {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, next});
            transition.setCrossFadeEnabled(true);
            setImageDrawable(transition);
            transition.startTransition(FADE_MILLIS);
        }
        scheduleNext();
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        scheduleNext();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
