package com.welsavex.base;

import android.view.View;

/**
 * Views of a marquee layout. Kind 20: marquee_fragment (child is text_tv); kind 21:
 * activity_marquee (child is progress_iv).
 */
public final class MarqueeBinding {
    public final int kind;
    public final View root;
    public final View container;
    public final View text;
    public final View progressView;

    public MarqueeBinding(View root, View container, View child, int kind) {
        this.kind = kind;
        this.root = root;
        this.container = container;
        // Only one of text and progressView is set. Any kind other than 20 puts the child in
        // progressView.
        this.text = kind == 20 ? child : null;
        this.progressView = kind == 20 ? null : child;
    }
}
