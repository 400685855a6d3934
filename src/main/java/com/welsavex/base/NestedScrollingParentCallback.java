/*
 * Callbacks a nested-scrolling parent receives for start, acceptance, pre-scroll with a consumed
 * array, post-scroll deltas and stop, each with an input type.
 */
package com.welsavex.base;

import android.view.View;

public interface NestedScrollingParentCallback {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);
}
