/*
 * Starts the marquee text's looping slide. It animates translationX linearly from the current
 * offset to -distancePx, repeating forever, then stores the animator on the fragment and starts
 * the fragment's animation.
 */
package com.welsavex.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** Starts the marquee's endless scroll: distancePx pixels to the left in duration seconds. */
public final class TranslateRunnable implements Runnable {
    public final MarqueeFragment fragment;
    public final int distancePx;
    public final float duration;

    public TranslateRunnable(MarqueeFragment fragment, int distancePx, float duration) {
        this.fragment = fragment;
        this.distancePx = distancePx;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // This clears the fragment's pending reference, because the runnable is now running.
        fragment.pendingScrollRunnable = null;
        View text = fragment.binding.text;
        ObjectAnimator animator = ObjectAnimator.ofFloat(text, "translationX", text.getTranslationX(), -distancePx);
        // Converts seconds to milliseconds with truncation: 2.5 s gives 2500 ms, and 0.0004 s
        // gives 0.
        animator.setDuration((long) (duration * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        fragment.textAnimator = animator;
        fragment.startAnimation(true);
    }
}
