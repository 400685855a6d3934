/*
 * Runs an action once, after the view's next layout pass. The listener removes itself before it
 * runs the action, so later layouts never call it again.
 */
package com.welsavex.base;

import android.view.View;
import android.view.ViewTreeObserver;

/** Kind 1: runs action once, on the next global layout of view. */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Runnable action;
    public final int kind;

    public GlobalLayoutListener(View view, Runnable action, int kind) {
        this.view = view;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so the listener is gone even if action throws.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        action.run();
    }
}
