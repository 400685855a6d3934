package com.welsavex.base;

import androidx.customview.widget.ViewDragHelper;

/** The drag helper a settling sheet moves with. */
public final class DragHelper {
    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** True while the settle animation has more frames to go; each call moves it one step. */
    public boolean continueSettling() {
        // true defers the drag helper's callbacks to a posted runnable instead of running them
        // during this call.
        return helper.continueSettling(true);
    }
}
