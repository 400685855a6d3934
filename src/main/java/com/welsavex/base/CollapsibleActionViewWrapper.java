/*
 * Hosts a view that implements CollapsibleActionView inside a FrameLayout and forwards expand and
 * collapse events to it.
 */
package com.welsavex.base;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements CollapsibleHost {

    public final CollapsibleActionView actionView;

    public CollapsibleActionViewWrapper(View toWrap) {
        super(toWrap.getContext());
        // A view that does not implement CollapsibleActionView fails this cast with
        // ClassCastException.
        this.actionView = (CollapsibleActionView) toWrap;
        addView(toWrap);
    }

    @Override
    public final void onActionViewExpanded() {
        this.actionView.onActionViewExpanded();
    }

    @Override
    public final void onActionViewCollapsed() {
        this.actionView.onActionViewCollapsed();
    }
}
