package com.welsavex.base;

/** Kind 1: first layout of the marquee (attaches and lays out the text); kind 0: relayout. */
public final class MarqueeLayoutAction implements Runnable {
    public final MarqueeFragment fragment;
    public final int kind;

    public MarqueeLayoutAction(MarqueeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Set first, so updateText already runs with isAttached true.
            fragment.isAttached = true;
            fragment.updateText();
        } else {
            // Every kind other than 1 stops the animation.
            fragment.stopAnimation();
        }
    }
}
