package com.welsavex.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Kind 7: when one random effect ends, the marquee plays the next while its fragment is added. */
public final class MarqueeAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final MarqueeFragment fragment;

    public MarqueeAnimatorListener(int kind, MarqueeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Skipped once the fragment is detached, so an animation that ends after removal does not
        // start another.
        if (fragment.isAdded()) fragment.startAnimation(false);
    }
}
